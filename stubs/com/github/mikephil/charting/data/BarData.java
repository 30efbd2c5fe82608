// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which is served only by JitPack,
// not by the reachable registries: only the members the app calls; it keeps the data and settings
// it is given.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<BarDataSet> dataSets;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }
}
