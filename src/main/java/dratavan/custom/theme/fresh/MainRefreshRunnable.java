/*
 * Closes every drawer of MainActivity's drawerLayout at once, because closeDrawers acts on all of
 * them.
 */
package dratavan.custom.theme.fresh;

/**
 * When run, closes the activity's drawer.
 */
final class MainRefreshRunnable implements Runnable {

    final MainActivity activity;

    MainRefreshRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.drawerLayout.closeDrawers();
    }
}
