/*
 * Click handler for a whole launcher card. It forwards the bound position to the adapter's
 * OnItemClickListener, read at click time, and ignores the tap while none is set.
 */
package dratavan.custom.theme.fresh.adapters;

import android.view.View;

final class LauncherClickListener implements View.OnClickListener {

  final LauncherAdapter adapter;
  final int position;

  LauncherClickListener(final LauncherAdapter adapter, final int position) {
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
