/*
 * Delayed check that RetryFragment runs after starting a manifest fetch. If WallpaperRepository
 * now has groups, it opens the wallpaper list with the first group's wallpapers and hides the
 * spinner; otherwise it replaces the screen with a new RetryFragment so the user can try again.
 */
package dratavan.custom.theme.fresh.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.ArrayList;

import dratavan.custom.theme.fresh.MainActivity;
import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperGroup;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperRepository;

final class RetryRunnable implements Runnable {
    final RetryFragment owner;

    RetryRunnable(RetryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Fragment fragment = new WallpaperListFragment();
        Bundle args = new Bundle();
        // Copied into a local for the success path, while the null test reads the static field
        // again.
        ArrayList groups = WallpaperRepository.groups;
        if (WallpaperRepository.groups == null) {
            ((MainActivity) owner.getActivity())
                    .showFragment(new RetryFragment(), "retry", false, 99, owner.getString(R.string.retry));
        } else {
            args.putSerializable("WallpaperFrag_data", ((WallpaperGroup) groups.get(0)).wallpapers);
            fragment.setArguments(args);
            ((MainActivity) owner.getActivity())
                    .showFragment(fragment, "wallpaper", true, 2, owner.getString(R.string.drawer_wallpaper));
            // The spinner is hidden only on the success path.
            owner.progressSpinner.setVisibility(View.GONE);
        }
    }
}
