/*
 * Click handler for one adapter row. It reports the row's stored position to the adapter's current
 * listener and does nothing when none is set; the listener is read at click time, so one set after
 * binding still receives clicks.
 */
package dratavan.custom.theme.fresh.adapters;

import android.view.View;

final class ApplyItemClickListener implements View.OnClickListener {
    final ApplyItemAdapter adapter;
    final int position;

    ApplyItemClickListener(ApplyItemAdapter applyItemAdapter, int pos) {
        adapter = applyItemAdapter;
        position = pos;
    }

    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
