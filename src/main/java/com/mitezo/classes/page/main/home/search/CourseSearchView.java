/*
 * Drives the search bar at the top of the search screen. Submitting a non-empty query from the
 * keyboard saves it to the history, hides the keyboard and switches to the result fragment.
 * Clearing the text, by typing or with the delete icon, hides that icon and goes back to the tag
 * fragment. The exit button closes the activity.
 */
package com.mitezo.classes.page.main.home.search;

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

public class CourseSearchView extends BaseView<CourseSearchActivity> {

    @BindView(R.id.search_iv_delete)
    ImageView ivDeleteTxt;

    @BindView(R.id.search_auto_input)
    AutoCompleteTextView autoInput;

    @Override
    public int setContentLayout() {
        return R.layout.activity_course_search;
    }

    @Override
    public void onCreated() {
        super.onCreated();

        autoInput.setOnEditorActionListener((v, actionId, event) -> {
            // This is checked before actionId, so an empty box shows a message and consumes any
            // editor action.
            if (TextUtils.isEmpty(autoInput.getText().toString())) {
                showMessage("请输入关键字！");
                return true;
            }
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ((CourseSearchActivity)mController).saveHistoryTags(autoInput.getText().toString());

                // The history is saved before the switch, and the soft keyboard is closed using
                // the input field's window token.
                InputMethodManager imm = (InputMethodManager) ((CourseSearchActivity) mController).getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                ((CourseSearchActivity)mController).changeFragment(((CourseSearchActivity)mController).resultFragment,autoInput.getText().toString(),0);
                return true;
            }
            // Returning false lets the system handle the other editor actions.
            return false;
        });

        autoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Switching to results sets the input text itself, and that text passes through
                // here as non-empty, so it only shows the delete icon.
                if (TextUtils.isEmpty(charSequence)) {
                    ivDeleteTxt.setVisibility(View.GONE);
                    ((CourseSearchActivity)mController).changeFragment(((CourseSearchActivity)mController).tagFragment,null,0);
                } else {
                    ivDeleteTxt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick({R.id.search_iv_delete, R.id.search_tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_iv_delete:
                // setText("") also fires the watcher above, which hides this icon and switches to
                // the tag fragment.
                autoInput.setText("");
                if(((CourseSearchActivity)mController).resultFragment.isVisible()){
                    ((CourseSearchActivity)mController).changeFragment(((CourseSearchActivity)mController).tagFragment,null,0);
                }
                break;
            case R.id.search_tv_exit:
                mController.finish();
                break;
            default:
        }
    }

}
