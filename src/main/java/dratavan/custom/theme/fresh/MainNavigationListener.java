/*
 * Routes drawer selections in MainActivity. Each press first calls postNavigationRunnable, and
 * then the item id picks the action: most items check themselves and swap in a fragment through
 * showFragment, the more item opens a store page, and the changelog item builds a dialog. The
 * wallpaper item reads the static WallpaperRepository.groups that WallpaperLoadCallback fills.
 * Returning true marks the selection as handled, and unknown ids return false.
 */
package dratavan.custom.theme.fresh;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.GridView;

import dratavan.custom.theme.fresh.core.wallpaper.ConnectionUtil;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperGroup;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperRepository;
import dratavan.custom.theme.fresh.dialog.ChangelogDialogTask;
import dratavan.custom.theme.fresh.fragments.ContactFragment;
import dratavan.custom.theme.fresh.fragments.HomeFragment;
import dratavan.custom.theme.fresh.fragments.IconsTabsFragment;
import dratavan.custom.theme.fresh.fragments.LauncherListFragment;
import dratavan.custom.theme.fresh.fragments.RetryFragment;
import dratavan.custom.theme.fresh.fragments.WallpaperListFragment;
import dratavan.custom.theme.fresh.util.ThemeUtils;

final class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    MainNavigationListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        activity.postNavigationRunnable();
        // default is written first, but it is still taken only when no case matches.
        switch (menuItem.getItemId()) {
            default:
                return false;
            case R.id.navigation_home:
                menuItem.setChecked(true);
                activity.showFragment(new HomeFragment(), "home", false, 0, activity.getString(R.string.drawer_home));
                return true;
            case R.id.navigation_apply:
                menuItem.setChecked(true);
                activity.showFragment(new LauncherListFragment(), "launcher", true, 1, activity.getString(R.string.drawer_launcher));
                return true;
            case R.id.navigation_icons:
                menuItem.setChecked(true);
                activity.showFragment(new IconsTabsFragment(), "icons", true, 3, activity.getString(R.string.drawer_icons));
                return true;
            case R.id.navigation_wallpaper:
                // With no connection, only the dialog appears: the item is not checked and no
                // fragment is shown.
                if (!ConnectionUtil.isConnected(MainActivity.currentActivity)) {
                    activity.showNoConnectionDialog();
                    return true;
                }
                // groups stays null until WallpaperLoadCallback.onSuccess assigns it, so before a
                // successful download the retry screen is shown instead, and the item is not
                // checked.
                if (WallpaperRepository.groups == null) {
                    activity.showFragment(new RetryFragment(), "retry", false, 99, activity.getString(R.string.retry));
                    return true;
                } else {
                    menuItem.setChecked(true);
                    Fragment fragment = new WallpaperListFragment();
                    Bundle bundle = new Bundle();
                    // The first group is cached in the static MainActivity.wallpaperCache, and its
                    // wallpapers become the fragment's argument. groups must hold at least one
                    // entry, or get(0) throws.
                    activity.wallpapers = WallpaperRepository.groups;
                    MainActivity.wallpaperCache = (WallpaperGroup) activity.wallpapers.get(0);
                    bundle.putSerializable("WallpaperFrag_data", MainActivity.wallpaperCache.wallpapers);
                    fragment.setArguments(bundle);
                    activity.showFragment(fragment, "wallpaper", true, 2, activity.getString(R.string.drawer_wallpaper));
                    return true;
                }
            case R.id.navigation_sub_contact:
                // Unlike the other fragment items, contact does not call setChecked.
                activity.showFragment(new ContactFragment(), "contact", false, 99, activity.getString(R.string.drawer_contact));
                return true;
            case R.id.navigation_more:
                menuItem.setChecked(true);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                activity.startActivity(intent);
                return true;
            case R.id.navigation_sub_changelog:
                // The dialog's view from dialog.getCustomView() must contain both webview and icon_grid,
                // or the casts and calls below fail.
                activity.postNavigationRunnable();
                // The dialog is built here but is shown only after its webview and grid are set
                // up. Its positive button has text and no callback.
                com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(MainActivity.currentActivity)
                        .title(R.string.changelog).customView(R.layout.dialog_changelog)
                        .positiveText(activity.getResources().getString(R.string.close)).theme(activity.getDialogTheme())
                        .build();
                WebView webview =
                        (WebView) dialog.getCustomView().findViewById(R.id.webview);
                // A selected theme of 0 loads the light changelog page and any other value loads
                // the dark one, the same 0 test that WallpaperFullActivity.dialogTheme uses.
                int theme = ThemeUtils.getSelectedTheme(MainActivity.currentActivity);
                webview.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                if (theme == 0) {
                    webview.loadUrl("file:///android_asset/changelog_light.html");
                } else {
                    webview.loadUrl("file:///android_asset/changelog_dark.html");
                }
                // Links in the page then open through ChangelogWebViewClient instead of loading
                // inside the dialog.
                webview.setWebViewClient(new ChangelogWebViewClient(this));
                GridView gridview =
                        (GridView) dialog.getCustomView().findViewById(R.id.icon_grid);
                // The column count comes from an integer resource, so it can differ between
                // resource configurations.
                gridview.setNumColumns(activity.getResources().getInteger(R.integer.column_count_icon_dialog));
                gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                ChangelogDialogTask changelogTask = new ChangelogDialogTask(gridview,
                        dialog);
                // context is assigned before execute, so it is already set when the task starts.
                changelogTask.context = MainActivity.currentActivity;
                changelogTask
                        .execute();
                // show runs after execute, so the task may already be working when the dialog
                // appears.
                dialog.show();
                return true;
        }
    }
}
