package com.daimajia.androidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.BounceInterpolator;

/** Working replacement for the animation library's entry point. */
public final class YoYo {
    /**
     * Unlike the library, whose composer takes its duration through a builder method and whose
     * playOn returns a handle that can stop the animation, this composer keeps duration as a
     * public field and playOn returns nothing.
     */
    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer(technique);
    }

    /** Plays one technique on a view. */
    public static final class AnimationComposer {
        /** Duration in ms. */
        public long duration = 1000;
        private final Techniques technique;

        AnimationComposer(Techniques technique) {
            this.technique = technique;
        }

        /** Plays the technique; the view always ends fully visible at its resting place. */
        public void playOn(View view) {
            view.setAlpha(1f);
            view.setTranslationY(0f);
            // Views are often not laid out yet: heights are then 0 and only the fade shows.
            float height = view.getHeight();
            ViewParent parent = view.getParent();
            float parentHeight = parent instanceof View ? ((View) parent).getHeight() : 0;
            Animator fade = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
            AnimatorSet set = new AnimatorSet();
            switch (technique) {
                case FadeIn:
                    set.play(fade);
                    break;
                case FadeInUp:
                    set.playTogether(fade, ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, height / 4, 0f));
                    break;
                case BounceInUp:
                    set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f, 1f, 1f),
                            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getMeasuredHeight(), -30f, 10f, 0f));
                    break;
                case SlideInUp:
                    set.playTogether(fade, ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                            Math.max(0f, parentHeight - view.getTop()), 0f));
                    break;
                case DropOut:
                    set.playTogether(fade, ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -(view.getTop() + height), 0f));
                    set.setInterpolator(new BounceInterpolator());
                    break;
            }
            set.setDuration(duration);
            set.start();
        }
    }
}
