/*
 * Controls the search bar of QuestionSearchActivity. Pressing the keyboard search action with
 * non-empty text saves the text as history, hides the keyboard and shows the result fragment with
 * that query. Emptying the input by any means switches back to the tag fragment and hides the
 * delete icon. The exit button finishes the activity.
 */
package com.mitezo.classes.page.main.question.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.R;
import com.yzk.lightweightmvc.base.BaseView;

public class QuestionSearchView extends BaseView<QuestionSearchActivity> {
    @Override
    public int setContentLayout() {
        return R.layout.activity_question_search;
    }

    @BindView(R.id.search_auto_input)
    AutoCompleteTextView autoInput;
    @BindView(R.id.search_iv_delete)
    ImageView ivDeleteTxt;

    @Override
    public void onCreated() {
        super.onCreated();
        // Empty input shows a message and returns true for any editor action, so no further action
        // handling runs.
        autoInput.setOnEditorActionListener((v, actionId, event) -> {
            if (TextUtils.isEmpty(autoInput.getText().toString())){
                showMessage("请输入关键字！");
                return true;
            } else {
                // Only the search action is handled. Other actions on non-empty text return false
                // and are left to the widget's default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    // The steps run in a fixed order: save the history, hide the keyboard, then
                    // switch to the result fragment.
                    mController.saveHistoryTags(autoInput.getText().toString());
                    InputMethodManager imm = (InputMethodManager) mController.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        //收起键盘
                        imm.hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    mController.changeFragment(mController.resultFragment, autoInput.getText().toString(), 0);
                    return true;
                }
            }
            return false;
        });

        autoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Any change that leaves the text empty, including the delete
                // button, requests the tag fragment here.
                if (TextUtils.isEmpty(s)){
                    ivDeleteTxt.setVisibility(View.GONE);
                    mController.changeFragment(mController.tagFragment, null, 0);
                } else{
                    ivDeleteTxt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.search_iv_delete, R.id.search_tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_iv_delete:
                // setText("") triggers the watcher above, which already hides the icon and
                // requests the tag fragment. The check below asks for it again only while the
                // result fragment is visible.
                autoInput.setText("");
                if (mController.resultFragment.isVisible()){
                    mController.changeFragment(mController.tagFragment, null, 0);
                }
                break;
            case R.id.search_tv_exit:
                mController.finish();
                break;
            default:
                break;
        }
    }
}
