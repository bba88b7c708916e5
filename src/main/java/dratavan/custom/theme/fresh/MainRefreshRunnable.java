package dratavan.custom.theme.fresh;

/**
 * When run, calls a(false) on the activity's drawerLayout.
 */
final class MainRefreshRunnable implements Runnable {

    final MainActivity activity;

    MainRefreshRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.drawerLayout.a(false);
    }
}
