// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is served only by JitPack,
// not by the reachable registries: only the members the app calls; it keeps the data and settings
// it is given.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
