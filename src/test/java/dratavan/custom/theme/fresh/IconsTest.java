/*
 * Robolectric tests of the icon screens in MainActivity: the drawer's tabbed icon browser, the
 * search suggestions answered through the content resolver, and the pick flow that returns an icon
 * to a launcher. Before each test it waits for the background icon load to finish and clears the
 * static refresh and pick-mode flags; after each test AppReset clears the start-up statics.
 * Expected grids come from resources: each section's string array of drawable names is turned into
 * resource ids and compared, in order, with the ids the grid's image views were created from.
 * Search is driven as the system would drive it, by building the suggestion query from the
 * activity's searchable metadata and then delivering the chosen suggestion as a new intent.
 */
package dratavan.custom.theme.fresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dratavan.custom.theme.fresh.core.icon.IconLoadTask;
import dratavan.custom.theme.fresh.core.icon.IconRefresh;
import dratavan.custom.theme.fresh.core.icon.IconRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The icon browser, the icon search and the icon picker for launchers, with their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class IconsTest {

    /**
     * TITLES[i] and SECTIONS[i] both describe tab i, so the two arrays must keep the same
     * six-entry order as the tabs.
     */
    private static final int[] TITLES = {R.string.icon_section1, R.string.icon_section2, R.string.icon_section3,
            R.string.icon_section4, R.string.icon_section5, R.string.icon_section6};
    private static final int[] SECTIONS = {R.array.icons_section1, R.array.icons_section2, R.array.icons_section3,
            R.array.icons_section4, R.array.icons_section5, R.array.icons_section6};
    /**
     * The application context is enough for the resource and package lookups below, which need no
     * activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void iconsLoaded() throws Exception {
        // Icons load at app start in an AsyncTask, and reading IconRepository before it finishes
        // would race with that load.
        waitFor(() -> IconRepository.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        // Both flags are static and outlive a test, so they are cleared before each one.
        IconRefresh.needed = false;
        IconRepository.pickMode = false;
    }

    @After
    public void appGone() {
        AppReset.run();
    }

    private static void idle() {
        // Unlike a plain idle, idleFor also advances the clock and runs tasks posted with up to
        // one second of delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls the same way as the start-up test's helper, about five seconds in total, but
        // asserts at the end so a timeout fails the test at once.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private int id(String name) {
        // getIdentifier returns 0 for an unknown name, so a missing drawable shows up as a 0 in
        // the expected list rather than as an error.
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }

    private List<Integer> section(int array) {
        List<Integer> ids = new ArrayList<>();
        // The array's order is kept because the grid is compared position by position.
        for (String name : app.getResources().getStringArray(array)) ids.add(id(name));
        return ids;
    }

    private static MainActivity openIcons(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        // Triggers the drawer's Icons item directly, as a tap would, without opening the drawer.
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigation_icons, 0);
        idle();
        return activity;
    }

    private static RecyclerView grid(Activity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(tab, pager.getCurrentItem());
        // For a page that already exists, instantiateItem returns that fragment, whose root view
        // must be the grid itself or the cast fails.
        return (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    private static List<Integer> shown(RecyclerView grid) {
        List<Integer> ids = new ArrayList<>();
        // getCreatedFromResId gives the resource id Robolectric recorded for each drawable, so
        // grids are compared by resource id rather than by pixels.
        for (int i = 0; i < grid.getChildCount(); i++)
            ids.add(shadowOf(((ImageView) grid.getChildAt(i).findViewById(R.id.launcher_icon)).getDrawable()).getCreatedFromResId());
        return ids;
    }

    private static void assertIconDialog(String name, int icon) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog must still be showing, and both its name text and its icon's resource
        // must match.
        assertTrue(dialog.isShowing());
        assertEquals(name, ((TextView) dialog.findViewById(R.id.icon_name)).getText().toString());
        assertEquals(icon, shadowOf(((ImageView) dialog.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    private SearchableInfo searchable() throws Exception {
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class),
                PackageManager.GET_META_DATA);
        // getActivityMetaData is hidden, so it is reached by reflection; it reads MainActivity's
        // searchable metadata, with user 0.
        return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                ClassParameter.from(Context.class, app), ClassParameter.from(ActivityInfo.class, info),
                ClassParameter.from(int.class, 0));
    }

    private Cursor suggest(SearchableInfo info, String typed) {
        // The query is built from the searchable info: a content URI on the suggestion authority
        // plus the suggest query path.
        String selection = info.getSuggestSelection();
        Uri.Builder uri = new Uri.Builder().scheme("content").authority(info.getSuggestAuthority())
                .appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        // With no selection declared, the typed text becomes the last path segment; with one, it
        // is passed as the selection argument instead.
        if (selection == null) uri.appendPath(typed);
        return app.getContentResolver().query(uri.build(), null, selection,
                selection == null ? null : new String[]{typed}, null);
    }

    private static List<String> names(Cursor c) {
        List<String> names = new ArrayList<>();
        while (c.moveToNext()) names.add(c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
        return names;
    }

    private static Intent chosen(SearchableInfo info, Cursor c, int row) {
        // Rebuilds the intent for a picked suggestion: the declared suggest action and data, with
        // the row's data id encoded and appended as the last segment.
        c.moveToPosition(row);
        String dataId = c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID));
        return new Intent(info.getSuggestIntentAction()).setComponent(info.getSearchActivity())
                .setData(Uri.parse(info.getSuggestIntentData() + "/" + Uri.encode(dataId)));
    }

    // Drawer → Icons gives six titled tabs, each a grid of its section; a tap opens the icon's dialog.
    @Test
    public void iconBrowser() {
        MainActivity activity = openIcons(Robolectric.buildActivity(MainActivity.class));
        // The action bar title must switch to the Icons drawer entry.
        assertEquals(activity.getString(R.string.drawer_icons), activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(activity.getString(TITLES[i]), tabs.getTabAt(i).getText().toString());
            // The message names the failing tab; each grid must show exactly its section's
            // drawables, in order.
            assertEquals("tab " + i, section(SECTIONS[i]), shown(grid(activity, i)));
        }
        // This is the third icon of the second tab, and the expected values rely on that section's
        // array listing ic_mail third.
        grid(activity, 1).getChildAt(2).performClick();
        assertIconDialog("Mail", id("ic_mail"));
    }

    // Icons reloaded in the background (IconLoadTask → IconRefresh) rebuild the open tabs on resume.
    @Test
    public void reloadedIconsRebuildTabs() throws Exception {
        // An empty first section makes the first grid start empty, so seeing the full section
        // later shows that the reload rebuilt the tab.
        IconRepository.section1Icons = new ArrayList<>();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = openIcons(controller);
        assertEquals(0, grid(activity, 0).getChildCount());
        // Clearing loadedIcons gives waitFor a signal that the new task has finished.
        IconRepository.loadedIcons = null;
        IconLoadTask reload = new IconLoadTask();
        // The context is assigned before execute(), so it is in place when the task runs.
        reload.context = app;
        reload.execute();
        waitFor(() -> IconRepository.loadedIcons != null);
        // The rebuild happens on resume, so the grid is read only after pause, resume and an idle.
        controller.pause().resume();
        idle();
        assertEquals(section(SECTIONS[0]), shown(grid(activity, 0)));
        // Rebuilding must not add tabs; the count stays at six.
        assertEquals(6, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
    }

    // Rule: an icon the database lacks gives the not-found snackbar.
    @Test
    public void unknownIconShowsNotFound() {
        // The tap on position 3 below reaches this appended drawable when the section held three
        // icons before it.
        IconRepository.section1Icons.add(R.drawable.app_ic_drawer_menu);
        MainActivity activity = openIcons(Robolectric.buildActivity(MainActivity.class));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        grid(activity, 0).getChildAt(3).performClick();
        idle();
        // The latest dialog being the same object as before the tap proves that no icon dialog
        // opened.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        // The snackbar's text view is found by the design library's own id.
        TextView snack = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.icon_dialog_not_found), snack.getText().toString());
    }

    // Typed text brings suggestions from the icon database; choosing one shows that icon's dialog.
    @Test
    public void iconSearch() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        openIcons(controller);
        SearchableInfo info = searchable();
        // The lower-case prefix still matches Camera, and exactly one name comes back.
        Cursor c = suggest(info, "cam");
        assertEquals(List.of("Camera"), names(c));
        // newIntent hands the chosen suggestion to the running activity, which must then show that
        // icon's dialog.
        controller.newIntent(chosen(info, c, 0));
        idle();
        assertIconDialog("Camera", id("ic_camera"));
    }

    // Search in pick mode (a pick intent while icons are loaded): the chosen suggestion is returned as the result.
    @Test
    public void iconSearchInPickMode() throws Exception {
        // This action puts MainActivity in pick mode; icons are already loaded from the setup
        // step, so it opens straight on the icons.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent("com.novalauncher.THEME"));
        MainActivity activity = controller.setup().get();
        assertTrue(IconRepository.pickMode);
        assertEquals(activity.getString(R.string.drawer_icons), activity.getSupportActionBar().getTitle());
        SearchableInfo info = searchable();
        controller.newIntent(chosen(info, suggest(info, "mail"), 0));
        // In pick mode the chosen suggestion becomes the result: RESULT_OK with an
        // android.resource URI built from the icon's drawable id, after which the activity
        // finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + id("ic_mail")),
                shadowOf(activity).getResultIntent().getData());
        assertTrue(activity.isFinishing());
    }

    // A launcher's pick intent while icons load → loading screen, icons after 3 s, first tap is the result.
    @Test
    public void pickIconForLauncher() {
        Intent pick = new Intent("org.adw.launcher.icons.ACTION_PICK_ICON").setPackage(app.getPackageName());
        // The pick action must resolve to MainActivity through the manifest, as it would for a
        // launcher sending it.
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(pick, 0).get(0).activityInfo.name);
        // With loadedIcons cleared, the activity sees icons as not loaded and first shows the
        // loading fragment and spinner.
        IconRepository.loadedIcons = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, pick).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("loading").isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_progressSpinner).getVisibility());
        // Three seconds of looper time let the loading screen hand over to the icons fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("icons").isVisible());
        assertTrue(IconRepository.pickMode);
        // The first tile of the first tab is expected to be ic_camera; the result carries both a
        // bitmap extra and the icon's resource URI.
        grid(activity, 0).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getParcelableExtra("icon") instanceof Bitmap);
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + id("ic_camera")), result.getData());
        assertTrue(activity.isFinishing());
    }
}
