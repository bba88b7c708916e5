/*
 * Robolectric tests for the launcher list screen and the per-launcher ApplyActivity page. Each
 * test fakes installed packages through the shadow package manager with install, then opens
 * MainActivity on the apply drawer item with openList. Before any item view is read, card or cards
 * forces a RecyclerView layout so the views exist. page chains these steps: it clicks a card,
 * takes the intent MainActivity tried to start and builds ApplyActivity from it, because
 * Robolectric records started activities instead of launching them. AppReset runs after every
 * test.
 */
package dratavan.custom.theme.fresh;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchersTest {
    /**
     * Package name that launcherList expects to be sorted to the top once installed;
     * assertNovaApply checks that apply intents are addressed to it.
     */
    static final String NOVA = "com.teslacoilsw.launcher";
    /**
     * Action the fake apply activity is registered for. Installing with this action makes the
     * apply intent resolvable; installing with null leaves it unresolvable.
     */
    static final String NOVA_APPLY = "com.teslacoilsw.launcher.APPLY_ICON_THEME";
    /**
     * Set by openList and read later by page and assertNovaApply, so openList must run first in
     * each test.
     */
    MainActivity main;

    @After
    public void resetApp() {
        AppReset.run();
    }

    /**
     * Registers pkg as installed. When action is non-null it also adds an activity named pkg +
     * ".Apply" whose filter has that action plus CATEGORY_DEFAULT, which implicit startActivity
     * resolution requires, so the app's apply intent finds a receiver. With null only the package
     * exists, which reaches the installed-but-no-receiver case.
     */
    void install(String pkg, String action) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        if (action != null) {
            ComponentName apply = new ComponentName(pkg, pkg + ".Apply");
            packages.addActivityIfNotPresent(apply);
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packages.addIntentFilterForActivity(apply, filter);
        }
    }

    /**
     * Builds a fresh MainActivity, selects the apply drawer item and idles the main looper so the
     * fragment transaction commits. The fragment tagged "launcher" is expected to have the
     * RecyclerView as its root view, so getView is cast directly.
     */
    RecyclerView openList() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.navigation_apply, 0);
        shadowOf(getMainLooper()).idle();
        return (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("launcher").getView();
    }

    /**
     * Scrolls to position and runs a manual 480x800 measure and layout pass, because
     * findViewHolderForAdapterPosition only returns holders the layout has bound. Without the pass
     * it returns null and itemView throws. Scrolling first lets positions below the first screen
     * be bound too.
     */
    View card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Opens a fresh list, clicks the card at position and builds ApplyActivity from the intent
     * MainActivity recorded, since the real launch never happens under Robolectric.
     */
    ApplyActivity page(int position) {
        card(openList(), position).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
    }

    /**
     * Lays the page's list out 2000 px tall so every card fits and has a bound holder, then
     * collects the item views in adapter order.
     */
    List<View> cards(ApplyActivity page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            views.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return views;
    }

    /**
     * Checks an apply intent: its action, its target package, this app's own package as the icon
     * theme extra, and the fixed type string.
     */
    void assertNovaApply(Intent sent) {
        assertEquals(NOVA_APPLY, sent.getAction());
        assertEquals(NOVA, sent.getPackage());
        assertEquals(main.getPackageName(), sent.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
        assertEquals("GO", sent.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE"));
    }

    // Launcher list (and getInstallStatus): installed Nova first, then the rest in order, each in its colour; tap and apply; not again when the view is remade.
    @Test
    public void launcherList() {
        // The apply receiver is registered. checkActivities(true) makes startActivity throw
        // ActivityNotFoundException for any intent nothing resolves, so the apply click below
        // succeeds only because install added the filter.
        install(NOVA, NOVA_APPLY);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RecyclerView list = openList();
        assertEquals(main.getString(R.string.drawer_launcher), main.getSupportActionBar().getTitle());
        // Expected order is the titles resource with the installed entry's title moved to the
        // front.
        List<String> titles = new ArrayList<>(Arrays.asList(main.getResources().getStringArray(R.array.launcher_titles)));
        titles.remove("Nova");
        titles.add(0, "Nova");
        // Colour resource names, one per expected position after the reorder; a repeated name
        // means neighbouring cards share a colour resource. Each is resolved through getIdentifier
        // at runtime, so a misspelt name yields id 0 and getColor throws.
        String[] colours = ("Nova Action ADW ADWEX Apex Atom Aviate CM12 GO Inspire KK Lucid Lucid Next Nine Nine "
                + "Smart Smart Solo Themer TSF Unicon").split(" ");
        assertEquals(titles.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < titles.size(); i++) {
            View card = card(list, i);
            int colour = main.getResources().getColor(main.getResources().getIdentifier(colours[i], "color", main.getPackageName()));
            assertEquals(titles.get(i), text(card, R.id.launcher_title));
            assertEquals(titles.get(i), colour, ((ColorDrawable) card.findViewById(R.id.card_header).getBackground()).getColor());
            assertEquals(titles.get(i), colour, ((TextView) card.findViewById(R.id.launcher_title)).getCurrentTextColor());
            // Only the installed launcher, now at position 0, shows its apply button. The rest are
            // INVISIBLE, so they keep their layout space.
            assertEquals(titles.get(i), i == 0 ? View.VISIBLE : View.INVISIBLE, card.findViewById(R.id.apply).getVisibility());
        }
        // Tapping the card body opens ApplyActivity with the name and an installed flag. Tapping
        // its apply button instead sends the launcher's own apply intent.
        card(list, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Nova", open.getStringExtra("extra_name"));
        assertTrue(open.getBooleanExtra("extra_installed", false));
        card(list, 0).findViewById(R.id.apply).performClick();
        assertNovaApply(shadowOf(main).getNextStartedActivity());
        Fragment launchers = main.getSupportFragmentManager().findFragmentByTag("launcher");
        // Detaching and reattaching destroys and recreates the fragment's view; the unchanged item
        // count shows the list is not filled a second time.
        main.getSupportFragmentManager().beginTransaction().detach(launchers).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(launchers).commitNow();
        assertEquals(titles.size(), ((RecyclerView) launchers.getView()).getAdapter().getItemCount());
    }

    // Rule: applyLauncher on an installed launcher with no activity for its intent shows the toast, no crash.
    @Test
    public void applyWithoutReceiverToasts() {
        // The package is installed but has no activity for the apply action. Under checkActivities
        // the start throws, and the app is expected to catch it and show a toast.
        install(NOVA, null);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        card(openList(), 0).findViewById(R.id.apply).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.launcher_apply_failed), ShadowToast.getTextOfLatestToast());
    }

    // Launcher page, installed: title, backdrop, three cards; FAB sends the apply intent; up arrow finishes.
    @Test
    public void installedLauncherPage() {
        install(NOVA, NOVA_APPLY);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ApplyActivity page = page(0);
        assertEquals("Nova", ((CollapsingToolbarLayout) page.findViewById(R.id.collapsing_toolbar)).getTitle());
        assertEquals(R.drawable.launcher_backdrop,
                shadowOf(((ImageView) page.findViewById(R.id.backdrop)).getDrawable()).getCreatedFromResId());
        List<View> cards = cards(page);
        assertEquals(3, cards.size());
        assertEquals(page.getString(R.string.launcher_installed), text(cards.get(0), R.id.txtTitle));
        assertEquals(page.getString(R.string.launcher_installed_note), text(cards.get(0), R.id.txtContent));
        assertEquals(page.getString(R.string.launcher_card_title3), text(cards.get(1), R.id.txtTitle));
        assertEquals(page.getString(R.string.launcher_help_icons_text), text(cards.get(1), R.id.txtContent));
        assertEquals(page.getString(R.string.launcher_card_title4), text(cards.get(2), R.id.txtTitle));
        assertEquals(page.getString(R.string.launcher_help_wallpaper_text), text(cards.get(2), R.id.txtContent));
        page.findViewById(R.id.fab1).performClick();
        assertNovaApply(shadowOf(page).getNextStartedActivity());
        // The toolbar's up arrow is an ImageButton child with no id to look up, so every
        // ImageButton child is clicked.
        Toolbar toolbar = (Toolbar) page.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(page.isFinishing());
    }

    // Launcher page, not installed: the card says so and the FAB opens the store page of the launcher's package.
    @Test
    public void missingLauncherOpensStore() {
        // Nothing is installed here, so the list keeps the titles array order and position 0 is
        // its first entry, not the NOVA package.
        ApplyActivity page = page(0);
        assertEquals("Action", ((CollapsingToolbarLayout) page.findViewById(R.id.collapsing_toolbar)).getTitle());
        assertEquals(page.getString(R.string.launcher_notinstalled), text(cards(page).get(0), R.id.txtTitle));
        page.findViewById(R.id.fab1).performClick();
        Intent store = shadowOf(page).getNextStartedActivity();
        // The store page is opened as a VIEW intent whose data carries the launcher's package id.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.actionlauncher.playstore", store.getDataString());
    }

    // Launcher page, CM12: the FAB shows the "not available" dialog and opens nothing.
    @Test
    public void cm12ShowsNotAvailable() {
        // With nothing installed, position 6 is the seventh entry of the titles array, the one
        // whose page uses the launcher_help_icons_cm12 text.
        ApplyActivity page = page(6);
        assertEquals(page.getString(R.string.launcher_help_icons_cm12), text(cards(page).get(1), R.id.txtContent));
        page.findViewById(R.id.fab1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(page.getString(R.string.launcher_na), shadowOf(dialog).getTitle());
        assertEquals(page.getString(R.string.launcher_na_cm12), shadowOf(dialog).getMessage());
        // The dialog replaces any launch, so no intent is recorded.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
