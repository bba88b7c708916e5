/*
 * Click handler for a wallpaper card. It sends the position captured at bind time to the adapter's
 * OnItemClickListener, if one is set when the card is tapped.
 */
package dratavan.custom.theme.fresh.adapters;

import android.view.View;

final class WallpaperClickListener implements View.OnClickListener {

  final WallpaperAdapter adapter;
  final int position;

  WallpaperClickListener(final WallpaperAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(final View view) {
    if (this.adapter.listener != null) {
      this.adapter.listener.onItemClick(this.position);
    }
  }
}
