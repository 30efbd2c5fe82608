// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is served only by JitPack,
// not by the reachable registries: only the members the app calls; it keeps the data and settings
// it is given.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor;
    private float textSize;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
