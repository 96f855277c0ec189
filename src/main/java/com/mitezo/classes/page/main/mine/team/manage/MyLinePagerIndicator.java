/*
 * Draws a rounded bar along the bottom of MagicIndicator's tab strip and slides it between tabs.
 * The navigator passes tab bounds through onPositionDataProvide. Each onPageScrolled call works
 * out the bar's left and right edges for the current and next tab by mode, blends them by the
 * scroll offset through the two interpolators, and stores the result in mLineRect. onDraw then
 * only paints that rectangle with mPaint, so the bar's color is whatever mPaint holds, white
 * unless changed through getPaint.
 */
package com.mitezo.classes.page.main.mine.team.manage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class MyLinePagerIndicator extends View implements IPagerIndicator {
    /**
     * Match-edge spans the whole tab inset by mXOffset, wrap-content spans the title's content
     * bounds inset by mXOffset, and exactly centers mLineWidth in the tab.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * Stays null until the navigator provides bounds; until then onPageScrolled returns without
     * moving the bar.
     */
    private List<PositionData> mPositionDataList;


    /**
     * Separate curves for the left and right edges let the two edges travel at different rates
     * during a scroll.
     */
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Lifts the bar this many pixels above the view's bottom edge.
     */
    private float mYOffset;
    private float mXOffset;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    /**
     * Defaults to 0, which is MODE_MATCH_EDGE.
     */
    private int mMode;

    private Paint mPaint;
    /**
     * One rectangle is reused for every scroll update and read by onDraw.
     */
    private RectF mLineRect = new RectF();
    private List<Integer> mColors;
    private int colorstart;
    private int colorend;

    public MyLinePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    public int getColorstart() {
        return colorstart;
    }

    public void setColorstart(int colorstart) {
        this.colorstart = colorstart;
    }

    public int getColorend() {
        return colorend;
    }

    public void setColorend(int colorend) {
        this.colorend = colorend;
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // Defaults are 3dp high and 10dp wide; MyCommonNavigatorAdapter sets the width to 42dp.
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
        mPaint.setColor(Color.WHITE);
        colorstart = Color.parseColor("#F7474A");
        colorend = Color.parseColor("#F7474A");
    }

    public Paint getmPaint() {
        return mPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first scroll event the rectangle is all zero, so nothing visible is drawn.
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }

        // 计算锚点位置
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        // getImitativePositionData returns real bounds for an index inside the list and made-up
        // bounds outside it, so position + 1 on the last tab still yields a target.
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);

        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;

        if (mMode == MODE_MATCH_EDGE) {
            leftX = current.mLeft + mXOffset;
            nextLeftX = next.mLeft + mXOffset;
            rightX = current.mRight - mXOffset;
            nextRightX = next.mRight - mXOffset;
        } else if (mMode == MODE_WRAP_CONTENT) {
            leftX = current.mContentLeft + mXOffset;
            nextLeftX = next.mContentLeft + mXOffset;
            rightX = current.mContentRight - mXOffset;
            nextRightX = next.mContentRight - mXOffset;
        } else {
            // For example, a tab with mLeft 100, width 200 and line width 42 gives leftX 100 + 79
            // = 179 and rightX 100 + 121 = 221.
            leftX = current.mLeft + (current.width() - mLineWidth) / 2;
            nextLeftX = next.mLeft + (next.width() - mLineWidth) / 2;
            rightX = current.mLeft + (current.width() + mLineWidth) / 2;
            nextRightX = next.mLeft + (next.width() + mLineWidth) / 2;
        }

        // An offset of 0 puts the bar on the current tab and 1 puts it on the next tab. With
        // linear interpolators, 0.5 puts it halfway between. Left padding pushes the bar right and
        // right padding pulls its right edge in.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset) + getPaddingLeft();
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset) - getPaddingRight();
        // Vertical edges come from the view's own height, so the bar sits mLineHeight tall at the
        // bottom, raised by mYOffset.
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;

        // Requests a redraw so onDraw paints the updated rectangle.
        invalidate();
    }

    /**
     * Left empty because the bar's position comes only from onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        // Accepts only the three MODE_ constants and throws IllegalArgumentException for any other
        // value.
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            mMode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public Paint getPaint() {
        return mPaint;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(Integer... colors) {
        // Arrays.asList returns a fixed-size list backed by the varargs array.
        mColors = Arrays.asList(colors);
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
        // A null argument falls back to linear so onPageScrolled always has an interpolator to
        // call.
        if (mStartInterpolator == null) {
            mStartInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
        if (mEndInterpolator == null) {
            mEndInterpolator = new LinearInterpolator();
        }
    }


}
