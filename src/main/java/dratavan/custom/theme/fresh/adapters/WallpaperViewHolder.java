/*
 * Caches the views of one wallpaper tile by id: the image, the apply button, the title, the bar
 * that PaletteListener tints, and a progress bar. The casts require matching view types in the
 * inflated layout.
 */
package dratavan.custom.theme.fresh.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import dratavan.custom.theme.fresh.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    ImageView applyButton;
    TextView titleText;
    View barView;
    ImageView wallpaperImage;
    ProgressBar progressBar;

    public WallpaperViewHolder(View view) {
        super(view);
        wallpaperImage = (ImageView) view.findViewById(R.id.wall_image);
        applyButton = (ImageView) view.findViewById(R.id.apply);
        titleText = (TextView) view.findViewById(R.id.wall_title);
        barView = view.findViewById(R.id.wall_bar);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
    }
}
