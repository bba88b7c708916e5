/*
 * Reacts to image loader events for the full-screen wallpaper. When loading starts and the image
 * is not in the disk cache, it shows a cancellable download dialog and sets activity.started,
 * which gates progress updates and the later dismissal. On failure or completion the dialog is
 * dismissed and the flag cleared. Completion also starts palette extraction for the buttons, picks
 * a target wallpaper size from the screen size and density bucket, stores that size and the bitmap
 * to save on the activity for ApplyWallpaperTask, and fades the photo view in.
 */
package dratavan.custom.theme.fresh;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

import dratavan.custom.theme.fresh.util.ScreenUtils;

final class WallpaperLoadListener extends SimpleImageLoadingListener {
    final WallpaperFullActivity activity;
    /**
     * Used by ApplyDialogCallback to cancel the display task; the three buttons are tinted by
     * VibrantColorListener.
     */
    final ImageLoader imageLoader;
    final FloatingActionButton fabPrimary;
    final FloatingActionButton fabSecondary;
    final FloatingActionButton fabTertiary;

    WallpaperLoadListener(WallpaperFullActivity activity, ImageLoader imageLoader, FloatingActionButton fabPrimary,
                       FloatingActionButton fabSecondary, FloatingActionButton fabTertiary) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.fabTertiary = fabTertiary;
    }

    @Override
    public final void onLoadingStarted(String uri) {
        // Checks the singleton loader's disk cache; a missing entry and a cached file that was
        // deleted from disk both count as not cached.
        File cachedFile = ImageLoader.getInstance().getDiskCache().get(uri);
        if (cachedFile == null || !cachedFile.exists()) {
            cachedFile = null;
        }
        // Only show the download dialog when the image is not cached yet
        if (cachedFile == null) {
            // Set before the dialog exists; DownloadProgressListener and the failure and
            // completion callbacks use it to touch the dialog only when it was shown.
            activity.started = true;
            activity.dialog = new MaterialDialog.Builder(activity)
                    .title(R.string.wallpaper_dialog_downloading)
                    .negativeText(R.string.cancel)
                    .customView(R.layout.dialog_loading_full)
                    .callback(new ApplyDialogCallback(this))
                    .autoDismiss(false)
                    .theme(activity.dialogTheme()).build();
            ((ProgressBar) activity.dialog.getCustomView().findViewById(R.id.progressHorizontal)).setProgress(0);
            activity.dialog.show();
        }
    }

    @Override
    public final void onLoadingFailed(FailReason reason) {
        // A load served from the cache never showed the dialog, so there is nothing to dismiss.
        if (activity.started) {
            activity.dialog.dismiss();
            activity.started = false;
        }
    }

    @Override
    public final void onLoadingComplete(View v, Bitmap loadedImage) {
        if (activity.started) {
            activity.dialog.dismiss();
            activity.started = false;
        }
        // The palette is computed asynchronously and applied to the buttons by
        // VibrantColorListener.
        Palette.generateAsync(loadedImage, new VibrantColorListener(this));
        // The eight size values come from integer resources, so they can differ per resource
        // configuration.
        int MAX_WIDTH = activity.getResources().getInteger(R.integer.wall_max_width);
        int MAX_HEIGHT = activity.getResources().getInteger(R.integer.wall_max_height);
        int LARGE_WIDTH = activity.getResources().getInteger(R.integer.wall_large_width);
        int LARGE_HEIGHT = activity.getResources().getInteger(R.integer.wall_large_height);
        int MEDIUM_WIDTH = activity.getResources().getInteger(R.integer.wall_medium_width);
        int MEDIUM_HEIGHT = activity.getResources().getInteger(R.integer.wall_medium_height);
        int SMALL_WIDTH = activity.getResources().getInteger(R.integer.wall_small_width);
        int SMALL_HEIGHT = activity.getResources().getInteger(R.integer.wall_small_height);
        // The full loaded bitmap is kept. sourceBitmap below is what ApplyWallpaperTask saves, and
        // imageWidth and imageHeight become the crop target size.
        activity.bitmap = loadedImage;
        // Pick the target wallpaper size from the screen size and density buckets
        if (ScreenUtils.getScreenSize(activity).equalsIgnoreCase("small") && (ScreenUtils.getDensityName(activity).equalsIgnoreCase("hdpi") || ScreenUtils.getDensityName(activity).equalsIgnoreCase("mdpi"))) {
            activity.imageHeight = SMALL_HEIGHT;
            activity.imageWidth = SMALL_WIDTH;
            activity.sourceBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, SMALL_WIDTH, SMALL_HEIGHT);
        } else if (ScreenUtils.getScreenSize(activity).equalsIgnoreCase("normal") && (ScreenUtils.getDensityName(activity).equalsIgnoreCase("hdpi") || ScreenUtils.getDensityName(activity).equalsIgnoreCase("mdpi"))) {
            activity.imageHeight = SMALL_HEIGHT;
            activity.imageWidth = SMALL_WIDTH;
            activity.sourceBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, SMALL_WIDTH, SMALL_HEIGHT);
        } else if (ScreenUtils.getScreenSize(activity).equalsIgnoreCase("normal") && ScreenUtils.getDensityName(activity).equalsIgnoreCase("xhdpi")) {
            activity.imageHeight = MEDIUM_HEIGHT;
            activity.imageWidth = MEDIUM_WIDTH;
            activity.sourceBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, MEDIUM_WIDTH, MEDIUM_HEIGHT);
        } else if (ScreenUtils.getScreenSize(activity).equalsIgnoreCase("normal") && ScreenUtils.getDensityName(activity).equalsIgnoreCase("xxhdpi")) {
            activity.imageHeight = LARGE_HEIGHT;
            activity.imageWidth = LARGE_WIDTH;
            activity.sourceBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, LARGE_WIDTH, LARGE_HEIGHT);
        } else if (ScreenUtils.getScreenSize(activity).equalsIgnoreCase("normal") && ScreenUtils.getDensityName(activity).equalsIgnoreCase("xxxhdpi")) {
            activity.imageHeight = MAX_HEIGHT;
            activity.imageWidth = MAX_WIDTH;
            // At the MAX size the loaded bitmap is used uncropped, while the MAX dimensions still
            // go to the crop step.
            activity.sourceBitmap = activity.bitmap;
        } else if (ScreenUtils.getScreenSize(activity).equalsIgnoreCase("large") && ScreenUtils.getDensityName(activity).equalsIgnoreCase("hdpi")) {
            activity.imageHeight = MEDIUM_HEIGHT;
            activity.imageWidth = MEDIUM_WIDTH;
            activity.sourceBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, MEDIUM_WIDTH, MEDIUM_HEIGHT);
        } else if (ScreenUtils.getScreenSize(activity).equalsIgnoreCase("large") && (ScreenUtils.getDensityName(activity).equalsIgnoreCase("xxhdpi") || ScreenUtils.getDensityName(activity).equalsIgnoreCase("xhdpi"))) {
            activity.imageHeight = LARGE_HEIGHT;
            activity.imageWidth = LARGE_WIDTH;
            activity.sourceBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, LARGE_WIDTH, LARGE_HEIGHT);
        } else if (ScreenUtils.getScreenSize(activity).equalsIgnoreCase("large") && (ScreenUtils.getDensityName(activity).equalsIgnoreCase("xxxhdpi") || ScreenUtils.getDensityName(activity).equalsIgnoreCase("xxhdpi"))) {
            activity.imageHeight = MAX_HEIGHT;
            activity.imageWidth = MAX_WIDTH;
            activity.sourceBitmap = activity.bitmap;
        } else if (ScreenUtils.getScreenSize(activity).equalsIgnoreCase("xlarge") && ScreenUtils.getDensityName(activity).equalsIgnoreCase("hdpi")) {
            activity.imageHeight = MEDIUM_HEIGHT;
            activity.imageWidth = MEDIUM_WIDTH;
            activity.sourceBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, MEDIUM_WIDTH, MEDIUM_HEIGHT);
        } else if (ScreenUtils.getScreenSize(activity).equalsIgnoreCase("xlarge") && (ScreenUtils.getDensityName(activity).equalsIgnoreCase("xxhdpi") || ScreenUtils.getDensityName(activity).equalsIgnoreCase("xhdpi"))) {
            activity.imageHeight = LARGE_HEIGHT;
            activity.imageWidth = LARGE_WIDTH;
            activity.sourceBitmap = WallpaperFullActivity.cropBitmap(activity.bitmap, LARGE_WIDTH, LARGE_HEIGHT);
        } else if (ScreenUtils.getScreenSize(activity).equalsIgnoreCase("xlarge") && (ScreenUtils.getDensityName(activity).equalsIgnoreCase("xxxhdpi") || ScreenUtils.getDensityName(activity).equalsIgnoreCase("xxhdpi"))) {
            activity.imageHeight = MAX_HEIGHT;
            activity.imageWidth = MAX_WIDTH;
            activity.sourceBitmap = activity.bitmap;
        } else {
            // Any other combination, such as small xhdpi or an ldpi screen, falls back to the MAX
            // size with the uncropped bitmap.
            activity.imageHeight = MAX_HEIGHT;
            activity.imageWidth = MAX_WIDTH;
            activity.sourceBitmap = activity.bitmap;
        }
        YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeIn);
        // Fades the shared photo view in over 500 ms once the image is ready.
        animator.duration = 500;
        animator.playOn(WallpaperFullActivity.photoView);
    }
}
