/*
 * Chart popup that shows one signed number as a profit or a loss line and sits centered above the
 * touched point. setTvContent picks the label by sign, with zero counted as profit. getOffset
 * shifts the marker left by half its width and up by its full height.
 */
package com.mitezo.classes.page.main.data.dou_plus_data_detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;
import com.mitezo.classes.R;

import java.text.MessageFormat;

@SuppressLint("ViewConstructor")
public class DouPlusMarkerView extends MarkerView {

    private final TextView tvContent;

    public DouPlusMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = findViewById(R.id.tvContent);
    }

    public void setTvContent(Float num) {
        if (0 > num) {
            tvContent.setText(MessageFormat.format("亏损：{0}", num));
        } else {
            tvContent.setText(MessageFormat.format("盈利：{0}", num));
        }
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
