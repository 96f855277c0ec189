/*
 * Supplies MagicIndicator's navigator with tab titles from a String array and a fixed-width line
 * indicator. Each title view applies a color transition and also scales between 0.75 and 1.0 as
 * pages scroll. Tapping a title moves the ViewPager given through setViewPager to that index. The
 * first title view is kept and the constructor's global layout listener is attached to its tree
 * observer, so the host can measure it once laid out and read it back through
 * getColorTransitionPagerTitleView.
 */
package com.mitezo.classes.page.main.mine.team.manage;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyCommonNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * A null array yields zero tabs in getCount.
     */
    String[] datas;
    ViewPager viewPager;
    /**
     * Holds only the title at index 0; it stays null until the navigator builds that index.
     */
    ColorTransitionPagerTitleView colorTransitionPagerTitleView;

    /**
     * Added to the index-0 title's ViewTreeObserver each time that title is built.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    public MyCommonNavigatorAdapter(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        this.onGlobalLayoutListener = onGlobalLayoutListener;
    }


    public void setDatas(String[] datas) {
        this.datas = datas;
        // Makes the navigator rebuild its titles from the new array.
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The anonymous subclass keeps the color transition from super and adds scaling on top of
        // it.
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {
            private float mMinScale = 0.75f;
            private boolean canScale = true;

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                super.onEnter(index, totalCount, enterPercent, leftToRight);
                if (canScale) {
                    // Scale grows from 0.75 to 1.0; for example, enterPercent 0.5 gives 0.75 +
                    // 0.25 * 0.5 = 0.875.
                    setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
                    setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                super.onLeave(index, totalCount, leavePercent, leftToRight);
                if (canScale) {
                    // Scale shrinks back from 1.0 to 0.75; for example, leavePercent 0.5 gives 1.0
                    // - 0.25 * 0.5 = 0.875.
                    setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
                    setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
                }
            }
        };
        // The navigator requests only indices below getCount, so the index is within the array.
        String title = datas[index];
        colorTransitionPagerTitleView.setPadding(QMUIDisplayHelper.dp2px(context, 10), 0, QMUIDisplayHelper.dp2px(context, 10), 0);
        colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#2E2E2E"));
        // Normal and selected colors are equal, so the text color stays fixed and only the scale
        // marks the selected tab.
        colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#2E2E2E"));
        colorTransitionPagerTitleView.setText(title);
        colorTransitionPagerTitleView.setTextSize(16);

        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on setViewPager having been called before any title is tapped.
                viewPager.setCurrentItem(index);
            }
        });
        // A rebuild after setDatas replaces the stored view and attaches the listener to the new
        // first title as well.
        if (index == 0) {
            this.colorTransitionPagerTitleView = colorTransitionPagerTitleView;
            colorTransitionPagerTitleView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // MODE_EXACTLY centers a 42dp line under every title whatever the title's width, with 2dp
        // rounded corners.
        MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
        indicator.setMode(MyLinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(QMUIDisplayHelper.dp2px(context, 42));
        indicator.setRoundRadius(QMUIDisplayHelper.dp2px(context, 2));
        return indicator;
    }

    public ColorTransitionPagerTitleView getColorTransitionPagerTitleView() {
        return colorTransitionPagerTitleView;
    }
}
