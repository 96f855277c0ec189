package com.mitezo.classes.page.main.data.shop_data_detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.mitezo.classes.R;

/**
 * The marker of the order and sales charts: shows the count at the touched point.
 */
@SuppressLint("ViewConstructor")
public class ShopMarkerView extends MarkerView {

    private final TextView tvContent;

    public ShopMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(String.valueOf((int) e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally and places it just above the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
