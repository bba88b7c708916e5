/*
 * Feeds a RecyclerView with home-screen cards built from HomeItem entries. Each bound card gets a
 * click listener carrying its position, a themed background and icon tint, and one of two layouts.
 * Header items show a small title over a colored 40 dp strip; other items show a large title over
 * a center-cropped banner whose height comes from an integer resource. The item whose title
 * matches one string resource instead shows a Muzei settings or download action, depending on
 * whether that package reports as installed.
 */
package dratavan.custom.theme.fresh.adapters;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.util.DensityUtil;
import dratavan.custom.theme.fresh.util.PackageChecker;
import dratavan.custom.theme.fresh.util.ThemeColors;

public final class HomeAdapter extends RecyclerView.Adapter<HomeViewHolder> {
    /**
     * Entries must be HomeItem, because binding casts each one.
     */
    public final ArrayList items;
    public OnItemClickListener listener;
    Context context;
    /**
     * Starts at -1, so the first bind at position 0 animates.
     */
    private int lastAnimatedPosition = -1;

    public HomeAdapter(Context context) {
        this.context = context;
        items = new ArrayList<HomeItem>();
    }

    public final HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_list_item, null));
    }

    public final void onBindViewHolder(HomeViewHolder holder, int position) {
        android.widget.RelativeLayout.LayoutParams layoutParams;
        holder.itemView.setOnClickListener(new HomeClickListener(this, position));
        holder.card.setCardBackgroundColor(ThemeColors.getAttrColor(context, R.attr.app_card_background));
        // Square corners on KitKat and older
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            holder.card.setRadius(0.0f);
        }
        // Both HomeItem constructors set header, so it is non-null unless it is changed after
        // construction.
        if (((HomeItem) items.get(position)).header.booleanValue()) {
            holder.cardHeader.setBackgroundColor(context.getResources().getColor(R.color.home_card_header));
            // The header height is a fixed 40 dp, converted to pixels for the screen density.
            layoutParams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 40));
            holder.image.setLayoutParams(layoutParams);
            // The hidden image keeps its 40 dp as header spacing.
            holder.image.setVisibility(View.INVISIBLE);
            holder.smallTitleText.setVisibility(View.VISIBLE);
            holder.smallTitleText.setText(((HomeItem) items.get(position)).title);
            // GONE removes the large title from the layout, leaving room for the small title shown
            // above.
            holder.titleText.setVisibility(View.GONE);
            holder.actionButton.setImageResource(((HomeItem) items.get(position)).iconResource);
        } else {
            // Both branches set the header background, both title visibilities, the image's size
            // and visibility, and the action icon, because a recycled holder may last have shown
            // the other kind of item.
            holder.cardHeader.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.smallTitleText.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(((HomeItem) items.get(position)).title);
            holder.image.setImageResource(((HomeItem) items.get(position)).imageResource);
            // Banner height is read as dp and converted to pixels; for example, a resource value
            // of 150 gives 150 dp scaled by the screen density.
            RelativeLayout.LayoutParams layoutParams2 = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(context, context.getResources().getInteger(R.integer.banner_size_card_home)));
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setLayoutParams(layoutParams2);
            holder.image.setPadding(0, 0, 0, 0);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.actionButton.setImageResource(((HomeItem) items.get(position)).iconResource);
        }
        // Runs after both branches, so for the matching item it overrides the icon and small-title
        // text chosen above; that small title is visible only when the item is a header.
        if (((HomeItem) items.get(position)).title.equals(context.getString(R.string.home_small_title1))) {
            // Compares the install-status string with the installed string resource, so the two
            // must match exactly.
            if (PackageChecker.getInstallStatus(context, "net.nurik.roman.muzei").equals(context.getString(R.string.installed))) {
                holder.actionButton.setImageResource(R.drawable.app_ic_card_settings_light);
                holder.smallTitleText.setText("Muzei Settings");
            } else {
                holder.actionButton.setImageResource(R.drawable.app_ic_card_play_download_light);
                holder.smallTitleText.setText("Download Muzei");
            }
        }
        // The tint applies to whichever icon was set above, including the Muzei override.
        holder.actionButton.setColorFilter(ThemeColors.getAttrColor(context, R.attr.app_card_icon));
        // Animate each card only the first time it appears
        if (position > lastAnimatedPosition) {
            YoYo.AnimationComposer animationComposer = YoYo.with(Techniques.BounceInUp);
            animationComposer.duration = 1000L;
            animationComposer.playOn(holder.card);
            lastAnimatedPosition = position;
        }
    }

    public final int getItemCount() {
        return items.size();
    }
}
