/*
 * Feeds a RecyclerView of icons. Callers fill the public icons list, which starts empty, with
 * IconItem objects. Each bind shows the item's drawable, sizes the image view by screen density,
 * wires a tap to the shared listener and plays a one-time bounce. The list and the listener are
 * read at bind and click time, so both can be filled or set after construction.
 */
package dratavan.custom.theme.fresh.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.util.DensityUtil;
import dratavan.custom.theme.fresh.util.ScreenUtils;

public final class IconsAdapter extends RecyclerView.Adapter {

  /**
   * Must hold only IconItem objects, since onBindViewHolder casts each entry.
   */
  public final ArrayList icons;
  Context context;
  private int iconHeight;
  private int iconWidth;
  /**
   * Highest position animated so far, shared by all binds of this adapter.
   */
  private int lastAnimatedPosition = -1;
  public OnItemClickListener listener;

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    IconViewHolder iconViewHolder = (IconViewHolder) holder;
    iconViewHolder.itemView.setOnClickListener(new IconClickListener(this, position));
    iconViewHolder.icon.setImageResource(((IconItem) this.icons.get(position)).resourceId);
    iconHeight = 96;
    iconWidth = 96;
      // Sizes are in dp: xhdpi and hdpi get 72 by 72, while xxhdpi and any other density name get
      // 96 by 96. On an hdpi screen, for example, the icon becomes dpToPx(72) pixels square.
      switch (ScreenUtils.getDensityName(context)) {
          case "xxhdpi":
              iconHeight = 96;
              iconWidth = 96;
              break;
          case "xhdpi":
              iconHeight = 72;
              iconWidth = 72;
              break;
          case "hdpi":
              iconHeight = 72;
              iconWidth = 72;
              break;
          default:
              iconHeight = 96;
              iconWidth = 96;
              break;
      }
    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
        DensityUtil.dpToPx(this.context, iconWidth), DensityUtil.dpToPx(this.context, iconHeight));
    iconViewHolder.icon.setLayoutParams(mParams);
    // Animate each item only the first time it is shown
    // lastAnimatedPosition starts at -1, so position 0 animates as well. Scrolling back up never
    // replays the bounce.
    if (position > this.lastAnimatedPosition) {
      YoYo.AnimationComposer animator = YoYo.with(Techniques.BounceInUp);
      animator.duration = 1000L;
      animator.playOn(iconViewHolder.icon);
      this.lastAnimatedPosition = position;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated without a parent, so the item root's XML layout params are not resolved against the
    // RecyclerView.
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.fragment_icons_list_item, null);
    return new IconViewHolder(v);
  }

  public IconsAdapter(Context context) {
    this.context = context;
    this.icons = new ArrayList();
  }

  @Override
  public final int getItemCount() {
    return this.icons.size();
  }
}
