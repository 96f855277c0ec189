// Stand-in for MPAndroidChart 3.1.x (not served): keeps its data, axes, formatter and marker, and draws them plainly (grid, labels, lines); no rendering engine, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * The x range is the x axis's fixed minimum/maximum or else the data's; at most
 * setVisibleXRangeMaximum() of it shows at once, starting at moveViewToX() or where a horizontal
 * drag leaves it. The y range is the left axis's fixed bounds or else the data's, with its space on
 * top. A tap highlights the nearest entry of the first data set and tells the listener.
 */
public class LineChart extends View {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private MarkerView mMarker;
    private OnChartValueSelectedListener mListener;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private float mVisibleXRange;
    private float mViewX = -Float.MAX_VALUE;
    private Highlight mHighlight;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final float mDensity;
    private final int mTouchSlop;
    private float mXMin, mXMax, mYMin, mYMax, mShownRange;
    private float mDownX, mLastX;
    private boolean mDragging;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // x labels fall on whole x values unless the app sets another step
        mXAxis.setGranularity(1f);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** This plain chart does not zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This plain chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This plain chart draws at once, without animation. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRange = maxXRange;
        invalidate();
    }

    /** Scrolls so that the shown part of the x range starts at xValue. */
    public void moveViewToX(float xValue) {
        mViewX = xValue;
        invalidate();
    }

    /** Highlights the entry of the data set at x and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        Entry entry = nearestEntry(dataSetIndex, x);
        if (entry == null) {
            mHighlight = null;
        } else {
            mHighlight = new Highlight(entry.getX(), dataSetIndex);
            if (mListener != null) {
                mListener.onValueSelected(entry, mHighlight);
            }
        }
        invalidate();
    }

    // ---- mapping, used by the data sets while they draw ----

    public RectF getContentRect() {
        return mContent;
    }

    public float getPixelX(float x) {
        return mContent.left + (x - mViewX) / mShownRange * mContent.width();
    }

    public float getPixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private boolean hasValues() {
        if (mData == null || mData.getDataSets() == null) {
            return false;
        }
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getValues() != null && !set.getValues().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private Entry nearestEntry(int dataSetIndex, float x) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSets().size()) {
            return null;
        }
        List<Entry> values = mData.getDataSets().get(dataSetIndex).getValues();
        Entry nearest = null;
        for (Entry e : values) {
            if (nearest == null || Math.abs(e.getX() - x) < Math.abs(nearest.getX() - x)) {
                nearest = e;
            }
        }
        return nearest;
    }

    /** Works out the shown ranges and the plot area for the current size and data. */
    private void computeRanges() {
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE, dataYMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                dataXMin = Math.min(dataXMin, e.getX());
                dataXMax = Math.max(dataXMax, e.getX());
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        mXMin = mXAxis.getAxisMinimum() != null ? mXAxis.getAxisMinimum() : dataXMin;
        mXMax = mXAxis.getAxisMaximum() != null ? mXAxis.getAxisMaximum() : dataXMax;
        mYMin = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : dataYMin;
        mYMax = mAxisLeft.getAxisMaximum() != null ? mAxisLeft.getAxisMaximum()
                : dataYMax + (dataYMax - mYMin) * mAxisLeft.getSpaceTop() / 100f;
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1;
        }
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1;
        }
        float range = mXMax - mXMin;
        mShownRange = mVisibleXRange > 0 && mVisibleXRange < range ? mVisibleXRange : range;
        mViewX = Math.max(mXMin, Math.min(mViewX, mXMax - mShownRange));
        float leftRoom = mAxisLeft.isEnabled() ? 36 * mDensity : 8 * mDensity;
        float rightRoom = mAxisRight.isEnabled() ? 36 * mDensity : 12 * mDensity;
        float bottomRoom = mXAxis.isEnabled() ? 20 * mDensity : 8 * mDensity;
        mContent.set(getPaddingLeft() + leftRoom, getPaddingTop() + 8 * mDensity,
                getWidth() - getPaddingRight() - rightRoom, getHeight() - getPaddingBottom() - bottomRoom);
    }

    /** A label step of about a fifth of the range, rounded up to the axis's granularity. */
    private static float step(float range, AxisBase axis) {
        float step = range / 5f;
        float granularity = axis.getGranularity();
        if (granularity > 0) {
            step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
        }
        return step;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasValues()) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(12 * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        computeRanges();
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        drawYAxis(canvas);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(mContent);
        for (ILineDataSet set : mData.getDataSets()) {
            set.draw(canvas, this);
        }
        Entry highlighted = mHighlight == null ? null : nearestEntry(mHighlight.getDataSetIndex(), mHighlight.getX());
        if (highlighted != null) {
            mData.getDataSets().get(mHighlight.getDataSetIndex()).drawHighlight(canvas, this, highlighted);
        }
        canvas.restore();
        if (highlighted != null && mMarker != null) {
            mMarker.refreshContent(highlighted, mHighlight);
            mMarker.draw(canvas, getPixelX(highlighted.getX()), getPixelY(highlighted.getY()));
        }
    }

    private void drawYAxis(Canvas canvas) {
        float step = step(mYMax - mYMin, mAxisLeft);
        mPaint.setTextSize(mAxisLeft.getTextSize() * mDensity);
        for (float y = mYMin; y <= mYMax + step / 1000f; y += step) {
            float py = getPixelY(y);
            mPaint.setColor(mAxisLeft.getGridColor());
            mPaint.setStrokeWidth(mAxisLeft.getGridLineWidth() * mDensity);
            canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
            mPaint.setColor(mAxisLeft.getTextColor());
            if (mAxisLeft.isEnabled()) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(mAxisLeft.getValueFormatter().getAxisLabel(y, mAxisLeft), mContent.left - 4 * mDensity, py, mPaint);
            }
            if (mAxisRight.isEnabled()) {
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(mAxisRight.getValueFormatter().getAxisLabel(y, mAxisRight), mContent.right + 4 * mDensity, py, mPaint);
            }
        }
        if (mAxisLeft.isDrawAxisLineEnabled() && mAxisLeft.getAxisLineWidth() > 0) {
            mPaint.setStrokeWidth(mAxisLeft.getAxisLineWidth() * mDensity);
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        float step = step(mShownRange, mXAxis);
        mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float first = (float) Math.ceil((mViewX - mXMin) / step) * step + mXMin;
        for (float x = first; x <= mViewX + mShownRange + step / 1000f; x += step) {
            float px = getPixelX(x);
            mPaint.setColor(mXAxis.getGridColor());
            mPaint.setStrokeWidth(mXAxis.getGridLineWidth() * mDensity);
            canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            if (mXAxis.isEnabled()) {
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(x, mXAxis), px, mContent.bottom + 14 * mDensity, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled() && mXAxis.getAxisLineWidth() > 0) {
            mPaint.setColor(mXAxis.getGridColor());
            mPaint.setStrokeWidth(mXAxis.getAxisLineWidth() * mDensity);
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasValues() || mShownRange <= 0 || mContent.width() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mLastX = mDownX;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    mViewX -= (event.getX() - mLastX) / mContent.width() * mShownRange;
                    mLastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    float x = mViewX + (event.getX() - mContent.left) / mContent.width() * mShownRange;
                    highlightValue(x, 0);
                }
                return true;
            default:
                return true;
        }
    }
}
