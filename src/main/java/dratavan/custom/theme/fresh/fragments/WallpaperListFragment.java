/*
 * Shows a list of wallpapers, passed in its arguments, in a RecyclerView with one, two or three
 * columns taken from GridPrefs. The fragment is its own adapter listener: a tap logs the
 * wallpaper's name, stops the image loader's own executors, clears its tracking maps, then opens
 * WallpaperFullActivity with that wallpaper. The options menu adds a Columns entry that opens a
 * single-choice dialog themed by the selected app theme. ColumnChangeListener stores the choice
 * and reattaches this fragment, and onViewCreated then rebuilds the layout manager.
 */
package dratavan.custom.theme.fresh.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderEngine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import dratavan.custom.theme.fresh.Analytics;
import dratavan.custom.theme.fresh.AnalyticsTarget;
import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.WallpaperFullActivity;
import dratavan.custom.theme.fresh.core.wallpaper.Wallpaper;
import dratavan.custom.theme.fresh.adapters.OnItemClickListener;
import dratavan.custom.theme.fresh.adapters.WallpaperAdapter;
import dratavan.custom.theme.fresh.util.GridPrefs;
import dratavan.custom.theme.fresh.util.ThemeUtils;

public final class WallpaperListFragment extends Fragment implements OnItemClickListener {
    RecyclerView recyclerView;
    /**
     * Entries must be Wallpaper and Serializable, because clicks cast them to both.
     */
    private ArrayList wallpapers;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Retained across configuration changes, so onCreate and the read of the arguments are not
        // repeated on rotation, while the views are still recreated.
        setRetainInstance(true);
        // The arguments must carry the list under this key; RetryFragment and RetryRunnable put
        // the first group's wallpapers there.
        wallpapers = (ArrayList) getArguments().getSerializable("WallpaperFrag_data");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wall_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = ((RecyclerView) view.findViewById(R.id.recycler_view));
        // Declares that adapter changes do not change the RecyclerView's own size, so it need not
        // re-measure itself for them.
        recyclerView.setHasFixedSize(true);
        // Any stored count other than 1 or 2 falls through to three columns.
        if (GridPrefs.getColumns(getActivity()) == 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else if (GridPrefs.getColumns(getActivity()) == 2) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }
        // A new adapter is built on every view creation, so a reattach after a column change gets
        // a new adapter as well as a new layout manager.
        WallpaperAdapter adapter = new WallpaperAdapter(getActivity(), wallpapers);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        YoYo.AnimationComposer animationComposer = YoYo.with(Techniques.SlideInUp);
        animationComposer.duration = 1000L;
        // onActivityCreated runs after onViewCreated, so recyclerView is already set when the
        // slide-in starts.
        animationComposer.playOn(recyclerView);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Analytics.getInstance().getTracker(AnalyticsTarget.APP).send(new HitBuilders.EventBuilder("UI", "Open").setLabel("wallpaper").build());
    }

    @Override
    public final void onItemClick(int position) {
        Analytics.getInstance().getTracker(AnalyticsTarget.APP)
            .send(new HitBuilders.EventBuilder("UX", "View Wallpaper").setLabel(((Wallpaper) wallpapers.get(position)).name).build());
        // Stop pending image loads before opening the full-screen view
        ImageLoaderEngine engine = ImageLoader.getInstance().engine;
        // Only executors the loader created itself are shut down; custom executors supplied in its
        // configuration keep running.
        if (!engine.configuration.customExecutor) {
            ((ExecutorService) engine.taskExecutor).shutdownNow();
        }
        if (!engine.configuration.customExecutorForCachedImages) {
            ((ExecutorService) engine.taskExecutorForCachedImages).shutdownNow();
        }
        // After the shutdown, the engine's per-view cache keys and per-URI locks are discarded.
        engine.cacheKeysForImageAwares.clear();
        engine.uriLocks.clear();
        Intent intent = new Intent(getActivity(), WallpaperFullActivity.class);
        // The chosen wallpaper is passed by serialization under this key.
        intent.putExtra("wallpaper_activity_data", (Serializable) wallpapers.get(position));
        startActivity(intent);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.wall_menu, menu);
        // Keeps the columns item on the action bar.
        menu.findItem(R.id.menu_item_columns).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Matches on the item's title text, so the menu item must be titled exactly "Columns".
        if (item.getTitle().equals("Columns")) {
            int material;
            // Theme index 0 selects the light dialog theme, and any other index the dark one.
            if (ThemeUtils.getSelectedTheme(getActivity()) == 0) {
                material = Theme.LIGHT;
            } else {
                material = Theme.DARK;
            }
            int gridPrefs;
            // Preselects the row for the current count: one column is row 0, two is row 1, and
            // anything else is row 2.
            if (GridPrefs.getColumns(getActivity()) == 1) {
                gridPrefs = 0;
            } else if (GridPrefs.getColumns(getActivity()) == 2) {
                gridPrefs = 1;
            } else {
                gridPrefs = 2;
            }
            new MaterialDialog.Builder(getActivity())
                    .title("Columns").items(getResources().getStringArray(R.array.column_options)).content("")
                    .itemsCallbackSingleChoice(gridPrefs, new ColumnChangeListener(this))
                    .positiveText(getString(R.string.okay)).theme(material).build().show();
        } else {
            // Other items go to the default handling, and its result is returned.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
