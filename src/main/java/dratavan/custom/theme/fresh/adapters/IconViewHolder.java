/*
 * Looks up the launcher_icon ImageView of an inflated icon cell once, so IconsAdapter can set its
 * image, size and animation on each bind.
 */
package dratavan.custom.theme.fresh.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import dratavan.custom.theme.fresh.R;

public final class IconViewHolder extends RecyclerView.ViewHolder {

  ImageView icon;

  public IconViewHolder(final View view) {
    super(view);
    this.icon = (ImageView) view.findViewById(R.id.launcher_icon);
  }
}
