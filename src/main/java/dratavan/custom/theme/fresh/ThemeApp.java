package dratavan.custom.theme.fresh;

import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.d.a.b.e_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.HttpGet;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import io.fabric.sdk.android.DefaultLogger;
import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.InitializationCallback;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.PriorityThreadPoolExecutor;

import dratavan.custom.theme.fresh.core.icon.IconDatabase;
import dratavan.custom.theme.fresh.core.icon.IconLoadTask;
import dratavan.custom.theme.fresh.core.icon.IconRepository2;
import dratavan.custom.theme.fresh.util.FontUtils;
import dratavan.custom.theme.fresh.util.GridPrefs;

public class ThemeApp extends android.support.multidex.MultiDexApplication {
    private final String tag = "ThemeApp";
    protected static f_2 imageLoader = f_2.a();
    private File cacheDir;

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting setup
        Fabric.Builder fabricBuilder = new Fabric.Builder(this);
        Kit[] kits = {new Crashlytics()};
        if (fabricBuilder.kits != null) {
            // The builder is new, so kits are unset here and this never throws.
            throw new IllegalStateException("Kits already set.");
        }
        fabricBuilder.kits = kits;
        fabricBuilder.debuggable = false;
        if (fabricBuilder.threadPoolExecutor == null) {
            fabricBuilder.threadPoolExecutor = PriorityThreadPoolExecutor.create();
        }
        if (fabricBuilder.handler == null) {
            fabricBuilder.handler = new Handler(Looper.getMainLooper());
        }
        if (fabricBuilder.logger == null) {
            // debuggable is set to false just above, so the else branch always runs.
            if (fabricBuilder.debuggable) {
                fabricBuilder.logger = new DefaultLogger();
            } else {
                fabricBuilder.logger = new DefaultLogger(0);
            }
        }
        if (fabricBuilder.appIdentifier == null) {
            fabricBuilder.appIdentifier = fabricBuilder.context.getPackageName();
        }
        if (fabricBuilder.initializationCallback == null) {
            fabricBuilder.initializationCallback = InitializationCallback.EMPTY;
        }
        Map kitMap;
        if (fabricBuilder.kits == null) {
            kitMap = new HashMap<>();
        } else {
            kitMap = Fabric.getKitMap(Arrays.asList(fabricBuilder.kits));
        }
        IdManager idManager = new IdManager(fabricBuilder.context, fabricBuilder.appIdentifier, fabricBuilder.appInstallIdentifier, kitMap.values());
        Fabric.setFabric(new Fabric(fabricBuilder.context, kitMap, fabricBuilder.threadPoolExecutor, fabricBuilder.handler, fabricBuilder.logger,
                fabricBuilder.debuggable, fabricBuilder.initializationCallback, idManager));

        // Must come before fetchWallpaperManifest and getDatabase, which read the context through
        // the static field.
        ThemeApp.appContext = getApplicationContext();

        // Use the external cache folder when available, otherwise the app cache
        Context appCtx = ThemeApp.appContext;
        // Three folder names from resources joined with "/", relative to external storage.
        String cachePath = appCtx.getResources().getString(R.string.main_external_storage_folder) + "/"
                + appCtx.getResources().getString(R.string.theme_external_storage_folder) + "/"
                + appCtx.getResources().getString(R.string.cache_external_storage_folder);
        File externalDir = null;
        if ("mounted".equals(Environment.getExternalStorageState()) && com.d.a.c.h.a(appCtx)) {
            externalDir = new File(Environment.getExternalStorageDirectory(), cachePath);
        }
        // Falls back to the app's internal cache when external storage is not mounted, the check
        // fails, or the folder is missing and cannot be created.
        this.cacheDir = externalDir == null || !externalDir.exists() && !externalDir.mkdirs()
                ? appCtx.getCacheDir() : externalDir;

        FontUtils.a(this, "DEFAULT", "Roboto-Light.ttf");
        FontUtils.a(this, "DEFAULT_BOLD", "Roboto-Regular.ttf");
        FontUtils.a(this, "MONOSPACE", "Roboto-Light.ttf");
        FontUtils.a(this, "SANS_SERIF", "Roboto-Light.ttf");
        FontUtils.a(this, "SERIF", "Roboto-Light.ttf");

        Analytics.initialize(this);

        fetchWallpaperManifest();

        // The database is opened only when GridPrefs.b returns false; the returned handle is not
        // kept.
        if (!GridPrefs.b(appContext))
            getDatabase();

        Context context = getApplicationContext();

