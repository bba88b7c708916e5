/*
 * Sets the owning WallpaperAdapter's bitmap as the device wallpaper off the main thread.
 * onPreExecute builds and shows a cancellable progress dialog stored on the adapter, and
 * doInBackground calls WallpaperManager. onPostExecute dismisses that dialog and shows a Snackbar
 * with either the wallpaper's name or an error string. The background result is null on success or
 * the caught IOException, and that is how onPostExecute picks the message.
 */
package dratavan.custom.theme.fresh.adapters;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import dratavan.custom.theme.fresh.MainActivity;
import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.core.wallpaper.Wallpaper;

final class ApplyWallpaperTask extends AsyncTask<Object, Object, Object> {
    Context context;
    Wallpaper wallpaper;
    View view;
    /**
     * Supplies the bitmap, the dialog theme, the context and the progressDialog field that the
     * pre- and post-execute steps share.
     */
    final WallpaperAdapter owner;

    public ApplyWallpaperTask(WallpaperAdapter adapter, Context context, Wallpaper wallpaper, View view) {
        owner = adapter;
        this.context = context;
        this.wallpaper = wallpaper;
        this.view = view;
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is stored on the owner before it is shown, because onPostExecute dismisses it
        // through the same field.
        owner.progressDialog = new MaterialDialog.Builder(owner.context).title(owner.context.getString(R.string.wallpaper_dialog_apply))
                .negativeText(owner.context.getString(R.string.cancel)).customView(R.layout.dialog_loading)
                .callback(new ApplyDialogCallback(this)).theme(owner.dialogTheme).build();
        owner.progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return applyWallpaper();
    }

    private IOException applyWallpaper() {
        // Takes the WallpaperManager from the activity held in MainActivity.currentActivity, not
        // from this task's context field.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(MainActivity.currentActivity);
        try {
            wallpaperManager.setBitmap(owner.bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException is logged, reported and handed to onPostExecute.
            Crashlytics.getInstance().core.logException(e);
            return e;
        }
        // Null tells onPostExecute that the wallpaper was set.
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        owner.progressDialog.dismiss();
        Snackbar
        .make(MainActivity.currentActivity.getWindow().getDecorView().findViewById(android.R.id.content).findViewById(android.R.id
                    .content),
            result == null ? "Wallpaper " + wallpaper.name + " has been applied"
                : context.getString(R.string.wallpaper_error), Snackbar.LENGTH_LONG).show();
    }
}
