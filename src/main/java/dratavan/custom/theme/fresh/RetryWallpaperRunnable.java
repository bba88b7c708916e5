/*
 * Settles MainActivity's wallpaper screen from the static WallpaperRepository.groups that
 * WallpaperLoadCallback fills. A null list hides the progress spinner and shows the retry screen.
 * A loaded list sets WallpaperState.loaded, caches the first group in MainActivity.wallpaperCache,
 * passes that group's wallpapers to a new WallpaperListFragment, and checks the menu item at
 * selectedPosition.
 */
package dratavan.custom.theme.fresh;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import dratavan.custom.theme.fresh.core.wallpaper.WallpaperGroup;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperRepository;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperState;
import dratavan.custom.theme.fresh.fragments.RetryFragment;
import dratavan.custom.theme.fresh.fragments.WallpaperListFragment;

final class RetryWallpaperRunnable implements Runnable {

    final MainActivity activity;

    RetryWallpaperRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        // On this path WallpaperState.loaded is left unchanged and no menu item is checked.
        if (WallpaperRepository.groups == null) {
            // The spinner stops showing while the retry screen takes over.
            activity.progressSpinner.setVisibility(View.INVISIBLE);
            activity.showFragmentQuietly(new RetryFragment(), "retry", false, 0, activity.getString(R.string.retry));
            return;
        }
        WallpaperState.loaded = true;
        Fragment fragment = new WallpaperListFragment();
        Bundle bundle = new Bundle();
        activity.wallpapers = WallpaperRepository.groups;
        // Needs at least one group, because get(0) throws on an empty list.
        MainActivity.wallpaperCache = (WallpaperGroup) activity.wallpapers.get(0);
        bundle.putSerializable("WallpaperFrag_data", MainActivity.wallpaperCache.wallpapers);
        fragment.setArguments(bundle);
        activity.showFragmentQuietly(fragment, "wallpaper", true, 2, activity.getString(R.string.drawer_wallpaper));
        activity.navigationView
                .getMenu()
                .getItem(activity.selectedPosition)
                .setChecked(true);
    }
}
