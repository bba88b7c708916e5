/*
 * Applies a choice from the column-count dialog that WallpaperListFragment shows. It logs the
 * chosen index to analytics, stores the matching column count, and reattaches the wallpaper list
 * fragment so its layout manager is rebuilt.
 */
package dratavan.custom.theme.fresh.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;

import dratavan.custom.theme.fresh.Analytics;
import dratavan.custom.theme.fresh.AnalyticsTarget;
import dratavan.custom.theme.fresh.util.GridPrefs;

final class ColumnChangeListener implements MaterialDialog.ListCallbackSingleChoice {
    final WallpaperListFragment owner;

    ColumnChangeListener(WallpaperListFragment wallpaperListFragment) {
        owner = wallpaperListFragment;
    }

    @Override
    public final boolean onSelection(MaterialDialog dialog, int chosenIndex) {
        Analytics.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder("UX", "Wallpaper Column Change").setLabel(Integer.toString(chosenIndex)).build());
        // Index 0 gives one column, index 1 gives two, and any other index gives three;
        // WallpaperListFragment uses the reverse mapping to preselect the row.
        if (chosenIndex == 0) {
            GridPrefs.setColumns(owner.getActivity(), 1);
        } else if (chosenIndex == 1) {
            GridPrefs.setColumns(owner.getActivity(), 2);
        } else {
            GridPrefs.setColumns(owner.getActivity(), 3);
        }
        // Detach and reattach the list so it is rebuilt with the new column count
        Fragment listFrag = owner.getFragmentManager().findFragmentByTag("wallpaper");
        FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
        ft.detach(listFrag);
        ft.attach(listFrag);
        ft.commit();
        dialog.dismiss();
        // Returning true accepts the selection.
        return true;
    }
}
