/*
 * Activity showing usage analytics with three expandable sections and bar charts. onCreate finds
 * the views, then initialiseLoadData styles latest_barchart's axes and legend, and loadIntruders
 * runs last. latest_barchart must be looked up before initialiseLoadData, because the method reads
 * its axes. addValuesBarEntry groups analyticsArrayList into twelve two-hour buckets labelled by
 * mHours and sets them as the chart's data. The inner BarChartCustomRenderer reads bar rectangles
 * from the chart's buffers and draws a value and an icon from imageList above each bar.
 */
package com.calvetec.applocker.activities.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.applocker.R;
import com.calvetec.applocker.db.CommonRepository;
import com.calvetec.applocker.model.Analytics;
import com.calvetec.applocker.utils.DateAndTimeUtil;
import com.calvetec.applocker.utils.HoursXAxisFormatter;
import com.calvetec.applocker.utils.MyAxisValueFormatter;
import com.calvetec.applocker.view.ExpandableLayout;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsActivity extends AppCompatActivity implements OnChartValueSelectedListener {

    /**
     * Source records for addValuesBarEntry. Starts empty in onCreate.
     */
    ArrayList<Analytics> analyticsArrayList;
    private BarChart latest_barchart;
    ArrayList<ILineDataSet> dataSets;

    private static final String TAG = "AnalyticsActivity";
    BarChart mChart;
    /**
     * Holds one bar per bucket that has at least one record, in the order buckets are first seen.
     * The same list backs every data set built in addValuesBarEntry.
     */
    ArrayList<BarEntry> barEntries;
    ExpandableLayout expandable_layout;
    ExpandableLayout expandable_layout_apps;
    ExpandableLayout expandable_layout_tries;
    ImageView img_arrow;
    ImageView img_arrowsec;
    ImageView img_arrowthird;
    private RecyclerView recycle_intruderlist;

    int val[] = new int[]{3, 2, 7, 3, 4, 8};
    /**
     * Bitmaps for the renderer, indexed by bar position.
     */
    ArrayList<Bitmap> imageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics);

        // The lists are created before initialiseLoadData so that later code never finds them
        // null.
        analyticsArrayList = new ArrayList<>();
        barEntries = new ArrayList<>();
        mChart = findViewById(R.id.barchart);
        dataSets = new ArrayList<>();

        /*latest data*/
        latest_barchart = findViewById(R.id.latest_barchart);

        expandable_layout = findViewById(R.id.expandable_layout);
        img_arrow = findViewById(R.id.img_arrow);
        img_arrowsec = findViewById(R.id.img_arrowsec);
        img_arrowthird = findViewById(R.id.img_arrowthird);

        recycle_intruderlist = findViewById(R.id.recycle_intruderlist);
        expandable_layout_apps = findViewById(R.id.expandable_layout_apps);
        expandable_layout_tries = findViewById(R.id.expandable_layout_tries);

        initialiseLoadData();

        loadIntruders();
    }

    /**
     * Each entry is placed in a two-hour bucket 0..11, matching the mHours index, by comparing the
     * text before the first ':' of its readable time. For example, "9:30" gives "9", which is
     * bucket 4, labelled "8-10". Each hour matches exactly one check, which sets timeValue and
     * raises count once.
     */
    private void addValuesBarEntry() {
        // Each bucket has one bar whose y value is the number of entries in it. For example,
        // entries at hours 1, 9, 9 give (0,1) and (4,2).
        float count = 0f;
        // timeValue is not reset for each record. A record whose hour text matches no check keeps
        // the previous bucket, and its count of 0 adds nothing to that bucket.
        float timeValue = 0f;
        // Indexed by bucket number, so every record in a bucket updates the same bar instead of
        // adding a new one.
        BarEntry[] bucketEntries = new BarEntry[mHours.length];

        for (int i = 0; i < analyticsArrayList.size(); i++) {
                // Reset for each record, so count ends at 1 if a check matched and 0 if none did.
                count = 0f;
                // The bucket depends only on the text that DateAndTimeUtil.toStringReadableTime
                // puts before the first ':'.
                String date = DateAndTimeUtil.toStringReadableTime(DateAndTimeUtil.parseDateAndTime(analyticsArrayList.get(i).getDateTime()),this);
                String valArray[] = date.split(":");
                    String timelocation=valArray[0].trim();
                    if (timelocation.equals("0") || timelocation.equals("1")) {
                        timeValue = 0f;
                        count = count + 1f;
                    }
                    if (timelocation.equals("2") || timelocation.equals("3")) {
                        timeValue = 1f;
                        count = count + 1f;
                    }
                if (timelocation.equals("4") || timelocation.equals("5")) {
                    timeValue = 2f;
                    count = count + 1f;
                }
                if (timelocation.equals("6") || timelocation.equals("7")) {
                    timeValue = 3f;
                    count = count + 1f;
                }
                if (timelocation.equals("8") || timelocation.equals("9")) {
                    timeValue = 4f;
                    count = count + 1f;
                }
                if (timelocation.equals("10") || timelocation.equals("11")) {
                    timeValue = 5f;
                    count = count + 1f;
                }
                if (timelocation.equals("12") || timelocation.equals("13")) {
                    timeValue = 6f;
                    count = count + 1f;
                }
                if (timelocation.equals("14") || timelocation.equals("15")) {
                    timeValue = 7f;
                    count = count + 1f;
                }
                if (timelocation.equals("16") || timelocation.equals("17")) {
                    timeValue = 8f;
                    count = count + 1f;
                }
                if (timelocation.equals("18") || timelocation.equals("19")) {
                timeValue = 9f;
                count = count + 1f;
                }
                if (timelocation.equals("20") || timelocation.equals("21")) {
                timeValue = 10f;
                count = count + 1f;
                }
                if (timelocation.equals("22") || timelocation.equals("23")) {
                timeValue = 11f;
                count = count + 1f;
                }

                int bucket = (int) timeValue;
                // The first record in a bucket creates its bar at x = bucket with y 0 and appends
                // it to barEntries. Later records only raise y.
                if (bucketEntries[bucket] == null) {
                    bucketEntries[bucket] = new BarEntry(timeValue, 0f);
                    barEntries.add(bucketEntries[bucket]);
                }
                bucketEntries[bucket].setY(bucketEntries[bucket].getY() + count);

                // The data set and chart data are rebuilt and the animation restarted on every
                // pass. After the last pass the chart holds all buckets.
                BarDataSet barDataSet = new BarDataSet(barEntries, "Time ");
                barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                barDataSet.setColor(getResources().getColor(R.color.colorAccent));
                barDataSet.setHighlightEnabled(true);
                barDataSet.setHighLightColor(Color.RED);
                barDataSet.setValueTextColor(getResources().getColor(R.color.white));

                BarData theData = new BarData(barDataSet);

                latest_barchart.animateXY(2000, 2000);

                latest_barchart.setData(theData);
            }

    }

    private void setData() {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < analyticsArrayList.size(); i++) {
            String packageName = analyticsArrayList.get(i).getPackageName();
        }
    }

    /**
     * Collapsing sets arrow_up and expanding sets arrow_down. The two methods below follow the
     * same pattern for their own section and arrow.
     */
    public void handleExpandAction(View view) {
        if (expandable_layout.isExpanded()) {
            img_arrow.setImageResource(R.drawable.arrow_up);
            expandable_layout.collapse();
        } else {
            img_arrow.setImageResource(R.drawable.arrow_down);
            expandable_layout.expand();
        }
    }

    public void handleExpandApps(View view) {
        if (expandable_layout_apps.isExpanded()) {
            img_arrowsec.setImageResource(R.drawable.arrow_up);
            expandable_layout_apps.collapse();
        } else {
            img_arrowsec.setImageResource(R.drawable.arrow_down);
            expandable_layout_apps.expand();
        }
    }

    public void handleExpandTries(View view) {
        if (expandable_layout_tries.isExpanded()) {
            img_arrowthird.setImageResource(R.drawable.arrow_up);
            expandable_layout_tries.collapse();
        } else {
            img_arrowthird.setImageResource(R.drawable.arrow_down);
            expandable_layout_tries.expand();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    public void initialiseLoadData() {
        try {

            // Granularity 1 keeps one label per integer x, which matches the bucket numbers used
            // as bar x values.
            XAxis xAxis = latest_barchart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(7);
            xAxis.setTextColor(getResources().getColor(R.color.white));
            // mHours is declared further down but is set during construction, so it is filled
            // before onCreate calls this.
            xAxis.setValueFormatter(new HoursXAxisFormatter(mHours));
            // This later call replaces the count of 7 above, giving 12 labels, one per mHours
            // entry.
            xAxis.setLabelCount(12, false);

            MyAxisValueFormatter custom = new MyAxisValueFormatter();

            YAxis leftAxis = latest_barchart.getAxisLeft();
            leftAxis.setLabelCount(8, false);
            leftAxis.setValueFormatter(custom);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setSpaceTop(15f);
            leftAxis.setTextColor(getResources().getColor(R.color.white));
            // Both y axes start at 0 and leave 15% headroom above the tallest bar.
            leftAxis.setAxisMinimum(0f);

            YAxis rightAxis = latest_barchart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setLabelCount(8, false);
            rightAxis.setValueFormatter(custom);
            rightAxis.setSpaceTop(15f);
            rightAxis.setTextColor(getResources().getColor(R.color.white));
            rightAxis.setAxisMinimum(0f);

            Legend l = latest_barchart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setForm(Legend.LegendForm.SQUARE);
            l.setTextColor(getResources().getColor(R.color.white));
            l.setFormSize(9f);
            l.setTextSize(10f);
            l.setXEntrySpace(4f);

            // Any exception in the configuration above is caught and discarded, so loadAnalytics
            // is skipped if an earlier step throws.
            loadAnalytics();
        } catch (Exception exception) {

            exception.getMessage();
        }
    }

    public void loadAnalytics() {

        try {

            // Construction errors from the repository are caught in the block below.
            CommonRepository repository = new CommonRepository(this);

        } catch (Exception exception) {
            exception.getMessage();
        }

    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap. Bitmap.createBitmap
     * throws IllegalArgumentException when the intrinsic width or height is not positive, for
     * example -1 for a drawable without one.
     */
    private static Bitmap getBitmapFromDrawable(Drawable drawable) {

        Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0,
                canvas.getWidth(),
                canvas.getHeight());
        drawable.draw(canvas);

        return bmp;
    }


    /**
     * Draws each bar's value and an icon above it. drawData reads data sets from the activity's
     * mChart field, while the base class gets the chart passed to the constructor.
     */
    private class BarChartCustomRenderer extends BarChartRenderer {
        private Context context;
        private ArrayList<Bitmap> imageList;

        public BarChartCustomRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                               ArrayList<Bitmap> imageList, Context context) {
            super(chart, animator, viewPortHandler);
            this.context = context;
            this.imageList = imageList;
        }

        private Bitmap getScaledBitmap(Bitmap bitmap) {

            // Scales to a square whose side is the _18sdp dimension, with filtering on.
            return Bitmap.createScaledBitmap(bitmap,
                    (int) context.getResources().getDimension(R.dimen._18sdp),
                    (int) context.getResources().getDimension(R.dimen._18sdp),
                    true);
        }

        @Override
        public void initBuffers() {
            super.initBuffers();
        }

        @Override
        public void drawData(Canvas c) {
            try {
                List<IBarDataSet> dataSets = mChart.getBarData().getDataSets();

                // The 22dp icon size is converted to pixels for the current screen density.
                final float iconSize = Utils.convertDpToPixel(22);

                for (int j = 0; j < mChart.getBarData().getDataSetCount(); j++) {
                    IBarDataSet dataSet = dataSets.get(j);

                    // Apply the text-styling defined by the DataSet
                    applyValueTextStyle(dataSet);

                    // Vertical offset is the height of one text line plus the 22dp icon. Text sits
                    // a full offset above the bar top (buffer index i+1), and the icon sits half an
                    // offset above it.
                    float yOffset = Utils.calcTextHeight(mValuePaint, "8") + iconSize;

                    // The bar buffer stores four floats per bar: left, top, right and bottom.
                    float[] valuePoints = mBarBuffers[j].buffer;

                    // The limit is scaled by the animation phase. With 12 bars (48 floats) and
                    // phase 0.5 the loop stops below 24, so only the first 6 bars are handled.
                    for (int i = 0; i < valuePoints.length * mAnimator.getPhaseX(); i += 4) {

                        float x = (valuePoints[i] + valuePoints[i + 2]) / 2f;
                        float y = valuePoints[i + 1];
                        float top = valuePoints[i + 1];

                        int vl = i / 4;

                        // Bars run left to right, so the first bar past the right edge ends the
                        // loop, while bars off the top, bottom or left are only skipped.
                        if (!mViewPortHandler.isInBoundsRight(x))
                            break;

                        if (!mViewPortHandler.isInBoundsY(y) ||
                                !mViewPortHandler.isInBoundsLeft(x))
                            continue;

                        BarEntry entry = dataSet.getEntryForIndex(i / 4);

                        float val = entry.getY();

                        mValuePaint.setTextAlign(Paint.Align.CENTER);

                        // Bars whose value is 0 or less get no value text.
                        if (val > 0) {
                            drawValue(c, dataSet.getValueFormatter(), val, entry, j, x, top - yOffset,
                                    dataSet.getValueTextColor(vl));
                        }

                        // imageList must hold at least as many items as there are bars. An
                        // out-of-range index throws, and the outer catch then ends drawing for the
                        // rest of the bars.
                        Bitmap bitmap = imageList.get(i / 4);

                        if (bitmap != null) {

                            Bitmap scaledBitmap = getScaledBitmap(bitmap);

                            // draw the icon
                            c.drawBitmap(scaledBitmap,
                                    x - scaledBitmap.getWidth() / 2f,
                                    top - 0.5f * yOffset - scaledBitmap.getWidth() / 2f, null);
                        }


                    }

                }
            } catch (Exception e) {

                e.getMessage();
            }
        }

        private void drawValue(Canvas c, ValueFormatter valueFormatter, float val, BarEntry entry, int j, float x,
                               float pos, int color) {
        }
    }

    /**
     * Bucket labels. The index equals the bucket number from addValuesBarEntry and is the x value
     * the axis formatter turns into a label.
     */
    String mHours[] = new String[]{
            "0-2", "2-4", "4-6", "6-8", "8-10", "10-12",
            "12-14", "14-16", "16-18", "18-20", "20-22", "22-24"
    };

    public void loadIntruders() {
        try {

            // Construction errors from the repository are caught in the block below.
            CommonRepository repository = new CommonRepository(this);

        } catch (Exception exception) {
            exception.getMessage();
        }

    }
}