        // Image loader configuration
        if (imageLoader.b == null) {
            e_2 options = new e_2();
            options.g = true;
            options.h = true;
            options.i = true;
            options.j = com.d.a.b.a.e.a;
            Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
            // ARGB_8888 is a constant, so this check never throws.
            if (bitmapConfig == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            options.k.inPreferredConfig = bitmapConfig;
            options.b = R.drawable.app_ic_wallpaper_placeholder;
            options.c = R.drawable.app_ic_wallpaper_placeholder;

            com.d.a.b.i config = new com.d.a.b.i(context);
            if (config.c != null || config.d != null) {
                com.d.a.c.e.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            config.g = 3;
            if (config.c != null || config.d != null) {
                com.d.a.c.e.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            config.h_3 = 3;
            com.d.a.a.a.a.b_2 diskCache = new com.d.a.a.a.a.b_2(cacheDir);
            if (config.l > 0L || config.m > 0) {
                com.d.a.c.e.c("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
            }
            if (config.p != null) {
                com.d.a.c.e.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            config.o = diskCache;
            com.d.a.a.a.b.c fileNameGenerator = new com.d.a.a.a.b.c();
            if (config.o != null) {
                com.d.a.c.e.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            config.p = fileNameGenerator;
            int processingType = com.d.a.b.a.h.a;
            if (config.c != null || config.d != null) {
                com.d.a.c.e.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            config.j = processingType;
            config.t = true;
            // Set here, so the default display options further down are not used.
            config.s = options.a();

            f_2 loader = f_2.a();
            // Each executor, cache and helper is created only when the fields above left it unset.
            if (config.c == null) {
                config.c = com.d.a.b.a_2.a(config.g, config.h_3, config.j);
            } else {
                config.e = true;
            }
            if (config.d == null) {
                config.d = com.d.a.b.a_2.a(config.g, config.h_3, config.j);
            } else {
                config.f = true;
            }
            if (config.o == null) {
                if (config.p == null) {
                    config.p = new com.d.a.a.a.b.b_2();
                }
                config.o = com.d.a.b.a_2.a(config.b, config.p, config.l, config.m);
            }
            if (config.n == null) {
                Context configContext = config.b;
                int memoryCacheSize = config.k;
                // 0 means no size was set; the cache gets one eighth of the heap class, e.g. 64 MB
                // gives 64 * 1048576 / 8 = 8388608 bytes, and the int product overflows from a
                // class of 2048 MB.
                if (memoryCacheSize == 0) {
                    ActivityManager activityManager = (ActivityManager) configContext.getSystemService(Context.ACTIVITY_SERVICE);
                    int memoryClass = activityManager.getMemoryClass();
                    // Use the large memory class when the app requests a large heap
                    memoryCacheSize = (Build.VERSION.SDK_INT >= 11
                            && (configContext.getApplicationInfo().flags & 0x100000) != 0
                            ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
                }
                config.n = new com.d.a.a.b.a.b_2(memoryCacheSize);
            }
            if (config.i) {
                config.n = new com.d.a.a.b.a.a_2(config.n, new com.d.a.c.g());
            }
            if (config.q == null) {
                Context configContext = config.b;
                config.q = new com.d.a.b.d.a_2(configContext);
            }
            if (config.r == null) {
                boolean writeLogs = config.t;
                config.r = new com.d.a.b.b.a_2(writeLogs);
            }
            if (config.s == null) {
                config.s = new e_2().a();
            }
            loader.a(new g_2(config, (byte) 0));
        }

        Context context2 = ThemeApp.getAppContext();
        // Icon loading starts last, with the application context.
        IconRepository2.g = new IconLoadTask();
        IconRepository2.g.a = context2;
        IconRepository2.g.execute();

    }

    /**
     * Requests the wallpaper manifest from the URL in config_wallpaper_manifest_url_xxhdpi; the
     * response goes to WallpaperLoadCallback.
     */
    public static void fetchWallpaperManifest() {
        final String manifestUrl = getAppContext().getResources().getString(R.string.config_wallpaper_manifest_url_xxhdpi);
        AsyncHttpClient client = new AsyncHttpClient();
        ResponseHandlerInterface responseHandler = new WallpaperLoadCallback();

        HttpUriRequest request = new HttpGet(AsyncHttpClient.getUrlWithQueryString(client.isUrlEncodingEnabled, manifestUrl));
        // The exception text names the condition under which it throws.
        if (responseHandler.getUseSynchronousMode() && !responseHandler.getUsePoolThread()) {
            throw new IllegalArgumentException("Synchronous ResponseHandler used in AsyncHttpClient. You should create your response handler in a looper thread or use SyncHttpClient instead.");
        }
        responseHandler.setRequestHeaders(request.getAllHeaders());
        responseHandler.setRequestURI(request.getURI());
        AsyncHttpRequest task = new AsyncHttpRequest(client.timeout, client.clientHeaderMap, request, responseHandler);
        // Submitted to the client's executor, so this method returns before the response arrives.
        client.threadPool.submit(task);
        new RequestHandle(task);

    }

    /**
     * Requires appContext to be set by onCreate first.
     */
    public static SQLiteDatabase getDatabase() {
        IconDatabase dbHelper = IconDatabase.a(appContext);
        return dbHelper.getReadableDatabase();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
