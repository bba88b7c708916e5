/*
 * Click handler for a launcher card's apply button. On a tap it looks up the item at the position
 * bound earlier and passes the adapter's context and that item's name to
 * PackageChecker.applyLauncher.
 */
package dratavan.custom.theme.fresh.adapters;

import android.view.View;

import dratavan.custom.theme.fresh.util.PackageChecker;

final class LauncherApplyListener implements View.OnClickListener {

  final LauncherAdapter adapter;
  final int position;

  LauncherApplyListener(final LauncherAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(final View view) {
    PackageChecker.applyLauncher(this.adapter.context,
        ((LauncherItem) this.adapter.items.get(this.position)).name);
  }
}
