/*
 * Shows a full-width dialog with a three-column grid of groups, where the first cell always opens
 * a create-group prompt and the other cells act as single-choice options. The constructor seeds
 * the list, onCreate builds the adapter and click handlers, and callers later push changes through
 * setDataRefresh or addGroup, which edit the same list the adapter displays. Tapping OK or
 * confirming a new name calls the GroupListener, so setAddGroupListener has to be called before
 * the user can tap either.
 */
package com.mitezo.classes.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.SelectGroupBean;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupDialog extends AlertDialog {
  /**
   * Index 0 holds the create-group placeholder, and real groups start at index 1.
   */
  private List<SelectGroupBean> selectGroupBeans = new ArrayList<>();
  private BaseQuickAdapter<SelectGroupBean, BaseViewHolder> baseQuickAdapter;
  private GroupListener groupListener;
  private EditText editText;
  private SelectGroupBean selectedBean;
  private Context context;

  public SelectGroupDialog(Context context, List<SelectGroupBean> data) {
    super(context);
    this.context = context;
    // The first supplied group starts out selected, so data must not be empty or get(0) throws.
    selectedBean = data.get(0);
    selectedBean.setSelected(true);
    SelectGroupBean bean = new SelectGroupBean();
    bean.setGroupName("+新建分组");
    selectGroupBeans.add(0, bean);
    selectGroupBeans.addAll(data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.width = QMUIDisplayHelper.getScreenWidth(getContext());
    layoutParams.height = QMUIDisplayHelper.getScreenHeight(getContext());
    getWindow().setAttributes(layoutParams);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    // Sets full width and content height, which replaces the screen-height value set just above.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    setContentView(R.layout.alert_dialog_select_group);
    RecyclerView recyclerView = findViewById(R.id.list);
    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    baseQuickAdapter =
        new BaseQuickAdapter<SelectGroupBean, BaseViewHolder>(R.layout.item_select_group, selectGroupBeans) {
          @Override
          protected void convert(@NonNull BaseViewHolder helper, SelectGroupBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(item.getGroupName());
            // Position 0 is always the placeholder, and it is styled as an outlined button
            // whatever its selected flag says.
            if (helper.getPosition() == 0) {
              tvName.setTextColor(mContext.getResources().getColor(R.color.vest_main));
              tvName.setBackground(mContext.getDrawable(R.drawable.bg_vest_main_stroke_radius17));
            } else {
              if (item.isSelected()) {
                tvName.setTextColor(mContext.getResources().getColor(R.color.vest_main));
                tvName.setBackground(mContext.getDrawable(R.drawable.bg_qst_search_empty_radius18));
              } else {
                tvName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                tvName.setBackground(mContext.getDrawable(R.drawable.bg_f6f6f6_radius18));
              }
            }
          }
        };
    recyclerView.setAdapter(baseQuickAdapter);
    Button btnCancel = findViewById(R.id.btn_alert_cancel);
    btnCancel.setOnClickListener(v -> dismiss());
    Button btnOk = findViewById(R.id.btn_alert_ok);
    btnOk.setOnClickListener(v -> groupListener.sureAttenion(selectedBean));
    baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
      if (position == 0) {
        // 21 entries means the placeholder plus 20 groups; at that cap a full notice is shown
        // instead of the prompt.
        if (selectGroupBeans.size() == 21) {
          AlertDialogUtils.showGroupFull(context);
        } else {
          Dialog dialog =
              AlertDialogUtils.showDialogNewOrRenameGroup("新建分组", watcher, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  hideInput();
                  groupListener.addGroup(editText.getText().toString());
                }
              });
          // Keeps the prompt's input field so the watcher and the confirm handler can read and
          // trim its text.
          editText = dialog.findViewById(R.id.tv_alert_content);
        }
      } else {
        // Tapping the current choice is ignored. Otherwise every flag is cleared so that exactly
        // one group ends up selected, and the full refresh re-runs convert to recolour the cells.
        if (selectGroupBeans.get(position).isSelected()) {
          return;
        }
        for (SelectGroupBean bean : selectGroupBeans) {
          bean.setSelected(false);
        }
        selectedBean = selectGroupBeans.get(position);
        selectGroupBeans.get(position).setSelected(true);
        baseQuickAdapter.notifyDataSetChanged();
      }
    });
  }

  protected void hideInput() {
    List<Activity> activities = App.getActivities();
    // Uses the last activity in the app's list as the window to hide the keyboard from; an empty
    // list would throw here, and the decor view may still be null, hence the check below.
    Activity currentActivity = activities.get(activities.size() - 1);
    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    View v = currentActivity.getWindow().peekDecorView();
    if (v != null && inputManager != null) {
      inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
  }

  public void setDataRefresh(List<SelectGroupBean> selectGroupBeans) {
    // Removes every entry after the placeholder and then appends the new groups, so the
    // placeholder survives each refresh; selectedBean is not reset here.
    this.selectGroupBeans.subList(1, this.selectGroupBeans.size()).clear();
    this.selectGroupBeans.addAll(selectGroupBeans);
    baseQuickAdapter.notifyDataSetChanged();
  }

  public void setAddGroupListener(GroupListener groupListener) {
    this.groupListener = groupListener;
  }

  private TextWatcher watcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // 分组名最多6个字符
      int maxNameLen = 6;
      // Names are capped at six characters: pasting 8 characters keeps the first 6 and puts the
      // cursor at 6. Setting the text fires this watcher again, but the shorter text then skips
      // this branch.
      if (s.length() > maxNameLen) {
        Toast.makeText(context, "字数超出限制~", Toast.LENGTH_SHORT).show();
        editText.setText(s.subSequence(0, maxNameLen));
        Selection.setSelection(editText.getText(), maxNameLen);
      }
    }
  };

  public void addGroup(SelectGroupBean addGroupName) {
    // The new group is appended at the end and left unselected.
    selectGroupBeans.add(addGroupName);
    baseQuickAdapter.notifyDataSetChanged();
  }

  /**
   * Callbacks fired by the dialog: addGroup receives the typed name from the create prompt, and
   * sureAttenion receives the current selection when OK is tapped.
   */
  public interface GroupListener {
    void addGroup(String addGroupName);

    void sureAttenion(SelectGroupBean selectGroupBean);
  }
}
