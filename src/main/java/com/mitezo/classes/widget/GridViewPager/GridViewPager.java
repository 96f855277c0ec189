package com.mitezo.classes.widget.GridViewPager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.utils.ImageUtils;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Courses shown as a swipeable row of pages, three cover-and-name cells a page. Set up with
 * setData, setDataAllCount and setGridItemClickListener, then show(); a tap reports the course's
 * index in the data.
 */
public class GridViewPager extends ViewPager {

    public interface GridItemClickListener {
        void click(int position);
    }

    private static final int PAGE_SIZE = 3;

    private final List<CourseBean> data = new ArrayList<>();
    private int dataAllCount;
    private GridItemClickListener gridItemClickListener;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewPager setData(List<CourseBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        return this;
    }

    /** How many of the data are shown. */
    public GridViewPager setDataAllCount(int count) {
        this.dataAllCount = count;
        return this;
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener listener) {
        this.gridItemClickListener = listener;
        return this;
    }

    public void show() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                int count = Math.min(dataAllCount, data.size());
                return (count + PAGE_SIZE - 1) / PAGE_SIZE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                View pageView = createPage(container.getContext(), page);
                container.addView(pageView);
                return pageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    private View createPage(Context context, int page) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int count = Math.min(dataAllCount, data.size());
        int gap = QMUIDisplayHelper.dp2px(context, 6);
        for (int i = 0; i < PAGE_SIZE; i++) {
            final int index = page * PAGE_SIZE + i;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setPadding(gap, gap, gap, gap);
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            if (index >= count) {
                continue;
            }
            CourseBean course = data.get(index);
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cover.setBackgroundColor(Color.parseColor("#F3F3F3"));
            cell.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            ImageUtils.getDefaultImageLoader().load(course.getClassCover()).into(cover);
            TextView name = new TextView(context);
            name.setText(course.getClassName());
            name.setTextColor(Color.parseColor("#343434"));
            name.setTextSize(13);
            name.setMaxLines(2);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setGravity(Gravity.CENTER_VERTICAL);
            cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setOnClickListener(v -> {
                if (gridItemClickListener != null) {
                    gridItemClickListener.click(index);
                }
            });
        }
        return row;
    }
}
