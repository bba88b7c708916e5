/*
 * Lists supported launchers as cards and opens ApplyActivity for the one tapped. onViewCreated
 * reads parallel title, package and icon arrays, asks PackageChecker whether each package is
 * installed, and builds launchers with installed entries first. That list is copied into a
 * LauncherAdapter and also kept, so onItemClick can map an adapter position back to its item.
 * onActivityCreated slides the list up, and onStart sends a UI Open analytics event labelled
 * launcher.
 */
package dratavan.custom.theme.fresh.fragments;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

import dratavan.custom.theme.fresh.Analytics;
import dratavan.custom.theme.fresh.AnalyticsTarget;
import dratavan.custom.theme.fresh.ApplyActivity;
import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.adapters.LauncherAdapter;
import dratavan.custom.theme.fresh.adapters.LauncherItem;
import dratavan.custom.theme.fresh.adapters.OnItemClickListener;
import dratavan.custom.theme.fresh.util.PackageChecker;

public final class LauncherListFragment extends Fragment implements OnItemClickListener {

    RecyclerView recyclerView;
    /**
     * LauncherItem entries in adapter order. onItemClick reads this list by position.
     */
    final ArrayList launchers = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_launcher_list, container, false);
    }

    @Override
    public final void onViewCreated(View layout, final Bundle savedInstanceState) {

        final String[] titles = getResources().getStringArray(R.array.launcher_titles);
        final String[] packages = getResources().getStringArray(R.array.launcher_packages);
        final TypedArray icons = getResources().obtainTypedArray(R.array.launcher_card_icons);

        // Setup the recyclerView
        recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count_card_launcher)));

        // Two passes put installed launchers ahead of the rest while each group keeps its
        // launcher_titles order. packages and launcher_card_icons need at least as many entries as
        // titles. A remade view starts from an empty list.
        launchers.clear();
        for (int i = 0; i < titles.length; i++) {
            // A package counts as installed only when its status string equals the installed
            // string, and any other status counts as not installed. Example: titles A, B, C with
            // only C installed give [C(true), A(false), B(false)].
            if (PackageChecker.getInstallStatus(getActivity(), packages[i]).equals(getString(R.string.installed))) {
                final LauncherItem launcher = new LauncherItem(titles[i], icons.getResourceId(i, -1), true);
                launchers.add(launcher);
            }
        }

        for (int i = 0; i < titles.length; i++) {
            // The second pass queries PackageChecker again and keeps the packages the first pass
            // skipped.
            if (!PackageChecker.getInstallStatus(getActivity(), packages[i]).equals(getString(R.string.installed))) {
                final LauncherItem launcher = new LauncherItem(titles[i], icons.getResourceId(i, -1), false);
                launchers.add(launcher);
            }
        }

        // Setup the adapter
        final LauncherAdapter adapter = new LauncherAdapter(getActivity());
        // The adapter gets its own copy of the list, in the same order, so its positions match
        // launchers.
        adapter.items.clear();
        adapter.items.addAll(launchers);
        adapter.notifyDataSetChanged();
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        // icons is released after both passes have read every resource ID.
        icons.recycle();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Animate view
        YoYo.AnimationComposer anim = YoYo.with(Techniques.SlideInUp);
        anim.duration = 1000;
        anim.playOn(recyclerView);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UI", "Open").setLabel("launcher").build());
    }

    @Override
    public final void onItemClick(int position) {

        // The position maps straight into launchers because the adapter was filled from it in the
        // same order.
        String clicked = ((LauncherItem) launchers.get(position)).name;

        Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UX", "View Launcher")
                .setLabel(clicked)
                .build());

        Intent launcher = new Intent(getActivity(), ApplyActivity.class);
        // ApplyActivity receives the launcher's display name under extra_name and its install flag
        // under extra_installed.
        launcher.putExtra("extra_name", clicked);
        launcher.putExtra("extra_installed", (((LauncherItem) launchers.get(position)).installed));
        getActivity().startActivity(launcher);
    }
}
