/*
 * Feeds a RecyclerView with ApplyItem rows. Each bound row gets its title and content, a themed
 * card background, and a click listener that carries its position and forwards to the adapter's
 * listener. A bounce-in animation plays once per position, tracked by lastAnimatedPosition.
 */
package dratavan.custom.theme.fresh.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.util.ThemeColors;

public final class ApplyItemAdapter extends RecyclerView.Adapter<ApplyItemViewHolder> {
    /**
     * Entries must be ApplyItem, because binding casts each one.
     */
    public final ArrayList items;
    public OnItemClickListener listener;
    Context context;
    /**
     * Highest position animated so far. It starts at -1, so position 0 animates on its first bind.
     */
    private int lastAnimatedPosition = -1;

    public ApplyItemAdapter(Context context) {
        this.context = context;
        items = new ArrayList<ApplyItem>();
    }

    public final ApplyItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied
        // against the RecyclerView.
        return new ApplyItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_apply_item, null));
    }

    public final void onBindViewHolder(ApplyItemViewHolder holder, int position) {
        // The position is captured at bind time, and each rebind replaces the listener with one
        // for the new position.
        holder.itemView.setOnClickListener(new ApplyItemClickListener(this, position));
        holder.rowView.setBackgroundColor(ThemeColors.getAttrColor(context, R.attr.app_card_background));
        holder.titleText.setText(((ApplyItem) items.get(position)).title);
        holder.contentText.setText(((ApplyItem) items.get(position)).content);
        // Animate each row only the first time it appears
        if (position > lastAnimatedPosition) {
            YoYo.AnimationComposer animationComposer = YoYo.with(Techniques.BounceInUp);
            animationComposer.duration = 1000L;
            animationComposer.playOn(holder.rowView);
            // Scrolling back to lower positions does not replay the animation, since only larger
            // positions pass the check.
            lastAnimatedPosition = position;
        }
    }

    public final int getItemCount() {
        return items.size();
    }
}
