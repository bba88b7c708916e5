/*
 * Uses showFragmentQuietly with the same fragment, tag, flag, index and title that the icons
 * drawer item passes to showFragment. It checks the menu item at the activity's selectedPosition
 * rather than a fixed item.
 */
package dratavan.custom.theme.fresh;

import dratavan.custom.theme.fresh.core.icon.IconRepository;
import dratavan.custom.theme.fresh.fragments.IconsTabsFragment;

/**
 * Shows the icons screen, then turns icon pick mode on.
 */
final class IconsFragmentRunnable implements Runnable {

    final MainActivity activity;

    IconsFragmentRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.showFragmentQuietly(new IconsTabsFragment(), "icons", true, 3, activity.getString(R.string.drawer_icons));
        activity.navigationView
                .getMenu()
                .getItem(activity.selectedPosition)
                .setChecked(true);
        IconRepository.setPickMode(true);
    }
}
