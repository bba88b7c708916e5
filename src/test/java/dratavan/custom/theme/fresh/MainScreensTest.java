/*
 * Robolectric tests for MainActivity's drawer screens: Home, Apply, Wallpapers, Icons, Contact,
 * the changelog dialog, back handling and rotation. setUp puts one wallpaper group straight into
 * WallpaperRepository.groups before start builds the activity, so each test begins on Home with
 * that data in place. Helpers drive the UI through the navigation menu with select and let time
 * pass with settle. settle advances the main looper and draws the window, so animations and posted
 * work finish before the assertions. AppReset runs once before the class and after every test.
 */
package dratavan.custom.theme.fresh;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;

import dratavan.custom.theme.fresh.core.wallpaper.Wallpaper;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperGroup;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperRepository;
import dratavan.custom.theme.fresh.fragments.ContactFragment;
import dratavan.custom.theme.fresh.fragments.HomeFragment;
import dratavan.custom.theme.fresh.fragments.IconsTabsFragment;
import dratavan.custom.theme.fresh.fragments.LauncherListFragment;
import dratavan.custom.theme.fresh.fragments.WallpaperListFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * Kept so rotationKeepsState can recreate the same activity; main is reassigned after recreate
     * or after a new start.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    @BeforeClass
    public static void clean() throws Exception {
        AppReset.run();
    }

    @Before
    public void setUp() {
        // The repository field is static, so it is reassigned before every test and before start,
        // letting MainActivity see wallpaper data already loaded.
        WallpaperGroup group = new WallpaperGroup();
        group.name = "Nature";
        Wallpaper sea = new Wallpaper();
        sea.name = sea.imageName = "sea";
        sea.imageUrl = sea.thumbnailUrl = "http://127.0.0.1:38480/sea.png";
        group.wallpapers.add(sea);
        WallpaperRepository.groups = new ArrayList<>();
        WallpaperRepository.groups.add(group);
        start();
    }

    @After
    public void tearDown() throws Exception {
        AppReset.run();
    }

    /**
     * Builds, creates, starts and resumes a new MainActivity, replacing main. Calling it again
     * within one test, as changelogOncePerVersion does, acts as a second launch that keeps the
     * state the first one stored.
     */
    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle();
    }

    /** One second of frames; drawing runs the drawer's slide, as the screen would. */
    void settle() {
        // Twenty steps of 50 ms add up to one second of looper time. Each step draws the whole
        // window into a 1x1 bitmap so draw-driven work gets a frame.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Fires the drawer item as a tap would, then settles so the fragment swap and the drawer close
     * finish.
     */
    void select(int id) {
        main.navigationView.getMenu().performIdentifierAction(id, 0);
        settle();
    }

    /**
     * String.valueOf turns a null title into "null", so a missing title fails the equality checks
     * instead of throwing.
     */
    String title() {
        return String.valueOf(main.toolbar.getTitle());
    }

    Object screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Unlike LaunchersTest, there is no manual layout here; it relies on the activity's own layout
     * pass. A position the list has not bound gives a null holder and throws.
     */
    View card(int position) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // Home with small cards then the banner (not again when its view is remade), header icons shown, card taps open store page and home_link1.
    @Test
    public void homeScreen() {
        assertEquals("Home", title());
        assertTrue(screen() instanceof HomeFragment);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Three items: two small cards, then the banner, which hides its small-title view and uses
        // txtTitle instead.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Download Muzei", ((TextView) card(0).findViewById(R.id.txtSmallTitle)).getText().toString());
        assertEquals("Rate this app", ((TextView) card(1).findViewById(R.id.txtSmallTitle)).getText().toString());
        assertEquals("Visit our website", ((TextView) card(2).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(View.GONE, card(2).findViewById(R.id.txtSmallTitle).getVisibility());
        // Small cards take 1 span and the banner 2, so the banner is twice as wide as a small
        // card.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        assertEquals(1, spans.getSpanSize(1));
        assertEquals(2, spans.getSpanSize(2));
        for (int id : new int[]{R.id.home_icon_1, R.id.home_icon_2, R.id.home_icon_3, R.id.home_icon_4}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        Fragment home = (Fragment) screen();
        // Recreating Home's view must not append the banner again, so the count stays 3.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        settle();
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        card(1).performClick();
        // Card 1 opens the market URI with this app's package id; card 2 opens the configured
        // website link.
        assertEquals(Uri.parse("market://details?id=dratavan.custom.theme.fresh"), shadowOf(main).getNextStartedActivity().getData());
        card(2).performClick();
        assertEquals(Uri.parse("https://example.com/theme"), shadowOf(main).getNextStartedActivity().getData());
    }

    // Rule: a card link no app can open shows the playstore snackbar.
    @Test
    public void unresolvableCardLinkShowsSnackbar() {
        // From here any startActivity that nothing resolves throws ActivityNotFoundException. The
        // card click must catch it and show the snackbar instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        card(2).performClick();
        settle();
        TextView text = main.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("No app can open this link.", text.getText().toString());
        assertFalse(main.isFinishing());
    }

    // First start of a version shows the changelog page and featured icons; same version not again, a new one again.
    @Test
    public void changelogOncePerVersion() throws Exception {
        // The start in setUp was this version's first launch, so the dialog is already showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Changelog", shadowOf(dialog).getTitle().toString());
        assertEquals("file:///android_asset/changelog_light.html", shadowOf((WebView) dialog.findViewById(R.id.webview)).getLastLoadedUrl());
        GridView grid = dialog.findViewById(R.id.icon_grid);
        // The icon grid's adapter is set later, so the test polls with GateAndStartTest.idleUntil
        // before counting its 4 icons.
        assertTrue(GateAndStartTest.idleUntil(() -> grid.getAdapter() != null));
        assertEquals(4, grid.getAdapter().getCount());
        // Clearing the recorded dialogs lets the null check below tell whether the second start
        // showed one.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Raising versionCode in the shadow package info makes the next start look like an
        // upgrade, which must show the changelog again.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 2;
        start();
        assertEquals("Changelog", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    // The toolbar button opens the drawer; each item shows its screen, title and checked item; the drawer closes.
    @Test
    public void drawerNavigation() {
        // The drawer toggle is the toolbar's ImageButton child, found by type because it has no
        // id.
        for (int i = 0; i < main.toolbar.getChildCount(); i++) {
            if (main.toolbar.getChildAt(i) instanceof ImageButton) main.toolbar.getChildAt(i).performClick();
        }
        settle();
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(main.navigationView.getMenu().findItem(R.id.navigation_home).isChecked());
        Object[][] items = {
                {R.id.navigation_apply, "Apply", LauncherListFragment.class},
                {R.id.navigation_wallpaper, "Wallpapers", WallpaperListFragment.class},
                {R.id.navigation_icons, "Icons", IconsTabsFragment.class},
                {R.id.navigation_sub_contact, "Contact", ContactFragment.class},
                {R.id.navigation_home, "Home", HomeFragment.class}};
        // The drawer is reopened before each pick so the closed-drawer check means something. Home
        // comes last, so the loop ends where the test began.
        for (Object[] item : items) {
            main.drawerLayout.openDrawer(GravityCompat.START);
            select((Integer) item[0]);
            assertEquals(item[1], title());
            assertEquals(item[2], screen().getClass());
            assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
            // The contact entry is skipped for the checked-item check; each of the other four must
            // become the checked item.
            if (!item[0].equals(R.id.navigation_sub_contact)) {
                assertEquals(item[0], main.navigationView.getCheckedItem().getItemId());
            }
        }
        // Back on Home, the contact FAB is hidden again.
        assertEquals(View.GONE, main.findViewById(R.id.fab_contact).getVisibility());
        select(R.id.navigation_more);
        // The "more" item starts an external VIEW intent instead of switching screens.
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"), more.getData());
        // Clears the first-launch changelog so the dialog read next is the one the menu item
        // opened.
        ShadowAlertDialog.reset();
        select(R.id.navigation_sub_changelog);
        AlertDialog changelog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Changelog", shadowOf(changelog).getTitle().toString());
        assertTrue(changelog.isShowing());
    }

    // Rule: Back returns Home from another screen (Icons, Contact) and leaves from Home.
    @Test
    public void backReturnsHomeThenLeaves() {
        // Each pass starts from Home, because the previous back press returned there.
        for (int id : new int[]{R.id.navigation_icons, R.id.navigation_sub_contact}) {
            select(id);
            main.onBackPressed();
            settle();
            assertEquals("Home", title());
            assertTrue(screen() instanceof HomeFragment);
            assertTrue(main.navigationView.getMenu().findItem(R.id.navigation_home).isChecked());
            assertFalse(main.isFinishing());
        }
        // On Home, back is no longer consumed and the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // Rule: rotation keeps the title, the checked drawer item and the collapsing toolbar.
    @Test
    public void rotationKeepsState() {
        select(R.id.navigation_icons);
        // Adding the land qualifier and recreating through the controller gives a new activity
        // instance, as a real rotation would.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        MainActivity rotated = controller.get();
        assertNotSame(main, rotated);
        main = rotated;
        settle();
        assertEquals("Icons", title());
        assertTrue(main.navigationView.getMenu().findItem(R.id.navigation_icons).isChecked());
        assertTrue(screen() instanceof IconsTabsFragment);
        // After recreation the toolbar's scroll flags must still be scroll plus enter-always.
        assertEquals(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS,
                ((AppBarLayout.LayoutParams) main.toolbar.getLayoutParams()).getScrollFlags());
    }

    // Contact's FAB sends an email chooser with the typed message; the social buttons open their links.
    @Test
    public void contactSendsMailAndOpensLinks() {
        select(R.id.navigation_sub_contact);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fab_contact).getVisibility());
        ((EditText) main.findViewById(R.id.editText)).setText("Hello there");
        main.findViewById(R.id.fab_contact).performClick();
        // The FAB sends a chooser whose EXTRA_INTENT holds the SEND intent carrying the support
        // address and the typed text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hello there", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Buttons and link suffixes are matched by index: each click must start a VIEW intent for
        // the base link plus its suffix.
        int[] buttons = {R.id.social_gplus, R.id.social_twitter, R.id.social_facebook, R.id.social_website};
        String[] links = {"community", "twitter", "facebook", "blog"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(Uri.parse("https://example.com/" + links[i]), shadowOf(main).getNextStartedActivity().getData());
        }
    }

    // Rule: a link no app opens is reported, not crashed on.
    @Test
    public void contactDeadLinkReported() {
        select(R.id.navigation_sub_contact);
        // Turned on after the screen switch so that only the social_twitter launch is affected,
        // and that link then has no handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.social_twitter).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // Scans every log entry under the CrashReporting tag. One ActivityNotFoundException is
        // enough, and |= keeps any earlier match.
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashReporting")) {
            reported |= item.throwable instanceof ActivityNotFoundException;
        }
        assertTrue(reported);
        // The failed launch leaves the Contact screen in place.
        assertEquals("Contact", title());
    }
}
