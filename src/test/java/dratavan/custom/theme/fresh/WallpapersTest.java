/*
 * Robolectric tests for the wallpaper features: fetching and parsing the group manifest, the list
 * with its column setting and retry screens, and downloading and applying from a row. They also
 * cover the full-screen page's save, apply and crop flow. setUp starts an in-process HTTP server
 * that serves the manifest from the manifest field and PNGs from image and thumb, so tests change
 * what the server answers by reassigning those fields. Work happens on loader and AsyncTask
 * threads, so tests poll with waitFor or drainAsyncTasks; both also idle the main looper to run
 * the results those threads post. The image loader's caches are cleared before each test, and
 * AppReset runs before and after.
 */
package dratavan.custom.theme.fresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import dratavan.custom.theme.fresh.core.wallpaper.Wallpaper;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperGroup;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperParser;
import dratavan.custom.theme.fresh.core.wallpaper.WallpaperRepository;
import dratavan.custom.theme.fresh.core.wallpaper.crop.CropImageActivity;
import dratavan.custom.theme.fresh.fragments.RetryFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallpaper list, downloads, full screen, save, apply with crop and the system picker, with the
 * manifest and images served on 127.0.0.1:38480.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WallpapersTest {
    /**
     * Every URL in MANIFEST points under this prefix, the only context the server handles.
     */
    static final String BASE = "http://127.0.0.1:38480/wallpapers/";
    /**
     * Three groups, the middle one empty. parserReadsGroupsAndStopsOnMalformed expects the empty
     * group to be dropped, leaving two, and the list tests expect the first group's two
     * wallpapers.
     */
    static final String MANIFEST = "{\"groups\":[{\"name\":\"Abstract\",\"wallpapers\":[" + wall("Blue", "blue") + ","
            + wall("Red", "red") + "]},{\"name\":\"Empty\",\"wallpapers\":[]},{\"name\":\"Nature\",\"wallpapers\":["
            + wall("Green", "green") + "]}]}";
    /**
     * Same base channel values that png gives every pixel, with full alpha; the full-screen
     * buttons are expected to be tinted exactly this colour.
     */
    static final int VIBRANT = 0xFFE02060;

    HttpServer server;
    /**
     * Read on the server's handler thread and written by the test thread, hence volatile. Null
     * makes the manifest request answer 404.
     */
    volatile String manifest;
    /**
     * image and thumb are the bodies served for full images and thumbnails. Setting image to null
     * turns full-image requests into 404s.
     */
    byte[] image;
    byte[] thumb;

    /**
     * Builds one wallpaper JSON entry whose full URL is BASE + image + ".png" and whose thumbnail
     * is BASE + image + "_t.png"; for example, wall("Red", "red") gives red.png and red_t.png.
     */
    static String wall(String name, String image) {
        return "{\"name\":\"" + name + "\",\"image\":\"" + image + "\",\"url\":\"" + BASE + image
                + ".png\",\"thumbnail\":\"" + BASE + image + "_t.png\"}";
    }

    @Before
    public void setUp() throws Exception {
        // AppReset comes first, then getApplication forces the lazily created application to exist
        // before the image loader's caches are touched.
        AppReset.run();
        RuntimeEnvironment.getApplication();
        // Both caches are cleared so no image from an earlier test is shown without a download.
        ImageLoader.getInstance().configuration.memoryCache.clear();
        ImageLoader.getInstance().getDiskCache().clear();
        image = png(400, 300);
        thumb = png(40, 30);
        // A backlog of 0 lets the system pick its default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 38480), 0);
        server.createContext("/wallpapers/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Red's thumbnail answers 404.
            byte[] body = path.endsWith(".json") ? (manifest == null ? null : manifest.getBytes("UTF-8"))
                    : path.endsWith("red_t.png") ? null : path.endsWith("_t.png") ? thumb : image;
            // A length of -1 tells HttpServer there is no body, so 404s send headers only. For 200
            // the exact length is declared before writing.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stopping with delay 0 frees the port at once, so the next test's setUp can bind it
        // again.
        server.stop(0);
        AppReset.run();
    }

    /** One vibrant colour plus noise below the palette's precision, so the PNG stays large. */
    static byte[] png(int w, int h) {
        // Random(1) is seeded, so the bytes are the same on every run. Each channel gets 0 to 7
        // added to its base; for example, red ranges from 0xE0 to 0xE7.
        int[] pixels = new int[w * h];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.rgb(0xE0 + random.nextInt(8), 0x20 + random.nextInt(8), 0x60 + random.nextInt(8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The quality argument is ignored for PNG, which is lossless.
        Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 seconds, idling the main looper each round so
     * callbacks posted by background threads run. On timeout it returns quietly and the caller's
     * assertions report the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Waits for the AsyncTasks queued so far, then runs what they posted. */
    static void drainAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // AsyncTask.execute(Runnable) queues on the serial executor, so this countdown runs only
        // after the tasks queued before it.
        AsyncTask.execute(done::countDown);
        // The await result is not checked; a timeout simply falls through to idle.
        done.await(10, TimeUnit.SECONDS);
        idle();
    }

    void loadManifest() throws InterruptedException {
        // The manifest is served only from now on. The app's own fetch then starts, and the test
        // waits until the repository holds groups.
        manifest = MANIFEST;
        ThemeApp.fetchWallpaperManifest();
        waitFor(() -> WallpaperRepository.groups != null);
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a disconnected Wi-Fi network the active one, the state
        // offlineShowsNoConnectionDialogs expects to bring up the dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    static MainActivity start(Intent intent) {
        // A null intent is accepted and gives a plain launch.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static MainActivity openWallpapers() {
        MainActivity activity = start(null);
        // Taps the wallpaper drawer item. What appears depends on whether groups were loaded and
        // on the network state set earlier.
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigation_wallpaper, 0);
        idle();
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The fragment tagged "wallpaper" is expected to have the RecyclerView as its root view; if
     * that fragment is absent, this throws.
     */
    static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("wallpaper").getView();
    }

    /**
     * Returns null rather than throwing while the row is not yet bound, so it can be polled inside
     * waitFor.
     */
    static View row(MainActivity activity, int position) {
        RecyclerView.ViewHolder holder = list(activity).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String rowTitle(MainActivity activity, int position) {
        View row = row(activity, position);
        return row == null ? null : ((TextView) row.findViewById(R.id.wall_title)).getText().toString();
    }

    static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static int columns(MainActivity activity) {
        RecyclerView.LayoutManager manager = list(activity).getLayoutManager();
        // GridLayoutManager is checked first because it extends LinearLayoutManager. A plain
        // linear list counts as 1 column and any other manager as 0.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount()
                : manager instanceof LinearLayoutManager ? 1 : 0;
    }

    /** Opens Columns, picks index, presses OK; returns the choice that was preselected. */
    static int chooseColumns(MainActivity activity, int index) {
        // The preselected position is read before the new choice is clicked. OK then applies it,
        // and idle lets the list rebuild.
        activity.toolbar.getMenu().performIdentifierAction(R.id.menu_item_columns, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        int preselected = dialog.getListView().getCheckedItemPosition();
        dialog.getListView().performItemClick(null, index, index);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return preselected;
    }

    // Drawer → Wallpapers lists the first group's wallpapers with thumbnails and titles; a failed thumbnail shows the placeholder.
    @Test
    public void wallpaperListShowsFirstGroup() throws Exception {
        loadManifest();
        MainActivity activity = openWallpapers();
        // Row 1's progress view turning GONE shows that its thumbnail load has ended, here with
        // the 404 for red_t.png.
        waitFor(() -> "Blue".equals(rowTitle(activity, 0))
                && row(activity, 1) != null && row(activity, 1).findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals("Wallpapers", activity.toolbar.getTitle());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        ImageView thumbnail = row(activity, 0).findViewById(R.id.wall_image);
        // Width 40 is thumb's width, so the row used the thumbnail URL, not the 400 px full image.
        assertEquals(40, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        ImageView failed = row(activity, 1).findViewById(R.id.wall_image);
        assertEquals(R.drawable.app_ic_wallpaper_placeholder, shadowOf(failed.getDrawable()).getCreatedFromResId());
    }

    // Columns and the ColumnChangeListener/GridPrefs mapping: choice 0/1/2 → 1/2/3 columns, preselected, remembered.
    @Test
    public void columnsMenuSwitchesAndRemembers() throws Exception {
        loadManifest();
        MainActivity activity = openWallpapers();
        // The default is 2 columns. Picking index 2 gives 3 columns with index 1 preselected;
        // picking 0 gives 1 column with 2 preselected. A new activity keeps 1 column and
        // preselects 0, so the choice is stored, and index 1 returns to 2 columns.
        assertEquals(2, columns(activity));
        assertEquals(1, chooseColumns(activity, 2));
        assertEquals(3, columns(activity));
        assertEquals(2, chooseColumns(activity, 0));
        assertEquals(1, columns(activity));
        MainActivity again = openWallpapers();
        assertEquals(1, columns(again));
        assertEquals(0, chooseColumns(again, 1));
        assertEquals(2, columns(again));
    }

    // Offline: Wallpapers shows the no-connection dialog on Home; the full screen's one closes it.
    @Test
    public void offlineShowsNoConnectionDialogs() {
        offline();
        MainActivity activity = openWallpapers();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No connection", title(dialog));
        // The dialog appears instead of the list, so the title stays Home.
        assertEquals("Home", activity.toolbar.getTitle());
        // blank gives an empty Wallpaper, which is enough for the full screen to reach its own
        // offline check.
        WallpaperFullActivity full = Robolectric.buildActivity(WallpaperFullActivity.class, blank()).setup().get();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No connection", title(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(full.isFinishing());
        // Closing the dialog finishes the full screen before any bitmap was set.
        assertNull(full.bitmap);
    }

    // Manifest not loaded → retry screen; its button fetches again and shows the list once it arrived.
    @Test
    public void retryFetchesAgainAndShowsList() throws Exception {
        // No manifest was loaded and the server answers 404 for it, so the retry screen shows.
        MainActivity activity = openWallpapers();
        assertTrue(shown(activity) instanceof RetryFragment);
        manifest = MANIFEST;
        activity.findViewById(R.id.button_retry).performClick();
        waitFor(() -> WallpaperRepository.groups != null);
        // The groups have arrived, yet the retry screen stays until its delayed recheck runs
        // within the next 5000 ms of looper time.
        assertTrue(shown(activity) instanceof RetryFragment);
        idleFor(5000);
        assertEquals("wallpaper", shown(activity).getTag());
        assertEquals("Wallpapers", activity.toolbar.getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.base_progressSpinner).getVisibility());
    }

    // Rule: retry when the manifest never comes (a fresh retry screen) or came before the tap (the list at once).
    @Test
    public void retryWhenManifestNeverOrLate() throws Exception {
        MainActivity activity = openWallpapers();
        activity.findViewById(R.id.button_retry).performClick();
        // During a recheck the button is INVISIBLE; a fresh retry screen shows it again.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.button_retry).getVisibility());
        idleFor(5000);
        assertTrue(shown(activity) instanceof RetryFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_retry).getVisibility());
        assertNull(WallpaperRepository.groups);
        // Once groups are loaded, a tap switches to the list after just an idle, without waiting
        // for the delay.
        loadManifest();
        activity.findViewById(R.id.button_retry).performClick();
        idle();
        assertEquals("wallpaper", shown(activity).getTag());
    }

    // Rule: leaving the retry screen before its recheck drops the recheck.
    @Test
    public void retryCheckDroppedWhenScreenLeft() {
        MainActivity activity = openWallpapers();
        activity.findViewById(R.id.button_retry).performClick();
        // Switching to Home before the delay means the pending recheck must not replace Home with
        // the list or with a new retry screen.
        activity.navigationView.getMenu().performIdentifierAction(R.id.navigation_home, 0);
        idleFor(5000);
        assertEquals("home", shown(activity).getTag());
    }

    // A row's apply button downloads the full image with a progress dialog, sets it as wallpaper, says so.
    @Test
    public void applyFromListSetsWallpaper() throws Exception {
        loadManifest();
        MainActivity activity = openWallpapers();
        waitFor(() -> row(activity, 0) != null);
        row(activity, 0).findViewById(R.id.apply).performClick();
        AlertDialog downloading = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Downloading wallpaper", title(downloading));
        assertTrue(downloading.isShowing());
        // The snackbar appearing marks the end of the download and apply; the dialog must be gone
        // by then.
        waitFor(() -> snackbar(activity) != null);
        assertFalse(downloading.isShowing());
        assertEquals("Wallpaper Blue has been applied", snackbar(activity));
        Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Width 400 matches the served full image, so the full image was downloaded and set, not
        // the thumbnail.
        assertEquals(400, set.getWidth());
    }

    // Cancel stops the row's download; a failed download closes its dialog, in the list and full screen.
    @Test
    public void cancelledOrFailedDownloadSetsNothing() throws Exception {
        loadManifest();
        MainActivity activity = openWallpapers();
        waitFor(() -> row(activity, 1) != null);
        row(activity, 0).findViewById(R.id.apply).performClick();
        // Cancels the Blue download, then waits for the loader's lock for that URI to exist and be
        // released, which shows the loader reached that URI and let go of it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> ImageLoader.getInstance().engine.uriLocks.containsKey(BASE + "blue.png")
                && !ImageLoader.getInstance().engine.uriLocks.get(BASE + "blue.png").isLocked());
        // The short sleep, idle and drain give any late completion callback a chance to run before
        // checking that nothing was set.
        Thread.sleep(100);
        idle();
        drainAsyncTasks();
        assertNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // From here full-image requests get 404, so applying row 1 fails.
        image = null;
        row(activity, 1).findViewById(R.id.apply).performClick();
        AlertDialog downloading = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> !downloading.isShowing());
        assertFalse(downloading.isShowing());
        assertEquals("The wallpaper could not be applied.", snackbar(activity));
        // Opening row 1's wallpaper in the full screen fails too. The test waits for started to
        // clear and expects the dialog to exist but be closed.
        WallpaperFullActivity full = Robolectric.buildActivity(WallpaperFullActivity.class, new Intent()
                .putExtra("wallpaper_activity_data", WallpaperRepository.groups.get(0).wallpapers.get(1))).setup().get();
        waitFor(() -> !full.started);
        assertNotNull(full.dialog);
        assertFalse(full.started || ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    // SET_WALLPAPER shows the loading screen, then after 3 s the retry screen (no manifest) or the list.
    @Test
    public void setWallpaperIntentLoadsThenShowsList() throws Exception {
        MainActivity none = start(new Intent("android.intent.action.SET_WALLPAPER"));
        assertEquals("loading", shown(none).getTag());
        // With no groups, the loading screen gives way to the retry screen after 3000 ms.
        idleFor(3000);
        assertTrue(shown(none) instanceof RetryFragment);
        loadManifest();
        MainActivity activity = start(new Intent("android.intent.action.SET_WALLPAPER"));
        assertEquals("loading", shown(activity).getTag());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_progressSpinner).getVisibility());
        // At 2900 ms the loading screen is still shown; the next 100 ms, reaching 3000, switches
        // to the list, which pins the delay at 3 seconds.
        idleFor(2900);
        assertEquals("loading", shown(activity).getTag());
        idleFor(100);
        assertEquals("wallpaper", shown(activity).getTag());
        assertEquals("Wallpapers", activity.toolbar.getTitle());
        // The drawer item at menu index 2 must be checked.
        assertTrue(activity.navigationView.getMenu().getItem(2).isChecked());
    }

    // Rule: WallpaperParser keeps the groups with wallpapers in order; on malformed JSON, the groups read so far.
    @Test
    public void parserReadsGroupsAndStopsOnMalformed() throws Exception {
        List<WallpaperGroup> groups = WallpaperParser.parse(new JSONObject(MANIFEST));
        // The empty middle group is dropped, so "Nature" comes second.
        assertEquals(2, groups.size());
        assertEquals("Nature", groups.get(1).name);
        Wallpaper red = groups.get(0).wallpapers.get(1);
        assertEquals("Red|red|" + BASE + "red.png|" + BASE + "red_t.png",
                red.name + "|" + red.imageName + "|" + red.imageUrl + "|" + red.thumbnailUrl);
        // Group B's only wallpaper has no url or thumbnail. Parsing stops there and returns just
        // group A.
        groups = WallpaperParser.parse(new JSONObject("{\"groups\":[{\"name\":\"A\",\"wallpapers\":["
                + wall("Blue", "blue") + "]},{\"name\":\"B\",\"wallpapers\":[{\"name\":\"NoUrl\",\"image\":\"x\"}]}]}"));
        assertEquals(1, groups.size());
        assertEquals("A", groups.get(0).name);
        // A manifest with no groups key gives an empty list, not an error.
        assertEquals(0, WallpaperParser.parse(new JSONObject("{}")).size());
    }

    static Intent blank() {
        return new Intent().putExtra("wallpaper_activity_data", new Wallpaper());
    }

    /**
     * Loads the manifest and opens the full screen on the first group's first wallpaper, Blue,
     * then waits until its source bitmap is decoded.
     */
    WallpaperFullActivity openFull() throws Exception {
        loadManifest();
        WallpaperFullActivity full = Robolectric.buildActivity(WallpaperFullActivity.class, new Intent()
                .putExtra("wallpaper_activity_data", WallpaperRepository.groups.get(0).wallpapers.get(0))).setup().get();
        waitFor(() -> full.sourceBitmap != null);
        return full;
    }

    /**
     * Reads the normal-state colour of the floating action button library's button, which the page
     * tints from the image.
     */
    static int tint(WallpaperFullActivity full, int id) {
        return ((FloatingActionButton) full.findViewById(id)).getColorNormal();
    }

    // A row opens the full screen: download with progress, screen size, tinted buttons; cached → no dialog.
    @Test
    public void tapRowShowsFullScreenWallpaper() throws Exception {
        loadManifest();
        MainActivity main = openWallpapers();
        waitFor(() -> row(main, 0) != null);
        row(main, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperFullActivity.class.getName(), intent.getComponent().getClassName());
        WallpaperFullActivity full = Robolectric.buildActivity(WallpaperFullActivity.class, intent).setup().get();
        AlertDialog downloading = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Downloading wallpaper", title(downloading));
        // The tint is used as the signal that the load has finished.
        waitFor(() -> tint(full, R.id.fab_back) == VIBRANT);
        assertFalse(downloading.isShowing());
        View progress = full.dialog.getCustomView();
        // The total is the served bytes in whole kilobytes; for example, 45,300 bytes show "45
        // KB". A finished bar reads 100.
        assertEquals(image.length / 1000 + " KB", ((TextView) progress.findViewById(R.id.total)).getText().toString());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progressHorizontal)).getProgress());
        // The served image is 400x300, yet under the test's default qualifiers the expected page
        // size is 960x800, with a source bitmap 800 high.
        assertEquals("960x800 800", full.imageWidth + "x" + full.imageHeight + " " + full.sourceBitmap.getHeight());
        for (int id : new int[]{R.id.fab_apply, R.id.fab_save, R.id.fab_back}) assertEquals(VIBRANT, tint(full, id));
        // A second page for the same intent loads from cache. It has the same size, and the latest
        // dialog is still the first one, so no new download dialog was made.
        WallpaperFullActivity cached = Robolectric.buildActivity(WallpaperFullActivity.class, intent).setup().get();
        waitFor(() -> cached.sourceBitmap != null);
        assertEquals(960, cached.imageWidth);
        assertSame(downloading, ShadowAlertDialog.getLatestAlertDialog());
    }

    // Save writes <name>.png in the wallpaper folder, shows its path and asks for a media scan.
    @Test
    public void saveWritesPngAndRequestsScan() throws Exception {
        WallpaperFullActivity full = openFull();
        full.findViewById(R.id.fab_save).performClick();
        idle();
        // The saved file is named from the wallpaper's name, Blue, with a capital;
        // applyCropsAndSetsWallpaper expects lower-case blue.png, taken from the image name.
        File file = new File(Environment.getExternalStorageDirectory(), "CustomTheme/Theme/wallpapers/Blue.png");
        // Equal bytes mean the downloaded PNG is written as served, not re-encoded.
        assertArrayEquals(image, Files.readAllBytes(file.toPath()));
        assertEquals("Saved to " + file, snackbar(full));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The scan request is the most recent broadcast and carries the file's file URI.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + file, scan.getDataString());
    }

    // Cancel stops the apply; apply saves the PNG, opens the crop screen with the target size; Back leaves, Set sets the wallpaper.
    @Test
    public void applyCropsAndSetsWallpaper() throws Exception {
        WallpaperFullActivity full = openFull();
        full.findViewById(R.id.fab_apply).performClick();
        // The first apply is cancelled. After its task is drained, the page is still open and no
        // crop was started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        drainAsyncTasks();
        assertFalse(full.isFinishing());
        assertNull(shadowOf(full).getNextStartedActivityForResult());
        full.findViewById(R.id.fab_apply).performClick();
        assertEquals("Applying wallpaper", title(ShadowAlertDialog.getLatestAlertDialog()));
        // The second apply finishes the page once the crop screen is launched for a result.
        waitFor(full::isFinishing);
        Intent crop = shadowOf(full).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The aspect ratio and the maximum size both equal the 960x800 target.
        assertEquals("960x800 960x800", crop.getIntExtra("aspect_x", 0) + "x" + crop.getIntExtra("aspect_y", 0)
                + " " + crop.getIntExtra("max_x", 0) + "x" + crop.getIntExtra("max_y", 0));
        assertTrue(crop.getData().getPath().endsWith("/CustomTheme/Theme/wallpapers/blue.png"));
        // The source file handed to the crop screen decodes to the source bitmap's width.
        assertEquals(full.sourceBitmap.getWidth(), BitmapFactory.decodeFile(crop.getData().getPath()).getWidth());
        WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // Back on one crop screen sets no wallpaper. A fresh crop screen built from the same
        // intent then sets it with crop_done.
        CropImageActivity back = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropper.findViewById(R.id.crop_done).performClick();
        // The wallpaper set is the 960x800 target; the output URI's file exists, and the result is
        // RESULT_OK with a toast.
        Bitmap set = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals("960x800", set.getWidth() + "x" + set.getHeight());
        assertTrue(new File(((Uri) crop.getParcelableExtra("output")).getPath()).exists());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertTrue(cropper.isFinishing());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    // Rule: cropBitmap fills the width; a taller result is centre-cropped, one no taller is kept whole.
    @Test
    public void cropBitmapSizes() {
        // 1000x2000 filled to width 1080 scales by 1.08 to 1080x2160, which is taller than 1920,
        // so the centre 1080x1920 remains.
        Bitmap cropped = WallpaperFullActivity.cropBitmap(Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888), 1080, 1920);
        assertEquals("1080x1920", cropped.getWidth() + "x" + cropped.getHeight());
        // 1000x500 is expected to come out as 3840x1920, a scale of 3.84 that reaches the 1920
        // height, kept whole.
        Bitmap fitted = WallpaperFullActivity.cropBitmap(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888), 1080, 1920);
        assertEquals("3840x1920", fitted.getWidth() + "x" + fitted.getHeight());
    }

    // Rule: WallpaperLoadListener's size: normal-xxhdpi → large, cropped; large-xxxhdpi → max, uncropped.
    @Test
    public void sizeChosenForScreen() {
        // Offline, so the page itself starts no download; the listener below is fed the bitmap
        // directly.
        offline();
        Bitmap source = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
        // Qualifiers are set before the page is built, so it measures the screen they describe.
        RuntimeEnvironment.setQualifiers("normal-xxhdpi");
        WallpaperFullActivity full = Robolectric.buildActivity(WallpaperFullActivity.class, blank()).setup().get();
        // Under normal-xxhdpi the 1000x2000 source becomes 2160x1920 for both the target and the
        // bitmap, so it was resized and cropped.
        new WallpaperLoadListener(full, ImageLoader.getInstance(), null, null, null).onLoadingComplete(null, source);
        assertEquals("2160x1920 2160x1920", full.imageWidth + "x" + full.imageHeight + " "
                + full.sourceBitmap.getWidth() + "x" + full.sourceBitmap.getHeight());
        RuntimeEnvironment.setQualifiers("large-xxxhdpi");
        full = Robolectric.buildActivity(WallpaperFullActivity.class, blank()).setup().get();
        // Under large-xxxhdpi the target is 2880x2560 and the source object itself is kept.
        new WallpaperLoadListener(full, ImageLoader.getInstance(), null, null, null).onLoadingComplete(null, source);
        assertEquals("2880x2560", full.imageWidth + "x" + full.imageHeight);
        assertSame(source, full.sourceBitmap);
    }
}
