/*
 * Keeps two copies of the same title bar in step: one inside the list (set by setListTitleRoot)
 * and one separate root (set by setTitleRoot), both using the same view ids. Each setter writes
 * the same colour, text or arrow to both copies, so the two bars always show one shared state for
 * the classify, date and sort filters. Both roots must be set before sync or any select or
 * unselect call, because every one of those methods touches views from both roots and would
 * otherwise hit null fields.
 */
package com.mitezo.classes.page.main.list;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.ClassifyEntity;

import java.text.SimpleDateFormat;

public class TitleControlHelper {
    private TextView classify_text;
    private ImageView classify_icon;
    private TextView data_text;
    private ImageView data_icon_icon;
    private TextView sort_name;
    /**
     * Formats only the month and day, each as two digits, so month 3 day 5 becomes "03-05" and the
     * year is dropped.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
    private View listTitleRoot;
    private View titleRoot;
    public View.OnClickListener allClassifyClick;

    @SuppressLint("SimpleDateFormat")
    public void setListTitleRoot(View _listTitleRoot, String defaultDate) {
        // Finds the classify, date, arrow and sort views inside the list header and shows
        // defaultDate until a time filter is applied. The arrow from this root is stored in
        // data_icon_icon, while setTitleRoot stores its arrow in list_data_icon_icon; both arrows
        // are always given the same image.
        listTitleRoot = _listTitleRoot;
        list_classify_text = listTitleRoot.findViewById(R.id.classify_text);
        list_classify_icon = listTitleRoot.findViewById(R.id.classify_icon);
        list_data_text = listTitleRoot.findViewById(R.id.data_text);
        data_icon_icon = listTitleRoot.findViewById(R.id.data_icon_icon);
        list_sort_name = listTitleRoot.findViewById(R.id.sort_name);
        list_data_text.setText(defaultDate);
    }


    public void setTitleRoot(View _titleRoot, String defaultDate) {
        // Does the same lookups as setListTitleRoot, but against the separate title root, and must
        // also run before sync.
        titleRoot = _titleRoot;
        classify_text = titleRoot.findViewById(R.id.classify_text);
        classify_icon = titleRoot.findViewById(R.id.classify_icon);
        data_text = titleRoot.findViewById(R.id.data_text);
        sort_name = titleRoot.findViewById(R.id.sort_name);
        list_data_icon_icon = titleRoot.findViewById(R.id.data_icon_icon);
        data_text.setText(defaultDate);
    }


    /**
     * Attaches one listener to the classify, date and sort texts of both bars. Because both bars
     * use the same ids, a listener that switches on the view id reacts the same way to a tap on
     * either copy.
     */
    public void sync(View.OnClickListener onClickListener) {
        list_classify_text.setOnClickListener(onClickListener);
        classify_text.setOnClickListener(onClickListener);
        list_data_text.setOnClickListener(onClickListener);
        data_text.setOnClickListener(onClickListener);
        list_sort_name.setOnClickListener(onClickListener);
        sort_name.setOnClickListener(onClickListener);
    }



    public void setSelectAllClassify(ClassifyEntity entity) {
        // Marks the classify filter as active in both bars with the theme colour and shows the
        // chosen entry's name.
        list_classify_text.setTextColor(App.getAppContext().getResources().getColor(R.color.vest_main));
        classify_text.setTextColor(App.getAppContext().getResources().getColor(R.color.vest_main));
        list_classify_text.setText(entity.getClassifyName());
        classify_text.setText(entity.getClassifyName());
    }

    /**
     * Only restores the neutral colour; the last chosen classify name stays as the text.
     */
    public void setUnSelectAllClassify() {
        list_classify_text.setTextColor(Color.parseColor("#2E2E2E"));
        classify_text.setTextColor(Color.parseColor("#2E2E2E"));
    }

    /**
     * Highlights the date filter and swaps in the selected arrow on both bars before writing the
     * label.
     */
    public void setSelectTime(TimeClassifyDialog.AdpaterRight.Mode mode) {
        list_data_text.setTextColor(App.getAppContext().getResources().getColor(R.color.vest_main));
        data_icon_icon.setImageResource(R.mipmap.vest_arrow_down_classify_selected);
        list_data_icon_icon.setImageResource(R.mipmap.vest_arrow_down_classify_selected);
        data_text.setTextColor(App.getAppContext().getResources().getColor(R.color.vest_main));
        // When getLastData is non-null, the label is a range made of getLastData then getDate
        // joined by "至", e.g. "03-01至03-07"; otherwise only getDate is shown, e.g. "03-07".
        if (mode.getLastData() != null) {
            final String lastText = simpleDateFormat.format(mode.getLastData()) + "至" + simpleDateFormat.format(mode.getDate());
            list_data_text.setText(lastText);
            data_text.setText(lastText);
        } else {
            final String lastText = simpleDateFormat.format(mode.getDate());
            list_data_text.setText(lastText);
            data_text.setText(lastText);
        }
    }

    /**
     * Writes the same label as setSelectTime, but in the neutral colour and with the plain black
     * arrow, so the chosen period still shows while the filter looks inactive.
     */
    public void setUnSelectTime(TimeClassifyDialog.AdpaterRight.Mode mode) {
        list_data_text.setTextColor(Color.parseColor("#2E2E2E"));
        data_icon_icon.setImageResource(R.mipmap.arrow_black_down);
        list_data_icon_icon.setImageResource(R.mipmap.arrow_black_down);
        data_text.setTextColor(Color.parseColor("#2E2E2E"));
        if (mode.getLastData() != null) {
            final String lastText = simpleDateFormat.format(mode.getLastData()) + "至" + simpleDateFormat.format(mode.getDate());
            list_data_text.setText(lastText);
            data_text.setText(lastText);
        } else {
            final String lastText = simpleDateFormat.format(mode.getDate());
            list_data_text.setText(lastText);
            data_text.setText(lastText);
        }
    }

    /**
     * Sets only the colour for the sort selection; callers go through setSelectSort(String), which
     * also sets the label.
     */
    private void setSelectSort() {
        sort_name.setTextColor(App.getAppContext().getResources().getColor(R.color.vest_main));
        list_sort_name.setTextColor(App.getAppContext().getResources().getColor(R.color.vest_main));
    }

    /**
     * Restores the neutral colour on both sort labels and keeps their current text.
     */
    public void setUnSelectSort() {
        sort_name.setTextColor(Color.parseColor("#2E2E2E"));
        list_sort_name.setTextColor(Color.parseColor("#2E2E2E"));
    }

    public void setSelectSort(String sortStr) {
        setSelectSort();
        sort_name.setText(sortStr);
        list_sort_name.setText(sortStr);
    }


    /**
     * 列表标题栏中的分类控件
     * */
    private TextView list_classify_text;
    /**
     * The list_ fields are filled by setListTitleRoot, except list_data_icon_icon, which
     * setTitleRoot fills from the other root.
     */
    private ImageView list_classify_icon;
    private TextView list_data_text;
    private ImageView list_data_icon_icon;
    private TextView list_sort_name;


}
