/*
 * Sets up process-wide services when the app starts: crash reporting through Fabric with a
 * Crashlytics kit, a cache folder, replacement fonts, analytics, the wallpaper manifest download,
 * the icon database and the shared ImageLoader. The Fabric and ImageLoader setups assign their
 * builder fields directly and then fill any still-empty field with a default themselves. The
 * static appContext is stored early in onCreate and has to be, since fetchWallpaperManifest,
 * getDatabase and the icon load task started last all read it. MainActivity relies on this setup,
 * for example on ImageLoader having a configuration before it clears the caches.
 */
package dratavan.custom.theme.fresh;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.HttpGet;
import com.loopj.android.http.ResponseHandlerInterface;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.FuzzyKeyComparator;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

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
import dratavan.custom.theme.fresh.core.icon.IconRepository;
import dratavan.custom.theme.fresh.util.FontUtils;
import dratavan.custom.theme.fresh.util.GridPrefs;

public class ThemeApp extends android.support.multidex.MultiDexApplication {
    private final String tag = "ThemeApp";
    /**
     * Shared ImageLoader singleton; onCreate configures it only while its configuration is still
     * null.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Folder for the image disk cache, chosen in onCreate.
     */
    private File cacheDir;

    /**
     * Application context stored in onCreate; getAppContext returns null until then.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting setup
        Fabric.Builder fabricBuilder = new Fabric.Builder(this);
        // A Crashlytics kit is the only kit; the check right after throws if kits were already set
        // on this builder.
        Kit[] kits = {new Crashlytics()};
        if (fabricBuilder.kits != null) {
            throw new IllegalStateException("Kits already set.");
        }
        fabricBuilder.kits = kits;
        fabricBuilder.debuggable = false;
        // Each missing part gets a default: a priority thread pool, a main-looper handler, a
        // logger, the package name as app identifier and an empty init callback.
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
        // IdManager receives the kits collected in kitMap, and the Fabric instance built from all
        // these parts is installed as the global one by setFabric.
        IdManager idManager = new IdManager(fabricBuilder.context, fabricBuilder.appIdentifier, fabricBuilder.appInstallIdentifier, kitMap.values());
        Fabric.setFabric(new Fabric(fabricBuilder.context, kitMap, fabricBuilder.threadPoolExecutor, fabricBuilder.handler, fabricBuilder.logger,
                fabricBuilder.debuggable, fabricBuilder.initializationCallback, idManager));

        // Stored here because every later step that needs a context reads appContext, so it must
        // come before fetchWallpaperManifest, getDatabase and the icon task.
        ThemeApp.appContext = getApplicationContext();

        // Use the external cache folder when available, otherwise the app cache
        Context appCtx = ThemeApp.appContext;
        // The folder path joins three string resources with "/"; with values a, b and c it is
        // a/b/c under the external storage root.
        String cachePath = appCtx.getResources().getString(R.string.main_external_storage_folder) + "/"
                + appCtx.getResources().getString(R.string.theme_external_storage_folder) + "/"
                + appCtx.getResources().getString(R.string.cache_external_storage_folder);
        File externalDir = null;
        // External storage is used only when its state is "mounted" and StorageUtils reports the
        // storage permission.
        if ("mounted".equals(Environment.getExternalStorageState()) && StorageUtils.hasExternalStoragePermission(appCtx)) {
            externalDir = new File(Environment.getExternalStorageDirectory(), cachePath);
        }
        // Falls back to the internal cache dir when external storage was not used, or when the
        // folder neither exists nor can be created; an existing or newly made folder is kept.
        this.cacheDir = externalDir == null || !externalDir.exists() && !externalDir.mkdirs()
                ? appCtx.getCacheDir() : externalDir;

        // Five default typeface names are mapped to bundled fonts: DEFAULT_BOLD to Roboto-Regular,
        // the other four to Roboto-Light.
        FontUtils.replaceFont(this, "DEFAULT", "Roboto-Light.ttf");
        FontUtils.replaceFont(this, "DEFAULT_BOLD", "Roboto-Regular.ttf");
        FontUtils.replaceFont(this, "MONOSPACE", "Roboto-Light.ttf");
        FontUtils.replaceFont(this, "SANS_SERIF", "Roboto-Light.ttf");
        FontUtils.replaceFont(this, "SERIF", "Roboto-Light.ttf");

        // Analytics is initialized before any activity is created, and MainActivity calls
        // Analytics.getInstance in its own onCreate and onStart.
        Analytics.initialize(this);

        // Starts the asynchronous manifest request; onCreate goes on without waiting for the
        // response.
        fetchWallpaperManifest();

        // The database is opened only when GridPrefs.iconDatabaseExists returns false; the returned
        // handle is not kept.
        if (!GridPrefs.iconDatabaseExists(appContext))
            getDatabase();

        // Image loader configuration
        if (imageLoader.configuration == null) {
            // Display defaults for every load: reset the view first, cache in memory and on disk,
            // decode at power-of-two sample sizes in ARGB_8888, and show the wallpaper placeholder
            // while loading and on failure.
            DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
            options.resetViewBeforeLoading = true;
            options.cacheInMemory = true;
            options.cacheOnDisk = true;
            options.imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
            Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
            if (bitmapConfig == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            options.decodingOptions.inPreferredConfig = bitmapConfig;
            options.imageResOnLoading = R.drawable.app_ic_wallpaper_placeholder;
            options.imageResOnFail = R.drawable.app_ic_wallpaper_placeholder;

            // Fields are assigned directly on the configuration builder; the L.w calls only log
            // overlap warnings and never stop the setup.
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplicationContext());
            if (config.taskExecutor != null || config.taskExecutorForCachedImages != null) {
                L.w("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            // Three loader threads at priority 3, processed LIFO so the newest requests load
            // first, with an unlimited disk cache in cacheDir and MD5-based file names.
            config.threadPoolSize = 3;
            if (config.taskExecutor != null || config.taskExecutorForCachedImages != null) {
                L.w("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            config.threadPriority = 3;
            UnlimitedDiskCache diskCache = new UnlimitedDiskCache(cacheDir);
            if (config.diskCacheSize > 0L || config.diskCacheFileCount > 0) {
                L.w("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
            }
            if (config.diskCacheFileNameGenerator != null) {
                L.w("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            config.diskCache = diskCache;
            Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
            if (config.diskCache != null) {
                L.w("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            config.diskCacheFileNameGenerator = fileNameGenerator;
            if (config.taskExecutor != null || config.taskExecutorForCachedImages != null) {
                L.w("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            config.tasksProcessingType = QueueProcessingType.LIFO;
            config.writeLogs = true;
            config.defaultDisplayImageOptions = options.build();

            // From here each setting that is still unset gets a library default; both executors
            // are built from the pool size, priority and order chosen above.
            if (config.taskExecutor == null) {
                config.taskExecutor = DefaultConfigurationFactory.createExecutor(config.threadPoolSize, config.threadPriority, config.tasksProcessingType);
            } else {
                config.customExecutor = true;
            }
            if (config.taskExecutorForCachedImages == null) {
                config.taskExecutorForCachedImages = DefaultConfigurationFactory.createExecutor(config.threadPoolSize, config.threadPriority, config.tasksProcessingType);
            } else {
                config.customExecutorForCachedImages = true;
            }
            // diskCache was assigned above, so this default is not used.
            if (config.diskCache == null) {
                if (config.diskCacheFileNameGenerator == null) {
                    config.diskCacheFileNameGenerator = new HashCodeFileNameGenerator();
                }
                config.diskCache = DefaultConfigurationFactory.createDiskCache(config.context, config.diskCacheFileNameGenerator, config.diskCacheSize, config.diskCacheFileCount);
            }
            if (config.memoryCache == null) {
                Context configContext = config.context;
                int memoryCacheSize = config.memoryCacheSize;
                // A size of 0 means one eighth of the app's memory class in bytes: a memory class
                // of 64 gives 64 * 1048576 / 8 = 8388608 bytes, or 8 MB. On API 11 or later, apps
                // flagged for a large heap use the large memory class instead.
                if (memoryCacheSize == 0) {
                    ActivityManager activityManager = (ActivityManager) configContext.getSystemService(Context.ACTIVITY_SERVICE);
                    int memoryClass = activityManager.getMemoryClass();
                    // Use the large memory class when the app requests a large heap
                    memoryCacheSize = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                            && (configContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0
                            ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
                }
                config.memoryCache = new LruMemoryCache(memoryCacheSize);
            }
            if (config.denyCacheImageMultipleSizesInMemory) {
                config.memoryCache = new FuzzyKeyMemoryCache(config.memoryCache, new FuzzyKeyComparator());
            }
            if (config.downloader == null) {
                config.downloader = new BaseImageDownloader(config.context);
            }
            if (config.decoder == null) {
                config.decoder = new BaseImageDecoder(config.writeLogs);
            }
            if (config.defaultDisplayImageOptions == null) {
                config.defaultDisplayImageOptions = new DisplayImageOptions.Builder().build();
            }
            // The filled builder becomes the configuration installed on the singleton, after which
            // checkConfiguration no longer throws.
            ImageLoader.getInstance().init(new ImageLoaderConfiguration(config));
        }

        // The icon load task is stored in IconRepository, given the app context and started last,
        // after the icon database check.
        IconRepository.loadTask = new IconLoadTask();
        IconRepository.loadTask.context = ThemeApp.getAppContext();
        IconRepository.loadTask.execute();

    }

    /**
     * Requests the wallpaper manifest from the URL in config_wallpaper_manifest_url_xxhdpi; the
     * response goes to WallpaperLoadCallback.
     */
    public static void fetchWallpaperManifest() {
        final String manifestUrl = getAppContext().getResources().getString(R.string.config_wallpaper_manifest_url_xxhdpi);
        AsyncHttpClient client = new AsyncHttpClient();
        ResponseHandlerInterface responseHandler = new WallpaperLoadCallback();

        // The manifest URL passes through getUrlWithQueryString with the client's URL-encoding
        // flag and no parameters.
        HttpUriRequest request = new HttpGet(AsyncHttpClient.getUrlWithQueryString(client.isUrlEncodingEnabled, manifestUrl));
        // A handler in synchronous mode that does not use the pool thread is rejected before the
        // request is queued.
        if (responseHandler.getUseSynchronousMode() && !responseHandler.getUsePoolThread()) {
            throw new IllegalArgumentException("Synchronous ResponseHandler used in AsyncHttpClient. You should create your response handler in a looper thread or use SyncHttpClient instead.");
        }
        responseHandler.setRequestHeaders(request.getAllHeaders());
        responseHandler.setRequestURI(request.getURI());
        // The request is submitted to the client's thread pool and the method returns at once; the
        // outcome reaches only WallpaperLoadCallback.
        AsyncHttpRequest task = new AsyncHttpRequest(client.timeout, client.clientHeaderMap, request, responseHandler);
        client.threadPool.submit(task);

    }

    public static SQLiteDatabase getDatabase() {
        // Gets the IconDatabase helper for appContext and opens a readable database through it;
        // the caller owns the returned handle.
        IconDatabase dbHelper = IconDatabase.getInstance(appContext);
        return dbHelper.getReadableDatabase();
    }

    public static Context getAppContext() {
        // Returns null when called before onCreate has stored the context.
        return appContext;
    }
}
