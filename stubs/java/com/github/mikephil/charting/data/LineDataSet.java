// Stand-in for MPAndroidChart 3.1.x (not served): a line's entries and look, drawn plainly as a polyline (or smooth curve) with optional fill.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }

    private final List<Entry> mValues;
    private Mode mMode = Mode.LINEAR;
    private int mColor = Color.rgb(140, 234, 255);
    private float mLineWidth = 1f;
    private float[] mDash;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private float mCircleRadius = 4f;
    private boolean mDrawCircles = true;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;
    private boolean mDrawValues = true;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mHighlightLineWidth = 0.5f;
    private boolean mDrawVerticalHighlight = true;
    private boolean mDrawHorizontalHighlight = true;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueFormatter mValueFormatter = new ValueFormatter() {
    };

    /** The label names the set in a legend, which this plain chart does not draw. */
    public LineDataSet(List<Entry> values, String label) {
        mValues = values;
    }

    @Override
    public List<Entry> getValues() {
        return mValues;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /** Every set is plotted against the left axis here. */
    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setColor(int color) {
        mColor = color;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    /** Dash and gap lengths in dp. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    /** Radius in dp. */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    /** Width in dp. */
    public void setHighlightLineWidth(float width) {
        mHighlightLineWidth = width;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawVerticalHighlight = enabled;
        mDrawHorizontalHighlight = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlight = enabled;
    }

    @Override
    public void draw(Canvas canvas, LineChart chart) {
        if (mValues == null || mValues.isEmpty()) {
            return;
        }
        float density = chart.getResources().getDisplayMetrics().density;
        Path line = new Path();
        float prevX = 0;
        float prevY = 0;
        for (int i = 0; i < mValues.size(); i++) {
            float x = chart.getPixelX(mValues.get(i).getX());
            float y = chart.getPixelY(mValues.get(i).getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else if (mMode == Mode.CUBIC_BEZIER) {
                float midX = (prevX + x) / 2;
                line.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        RectF content = chart.getContentRect();
        if (mDrawFilled) {
            Path fill = new Path(line);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(chart.getPixelX(mValues.get(0).getX()), content.bottom);
            fill.close();
            if (mFillDrawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                mFillDrawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                mFillDrawable.draw(canvas);
                canvas.restore();
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mColor);
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mLineWidth * density);
        mPaint.setPathEffect(mDash == null ? null
                : new DashPathEffect(new float[]{mDash[0] * density, mDash[1] * density}, mDash[2] * density));
        canvas.drawPath(line, mPaint);
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(9 * density);
        for (Entry e : mValues) {
            float x = chart.getPixelX(e.getX());
            float y = chart.getPixelY(e.getY());
            if (mDrawCircles) {
                mPaint.setColor(mCircleColor);
                canvas.drawCircle(x, y, mCircleRadius * density, mPaint);
            }
            if (mDrawValues) {
                mPaint.setColor(mColor);
                canvas.drawText(mValueFormatter.getFormattedValue(e.getY()), x, y - 4 * density, mPaint);
            }
        }
    }

    @Override
    public void drawHighlight(Canvas canvas, LineChart chart, Entry entry) {
        RectF content = chart.getContentRect();
        float x = chart.getPixelX(entry.getX());
        float y = chart.getPixelY(entry.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mHighLightColor);
        mPaint.setStrokeWidth(mHighlightLineWidth * chart.getResources().getDisplayMetrics().density);
        if (mDrawVerticalHighlight) {
            canvas.drawLine(x, content.top, x, content.bottom, mPaint);
        }
        if (mDrawHorizontalHighlight) {
            canvas.drawLine(content.left, y, content.right, y, mPaint);
        }
    }
}
