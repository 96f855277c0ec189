/*
 * Provides the invitation-code entry panel: it inflates its own layout, restyles the code field
 * and the submit button as the text goes between empty and non-empty, and on a valid click passes
 * the trimmed code to a registered OnBindSubmission listener. The owning screen must call unBind
 * once when it is torn down.
 */
package com.mitezo.classes.page.main.mine.team.bind;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitezo.classes.R;
import com.mitezo.classes.utils.CommonUtils;

public class BindTeamContentView extends RelativeLayout {


    private Unbinder unbinder;
    @BindView(R.id.et_invitation_code)
    EditText invitationCodeEdit;
    @BindView(R.id.bt_submission)
    Button btSubmission;
    private OnBindSubmission mOnBindSubmission;


    public BindTeamContentView(Context context) {
        this(context,null);
    }

    public BindTeamContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindTeamContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from the three-argument constructor, so the child views and their bindings exist as
     * soon as the view is constructed.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is true, inflate returns this view itself, so ButterKnife binds the
        // fields against the view's own children.
        View view = inflater.inflate(R.layout.bind_team_content, this, true);
        unbinder = ButterKnife.bind(this, view);
        // Restyles the field and the button on every edit, using the text length after the change.
        invitationCodeEdit.addTextChangedListener(new TextWatcher() {
            boolean hint;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text unselects the button and uses the 16sp, color_666666 style; any
                // non-empty text selects it and switches to 36sp in vest_main.
                if (s.length() == 0) {
                    hint = true;
                    btSubmission.setSelected(false);
                    invitationCodeEdit.setTextColor(context.getResources().getColor(R.color.color_666666));
                    invitationCodeEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                                   } else {
                    btSubmission.setSelected(true);
                    hint = false;
                    invitationCodeEdit.setTextColor(context.getResources().getColor(R.color.vest_main));
                    invitationCodeEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP,36);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
            }

    @OnClick(R.id.bt_submission)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_submission) {
            // Leading and trailing spaces are dropped, so a code of "  ABC " is submitted as
            // "ABC".
            String trim = invitationCodeEdit.getText().toString().trim();
            // Blank or all-space input shows a toast and stops here, before the double-click check
            // is ever consulted.
            if (TextUtils.isEmpty(trim)) {
                Toast.makeText(getContext(), "请先填入邀请码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (CommonUtils.isDoubleClick()) return;
            // Without a registered listener a valid click does nothing.
            if (mOnBindSubmission != null) {
                mOnBindSubmission.onSubmission(trim);
            }
        }
    }

    /**
     * Call at most once: the binding's unbind throws IllegalStateException when its bindings are
     * already cleared.
     */
    public void unBind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setOnBindSubmission(OnBindSubmission onBindSubmission) {
        mOnBindSubmission = onBindSubmission;
    }

    /**
     * Receives the trimmed, non-empty code from a submit click.
     */
    public interface OnBindSubmission{
        void onSubmission(String groupCode);
    }
}
