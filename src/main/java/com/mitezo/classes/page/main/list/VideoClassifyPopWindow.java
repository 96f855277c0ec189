/*
 * Shows a bottom dialog with a four-column grid of classify chips, filled by one of several set
 * methods from fixed metric lists or from course or question tag lists. Tapping a different chip
 * passes its entity to the CallBack, records it as selectData, moves the highlight and closes the
 * dialog; tapping the highlighted chip only closes it. The Adpater's selectPosition is the
 * highlight state shared by clicks, setSelectPositionChange and convert, and none of the set
 * methods change it.
 */
package com.mitezo.classes.page.main.list;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.ClassifyEntity;
import com.mitezo.classes.entity.CourseClassifyBean;
import com.mitezo.classes.entity.QuestionHomeTagBean;

import java.util.ArrayList;
import java.util.List;

public class VideoClassifyPopWindow extends Dialog {
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.name)
    public TextView name;
    private View inflate;
    private Adpater adpater;

    public VideoClassifyPopWindow(Activity context) {
        // init runs first so the content view exists. The window is then pinned to the bottom,
        // given the share animation and sized to full width (-1, MATCH_PARENT) by content height
        // (-2, WRAP_CONTENT).
        super(context, R.style.dialog_bottom_full);
        init(context);
        Window windows = getWindow();
        windows.setGravity(Gravity.BOTTOM);
        windows.setWindowAnimations(R.style.share_animation);
        windows.setLayout(-1, -2);
    }

    public void setData() {
        // Each entity's second argument is its index as text, so these four chips get ids "0" to
        // "3" in display order. selectData starts at the first one.
        ArrayList<ClassifyEntity> list = new ArrayList<>();
        list.add(new ClassifyEntity("点赞增量", String.valueOf(0)));
        list.add(new ClassifyEntity("点赞总量", String.valueOf(1)));
        list.add(new ClassifyEntity("评论总量", String.valueOf(2)));
        list.add(new ClassifyEntity("转发总量", String.valueOf(3)));
        adpater.setNewData(list);
        selectData = list.get(0);
    }

    public void setDataAccount() {
        ArrayList<ClassifyEntity> list = new ArrayList<>();
        list.add(new ClassifyEntity("粉丝增量", String.valueOf(0)));
        list.add(new ClassifyEntity("粉丝总量", String.valueOf(1)));
        adpater.setNewData(list);
        selectData = list.get(0);
    }

    /**
     * Ids are list indexes, so the course at index 2 becomes id "2". Unlike setData, this leaves
     * selectData as it was.
     */
    public void setCourseData(List<CourseClassifyBean> list) {
        ArrayList<ClassifyEntity> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            data.add(new ClassifyEntity(list.get(i).getClassifyName(), String.valueOf(i)));
        }
        adpater.setNewData(data);
    }

    /**
     * Question tags are mapped the same way, using getTagName, and selectData is also left as it
     * was.
     */
    public void setQuestionData(List<QuestionHomeTagBean> list) {
        ArrayList<ClassifyEntity> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            data.add(new ClassifyEntity(list.get(i).getTagName(), String.valueOf(i)));
        }
        adpater.setNewData(data);
    }

    /**
     * Rebinds the visible chips only when the highlight actually moves.
     */
    public void setSelectPositionChange(int position) {
        if (adpater.selectPosition != position) {
            adpater.selectPosition = position;
            adpater.notifyDataSetChanged();
        }
    }


    public void init(Activity ctx) {
        // ButterKnife.bind fills list, close and name from the inflated view, so it must come
        // before any of them is used below.
        inflate = ctx.getLayoutInflater().inflate(R.layout.popwindow_video_classify_layout, null, false);
        ButterKnife.bind(this, inflate);
        setContentView(inflate);
        close.setOnClickListener(v -> {
            dismiss();
        });
        list.setLayoutManager(new GridLayoutManager(ctx, 4));
        adpater = new Adpater();
        list.setAdapter(adpater);
        // Clicking the chip that is already highlighted skips the callback and the highlight
        // update, but still dismisses the dialog.
        adpater.setOnItemClickListener((adapter, v, position) -> {
            if (adpater.selectPosition != position) {
                ClassifyEntity classifyEntity = adpater.getData().get(position);
                // selectData is only updated when a CallBack is registered, and only after the
                // callback has run, so getSelectData called inside selectClassify still returns
                // the previous entry.
                if (callBack != null) {
                    callBack.selectClassify(classifyEntity);
                    selectData = classifyEntity;
                }
                adpater.selectPosition = position;
                adpater.notifyDataSetChanged();
            }
            dismiss();
        });
    }

    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A null or empty list leaves selectData at its previous value.
     */
    public void setDatas(List<ClassifyEntity> datas) {
        adpater.setNewData(datas);
        if (datas != null && !datas.isEmpty()) {
            selectData = datas.get(0);
        }
    }

    public interface CallBack {
        void selectClassify(ClassifyEntity classifyEntity);
    }

    /**
     * Holds the entry last reported as chosen, or the first entry after setData, setDataAccount or
     * a non-empty setDatas. It stays null until one of those runs.
     */
    ClassifyEntity selectData;

    public ClassifyEntity getSelectData() {
        return selectData;
    }

    public class Adpater extends BaseQuickAdapter<ClassifyEntity, BaseViewHolder> {
        /**
         * Holds the adapter position of the highlighted chip. It starts at 0, so the first item is
         * highlighted.
         */
        public int selectPosition = 0;

        public Adpater() {
            super(R.layout.layout_item_dialog_sort_layout, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ClassifyEntity item) {
            helper.setText(R.id.text, item.getClassifyName());
            // The small icon shows only when getIsVip() returns 0. The highlighted position gets
            // the theme colour and the rounded highlight background; every other chip gets grey
            // #666666 on the light background.
            helper.setVisible(R.id.icon, item.getIsVip() == 0);
            helper.setTextColor(R.id.text, helper.getPosition() == selectPosition ? App.getAppContext().getResources().getColor(R.color.vest_main) : Color.parseColor("#666666"));
            helper.setBackgroundRes(R.id.text, helper.getPosition() == selectPosition ? R.drawable.shape_list_classify_bg_radius16 : R.drawable.shape_fff6f6f6_radius_16);

        }
    }

}
