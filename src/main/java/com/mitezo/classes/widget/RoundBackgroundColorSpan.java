/*
 * Draws a span's text on a filled rounded rectangle in its own colours, reserving 12dp of extra
 * width so the text sits 6dp in from the left edge. getSize and draw measure the text the same
 * way, so the reserved width and the painted box always match.
 */
package com.mitezo.classes.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.mitezo.classes.App;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

/**
 * 圆角span
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;


    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Font metrics are left untouched, so the line height does not change; for example, 40px
        // of text at density 2 reserves 64px.
        return (int) paint.measureText(text, start, end) + dp2px(12);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        RectF rectF = new RectF(x, top + dp2px(3),
                (int) paint.measureText(text, start, end) + dp2px(12) + x, bottom - dp2px(1));

        canvas.drawRoundRect(rectF, dp2px(4), dp2px(4), paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + dp2px(6), y, paint);
        // The paint is shared with the rest of the line, so its original colour is put back after
        // both draws.
        paint.setColor(color);
    }

    /**
     * dp2px
     */
    private int dp2px(int dp) {
        return QMUIDisplayHelper.dp2px(App.getAppContext(), dp);
    }
}
