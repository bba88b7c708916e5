/*
 * Click handler for one home card. It reports the card's stored position to the adapter's current
 * listener and ignores the click when no listener is set.
 */
package dratavan.custom.theme.fresh.adapters;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    final int position;

    HomeClickListener(HomeAdapter homeAdapter, int pos) {
        adapter = homeAdapter;
        position = pos;
    }

    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
