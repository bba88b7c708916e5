/*
 * Click handler for one icon cell. It sends the position bound earlier to the icons adapter's
 * listener, or does nothing while that listener is null.
 */
package dratavan.custom.theme.fresh.adapters;

import android.view.View;

final class IconClickListener implements View.OnClickListener {

  final IconsAdapter adapter;
  final int position;

  IconClickListener(final IconsAdapter adapter, final int position) {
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
