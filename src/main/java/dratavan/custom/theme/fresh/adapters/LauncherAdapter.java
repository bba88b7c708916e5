/*
 * Shows the launcher list as cards. Callers fill the public items list with LauncherItem objects.
 * Each bind sets the card background from the theme, the title and icon, and an apply button for
 * installed launchers. It also picks a header and title color by matching the item's name against
 * the launcher string resources. A card tap reaches the shared OnItemClickListener through
 * LauncherClickListener, and an apply tap goes to LauncherApplyListener. Both keep this adapter
 * and the bound position and read the item again when clicked. Cards bounce in the first time each
 * position is bound.
 */
package dratavan.custom.theme.fresh.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.util.ThemeColors;

public final class LauncherAdapter extends RecyclerView.Adapter {

  /**
   * Holds LauncherItem objects only; every bind and both click listeners cast entries to that
   * type. The listeners index the list with the position captured at bind time, so the list order
   * must match what was last bound.
   */
  public final ArrayList items;
  Context context;
  /**
   * Starting at -1 lets position 0 animate, and scrolling back to lower positions never replays
   * the bounce.
   */
  private int lastAnimatedPosition = -1;
  public OnItemClickListener listener;

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    LauncherViewHolder launchersViewHolder = (LauncherViewHolder) holder;
    // A new listener on each bind replaces the one a recycled view carried for its old position.
    launchersViewHolder.itemView
        .setOnClickListener(new LauncherClickListener(this, position));

    // The card color comes from the app_card_background theme attribute, so it follows the active
    // theme rather than a fixed color.
    int cardBackgroundColor = ThemeColors.getAttrColor(this.context, R.attr.app_card_background);
    launchersViewHolder.card.setCardBackgroundColor(cardBackgroundColor);

    // On API 19 and below the corners are squared by setting the radius to 0; newer versions keep
    // the radius from the layout.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
      launchersViewHolder.card.setRadius(0);
    }

    // The item's name is both the visible title and the key for the color match below.
    launchersViewHolder.title.setText(((LauncherItem) this.items.get(position)).name);
    launchersViewHolder.icon.setImageResource(((LauncherItem) this.items.get(position)).iconResId);

    // Fetched once and reused for every color lookup in the chain below.
    Resources resources = this.context.getResources();

    // Only installed launchers get a clickable apply button; INVISIBLE rather than GONE keeps the
    // button's space in the layout.
    if (((LauncherItem) items.get(position)).installed) {
      launchersViewHolder.applyButton.setVisibility(View.VISIBLE);
      launchersViewHolder.applyButton
          .setOnClickListener(new LauncherApplyListener(this, position));
    } else {
      launchersViewHolder.applyButton.setVisibility(View.INVISIBLE);
    }

    // Compares the item's name with each launcher string resource in turn, and the first equal
    // string wins. The same color goes to the header background and the title text. A name that
    // matches none leaves both colors unchanged. For example, an item named with
    // R.string.launcher_nova gets R.color.Nova on both views.
    if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_action))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Action));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Action));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_adw))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.ADW));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.ADW));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_adwex))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.ADWEX));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.ADWEX));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_apex))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Apex));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Apex));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_atom))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Atom));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Atom));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_aviate))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Aviate));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Aviate));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_cm12))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.CM12));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.CM12));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_go))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.GO));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.GO));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_inspire))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Inspire));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Inspire));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_kk))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.KK));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.KK));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_lucid))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Lucid));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Lucid));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_lucidpro))) {
      // The pro variant reuses the Lucid color rather than having its own.
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Lucid));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Lucid));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_next))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Next));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Next));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_nine))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Nine));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Nine));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_ninepro))) {
      // Like Lucid, the Nine pro entry shares the Nine color.
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Nine));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Nine));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_nova))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Nova));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Nova));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_solo))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Solo));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Solo));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_smart))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Smart));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Smart));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_smartpro))) {
      // Smart pro shares the Smart color as well.
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Smart));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Smart));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_themer))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Themer));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Themer));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_tsf))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.TSF));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.TSF));
    } else if (((LauncherItem) this.items.get(position)).name
        .equals(this.context.getString(R.string.launcher_unicon))) {
      launchersViewHolder.header.setBackgroundColor(resources.getColor(R.color.Unicon));
      launchersViewHolder.title.setTextColor(resources.getColor(R.color.Unicon));
    }

    // Animate each card only the first time it is shown
    if (position > this.lastAnimatedPosition) {
      // Plays BounceInUp for one second on the whole card view, then records the position.
      YoYo.AnimationComposer animator = YoYo.with(Techniques.BounceInUp);
      animator.duration = 1000L;
      animator.playOn(launchersViewHolder.card);
      this.lastAnimatedPosition = position;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated without a parent, so the item root's XML layout params are not resolved against the
    // RecyclerView.
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.fragment_launcher_list_item, null);
    return new LauncherViewHolder(v);
  }

  public LauncherAdapter(Context context) {
    this.context = context;
    // The list starts empty; getItemCount reads its size on every call, so items added later
    // appear once the adapter is notified.
    this.items = new ArrayList();
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }
}
