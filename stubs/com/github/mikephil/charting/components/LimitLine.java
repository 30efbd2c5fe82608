// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is served only by JitPack,
// not by the reachable registries: only the members the app calls; it keeps the data and settings
// it is given.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {

    private final float limit;
    private int lineColor;
    private float lineWidth;
    private String label = "";

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
