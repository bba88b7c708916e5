/*
 * Caches the title, content and row container views of one apply-list row, looked up once by id so
 * ApplyItemAdapter can bind without repeated lookups. The casts require the layout to use
 * TextViews for both texts and a LinearLayout for the row.
 */
package dratavan.custom.theme.fresh.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dratavan.custom.theme.fresh.R;

public final class ApplyItemViewHolder extends RecyclerView.ViewHolder {
    TextView contentText;
    LinearLayout rowView;
    TextView titleText;

    public ApplyItemViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) itemView.findViewById(R.id.txtTitle);
        contentText = (TextView) itemView.findViewById(R.id.txtContent);
        rowView = (LinearLayout) itemView.findViewById(R.id.rowView);
    }
}
