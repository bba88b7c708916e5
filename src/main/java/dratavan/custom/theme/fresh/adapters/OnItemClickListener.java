/*
 * Receives the adapter position of a tapped item from the click listeners.
 */
package dratavan.custom.theme.fresh.adapters;

public interface OnItemClickListener {

  void onItemClick(final int position);
}
