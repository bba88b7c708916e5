/*
 * Lists wallpapers as cards. Each bind loads the wallpaper's thumbnail through the shared
 * ImageLoader, wires a card tap to the OnItemClickListener and wires the apply button to a
 * full-size download. That download runs through WallpaperDownloadClickListener and
 * WallpaperDownloadListener. They keep the progress dialog and the finished bitmap in fields of
 * this adapter, so only one download's state is held at a time.
 */
package dratavan.custom.theme.fresh.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.core.wallpaper.Wallpaper;
import dratavan.custom.theme.fresh.util.ThemeUtils;

public final class WallpaperAdapter extends RecyclerView.Adapter {

  Context context;
  private final String tag = "WallListAdapter";
  /**
   * The caller's list, kept by reference; its entries must be Wallpaper objects.
   */
  private final List wallpapers;
  MaterialDialog progressDialog;
  final int dialogTheme;
  Bitmap bitmap;
  public OnItemClickListener listener;

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
    wallpaperViewHolder.itemView
        .setOnClickListener(new WallpaperClickListener(this, position));

    final Wallpaper wallpaper = (Wallpaper) this.wallpapers.get(position);

    final ImageLoader imageLoader = ImageLoader.getInstance();

    wallpaperViewHolder.applyButton.setOnClickListener(
        new WallpaperDownloadClickListener(this, imageLoader, wallpaper,
            wallpaperViewHolder));
    // The thumbnail goes into the card's image view. WallpaperImageLoadingListener drives the
    // spinner, title and fade-in for this holder.
    imageLoader.displayImage(wallpaper.thumbnailUrl,
        new ImageViewAware(wallpaperViewHolder.wallpaperImage), null,
        new WallpaperImageLoadingListener(this, wallpaperViewHolder, wallpaper), null);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.fragment_wall_list_item, null);
    return new WallpaperViewHolder(v);
  }

  public WallpaperAdapter(Context context, List wallpaper) {
    this.context = context;
    this.wallpapers = wallpaper;
    // Fixed at construction: a selected theme of 0 maps to Theme.LIGHT, and any other value to
    // Theme.DARK.
    this.dialogTheme = ThemeUtils.getSelectedTheme(context) == 0 ? Theme.LIGHT : Theme.DARK;
  }

  @Override
  public final int getItemCount() {
    return this.wallpapers.size();
  }
}
