/*
 * Draws the TextView's text through a horizontal red-to-blue gradient that spans the view's
 * measured width, installing that shader on the text paint each time the view draws and then
 * letting TextView render the text as usual.
 */
package com.mitezo.classes.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class ShadowTextView extends TextView {
    private Rect mTextBound = new Rect();

    public ShadowTextView(Context context) {
        super(context);
    }

    public ShadowTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String mText = getText().toString();
        TextPaint paint = getPaint();
        paint.getTextBounds(mText, 0, mText.length(), mTextBound);
        // A new gradient is built on every draw so it follows the current measured width; with
        // null positions the two colours spread evenly from x 0 to that width, and REPEAT tiles it
        // beyond that edge. The shader must be set before super.onDraw, because TextView draws the
        // text with this same paint.
        paint.setShader(new LinearGradient(0,0, getMeasuredWidth(),0, new int[]{Color.RED, Color.BLUE},null , Shader.TileMode.REPEAT));
        super.onDraw(canvas);
    }
}
