/*
 * Listens to an animation of a floating action button: while the animation runs, the behavior's
 * shared animating flag is set. When it ends, the flag is cleared and the button is hidden.
 */
package dratavan.custom.theme.fresh.util;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.animation.Animation;

final class FabVisibilityListener implements Animation.AnimationListener {
    final ScrollAwareFABBehavior behavior;
    final FloatingActionButton fab;

    FabVisibilityListener(ScrollAwareFABBehavior behavior, FloatingActionButton fab) {
        this.behavior = behavior;
        this.fab = fab;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.behavior.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.behavior.animating = false;
        // GONE, unlike INVISIBLE, also drops the button from layout, so it takes no space.
        this.fab.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
