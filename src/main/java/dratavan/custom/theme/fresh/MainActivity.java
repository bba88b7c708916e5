/*
 * Hosts the app's main screen: a toolbar, a navigation drawer, three floating buttons and one
 * fragment container whose content is swapped by showFragment or showFragmentQuietly. Each swap
 * records the drawer position in selectedPosition, sets the toolbar title and scroll flags, and
 * passes the title to updateFabVisibility, so title strings also identify screens. Launch and
 * later intents go through handleIntent, which opens an icon preview, the wallpaper screen or the
 * icon picker depending on the action. The title, position, collapse flag and cached wallpaper
 * group are written in onSaveInstanceState and read back in onCreate and onRestoreInstanceState.
 */
package dratavan.custom.theme.fresh;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.Theme;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import dratavan.custom.theme.fresh.core.icon.IconApplier;
import dratavan.custom.theme.fresh.core.icon.IconRepository;
import dratavan.custom.theme.fresh.core.wallpaper.ConnectionUtil;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperGroup;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperRepository;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperState;
import dratavan.custom.theme.fresh.dialog.ChangelogDialogTask;
import dratavan.custom.theme.fresh.fragments.HomeFragment;
import dratavan.custom.theme.fresh.fragments.IconsTabsFragment;
import dratavan.custom.theme.fresh.fragments.LoadingFragment;
import dratavan.custom.theme.fresh.fragments.RetryFragment;
import dratavan.custom.theme.fresh.fragments.WallpaperListFragment;
import dratavan.custom.theme.fresh.util.ScrollAwareFABBehavior;
import dratavan.custom.theme.fresh.util.ThemeChecker;
import dratavan.custom.theme.fresh.util.ThemeUtils;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static reference to the latest created instance, set in onCreate; onClick and
     * showNoConnectionDialog use it as their context.
     */
    public static Activity currentActivity;
    /**
     * Wallpaper group last opened from the home button; it is static so it outlives the activity,
     * and it is saved to the instance bundle under listCacheKey when non-null.
     */
    public static WallpaperGroup wallpaperCache;
    private final String logTag = "MainActivity";
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    ProgressBar progressSpinner;
    CoordinatorLayout coordinatorLayout;
    AppBarLayout appBarLayout;
    FloatingActionButton homeFab;
    FloatingActionButton requestFab;
    FloatingActionButton contactFab;
    ActionBar actionBar;
    /**
     * Raw list taken from WallpaperRepository.groups in onClick; its first element is cast to
     * WallpaperGroup.
     */
    public ArrayList wallpapers;
    /**
     * True when the current screen lets the toolbar scroll away; showFragment turns it into
     * toolbar scroll flags and it is saved under selectedCollapseKey.
     */
    boolean scrollFlagsEnabled;
    /**
     * Index into the navigation menu for the current screen: 0 home, 2 wallpapers, 3 icons, while
     * 99 marks the retry screen, which has no menu item.
     */
    int selectedPosition;
    /**
     * Both handlers are created in the constructor, so they post to the looper of the thread that
     * builds the activity, the main thread.
     */
    Handler uiHandler;
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private final String listCacheKey = "list_cache";
    private Handler delayHandler;
    private String selectedKey;
    private String selectedTitleKey;
    private String selectedCollapseKey;

    public MainActivity() {
        uiHandler = new Handler();
        delayHandler = new Handler();
        // Bundle keys for the selected position, the toolbar title and the collapse flag.
        selectedKey = "state_selected";
        selectedTitleKey = "state_selected_title";
        selectedCollapseKey = "state_selected_collapse";
    }

    // Posts a delayed runnable on the UI handler
    void postNavigationRunnable() {
        // MainRefreshRunnable receives this activity and runs on the main thread 150 ms after the
        // call.
        uiHandler.postDelayed(new MainRefreshRunnable(this), 150);
    }

    /**
     * Applies the theme, inflates the layout and wires the toolbar, drawer and buttons, then
     * either shows home on a fresh start or reads cached fields on recreation, and finally
     * processes the launch intent.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Determine theme type
        if (this.getResources().getInteger(R.integer.themetype) == 0) {

            // Single theme type
            ThemeUtils.setSelectedTheme(this, 0);

        } else {

            // Multiple theme types
            ThemeUtils.setSelectedTheme(this, 1);
        }

        // These theme calls come before super.onCreate and setContentView, so the layout inflates
        // after them; onResume repeats the applyTheme call.
        ThemeUtils.applyTheme(this);

        // Set content
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // Sets the screen name parameter on the app tracker, so later hits from it, such as the
        // event sent in onStart, carry "MainActivity".
        Analytics.getInstance().getTracker(AnalyticsTarget.APP).set("&cd", "MainActivity");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            // This drawer icon is the home button that onOptionsItemSelected answers by opening
            // the drawer.
            actionBar.setHomeAsUpIndicator(R.drawable.app_ic_drawer_menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // On API 19 and below the status bar is made translucent and then tinted through
        // SystemBarTint.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
            com.jalnedex.SystemBarTint tintManager = new com.jalnedex.SystemBarTint(this);
            tintManager.show();
            tintManager.setStatusBarColor();
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);

        // Drawer item selections go to MainNavigationListener, which receives this activity.
        navigationView.setNavigationItemSelectedListener(
                new MainNavigationListener(this));

        final Resources res = getResources();

        progressSpinner = (ProgressBar) findViewById(R.id.base_progressSpinner);
        homeFab = (FloatingActionButton) findViewById(R.id.fab_home);
        requestFab = (FloatingActionButton) findViewById(R.id.fab_request);
        contactFab = (FloatingActionButton) findViewById(R.id.fab_contact);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        scrollFlagsEnabled = false;

        currentActivity = this;

        // A null bundle means a fresh start, so home is placed in the container with the toolbar
        // pinned; on recreation the fragment manager restores the previous fragment itself, so
        // only the cached fields are read.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, new HomeFragment(), "home").commit();
            homeFab.setVisibility(View.GONE);
            actionBar.setTitle(getString(R.string.drawer_home));
            ((AppBarLayout.LayoutParams) toolbar.getLayoutParams()).setScrollFlags(0);

            // When ThemeChecker.checkVersion returns 0, both image loader caches are cleared and a
            // changelog dialog is shown. checkConfiguration throws if ImageLoader has no
            // configuration; ThemeApp.onCreate runs before any activity and sets one up.
            if (ThemeChecker.checkVersion(this, getSharedPreferences(getResources().getString(R.string.theme_title), Context.MODE_PRIVATE)) == 0) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.checkConfiguration();
                imageLoader.configuration.diskCache.clear();

                imageLoader.checkConfiguration();
                imageLoader.configuration.memoryCache.clear();

                com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title(R.string.changelog).customView(R.layout.dialog_changelog).positiveText(res.getString(R.string.close)).theme(getDialogTheme()).build();

                WebView wv = (WebView) dialog.getCustomView().findViewById(R.id.webview);
                // The changelog page follows the selected theme: 0 loads the light asset, any
                // other value the dark one, over a transparent WebView background.
                int theme = ThemeUtils.getSelectedTheme(this);
                wv.setBackgroundColor(res.getColor(R.color.transparent));
                if (theme == 0) {
                    wv.loadUrl("file:///android_asset/changelog_light.html");
                } else {
                    wv.loadUrl("file:///android_asset/changelog_dark.html");
                }

                GridView gv = (GridView) dialog.getCustomView().findViewById(R.id.icon_grid);
                gv.setNumColumns(res.getInteger(R.integer.column_count_icon_dialog));
                gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                // The task fills the dialog's icon grid; its context is assigned before execute so
                // it is set when the task runs.
                ChangelogDialogTask changelogTask = new ChangelogDialogTask(gv, dialog);
                changelogTask.context = this;
                changelogTask.execute();

                dialog.show();
            }
        } else {
            // Restores the cached group and position; title, flags and the checked menu item are
            // handled in onRestoreInstanceState, which the framework calls after onStart.
            wallpaperCache = (WallpaperGroup) savedInstanceState.get(listCacheKey);
            selectedPosition = savedInstanceState.getInt(selectedKey);
        }

        Intent intent = getIntent();
        // The LICENSED extra defaults to 0, so only an explicit 1 shows the toast.
        int licenseCheck = intent.getIntExtra("LICENSED", 0);
        if (licenseCheck == 1) {
            Toast.makeText(this, getString(R.string.licensed), Toast.LENGTH_LONG).show();
        }
        handleIntent(getIntent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends a "UX"/"open" event labeled MainActivity on every start, including returns from
        // the background.
        Analytics.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("UX", "open").setLabel("MainActivity").build());
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeUtils.applyTheme(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A null cache is left out, so on restore the key is missing and onCreate reads
        // wallpaperCache as null.
        if (wallpaperCache != null) {
            outState.putSerializable(listCacheKey, wallpaperCache);
        }

        // The title is saved as text because onRestoreInstanceState passes it to
        // updateFabVisibility, which compares it with the drawer strings to pick the button.
        outState.putString(selectedTitleKey, String.valueOf(actionBar
                .getTitle()));
        outState.putInt(selectedKey, selectedPosition);
        outState.putBoolean(selectedCollapseKey, scrollFlagsEnabled);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        // Missing keys fall back to position 0 and the title "Home".
        selectedPosition = savedState.getInt(selectedKey, 0);
        actionBar.setTitle(savedState.getString(selectedTitleKey, "Home"));
        updateFabVisibility(savedState.getString(selectedTitleKey, "Home"));
        Menu navigationViewMenu = navigationView.getMenu();
        // Position 99, the retry screen, has no menu item, so nothing is checked; any other value
        // is used as a menu index.
        if (selectedPosition != 99)
            navigationViewMenu.getItem(selectedPosition).setChecked(true);
        scrollFlagsEnabled = savedState.getBoolean(selectedCollapseKey);
        AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Same flag-to-scroll mapping as in showFragment, but without flinging the app bar.
        if (scrollFlagsEnabled) {
            toolbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            toolbarParams.setScrollFlags(0);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the press and only closes.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawers();
        // Otherwise, on any screen but home, back returns to home and checks item 0; only on home
        // does it leave the activity.
        else if (selectedPosition != 0) {
            // showFragment sets selectedPosition to 0 here, so the next press with the drawer
            // closed reaches super.onBackPressed and leaves.
            showFragment(new HomeFragment(), "home", false, 0, getString(R.string.drawer_home));
            Menu navigationViewMenu = navigationView.getMenu();
            navigationViewMenu.getItem(0).setChecked(true);
        } else
            super.onBackPressed();
    }

    /**
     * Replaces the container's fragment without a back stack entry, expands the app bar, applies
     * the scroll flags for collapse, and records position, title and buttons; checking the drawer
     * item is left to callers. Example: showFragment(frag, "wallpaper", true, 2, title) leaves the
     * toolbar scrolling away with the content and selectedPosition at 2.
     */
    public final void showFragment(Fragment fragment, String tag, boolean collapse, int selectedposition, String name) {
        final FragmentTransaction transaction = super.getSupportFragmentManager().beginTransaction();
        scrollFlagsEnabled = collapse;
        // With no back stack entries, every back press is handled by onBackPressed rather than by
        // popping fragments.
        transaction.disallowAddToBackStack();
        transaction.replace(R.id.container, fragment, tag);
        try {
            transaction.commit();
        } catch (Exception e) {
            // A failed commit is passed to Crashlytics.logException instead of propagating, and
            // the rest of the method still runs.
            com.crashlytics.android.Crashlytics.logException(e);
        }

        AppBarLayout.LayoutParams toolbarParams;
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior =
                (AppBarLayout.Behavior) params.getBehavior();
        // Flings with a consumed velocity of -1000, upward, so a collapsed app bar expands again
        // before the new screen shows.
        behavior.onNestedFling(coordinatorLayout,
                appBarLayout, null, 0, -1000, true);
        toolbarParams = (AppBarLayout.LayoutParams)
                toolbar.getLayoutParams();
        // collapse true gives SCROLL with ENTER_ALWAYS, so the toolbar hides as content scrolls up
        // and returns on any downward scroll; false sets 0 and pins it.
        if (scrollFlagsEnabled) {
            toolbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            toolbarParams.setScrollFlags(0);
        }

        this.selectedPosition = selectedposition;
        actionBar.setTitle(name);
        updateFabVisibility(name);
    }

    /**
     * Performs the same swap and bookkeeping as showFragment, but leaves the app bar and the
     * toolbar's scroll flags as they are, storing only the flag field, and drops commit errors
     * silently; handleIntent uses it for the loading and picker screens.
     */
    public final void showFragmentQuietly(Fragment fragment, String tag, boolean collapse, int selectedposition, String name) {
        final FragmentTransaction transaction = super.getSupportFragmentManager().beginTransaction();
        scrollFlagsEnabled = collapse;
        transaction.disallowAddToBackStack();
        transaction.replace(R.id.container, fragment, tag);
        try {
            transaction.commit();
        } catch (Exception e) {
            // ignore error
        }

        this.selectedPosition = selectedposition;
        actionBar.setTitle(name);
        updateFabVisibility(name);
    }

    /**
     * Picks the floating button from the screen title: the request title shows only requestFab,
     * the contact title only contactFab, and any other title hides all three. Every branch clears
     * homeFab's layout behavior. Example: a title of "Home" that matches neither string hides
     * every button.
     */
    private void updateFabVisibility(String name) {

        final CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) homeFab.getLayoutParams();
        final ScrollAwareFABBehavior behavior =
                new ScrollAwareFABBehavior();

        // Titles are compared by exact string equality with the drawer strings of the current
        // resources.
        if (name.equals(getString(R.string.drawer_request))) {
            params.setBehavior(null);
            homeFab.setVisibility(View.GONE);
            contactFab.setVisibility(View.GONE);
            requestFab.setVisibility(View.VISIBLE);
            requestFab.setImageResource(R.drawable.request_fab_icon);
        } else if (name.equals(getString(R.string.drawer_contact))) {
            params.setBehavior(null);
            homeFab.setVisibility(View.GONE);
            requestFab.setVisibility(View.GONE);
            contactFab.setVisibility(View.VISIBLE);
            contactFab.setImageResource(R.drawable.contact_fab_icon);
        } else {
            params.setBehavior(null);
            requestFab.setVisibility(View.GONE);
            homeFab.setVisibility(View.GONE);
            contactFab.setVisibility(View.GONE);
        }
    }

    /**
     * Only the fab_home id is handled; any other id falls through the switch and nothing happens.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_home:
                // With a connection it opens the first wallpaper group if the repository has
                // groups, or else the retry screen at position 99; without one it logs a "No
                // Connection" event and shows the offline dialog.
                if (ConnectionUtil.isConnected(currentActivity)) {

                    if (WallpaperRepository.groups == null) {
                        showFragment(new RetryFragment(), "retry", false, 99, getString(R.string.retry));
                    } else {
                        final android.support.v4.app.Fragment newFrag = new WallpaperListFragment();
                        final Bundle args = new Bundle();
                        wallpapers = WallpaperRepository.groups;
                        // The first group becomes wallpaperCache so it is saved on recreation; its
                        // wallpapers go to the fragment under "WallpaperFrag_data".
                        wallpaperCache = (WallpaperGroup) wallpapers.get(0);
                        args.putSerializable("WallpaperFrag_data", wallpaperCache.wallpapers);
                        newFrag.setArguments(args);

                        showFragment(newFrag, "wallpaper", true, 2, getString(R.string.drawer_wallpaper));
                        Menu navigationViewMenu = navigationView.getMenu();
                        // selectedPosition is 2 here, set by showFragment just above.
                        navigationViewMenu.getItem(selectedPosition).setChecked(true);
                    }

                } else {
                    Analytics.getInstance().getTracker(AnalyticsTarget.APP)
                            .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("Event", "open").setLabel("No Connection").build());
                    showNoConnectionDialog();
                }
                break;
        }
    }

    final void showNoConnectionDialog() {
        // The dialog is built on currentActivity, and MainDismissDialogCallback, given this
        // activity, is attached as its callback.
        com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(currentActivity)
                .title(getString(R.string.noconnection))
                .content(getString(R.string.noconnection_msg))
                .positiveText(R.string.okay)
                .callback(new MainDismissDialogCallback(this))
                .theme(getDialogTheme()).build();
        dialog.show();
    }

    final int getDialogTheme() {
        // 0 picks Theme.LIGHT; any other value picks Theme.DARK.
        return ThemeUtils.getSelectedTheme(this) == 0 ?
                Theme.LIGHT : Theme.DARK;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is handled directly; getIntent still returns the one the activity started
        // with.
        handleIntent(intent);
    }

    /**
     * Dispatches on the intent action: ACTION_VIEW opens an icon from a search suggestion cursor,
     * SET_WALLPAPER opens wallpapers, and four picker actions open the icon tabs. The wallpaper
     * and picker checks are separate ifs, each testing the action for null.
     */
    private void handleIntent(Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // The intent data URI is queried for a row holding the icon resource id in
            // SUGGEST_COLUMN_ICON_1 and its name in SUGGEST_COLUMN_TEXT_1.
            Cursor icon = managedQuery(intent.getData(), null, null, null, null);
            // When IconRepository.pickMode is set the chosen icon is applied directly; otherwise a
            // preview dialog is shown.
            if (IconRepository.pickMode) {
                // In pick mode a null cursor is skipped and nothing is applied.
                if (icon != null) {
                    icon.moveToFirst();
                    int resourceId = icon.getInt(icon.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1));
                    IconApplier.apply(this, resourceId);
                }
            } else {
                try {
                    // Any failure reading the cursor, a null or empty one included, ends in the
                    // snackbar below.
                    icon.moveToFirst();
                    int resourceId = icon.getInt(icon.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1));
                    String iconName = icon.getString(icon.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
                    // MainDismissDialogCallbackAlt, given this activity, is attached as the
                    // preview dialog's callback.
                    com.afollestad.materialdialogs.MaterialDialog md = new com.afollestad.materialdialogs.MaterialDialog.Builder(this).customView(R.layout.dialog_icon).theme(getDialogTheme()).positiveText(R.string.close).callback(new MainDismissDialogCallbackAlt(this)).build();
                    View view = md.getCustomView();
                    TextView icontextView = (TextView) view.findViewById(R.id.icon_name);
                    ImageView iconImage = (ImageView) view.findViewById(R.id.icon);
                    icontextView.setText(iconName);
                    iconImage.setImageResource(resourceId);
                    md.show();
                } catch (Exception e) {
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.icon_dialog_not_found), Snackbar.LENGTH_LONG).show();
                }
            }
        }

        // Reset on every call, whatever the action, before the wallpaper check.
        WallpaperState.loaded = false;
        if (action != null)
            if (action.equalsIgnoreCase("android.intent.action.SET_WALLPAPER")) {
                // Offline, only the no-connection dialog appears and the current screen stays.
                if (ConnectionUtil.isConnected(this)) {
                    showFragmentQuietly(new LoadingFragment(), "loading", false, 0, "Loading");
                    // RetryWallpaperRunnable runs with this activity on the main thread 3000 ms
                    // after the loading screen is shown at position 0.
                    delayHandler.postDelayed(new RetryWallpaperRunnable(this), 3000);
                } else {
                    this.showNoConnectionDialog();
                }
            }

        // Each of the four actions is matched ignoring case.
        if (action != null)
            if (action.equalsIgnoreCase(Intent.ACTION_GET_CONTENT) ||
                    action.equalsIgnoreCase(Intent.ACTION_PICK) ||
                    action.equalsIgnoreCase("org.adw.launcher.icons.ACTION_PICK_ICON") ||
                    action.equalsIgnoreCase("com.novalauncher.THEME")) {

                // While no icons are loaded, a loading screen is shown and IconsFragmentRunnable
                // runs with this activity 3000 ms later.
                if (IconRepository.loadedIcons == null) {
                    showFragmentQuietly(new LoadingFragment(), "loading", false, 0, "Loading");
                    delayHandler.postDelayed(new IconsFragmentRunnable(this), 3000);
                } else {
                    showFragmentQuietly(new IconsTabsFragment(), "icons", true, 3, getString(R.string.drawer_icons));

                    Menu navigationViewMenu = navigationView.getMenu();
                    // selectedPosition is 3 at this point, set by showFragmentQuietly.
                    navigationViewMenu.getItem(selectedPosition).setChecked(true);

                    // On the delayed path, IconsFragmentRunnable turns pick mode on instead.
                    IconRepository.setPickMode(true);
                }
            }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing the menu each time it is prepared keeps the toolbar free of option items.
        menu.clear();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button opens the drawer from the start edge and consumes the selection.
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
