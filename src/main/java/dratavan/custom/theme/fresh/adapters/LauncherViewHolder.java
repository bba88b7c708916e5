/*
 * Looks up the title, card, icon, apply button and header views of one inflated launcher card
 * once, so LauncherAdapter can fill and recolor them on each bind.
 */
package dratavan.custom.theme.fresh.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dratavan.custom.theme.fresh.R;

public final class LauncherViewHolder extends RecyclerView.ViewHolder {

  TextView title;
  CardView card;
  ImageView icon;
  ImageView applyButton;
  View header;

  public LauncherViewHolder(final View view) {
    super(view);
    this.title = (TextView) view.findViewById(R.id.launcher_title);
    this.card = (CardView) view.findViewById(R.id.cardview1);
    this.icon = (ImageView) view.findViewById(R.id.launcher_icon);
    this.applyButton = (ImageView) view.findViewById(R.id.apply);
    // Cast to RelativeLayout but stored as a plain View; the adapter only sets its background
    // color.
    this.header = (RelativeLayout) view.findViewById(R.id.card_header);
  }
}
