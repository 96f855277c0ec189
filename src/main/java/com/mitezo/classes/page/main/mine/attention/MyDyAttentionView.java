/*
 * Drives a paged list of followed accounts that can be filtered by group. onCreated wires the
 * adapter, the row taps and load-more, and the controller delivers each page back through
 * setMessageData. initPop must run before the group popup, rename or delete can work, because
 * popWindow and groupBeans are only set there. Creating, renaming and deleting groups go from
 * dialogs to the controller, which reports back through the notifyDialogData methods. Those
 * methods change groupBeans in place and then refresh the popup.
 */
package com.mitezo.classes.page.main.mine.attention;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.AttentionListBean;
import com.mitezo.classes.entity.SelectGroupBean;
import com.mitezo.classes.page.main.list.AttentionGroupPopWindow;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.CommonUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDyAttentionView extends BaseView<MyDyAttentionActivity> {


    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv_dy_attention)
    public RecyclerView mListView;
    @BindView(R.id.msg_refresh)
    RefreshLayout mRefresh;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_manager)
    TextView tvManager;

    /**
     * This is the last page requested. Load-more pre-increments it, a failed load-more rolls it
     * back, and group changes reset it to 1.
     */
    private int pageNum = 1;
    /**
     * Row taps index this list by adapter position, so it must stay in step with the adapter's
     * rows.
     */
    public List<AttentionListBean.AttentionBean> datas = new ArrayList<>();
    public MyDyAttentionAdapter mAdapter;

    private AttentionGroupPopWindow popWindow;
    private EditText editText;
    /**
     * This is the same list given to popWindow.setDatas. The add, rename and delete handlers
     * mutate it and then call notifyDataChange.
     */
    private List<SelectGroupBean> groupBeans;

    @Override
    public void onCreated() {
        super.onCreated();
        topBar.setTitle("我的关注");
        mAdapter = new MyDyAttentionAdapter(datas);
        //设置加载提示布局
        View view = mController.getLayoutInflater().inflate(R.layout.empty_view_course_watch_record, null);
        ((ImageView) view.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.no_record);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("暂无关注");
        // The empty view shows whenever the adapter has no rows.
        mAdapter.setEmptyView(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mController);
        mListView.setLayoutManager(layoutManager);
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(mAdapter);
        // A tap on the avatar, name or id passes a share address built from the row's uid to
        // copy2cliped and then asks the controller to open the app. A tap on the status button
        // asks the controller to toggle the follow.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.iv_user_cover:
                case R.id.tv_user_name:
                case R.id.tv_user_vip_time:

                    CommonUtils.copy2cliped("https://www.iesdouyin.com/share/user/" + datas.get(position).getDouyinUid());
                    mController.goToDouYin();

                    break;
                case R.id.tv_status:
                    // The flag is true only when status is 1. Status 0, the followed style, sends
                    // false.
                    mController.keep(datas.get(position).getDouyinUid(), position, datas.get(position).getStatus() == 1);
                    break;
            }

        });
        /*
         *刷新
         */
        mRefresh.setEnableRefresh(false);
        //上拉加载
        mRefresh.setOnLoadMoreListener(refreshLayout -> mController.getData(++pageNum, popWindow == null ? 0 : popWindow.getSelectData().getGroupId()));
        // Pull-to-refresh is off, so load-more is the only gesture. It sends the next page with
        // the selected group id, or 0 before initPop.
        ClassicsFooter classicsFooter = new ClassicsFooter(mController);
        // A zero finish duration hides the footer as soon as loading ends.
        classicsFooter.setFinishDuration(0);
        mRefresh.setRefreshFooter(classicsFooter);
        //内容跟随偏移
        mRefresh.setEnableScrollContentWhenLoaded(true);
        mRefresh.setEnableScrollContentWhenRefreshed(true);
    }

    /**
     * b is true for a load-more result and false for a first page. A null bean means the load
     * failed. For a load-more the page number steps back, so pageNum 3 returns to 2 and the next
     * pull retries page 3. The footer is finished in both cases so the spinner stops.
     */
    public void setMessageData(boolean b, AttentionListBean dataBean) {
        if (dataBean == null) {
            if (b) {
                pageNum--;
            }
            mRefresh.finishLoadMore();
            return;
        }
        if (b) {
            // The last page disables further loading, for example pageNum 3 of pages 3.
            if (dataBean.getPageNum() >= dataBean.getPages()) {
                mRefresh.finishLoadMoreWithNoMoreData();
            } else {
                mRefresh.finishLoadMore();
            }
            datas.addAll(dataBean.getList());
            mAdapter.notifyDataSetChanged();
        } else {
            // The no-more state is cleared so a freshly loaded group can page again.
            mRefresh.resetNoMoreData();
            datas.clear();
            datas.addAll(dataBean.getList());
            mAdapter.replaceData(dataBean.getList());
        }
    }

    /**
     * Both views reach this through the debounced listeners set up in the binding.
     */
    @OnClick({R.id.tv_group_name, R.id.tv_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_group_name:
                // popWindow is null until initPop has run, so this tap does nothing before that call.
                if (popWindow != null) {
                    popWindow.show();
                }
                break;
            case R.id.tv_manager:
                showBottom();
                break;
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_dy_attention;
    }

    public void initPop(List<SelectGroupBean> beans) {
        groupBeans = beans;
        popWindow = new AttentionGroupPopWindow(mController);
        popWindow.setCallBack(new AttentionGroupPopWindow.CallBack() {
            @Override
            public void selectClassify(SelectGroupBean model) {
                // Choosing a group highlights its label and arrow and hides the manage button for
                // the group named "默认分组". It then restarts from page 1 with that group's id.
                tvGroupName.setText(model.getGroupName());
                tvGroupName.setTextColor(mController.getResources().getColor(R.color.vest_main));
                Drawable drawable = ContextCompat.getDrawable(mController, R.mipmap.vest_arrow_down_classify_selected);
                // setCompoundDrawables draws nothing for a drawable without bounds, so the
                // intrinsic size is applied first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvGroupName.setCompoundDrawables(null, null, drawable, null);
                tvManager.setVisibility(model.getGroupName().equals("默认分组") ? View.GONE : View.VISIBLE);
                pageNum = 1;
                mController.getData(pageNum, model.getGroupId());
            }

            @Override
            public void addGroup() {
                // Exactly 20 groups shows the full-list alert. Otherwise the add dialog opens and
                // the popup closes.
                if (groupBeans.size() == 20) {
                    AlertDialogUtils.showGroupFull(mController);
                } else {
                    showAddOrRenameDialog(true);
                    popWindow.dismiss();
                }
            }
        });
        popWindow.setDatas(beans);

    }

    /**
     * isAdd chooses both the title and whether confirming adds a group or renames the popup's
     * current selection.
     */
    private void showAddOrRenameDialog(boolean isAdd) {
        Dialog dialog = AlertDialogUtils.showDialogNewOrRenameGroup(isAdd ? "新建分组" : "分组重命名", watcher, (dialog1, which) -> {
            hideInput();
            if (isAdd) {
                mController.addGroup(editText.getText().toString());
            } else {
                mController.editGroup(popWindow.getSelectData(), editText.getText().toString());
            }
        });
        TextView textView = dialog.findViewById(R.id.tv_alert_content);
        // editText is taken from the dialog after it is built. The watcher and the confirm
        // callback read it only once the user types or confirms.
        editText = (EditText) textView;
    }

    public void notifyDialogDataAddChange(SelectGroupBean bean) {
        groupBeans.add(bean);
        popWindow.notifyDataChange();
    }

    public void notifyDialogDataEditChange(SelectGroupBean bean) {
        tvGroupName.setText(bean.getGroupName());
        // Every entry whose id matches gets the new name, so the popup shows it after
        // notifyDataChange.
        for (SelectGroupBean item : groupBeans) {
            if (item.getGroupId() == bean.getGroupId()) {
                item.setGroupName(bean.getGroupName());
            }
        }
        popWindow.notifyDataChange();
    }

    /**
     * After a delete the screen falls back to the default group: the header text resets, the
     * manage button hides, the popup selection resets and page 1 of group 0 is reloaded.
     */
    public void notifyDialogDataDelChange(SelectGroupBean bean) {
        showToastMessage("删除成功");
        tvGroupName.setText("默认分组");
        tvManager.setVisibility(View.GONE);
        groupBeans.remove(bean);
        popWindow.notifyDataChange();
        popWindow.setSelectNormal();
        pageNum = 1;
        mController.getData(pageNum, 0);
    }

    /**
     * Input is capped at 6 characters. On a 7th character the user gets a toast, the text is cut
     * to its first 6 and the cursor moves to the end. The setText call fires this method again,
     * but at length 6 it does nothing more.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 6) {
                showToastMessage("字数超出限制~");
                editText.setText(s.subSequence(0, 6));
                Selection.setSelection(editText.getText(), 6);
            }
        }
    };

    /**
     * The bottom sheet is built on first use and then reused for later taps.
     */
    private Dialog bottomDialog;

    public void showBottom() {
        if (bottomDialog == null) {
            bottomDialog = new Dialog(mController, R.style.AttentionBottomDialog);
            View view = LayoutInflater.from(mController).inflate(R.layout.dialog_manager_group, null);
            view.findViewById(R.id.tv_rename).setOnClickListener(v -> {
                showAddOrRenameDialog(false);
                bottomDialog.dismiss();
            });
            view.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                showDelDialog();
                bottomDialog.dismiss();
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                bottomDialog.dismiss();
            });
            // 设置内容视图
            bottomDialog.setContentView(view);
            Window window = bottomDialog.getWindow();
            // 获得window窗口的属性
            WindowManager.LayoutParams attributes = window.getAttributes();
            // With bottom gravity, y is the gap kept above the screen's bottom edge.
            attributes.y = QMUIDisplayHelper.dp2px(mController, 35); // 距离底部留出 35dp 的空隙
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
            // 修改动画
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        bottomDialog.show();
    }

    private void showDelDialog() {
        AlertDialogUtils.showDialogDelGroup(mController, new AlertDialogUtils.GroupDelCallBack() {
            @Override
            public void select(boolean isOnlyGroup) {
                // isOnlyGroup true sends 0 and false sends 1, together with the group currently
                // selected in the popup.
                mController.delGroup(popWindow.getSelectData(), isOnlyGroup ? 0 : 1);
            }
        });
    }

}
