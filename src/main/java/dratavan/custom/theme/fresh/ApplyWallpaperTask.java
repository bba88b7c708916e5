/*
 * Saves the prepared wallpaper bitmap as a PNG on a background thread, then opens the crop screen
 * on it. onPreExecute shows a progress dialog. doInBackground writes the file and returns its URI
 * plus a sibling crop-output URI. onPostExecute dismisses the dialog and, only when both URIs came
 * back, builds the crop intent from them and from the target size that saving stored in
 * LastWallpaperSize.
 */
package dratavan.custom.theme.fresh;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import dratavan.custom.theme.fresh.core.wallpaper.LastWallpaperSize;
import dratavan.custom.theme.fresh.core.wallpaper.crop.CropImageActivity;
import dratavan.custom.theme.fresh.core.wallpaper.crop.CropIntentBuilder;

final class ApplyWallpaperTask extends AsyncTask {
    MaterialDialog progressDialog;
    final WallpaperFullActivity activity;

    ApplyWallpaperTask(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return saveWallpaperFiles();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The result is the list built by saveWallpaperFiles: empty after an IOException,
        // otherwise the source URI followed by the output URI.
        List uris = (List) result;
        progressDialog.dismiss();
        // Saving failed; the error has already been reported
        if (uris.size() < 2) {
            return;
        }

        Uri sourceUri = (Uri) uris.get(0);
        Uri outputUri = (Uri) uris.get(1);

        CropIntentBuilder cropIntentBuilder = new CropIntentBuilder(sourceUri);
        cropIntentBuilder.intent.putExtra("output", outputUri);

        // The target size stored during saving is passed as both the aspect extras and the maximum
        // extras, e.g. a 1080 by 1920 target gives aspect 1080:1920 and a 1080 by 1920 cap.
        cropIntentBuilder.intent.putExtra("aspect_x", LastWallpaperSize.width);
        cropIntentBuilder.intent.putExtra("aspect_y", LastWallpaperSize.height);
        cropIntentBuilder.intent.putExtra("max_x", LastWallpaperSize.width);
        cropIntentBuilder.intent.putExtra("max_y", LastWallpaperSize.height);

        cropIntentBuilder.intent.setClass(activity, CropImageActivity.class);

        activity.startActivityForResult(cropIntentBuilder.intent, 6709);
        activity.finish();
    }

    @Override
    protected final void onPreExecute() {
        // autoDismiss(false) keeps the dialog up when a button is pressed, so it closes only
        // through explicit dismiss calls such as the one in onPostExecute.
        progressDialog = new MaterialDialog.Builder(activity)
                .title(R.string.wallpaper_dialog_apply)
                .negativeText(activity.getString(R.string.cancel))
                .customView(R.layout.dialog_loading)
                .callback(new DismissMainDialogCallback(this))
                .autoDismiss(false)
                .theme(activity.dialogTheme())
                .build();
        progressDialog.show();
    }

    private List saveWallpaperFiles() {
        ArrayList uris = new ArrayList();
        OutputStream outputStream = null;
        try {
            if (!activity.wallpaperDirectory.exists()) activity.wallpaperDirectory.mkdirs();

            File wallpaperFile = new File(activity.wallpaperDirectory, activity.wallpaperData.imageName + ".png");
            File cropFile = new File(activity.wallpaperDirectory, activity.wallpaperData.imageName + "_crop.png");

            // A previous save under the same name is replaced; its crop file is deleted too, but
            // only when the source PNG existed.
            if (wallpaperFile.exists()) {
                wallpaperFile.delete();
                cropFile.delete();
            }

            outputStream = new FileOutputStream(wallpaperFile);
            // PNG is lossless, so the quality argument 100 has no effect.
            activity.sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            Uri sourceUri = Uri.parse("file://" + wallpaperFile.toString());
            Uri outputUri = Uri.parse("file://" + cropFile.toString());

            // Order matters: onPostExecute reads index 0 as the crop source and index 1 as the
            // crop output.
            uris.add(0, sourceUri);
            uris.add(1, outputUri);

            // The target size is published only after a successful write, and onPostExecute reads
            // it from there.
            LastWallpaperSize.height = activity.imageHeight;
            LastWallpaperSize.width = activity.imageWidth;
        } catch (IOException exception) {
            Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.wallpaper_error), Snackbar.LENGTH_SHORT).show();
            exception.printStackTrace();
            com.crashlytics.android.Crashlytics.getInstance().core.logException(exception);
        } finally {
            // Closes the stream when an exception skipped the close above; a second close after
            // success is harmless.
            try {
                if (outputStream != null) outputStream.close();
            } catch (IOException ignored) {
            }
        }
        return uris;
    }
}
