/*
 * Full-screen viewer for one Wallpaper passed in the wallpaper_activity_data intent extra.
 * onCreate applies the theme and builds the save folder path. It wires the apply, save and back
 * buttons to listeners that read this activity's package-private fields. It then either shows a
 * no-connection dialog or has Universal Image Loader load the image URL into the static photoView.
 * cropBitmap is a static scaling helper.
 */
package dratavan.custom.theme.fresh;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.afollestad.materialdialogs.Theme;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;

import dratavan.custom.theme.fresh.core.wallpaper.ConnectionUtil;
import dratavan.custom.theme.fresh.core.wallpaper.ScaleMode;
import dratavan.custom.theme.fresh.core.wallpaper.Wallpaper;
import dratavan.custom.theme.fresh.util.ThemeUtils;
import uk.co.senab.photoview.PhotoView;

public class WallpaperFullActivity extends AppCompatActivity {

    /**
     * Static, so the PhotoView is reachable without an instance; each onCreate replaces it.
     */
    public static PhotoView photoView;
    Bitmap sourceBitmap;
    Bitmap bitmap;
    Wallpaper wallpaperData;
    int imageWidth;
    int imageHeight;
    /**
     * Built in onCreate from external storage plus three folder names from string resources.
     * SaveWallpaperClickListener creates it when needed and writes into it.
     */
    File wallpaperDirectory;

    com.afollestad.materialdialogs.MaterialDialog dialog;
    Boolean started = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so the views are inflated
        // with it.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        wallpaperDirectory = new File(Environment.getExternalStorageDirectory(), super.getResources().getString(R.string.main_external_storage_folder)
                + "/" + super.getResources().getString(R.string.theme_external_storage_folder)
                + "/" + super.getResources().getString(R.string.wallpaper_external_storage_folder));

        setContentView(R.layout.activity_wallpaper_full);

        FloatingActionButton applyFab = (FloatingActionButton) findViewById(R.id.fab_apply);
        applyFab.setIcon(R.drawable.app_ic_menu_set_as);
        applyFab.setOnClickListener(new ApplyWallpaperClickListener(this));

        FloatingActionButton saveButton = (FloatingActionButton) findViewById(R.id.fab_save);
        saveButton.setIcon(R.drawable.app_ic_menu_save);
        saveButton.setOnClickListener(new SaveWallpaperClickListener(this));

        FloatingActionButton backButton = (FloatingActionButton) findViewById(R.id.fab_back);
        backButton.setIcon(R.drawable.app_ic_menu_exit);
        backButton.setOnClickListener(new FinishActivityClickListener(this));

        photoView = (PhotoView) findViewById(R.id.wp_image);

        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The intent must carry this extra; wallpaperData.imageUrl and name are used without a null
        // check.
        wallpaperData = (Wallpaper) getIntent().getSerializableExtra("wallpaper_activity_data");
        assert wallpaperData != null;

        // With no connection, no image load starts, and the dialog's positive button goes to
        // NoConnectionDialogCallback, which finishes this activity.
        if (!ConnectionUtil.isConnected(this)) {
            // if there's no connection, show error
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title(getString(R.string.noconnection)).content(getString(R.string.noconnection_msg)).positiveText(R.string.okay)
                    .callback(new NoConnectionDialogCallback(this)).theme(dialogTheme()).build().show();
        } else {
            ImageLoader imageLoader = ImageLoader.getInstance();
            String url = wallpaperData.imageUrl;
            PhotoView view = photoView;
            WallpaperLoadListener imageListener = new WallpaperLoadListener(this, imageLoader, applyFab, backButton, saveButton);
            DownloadProgressListener progressListener = new DownloadProgressListener(this);

            // displayImage returns at once and loads in the background; the outcome and the
            // progress reach the two listeners later.
            imageLoader.displayImage(url, new ImageViewAware(view), null, imageListener, progressListener);
        }
    }

    /**
     * A ThemeUtils.getSelectedTheme value of 0 selects Theme.LIGHT; any other value selects
     * Theme.DARK.
     */
    final int dialogTheme() {
        return ThemeUtils.getSelectedTheme(this) == 0 ? Theme.LIGHT : Theme.DARK;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sent on every start, so coming back to this screen from another activity logs another
        // open event.
        Analytics.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder("UX", "open").setLabel("wallpaperfull").build());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The wallpaper is saved under the same key that the intent extra uses.
        outState.putSerializable("wallpaper_activity_data", wallpaperData);
        outState.putParcelable("bitmap", bitmap);
        super.onSaveInstanceState(outState);
    }

    /**
     * Scales source so its width equals maxWidth while keeping its shape. If the height then falls
     * short of maxHeight, it scales further until the height equals maxHeight. For a 500x1000
     * source and a 1000x1600 target, multiplier is 100 and oHeight is 2000, so the drawn bitmap is
     * 1000x2000 and the result is its middle 1000x1600, starting at y 200.
     */
    static Bitmap cropBitmap(Bitmap source, int maxWidth, int maxHeight) {
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();

        // multiplier is the change from srcWidth to maxWidth in percent, negative when the source
        // is wider, and oHeight applies the same percent to the height.
        float multiplier = (float) (maxWidth - srcWidth) / srcWidth * 100f;
        float oHeight = srcHeight * multiplier / 100f + srcHeight;
        float oWidth = maxWidth;

        // Grow further if the scaled height is still below the target height
        if (oHeight < maxHeight) {
            // For a 1000x500 source into 2000x2000, multiplier 100 gives oHeight 1000, so
            // multiplier2 is 300, which makes oHeight 2000 and oWidth 4000.
            float multiplier2 = (maxHeight - oHeight) / srcHeight * 100f + multiplier;
            oHeight = srcHeight + srcHeight * multiplier2 / 100f;
            oWidth = multiplier2 * srcWidth / 100f + srcWidth;
        }

        int height = (int) oHeight;
        int width = (int) oWidth;

        int scaleMode = ScaleMode.FIT;
        final int sourceWidth = source.getWidth();
        final int sourceHeight = source.getHeight();
        // In CROP mode the source rect is the centered part of the source that has the
        // destination's aspect ratio. In any other mode the whole source is drawn, stretched to
        // the destination rect.
        Rect srcRect;

        // Source
        if (scaleMode == ScaleMode.CROP) {
            final float dstAspect = (float) width / height;

            if ((float) sourceWidth / sourceHeight > dstAspect) {
                int cropWidth = (int) (sourceHeight * dstAspect);
                int srcX = (sourceWidth - cropWidth) / 2;
                srcRect = new Rect(srcX, 0, cropWidth + srcX, sourceHeight);
            } else {
                int cropHeight = (int) (sourceWidth / dstAspect);
                int srcY = (sourceHeight - cropHeight) / 2;
                srcRect = new Rect(0, srcY, sourceWidth, cropHeight + srcY);
            }
        } else {
            srcRect = new Rect(0, 0, sourceWidth, sourceHeight);
        }

        // Destination
        Rect dstRect = new Rect(0, 0, width, height);

        Bitmap output = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        new Canvas(output).drawBitmap(source, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        // The bitmap is cut only when its height exceeds maxHeight, and then to maxWidth by
        // maxHeight around its center. Otherwise it is returned as drawn, so the 4000x2000 case
        // above keeps its full width.
        return output.getHeight() > maxHeight
                ? Bitmap.createBitmap(output, (output.getWidth() - maxWidth) / 2, (output.getHeight() - maxHeight) / 2, maxWidth, maxHeight)
                : output;
    }
}
