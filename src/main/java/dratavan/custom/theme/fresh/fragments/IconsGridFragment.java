/*
 * Shows one grid of icons whose drawable resource IDs arrive as an ArrayList under the IconsGrid
 * argument. onCreate reads the list, onViewCreated wraps each ID in an IconItem for an
 * IconsAdapter, and onItemClick uses the same list to find the tapped ID. In IconRepository pick
 * mode, a tap turns pick mode off and hands the icon to IconApplier. Otherwise the icon's name is
 * looked up in IconDatabase and shown with the icon in a themed dialog. A failed lookup shows a
 * snackbar instead.
 */
package dratavan.custom.theme.fresh.fragments;

import android.app.SearchManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

import dratavan.custom.theme.fresh.Analytics;
import dratavan.custom.theme.fresh.AnalyticsTarget;
import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.adapters.IconItem;
import dratavan.custom.theme.fresh.adapters.IconsAdapter;
import dratavan.custom.theme.fresh.adapters.OnItemClickListener;
import dratavan.custom.theme.fresh.core.icon.IconApplier;
import dratavan.custom.theme.fresh.core.icon.IconDatabase;
import dratavan.custom.theme.fresh.core.icon.IconRepository;
import dratavan.custom.theme.fresh.util.ThemeUtils;

public final class IconsGridFragment extends Fragment implements OnItemClickListener {

    RecyclerView recyclerView;
    /**
     * Icon drawable resource IDs in grid order. Adapter position i maps to iconIds.get(i).
     */
    private ArrayList<Integer> iconIds;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment needs its arguments set with an IconsGrid entry before onCreate. The cast
        // is unchecked, so a list holding non-Integer values would only fail when an element is
        // read.
        iconIds = (ArrayList) getArguments().getSerializable("IconsGrid");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icons_grid, container, false);
    }

    @Override
    public final void onViewCreated(View layout, final Bundle savedInstanceState) {
        recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count_icon)));

        // Wrap each icon resource ID in an IconItem
        ArrayList<IconItem> items = new ArrayList<>();
        // Items are added in list order, which keeps adapter positions aligned with iconIds for
        // onItemClick.
        for (int i = 0; i < iconIds.size(); i++) {
            IconItem item = new IconItem(iconIds.get(i));
            items.add(item);
        }

        final IconsAdapter adapter = new IconsAdapter(getActivity());
        adapter.icons.clear();
        adapter.icons.addAll(items);
        adapter.notifyDataSetChanged();
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(int position) {
        // The position comes from the adapter and indexes the same list the items were built from.
        Integer clickedIconId = iconIds.get(position);
        if (IconRepository.pickMode) {
            // Pick mode is turned off before applying, so the next tap shows the preview dialog.
            IconRepository.setPickMode(false);
            IconApplier.apply(getActivity(), clickedIconId);
        } else {
            // Get the name of the icon
            final com.afollestad.materialdialogs.MaterialDialog iconDialog;
            new IconDatabase(getActivity());
            Cursor c = IconDatabase.getIcon(clickedIconId);
            try {
                // Reads the name column at the cursor's current row. Any exception from here
                // through show(), such as a missing row or column, lands in the catch block and
                // shows a not-found snackbar.
                String iconName = c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));

                Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UX", "View Icon")
                        .setLabel(iconName)
                        .build());

                iconDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                        .customView(R.layout.dialog_icon)
                        .theme(ThemeUtils.getSelectedTheme(getActivity()) == 0 ? Theme.LIGHT : Theme.DARK)
                        .positiveText(R.string.close)
                        .callback(new IconsGridDialogCallback(this)).build();

                View layout = iconDialog.getCustomView();
                TextView text = (TextView) layout.findViewById(R.id.icon_name);
                ImageView imageView = (ImageView) layout.findViewById(R.id.icon);
                text.setText(iconName);
                imageView.setImageResource(clickedIconId);

                iconDialog.show();
            } catch (Exception e) {
                final Snackbar s = Snackbar.make(getActivity().getWindow().getDecorView().findViewById(android.R.id.content).findViewById(android.R.id.content), R.string.icon_dialog_not_found, Snackbar.LENGTH_LONG);
                s.show();
            } finally {
                // The cursor is closed on both the success path and the failure path.
                c.close();
            }
        }
    }

}
