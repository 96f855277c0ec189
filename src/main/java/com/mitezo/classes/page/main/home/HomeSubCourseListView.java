/*
 * Shows a HomeSubCourseListFragment's course list in a two-column grid with load-more paging only.
 * The adapter is built on the controller's own list, so the controller changes the data and then
 * calls notifyContentDataChanged. Reaching the bottom calls the controller's loadData. Item taps
 * send a logged-out user to login and otherwise hand the position to the controller.
 */
package com.mitezo.classes.page.main.home;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzk.lightweightmvc.base.BaseFragmentView;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

/**
 * 二级课程列表页
 */
public class HomeSubCourseListView extends BaseFragmentView<HomeSubCourseListFragment> {
    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;
    @BindView(R.id.srl_load_more)
    SmartRefreshLayout srlLoadMore;

    private CourseMultiSectionAdapter courseAdapter;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_sub_course, container, false);
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is off; only load-more is active, and it fetches the controller's next
        // page.
        srlLoadMore.setEnableRefresh(false);
        srlLoadMore.setOnLoadMoreListener(refreshLayout -> {
            mController.loadData();
        });
        init();
    }

    private void init() {
        // Shares the controller's list instance, so changes made there show up after a notify
        // call.
        courseAdapter = new CourseMultiSectionAdapter(mController.courseList);
        // Two columns; the span lookup below decides which items take one column and which take
        // both.
        GridLayoutManager layoutManager = new GridLayoutManager(mController.getActivity(), 2);
        rvContentList.setLayoutManager(layoutManager);
        rvContentList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // Full-width items get no offsets. For half-width cells the left column gets 16dp
                // left and 8dp right, and the right column 8dp and 16dp, giving 16dp outer
                // margins, a 16dp middle gap and 15dp below each.
                if (params.getSpanSize() != layoutManager.getSpanCount()) {
                    if (params.getSpanIndex() == 0) {
                        outRect.left = QMUIDisplayHelper.dp2px(mController.getContext(), 16);
                        outRect.right = QMUIDisplayHelper.dp2px(mController.getContext(), 8);
                    } else {
                        outRect.left = QMUIDisplayHelper.dp2px(mController.getContext(), 8);
                        outRect.right = QMUIDisplayHelper.dp2px(mController.getContext(), 16);
                    }
                    outRect.bottom = QMUIDisplayHelper.dp2px(mController.getContext(), 15);
                }
            }
        });
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Type 0 items fill one column, two per row; every other type, including null entries,
        // takes the full width.
        courseAdapter.setSpanSizeLookup((gridLayoutManager, i) -> {
            if (mController.courseList.get(i) != null && mController.courseList.get(i).getItemType() == 0) {
                return 1;
            }
            return 2;
        });
        courseAdapter.bindToRecyclerView(rvContentList);
        // Tapping any item needs a login; a logged-in user's click goes to the controller, which
        // ignores entries without a course.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!UserUtils.isLogin()) {//是否登录
                mController.startActivity(new Intent(mController.getActivity(), LoginActivity.class));
            } else {
                mController.itemClick(position);
            }
        });

    }

    public void notifyContentDataChanged() {
        courseAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog's callback opens VipActivity and passes selectType through as an extra.
     */
    public void showVipLimitDialog(String message, String content, final int selectType){
        AlertDialogUtils.showDialogVipLimit(mController.getContext(), message, content, (dialog, which) -> {
            Intent intent = new Intent(mController.getContext(), VipActivity.class);
            intent.putExtra("intent_vip_select_type", selectType);
            mController.startActivity(intent);
        });
    }
}
