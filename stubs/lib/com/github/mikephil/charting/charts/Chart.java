// Stand-in for MPAndroidChart 3.0.x (a renderer): keeps the data it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Keeps the line data, axes, marker and listeners it is given; onDraw plots each data set as a
 * path of dots with x labels inside a 24dp pad, and a tap selects the entry of the first data set
 * nearest in x.
 */
public class Chart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private Typeface noDataTypeface = Typeface.DEFAULT;
    private MarkerView marker;
    private OnChartValueSelectedListener listener;
    private Entry selected;
    private float visibleMax = Float.MAX_VALUE;
    private float lowestVisibleX;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public Description getDescription() {
        return description;
    }

    /**
     * These gesture setters are empty in this stub, so taps still select values after
     * setTouchEnabled(false), unlike MPAndroidChart, where they turn those gestures off.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setNoDataTextTypeface(Typeface tf) {
        noDataTypeface = tf;
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /**
     * In this stub this only redraws at once, with no animation over the duration, unlike
     * MPAndroidChart.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        selected = null;
        invalidate();
    }

    public void clearValues() {
        if (data != null) {
            data.getDataSets().clear();
        }
        invalidate();
    }

    public void clear() {
        data = null;
        selected = null;
        invalidate();
    }

    /**
     * In this stub the x moved to becomes the right end of the shown range (see xRange), whereas
     * MPAndroidChart puts it at the left edge of the view.
     */
    public void moveViewToX(float xValue) {
        lowestVisibleX = xValue;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleMax = maxXRange;
    }

    /**
     * Ignored in this stub; only the maximum limits the shown range.
     */
    public void setVisibleXRangeMinimum(float minXRange) {
    }

    /**
     * The x range on screen: up to the visible maximum, ending at the x moved to.
     */
    private float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        }
        float end = Math.max(min, Math.min(max, lowestVisibleX));
        float start = Math.max(min, end - visibleMax + 1);
        end = Math.min(max, start + visibleMax - 1);
        return new float[]{start, Math.max(end, start + 1)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty() || data.getDataSets().get(0).getValues().isEmpty()) {
            paint.setColor(noDataTextColor);
            paint.setTypeface(noDataTypeface);
            paint.setTextSize(14 * getResources().getDisplayMetrics().density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float pad = 24 * density;
        float[] range = xRange();
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (yMax - yMin < 1) {
            yMax += 1;
            yMin -= 1;
        }
        float w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * density);
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            paint.setColor(set.getColor());
            for (Entry e : set.getValues()) {
                if (e.getX() < range[0] || e.getX() > range[1]) {
                    continue;
                }
                float px = pad + (e.getX() - range[0]) / (range[1] - range[0]) * w;
                float py = pad + (1 - (e.getY() - yMin) / (yMax - yMin)) * h;
                if (first) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
                first = false;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set instanceof LineDataSet ? ((LineDataSet) set).getCircleColor() : set.getColor());
                canvas.drawCircle(px, py, 3 * density, paint);
                if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() && xAxis.getValueFormatter() != null) {
                    paint.setColor(xAxis.getTextColor());
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis), px, getHeight() - pad / 3, paint);
                }
                paint.setColor(set.getColor());
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (selected != null && marker != null) {
            float px = pad + (selected.getX() - range[0]) / (range[1] - range[0]) * w;
            float py = pad + (1 - (selected.getY() - yMin) / (yMax - yMin)) * h;
            MPPointF offset = marker.getOffset();
            canvas.save();
            canvas.translate(px + offset.x, py + offset.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * In this stub every ACTION_UP, even one that ends a drag, selects the entry of the first data
     * set nearest in x, and all other events are consumed and ignored, unlike MPAndroidChart,
     * which tells taps from drags.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || data == null || data.getDataSets().isEmpty()) {
            return true;
        }
        float pad = 24 * getResources().getDisplayMetrics().density;
        float[] range = xRange();
        float x = range[0] + (event.getX() - pad) / (getWidth() - 2 * pad) * (range[1] - range[0]);
        Entry nearest = null;
        for (Entry e : data.getDataSets().get(0).getValues()) {
            if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                nearest = e;
            }
        }
        selected = nearest;
        if (nearest == null) {
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            Highlight h = new Highlight(nearest.getX(), nearest.getY(), 0);
            if (marker != null) {
                marker.refreshContent(nearest, h);
            }
            if (listener != null) {
                listener.onValueSelected(nearest, h);
            }
        }
        invalidate();
        return true;
    }
}
