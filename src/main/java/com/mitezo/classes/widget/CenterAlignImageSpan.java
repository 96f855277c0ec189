/*
 * Draws an ImageSpan's drawable so that its vertical middle lines up with the middle of the
 * surrounding text, rather than sitting on the baseline, by shifting the canvas before drawing and
 * restoring it afterwards.
 */
package com.mitezo.classes.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 类描述：居中对齐的ImageSpan，当文字和图标混排的时候，通过这个span可以使图标居中对齐
 */
 
public class CenterAlignImageSpan extends ImageSpan {
 
    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }
 
    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }
 
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text middle is the midpoint of baseline+ascent and baseline+descent, minus half of
        // bounds.bottom. For example, y=100, ascent=-30, descent=8 and bottom 20 give
        // (108+70)/2-10=79.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;//计算y方向的位移
        canvas.save();
        canvas.translate(x, transY);//绘制图片位移一段距离
        drawable.draw(canvas);
        canvas.restore();
    }
}
