package dratavan.custom.theme.fresh.util;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Hides the FAB while the content scrolls down and shows it again when it scrolls up.
 */
public final class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * True while the hide animation plays; FabVisibilityListener sets and clears it.
     */
    boolean animating;

    public ScrollAwareFABBehavior() {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, FloatingActionButton child,
            View directTargetChild, View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0
                || super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout parent, FloatingActionButton child, View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(parent, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type);
        if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            Animation out = AnimationUtils.loadAnimation(child.getContext(), android.R.anim.fade_out);
            // The listener hides the button when the animation ends.
            out.setAnimationListener(new FabVisibilityListener(this, child));
            child.startAnimation(out);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.setVisibility(View.VISIBLE);
            child.startAnimation(AnimationUtils.loadAnimation(child.getContext(), android.R.anim.fade_in));
        }
    }
}
