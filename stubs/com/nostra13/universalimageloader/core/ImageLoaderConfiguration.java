/* Small working replacement for the image loader's configuration, written from the project's callers. */
package com.nostra13.universalimageloader.core;

import android.content.Context;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.util.concurrent.Executor;

/** The loader configuration, copied from a filled Builder. */
public final class ImageLoaderConfiguration {
    final Context context;
    final Executor taskExecutor;
    final Executor taskExecutorForCachedImages;
    public final boolean customExecutor;
    public final boolean customExecutorForCachedImages;
    final int threadPoolSize;
    final int threadPriority;
    final int tasksProcessingType;
    public final MemoryCache memoryCache;
    public final UnlimitedDiskCache diskCache;
    public final DisplayImageOptions defaultDisplayImageOptions;
    final BaseImageDownloader downloader;
    final BaseImageDecoder decoder;

    public ImageLoaderConfiguration(Builder builder) {
        context = builder.context;
        taskExecutor = builder.taskExecutor;
        taskExecutorForCachedImages = builder.taskExecutorForCachedImages;
        customExecutor = builder.customExecutor;
        customExecutorForCachedImages = builder.customExecutorForCachedImages;
        threadPoolSize = builder.threadPoolSize;
        threadPriority = builder.threadPriority;
        tasksProcessingType = builder.tasksProcessingType;
        memoryCache = builder.memoryCache;
        diskCache = builder.diskCache;
        defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
        downloader = builder.downloader;
        decoder = builder.decoder;
    }

    /** The screen size, the decode target for loads whose view has no size yet. */
    public ImageSize getMaxImageSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ImageSize(metrics.widthPixels, metrics.heightPixels);
    }

    /** Configuration builder; ThemeApp fills its fields and passes it to the configuration. */
    public static class Builder {
        public final Context context;
        /** Executors for network loads and for loads already on disk. */
        public Executor taskExecutor;
        public Executor taskExecutorForCachedImages;
        /** Whether the executors were supplied rather than made by DefaultConfigurationFactory. */
        public boolean customExecutor;
        public boolean customExecutorForCachedImages;
        public int threadPoolSize;
        public int threadPriority;
        public boolean denyCacheImageMultipleSizesInMemory;
        /** Queue order, see QueueProcessingType. */
        public int tasksProcessingType;
        public int memoryCacheSize;
        public long diskCacheSize;
        public int diskCacheFileCount;
        public MemoryCache memoryCache;
        public UnlimitedDiskCache diskCache;
        public FileNameGenerator diskCacheFileNameGenerator;
        public BaseImageDownloader downloader;
        public BaseImageDecoder decoder;
        public DisplayImageOptions defaultDisplayImageOptions;
        public boolean writeLogs;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
