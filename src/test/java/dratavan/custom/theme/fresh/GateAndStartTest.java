/*
 * Robolectric tests of app start-up and of the license gate activity. A local HTTP server, started
 * once per class, answers every path with the same one-group wallpaper manifest JSON and records
 * each requested path, so the start-up test can check what was fetched. AppReset clears the static
 * state one app start fills, before the class and after each test, because each test builds a new
 * application in the same JVM. The gate tests open the activity resolved from MAIN/LAUNCHER, wait
 * for its first dialog, and then drive its buttons and its onLicenseFailed callback.
 */
package dratavan.custom.theme.fresh;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dratavan.custom.theme.fresh.core.icon.IconRepository;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperRepository;
import dratavan.custom.theme.fresh.util.GridPrefs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GateAndStartTest {
    static HttpServer server;
    /**
     * Synchronized because the server's own thread adds paths while the test thread reads and
     * clears the list.
     */
    static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @BeforeClass
    public static void serve() throws Exception {
        // Resetting first keeps leftover statics from an earlier test class in the same JVM from
        // satisfying the waits below.
        AppReset.run();
        // A backlog of 0 lets the system choose its default; the fixed port must be free, or
        // create throws a bind error and every test in the class fails.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 38480), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // Every request gets this body, whatever its path; the start-up test checks its one
            // group name and its single wallpaper against the repositories.
            byte[] body = ("{\"groups\":[{\"name\":\"Nature\",\"wallpapers\":[{\"name\":\"Sea\",\"image\":\"sea\","
                    + "\"url\":\"http://127.0.0.1:38480/sea.png\",\"thumbnail\":\"http://127.0.0.1:38480/sea_t.png\"}]}]}").getBytes("UTF-8");
            // The declared length is the UTF-8 byte count, which matches the string length here
            // only because the JSON is plain ASCII.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange completes the response; without it the client keeps waiting for
            // more body.
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stop() {
        // The null check covers a failed bind in serve(), where server was never assigned; a delay
        // of 0 stops it without waiting for open exchanges.
        if (server != null) server.stop(0);
    }

    @After
    public void tearDown() {
        requests.clear();
        // Clearing the recorded paths and statics after each test lets the next test's app start
        // as if in a new process.
        AppReset.run();
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds, idling the main looper each
     * round so that results posted from background threads are delivered. It returns the final
     * check instead of failing, so each caller asserts on the result.
     */
    static boolean idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    LicenseActivity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // Checks that the manifest's launcher entry is the gate, so these tests exercise the
        // screen a real launch opens.
        assertEquals(LicenseActivity.class.getName(), info.activityInfo.name);
        LicenseActivity gate = Robolectric.buildActivity(LicenseActivity.class,
                main.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        // The gate's first dialog only appears after looper work runs, so launch waits until any
        // alert dialog exists; a gate that never shows one fails here.
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        return gate;
    }

    // ThemeApp fetches the manifest, loads icons, configures the image loader, fonts and the icon database.
    @Test
    public void appStartSetsUpEverything() throws Exception {
        // Start-up work finishes in the background, so the test waits for both repositories to
        // fill before checking the rest.
        assertTrue(idleUntil(() -> WallpaperRepository.groups != null && IconRepository.loadedIcons != null));
        assertTrue(requests.contains("/wallpapers/manifest.json"));
        assertEquals("Nature", WallpaperRepository.groups.get(0).name);
        assertEquals(1, WallpaperRepository.previews.size());
        assertEquals(3, IconRepository.loadedIcons.size());
        assertNotNull(ImageLoader.getInstance().configuration);
        // DEFAULT differing from the platform's normal typeface shows that start-up replaced the
        // default font; AppReset puts it back.
        assertNotSame(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.DEFAULT);
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("icons.db").exists());
    }

    // The launcher opens the gate; the stand-in refuses; Buy opens this package's listing and finishes.
    @Test
    public void gateRefusesAndBuyOpensListing() throws Exception {
        LicenseActivity gate = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Not licensed", shadowOf(dialog).getTitle().toString());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // While the dialog waits, no activity may have been started and the licensed flag must
        // still be false.
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertFalse(GridPrefs.isLicensed(gate));
        assertEquals("Buy", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // performClick runs the button's listener at once, so the started intent and the finishing
        // state can be checked right after.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(gate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("http://market.android.com/details?id=dratavan.custom.theme.fresh"), store.getData());
        assertTrue(gate.isFinishing());
    }

    // Rule: Cancel finishes without opening anything; a late answer then shows no dialog.
    @Test
    public void cancelFinishes() throws Exception {
        LicenseActivity gate = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(gate.isFinishing());
        assertNull(shadowOf(gate).getNextStartedActivity());
        // Clearing the recorded dialogs means any dialog the late callback below shows would be
        // seen as the latest.
        ShadowAlertDialog.reset();
        // A failure answer that arrives after the gate has finished must not show anything.
        gate.onLicenseFailed(561);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // Rule: RETRY (291) offers Retry, which checks again; the stand-in refuses, so Buy follows.
    @Test
    public void retryChecksAgain() throws Exception {
        LicenseActivity gate = launch();
        // The failure callback is called directly with the retry code rather than waiting for a
        // real answer.
        gate.onLicenseFailed(291);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Retry", retry.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(gate.getString(R.string.unlicensed_dialog_retry_body), shadowOf(retry).getMessage().toString());
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The new check answers asynchronously, so the test waits until the latest dialog is no
        // longer the retry dialog.
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != retry));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Buy", again.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // After the second refusal the gate only offers Buy; it stays open and starts nothing
        // until a button is pressed.
        assertFalse(gate.isFinishing());
        assertNull(shadowOf(gate).getNextStartedActivity());
    }
}
