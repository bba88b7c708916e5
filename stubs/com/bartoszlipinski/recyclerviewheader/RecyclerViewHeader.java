package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Working replacement for the list header widget: a layout above a RecyclerView that scrolls with
 * it, the list's first row being pushed down by the header's height.
 */
public class RecyclerViewHeader extends RelativeLayout {
    /** The attached list. */
    public RecyclerView recycler;
    /** The list's layout is reversed (header at the bottom). */
    public boolean reversed;
    /** The header already sits over the list in the layout. */
    public boolean alreadyAligned;

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The project's layouts already place the header over the list (alreadyAligned), so nothing moves. */
    public void setupAlignment(RecyclerView recycler) {
    }

    /** Moves the header with the list's scroll and, once laid out, makes room for it above the first row. */
    public void setupHeader(final RecyclerView recycler) {
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrolled;

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                scrolled += dy;
                setTranslationY(reversed ? scrolled : -scrolled);
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getHeight() <= 0) return;
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = getHeight();
                if (alreadyAligned && getLayoutParams() instanceof MarginLayoutParams) {
                    MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
                    height += lp.topMargin + lp.bottomMargin;
                }
                final int offset = height;
                recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        if (isFirstRow(parent, parent.getChildLayoutPosition(view))) {
                            if (reversed) outRect.bottom = offset;
                            else outRect.top = offset;
                        }
                    }
                }, 0);
            }
        });
    }

    private static boolean isFirstRow(RecyclerView recycler, int position) {
        RecyclerView.LayoutManager manager = recycler.getLayoutManager();
        if (position < 0) return false;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            return grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount()) == 0;
        }
        return position == 0;
    }
}
