/*
 * Caches the views of one home card by id, so HomeAdapter can switch each card between header and
 * banner layouts without repeated lookups. The casts require the layout to provide a CardView, a
 * RelativeLayout header, two TextViews and two ImageViews under these ids. The image serves as
 * either the banner or the header spacer, and actionButton shows the card's action icon.
 */
package dratavan.custom.theme.fresh.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dratavan.custom.theme.fresh.R;

public final class HomeViewHolder extends RecyclerView.ViewHolder {
    ImageView actionButton;
    CardView card;
    RelativeLayout cardHeader;
    ImageView image;
    TextView smallTitleText;
    TextView titleText;

    public HomeViewHolder(View view) {
        super(view);
        titleText = (TextView) view.findViewById(R.id.txtTitle);
        smallTitleText = (TextView) view.findViewById(R.id.txtSmallTitle);
        card = (CardView) view.findViewById(R.id.cardview);
        cardHeader = (RelativeLayout) view.findViewById(R.id.card_header);
        image = (ImageView) view.findViewById(R.id.imageView);
        actionButton = (ImageView) view.findViewById(R.id.button);
    }
}
