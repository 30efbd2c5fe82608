// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is served only by JitPack,
// not by the reachable registries: only the members the app calls; it keeps the data and settings
// it is given.
package com.github.mikephil.charting.animation;

/** How far an animation has run along x, from 0 to 1; the stand-in chart does not animate, so 1. */
public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }
}
