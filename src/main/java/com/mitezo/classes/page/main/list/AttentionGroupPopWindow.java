/*
 * Shows a full-width dialog at the bottom of the screen with a three-column grid of groups.
 * Tapping a new group clears every flag, marks and reports the tapped one through CallBack, and
 * then closes the dialog. selectData holds the chosen group for getSelectData.
 * Adpater.selectPosition holds the highlighted index. setDatas fills the grid and points
 * selectData at the first entry. A tap on the add-group area goes to CallBack.addGroup.
 */
package com.mitezo.classes.page.main.list;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.SelectGroupBean;

import java.util.ArrayList;
import java.util.List;

public class AttentionGroupPopWindow extends Dialog {

    CallBack callBack;
    private Adpater adpater;
    private SelectGroupBean selectData;

    public AttentionGroupPopWindow(Activity context){
        super(context, R.style.dialog_bottom_full);
        init(context);
        // The window is set up after init, once content is in place: bottom gravity, slide
        // animation, full width and content height.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.share_animation);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.name)
    public TextView name;
    public void init(Activity context){
        LayoutInflater inflater = context.getLayoutInflater();
        View popView = inflater.inflate(R.layout.popwindow_attention_group_layout, null, false);
        // Fills close, list and name from popView; this must come before the listeners and grid
        // setup below.
        ButterKnife.bind(this,popView);
        setContentView(popView);
        close.setOnClickListener((v)->{
            dismiss();
        });
        list.setLayoutManager(new GridLayoutManager(context, 3));
        adpater = new Adpater();
        list.setAdapter(adpater);
        adpater.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the already highlighted position changes nothing and only dismisses.
            if(adpater.selectPosition != position){
                List<SelectGroupBean> data = adpater.getData();
                for (SelectGroupBean datum : data) {
                    // Clears every flag first, so at most one item stays marked.
                    datum.setSelected(false);
                }
                SelectGroupBean item = data.get(position);
                if(callBack != null){
                    item.setSelected(true);
                    callBack.selectClassify(item);
                    selectData = item;
                }
                adpater.selectPosition = position;
                adpater.notifyDataSetChanged();
            }
            dismiss();
        });
    }

    public void notifyDataChange(){
        adpater.notifyDataSetChanged();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @OnClick(R.id.fl_add_group)
    public void onViewClicked() {
        // callBack must have been set through setCallBack before this area can be tapped.
        callBack.addGroup();
    }

    public interface CallBack{
        void selectClassify(SelectGroupBean classifyEntity);

        void addGroup();
    }

    public SelectGroupBean getSelectData(){
        return selectData;
    }

    /**
     * Points the selection back at the first entry without changing the items' flags or redrawing
     * the grid; the data must not be empty, or get(0) throws.
     */
    public void setSelectNormal(){
        selectData = adpater.getData().get(0);
        adpater.selectPosition = 0;
    }

    /**
     * For null or empty input the grid is replaced but selectData keeps its earlier value;
     * selectPosition is not reset.
     */
    public void setDatas(List<SelectGroupBean> classifyEntities) {
        this.adpater.setNewData(classifyEntities);
        if(classifyEntities != null && !classifyEntities.isEmpty()){
            selectData = classifyEntities.get(0);
        }
    }

    public class Adpater extends BaseQuickAdapter<SelectGroupBean, BaseViewHolder> {

        /**
         * Index of the last tapped item; starts at 0 to match the default selection.
         */
        public int selectPosition = 0;

        public Adpater() {
            super(R.layout.item_select_group, new ArrayList<>());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SelectGroupBean item) {
            TextView name = helper.getView(R.id.tv_name);
            name.setText(item.getGroupName());
            // Position 0 always gets its own stroked style, whatever its flag. Other positions are
            // highlighted only when isSelected is true.
            if(helper.getPosition() == 0){
                name.setTextColor(mContext.getResources().getColor(R.color.vest_main));
                name.setBackground(mContext.getDrawable(R.drawable.bg_vest_main_stroke_radius17));
            }else if(item.isSelected()){
                name.setTextColor(mContext.getResources().getColor(R.color.vest_main));
                name.setBackground(mContext.getDrawable(R.drawable.bg_qst_search_empty_radius18));
            }else{
                name.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                name.setBackground(mContext.getDrawable(R.drawable.bg_f6f6f6_radius18));
            }
        }
    }
}
