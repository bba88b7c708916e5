/*
 * Copies the shown wallpaper to a PNG in WallpaperFullActivity's wallpaperDirectory, named after
 * the wallpaper. The bytes come from Universal Image Loader's disk cache when the image is cached
 * there, and otherwise from a new BaseImageDownloader stream. A Snackbar reports the saved path,
 * and IOException or NullPointerException is printed and logged to Crashlytics. A media broadcast
 * follows so the media store picks up the file.
 */
package dratavan.custom.theme.fresh;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class SaveWallpaperClickListener implements android.view.View.OnClickListener {

    final WallpaperFullActivity activity;

    SaveWallpaperClickListener(WallpaperFullActivity wallpaperFullActivity) {
        activity = wallpaperFullActivity;
    }

    @Override
    public final void onClick(View view) {
        // mkdirs also creates missing parent folders; if it fails, opening the FileOutputStream
        // below throws and is caught.
        if (!activity.wallpaperDirectory.exists()) {
            activity.wallpaperDirectory.mkdirs();
        }

        File wallpaperFilename = new File(activity.wallpaperDirectory, activity.wallpaperData.name + ".png");
        // The file name comes from wallpaperData.name, so a name whose canonical path leaves the
        // directory, such as one containing ../, ends the click with no save and no broadcast.
        if (!isInsideDirectory(activity.wallpaperDirectory, wallpaperFilename)) {
            return;
        }
        // An existing file with the same name is deleted first, so the save replaces it.
        if (wallpaperFilename.exists()) {
            wallpaperFilename.delete();
        }

        try {
            InputStream is;
            File cachedFile = ImageLoader.getInstance().getDiskCache().get(activity.wallpaperData.imageUrl);

            // Prefer the cached download, otherwise fetch it again
            if (cachedFile != null && cachedFile.exists()) {
                is = new FileInputStream(cachedFile);
            } else {
                is = new BaseImageDownloader(activity).getStream(activity.wallpaperData.imageUrl, null);
            }

            // A null stream skips the copy and the Snackbar but still reaches the broadcast.
            if (is != null) {
                // The nested finally blocks close the output stream and then the input stream,
                // even when the copy throws.
                try {
                    OutputStream os = new FileOutputStream(wallpaperFilename);
                    try {
                        IoUtils.copyStream(is, os);
                        Snackbar.make(activity.getWindow().findViewById(android.R.id.content),
                                activity.getString(R.string.wallpaper_toast_saved) + wallpaperFilename.toString(), Snackbar.LENGTH_LONG)
                                .show();
                    } finally {
                        os.close();
                    }
                } finally {
                    is.close();
                }
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
        }

        // Reached even after a failed save. API 18 and below take the mount broadcast; 19 and
        // above take a scan of the saved file.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + activity.wallpaperDirectory.toString())));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + wallpaperFilename.toString())));
        }
    }

    /**
     * Compares canonical paths against the directory plus a trailing separator. So for directory
     * /a/wall, the file /a/wallpapers/x.png is outside, and so is /a/wall itself. An IOException
     * while resolving either path also counts as outside.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String base = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
