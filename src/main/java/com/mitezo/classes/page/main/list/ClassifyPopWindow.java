/*
 * Shows a bottom dialog that lists ClassifyEntity items as chips in a FlexboxLayout. setDatas
 * keeps the list, makes the first entry the selection and adds one chip per entry. Tapping a chip
 * moves the highlight, reports the entry through the callback, stores it in selectData and closes
 * the dialog. Entries whose isVip value is 0 carry an icon and, for users without VIP, open an
 * upgrade prompt instead. The selection is kept twice, in selectData and in each chip's selected
 * flag, and onClick keeps them in step.
 */
package com.mitezo.classes.page.main.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.ClassifyEntity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import java.util.List;

public class ClassifyPopWindow extends Dialog implements View.OnClickListener {

    @BindView(R.id.list)
    public FlexboxLayout list;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.name)
    public TextView name;
    /**
     * Shares the callback interface of VideoClassifyPopWindow; only selectClassify is called here.
     */
    VideoClassifyPopWindow.CallBack callBack;
    private List<ClassifyEntity> classifyEntities;
    ClassifyEntity selectData;
    private View inflate;

    public ClassifyPopWindow(Activity context){
        super(context, R.style.dialog_bottom_full);
        init(context);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.share_animation);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void init(Activity context){
        LayoutInflater inflater = context.getLayoutInflater();
        inflate = inflater.inflate(R.layout.popwindow_classify_layout, null, false);
        ButterKnife.bind(this,inflate);
        setContentView(inflate);
        close.setOnClickListener((v)->{
            dismiss();
        });
    }

    public void setCallBack(VideoClassifyPopWindow.CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * For null or empty input the list is stored, but selectData and the chips are left as they
     * were.
     */
    public void setDatas(List<ClassifyEntity> classifyEntities) {
        this.classifyEntities = classifyEntities;
        if(classifyEntities == null || classifyEntities.isEmpty()){
            return;
        }
        selectData = classifyEntities.get(0);
        createUi(classifyEntities);
    }

    @Override
    public void show() {
        super.show();
    }

    private void createUi(List<ClassifyEntity> classifyEntities) {
        if(classifyEntities == null){
            return;
        }
        for (int i = 0; i < classifyEntities.size(); i++) {
            ClassifyEntity classifyEntity = classifyEntities.get(i);
            @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.layout_item_new_dialog_sort_layout, null);
            TextView textView = view.findViewById(R.id.text);
            ImageView imageView = view.findViewById(R.id.icon);
            // INVISIBLE, not GONE, keeps the icon's space, so chips with and without the icon take
            // the same room.
            imageView.setVisibility(classifyEntity.getIsVip() == 0? View.VISIBLE : View.INVISIBLE);
            textView.setText(classifyEntity.getClassifyName());
            // Compares by reference, so after setDatas only the first object in the list starts
            // highlighted.
            boolean isSelect = classifyEntity == selectData;
            textView.setTextColor(isSelect ? getContext().getResources().getColor(R.color.vest_main) : Color.parseColor("#666666"));
            textView.setBackgroundResource(isSelect ? R.drawable.shape_list_classify_bg_radius16 : R.drawable.shape_fff6f6f6_radius_16);
            // The index lets onClick map the chip back to classifyEntities; this relies on the
            // chips being added in list order.
            view.setTag(R.id.index, i);
            view.setOnClickListener(this);
            view.setSelected(classifyEntity == selectData);
            // Each chip is 45dp high and as wide as its content, with 4dp left and 16dp right
            // margins converted to pixels.
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, QMUIDisplayHelper.dp2px(getContext(), 45));
            layoutParams.leftMargin = QMUIDisplayHelper.dp2px(getContext(), 4);
            layoutParams.rightMargin = QMUIDisplayHelper.dp2px(getContext(), 16);
            list.addView(view, layoutParams);
        }
    }

    public ClassifyEntity getSelectData(){
        return selectData;
    }

    @Override
    public void onClick(View v) {
        // Tapping the chip that is already selected does nothing and leaves the dialog open.
        if(v.isSelected()){
            return;
        }
        int position = (int) v.getTag(R.id.index);
        ClassifyEntity classifyEntity = classifyEntities.get(position);
        // A non-VIP user picking a VIP-only entry gets the upgrade prompt; the callback is not
        // called, and selectData and the chips stay as they were.
        if(classifyEntity.getIsVip() == 0){
            if(!UserUtils.isVip()){
                showAuthorityTips();
                dismiss();
                return;
            }
        }
        // Every chip still marked selected is reset to the unselected colours that createUi uses,
        // so only v ends up highlighted.
        for (int i = 0; i < list.getChildCount(); i++) {
            View childAt = list.getChildAt(i);
            if(childAt.isSelected()){
                childAt.setSelected(false);
                TextView textView = childAt.findViewById(R.id.text);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundResource(R.drawable.shape_fff6f6f6_radius_16);
            }
        }
        v.setSelected(true);
        TextView textView = v.findViewById(R.id.text);
        textView.setTextColor(getContext().getResources().getColor(R.color.vest_main));
        textView.setBackgroundResource(R.drawable.shape_list_classify_bg_radius16);
        // The callback runs before selectData changes, so getSelectData still returns the previous
        // entry during the call.
        if(callBack != null) {
            callBack.selectClassify(classifyEntity);
        }
        selectData = classifyEntity;
        dismiss();
    }

    /**
     * Opens the shared alert with an OK action that goes to the VIP page. It shows the separator
     * line, hides the cancel button and its divider, and relabels the OK button.
     */
    private void showAuthorityTips() {
        AlertDialog alertDialog = AlertDialogUtils.showDialogLogout(getContext(), "您的权益不足，请升级", (dialog, which) -> {
            VipActivity.jumpTo2Me();
        });
        alertDialog.findViewById(R.id.line).setVisibility(View.VISIBLE);
        alertDialog.findViewById(R.id.btn_alert_cancel).setVisibility(View.GONE);
        alertDialog.findViewById(R.id.v_alert_line).setVisibility(View.GONE);
        ((TextView)alertDialog.findViewById(R.id.btn_alert_ok)).setText("确认升级");
    }
}
