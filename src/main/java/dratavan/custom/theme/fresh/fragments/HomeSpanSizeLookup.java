/*
 * Decides grid spans on the home list when small cards are shown. An item whose header flag is set
 * takes one span, and any other item takes column_count_card_home_small spans. homeFragment.cards
 * is indexed by adapter position.
 */
package dratavan.custom.theme.fresh.fragments;

import android.support.v7.widget.GridLayoutManager;

import dratavan.custom.theme.fresh.R;
import dratavan.custom.theme.fresh.adapters.HomeItem;

final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final HomeFragment homeFragment;

    HomeSpanSizeLookup(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final int getSpanSize(int position) {
        return ((HomeItem) homeFragment.cards.get(position)).header
                ? 1
                : homeFragment.getResources().getInteger(R.integer.column_count_card_home_small);
    }
}
