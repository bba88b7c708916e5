package dratavan.custom.theme.fresh.core.wallpaper.crop;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.util.ThemeUtils;

/**
 * Shows the saved wallpaper (the Intent's file:// data). Done cuts the largest centred box at
 * aspect_x:aspect_y, shrinks it to at most max_x by max_y, writes it as PNG to the file:// Uri in
 * "output", sets it as the system wallpaper and finishes with RESULT_OK. Cancel or Back finishes
 * with RESULT_CANCELED.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        source = BitmapFactory.decodeFile(getIntent().getData().getPath());
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(source);
        findViewById(R.id.crop_done).setOnClickListener(this);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.crop_done) {
            cropAndApply();
        }
        finish();
    }

    private void cropAndApply() {
        Intent intent = getIntent();
        int aspectX = intent.getIntExtra("aspect_x", 1);
        int aspectY = intent.getIntExtra("aspect_y", 1);
        int maxX = intent.getIntExtra("max_x", source.getWidth());
        int maxY = intent.getIntExtra("max_y", source.getHeight());
        Uri output = intent.getParcelableExtra("output");

        // The largest box of the wanted aspect, centred on the image.
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if ((long) width * aspectY > (long) height * aspectX) {
            cropWidth = height * aspectX / aspectY;
        } else {
            cropHeight = width * aspectY / aspectX;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);

        // Only shrunk, never enlarged.
        float scale = Math.min((float) maxX / cropWidth, (float) maxY / cropHeight);
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(cropWidth * scale), Math.round(cropHeight * scale), true);
        }

        try {
            OutputStream outputStream = new FileOutputStream(output.getPath());
            try {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } finally {
                outputStream.close();
            }
            WallpaperManager.getInstance(this).setBitmap(cropped);
        } catch (IOException e) {
            // The result stays RESULT_CANCELED.
            e.printStackTrace();
            return;
        }
        Toast.makeText(this, R.string.crop_wallpaper_set, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent().setData(output));
    }
}
