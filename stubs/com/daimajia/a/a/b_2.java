package com.daimajia.a.a;

/** Working replacement for the animation library's techniques (the ones the project plays). */
public enum b_2 {
    DropOut, SlideInUp, BounceInUp, FadeIn, FadeInUp
}
