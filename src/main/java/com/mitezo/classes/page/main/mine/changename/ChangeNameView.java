package com.mitezo.classes.page.main.mine.changename;

import android.widget.EditText;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

public class ChangeNameView extends BaseView<ChangeNameActivity> {

    private EditText etName;

    @Override
    public int setContentLayout() {
        return R.layout.activity_change_name;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        QMUITopBarLayout topBar = mController.findViewById(R.id.top_bar);
        topBar.setTitle("修改昵称");
        etName = mController.findViewById(R.id.et_name);
        mController.findViewById(R.id.tv_save).setOnClickListener(v -> {
            hideInput();
            mController.save(etName.getText().toString().trim());
        });
    }

    public void setName(String name) {
        etName.setText(name);
        if (name != null) {
            etName.setSelection(name.length());
        }
    }
}
