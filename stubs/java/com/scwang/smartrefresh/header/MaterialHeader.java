// Stand-in for SmartRefreshLayout 1.x's MaterialHeader (not served): a refresh header drawn as a plain ring.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public MaterialHeader(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * mDensity);
        mPaint.setColor(Color.parseColor("#2196F3"));
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (56 * mDensity));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 10 * mDensity;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90, 270, false, mPaint);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
