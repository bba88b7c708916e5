package com.daimajia.androidanimations.library;

/** Working replacement for the animation library's techniques (the ones the project plays). */
public enum Techniques {
    DropOut, SlideInUp, BounceInUp, FadeIn, FadeInUp
}
