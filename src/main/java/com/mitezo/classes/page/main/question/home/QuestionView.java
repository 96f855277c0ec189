/*
 * Builds the question home page: a search box that cycles through question titles, a tab strip
 * with one QuestionSubFragment page per tag, a category popup for jumping to a tab, a bottom VIP
 * prompt and an optional ask button. The pager adapter reads the tag list from QuestionFragment,
 * and the fragments map lets the controller route an ad course to the page for a given tag.
 * initView must run first, since it creates the pager adapter and the TextSwitcher factory.
 * refreshTag then creates the popup that the page listener and the more button rely on.
 */
package com.mitezo.classes.page.main.question.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.QstSearchChoiceBean;
import com.mitezo.classes.entity.QuestionHomeTagBean;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.page.main.list.VideoClassifyPopWindow;
import com.mitezo.classes.page.main.question.go_question.GoQuestionActivity;
import com.mitezo.classes.page.main.question.search.QuestionSearchActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.UserUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.yzk.lightweightmvc.base.BaseFragmentController;
import com.yzk.lightweightmvc.base.BaseFragmentView;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuestionView extends BaseFragmentView<QuestionFragment> {

    @BindView(R.id.rl_search_data_input)
    RelativeLayout rlSearchDataInput;
    @BindView(R.id.search_data_input)
    TextSwitcher search;
    @BindView(R.id.tl_data_label)
    TabLayout tabLabel;
    @BindView(R.id.vp_data)
    ViewPager vpData;
    @BindView(R.id.fl_go_qst)
    FrameLayout flGoQst;

    private FragmentPagerAdapter pagerAdapter;

    /**
     * Keyed by tag id. Filled in instantiateItem, which runs for every page the pager adds,
     * whether the fragment is new or restored by the FragmentManager.
     */
    private ArrayMap<Integer, BaseFragmentController> fragments = new ArrayMap<>();
    /**
     * Created on the first refreshTag call and afterwards only given new data.
     */
    private VideoClassifyPopWindow selectClassifyDialog;


    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_question_layout, container, false);
    }

    @Override
    protected void initView() {
        rlSearchDataInput.setOnClickListener(v -> {
            if (!UserUtils.isVip()){
                showBottom();
            }else {
                mController.startActivity(new Intent(mController.getActivity(), QuestionSearchActivity.class));
            }
        });
        // The adapter keeps this list object, so later tags must be written into this same list
        // for notifyDataSetChanged to see them.
        List<QuestionHomeTagBean> tagBeans = mController.tagBeans;

        pagerAdapter = new FragmentPagerAdapter(mController.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tagBeans.size();
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter names its fragments by this id, so pages are matched to
                // existing fragments by tag name rather than by position.
                return tagBeans.get(position).getTagName().hashCode();

            }

            @Override
            public Fragment getItem(int i) {
                // Called only when no fragment with this page's id is attached yet.
                QuestionSubFragment questionSubFragment = QuestionSubFragment.newInstance(tagBeans.get(i).getTagId());
                fragments.put(tagBeans.get(i).getTagId(), questionSubFragment);
                return questionSubFragment;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                fragments.put(tagBeans.get(position).getTagId(), (BaseFragmentController) item);
                return item;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tagBeans.get(position).getTagName();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Treating every page as changed makes notifyDataSetChanged in refreshTag run
                // instantiateItem again for all pages, so the pager follows a new tag list.
                return POSITION_NONE;
            }
        };
        vpData.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first tab is free; selecting any other tab without VIP brings up the prompt,
                // though the page still changes.
                if (position != 0 && !UserUtils.isVip()){
                    showBottom();
                }

                // Keeps the popup's highlighted category in step with the pager.
                selectClassifyDialog.setSelectPositionChange(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpData.setAdapter(pagerAdapter);
        tabLabel.setupWithViewPager(vpData);

        initTvfText();

        SettingBean settingBean = MemoryCacheHelper.getObject("settings", SettingBean.class);
        // The ask button shows only when cached settings exist and have ask set to 1.
        if (settingBean != null && settingBean.getAsk() == 1){
            flGoQst.setVisibility(View.VISIBLE);
        }else {
            flGoQst.setVisibility(View.GONE);
        }

        flGoQst.setOnClickListener(v -> {
            mController.startActivity(new Intent(mController.getContext(),GoQuestionActivity.class));
        });
    }

    private Dialog bottomDialog;

    public void showBottom(){
        // The dialog is built once and reused on later calls.
        if (bottomDialog == null){
            bottomDialog = new Dialog(mController.getContext(), R.style.BottomDialog);
            View contentView = LayoutInflater.from(mController.getContext()).inflate(R.layout.dialog_question_go_vip, null);
            contentView.findViewById(R.id.iv_start_vip).setOnClickListener(v -> {
                // Either branch dismisses the dialog: a logged-out user goes to login, a logged-in
                // one to the VIP page.
                if (!UserUtils.isLogin()){
                    UserUtils.go2Login();
                }else {
                    VipActivity.jumpTo2Me();
                }
                bottomDialog.dismiss();
            });
            bottomDialog.setContentView(contentView);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // Stretches the content to the full screen width.
            layoutParams.width = mController.getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            Window window = bottomDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // With bottom gravity, the 35 dp y offset lifts the dialog that far above the bottom
            // edge of the screen.
            attributes.y = QMUIDisplayHelper.dp2px(mController.getContext(),35);
            window.setAttributes(attributes);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }

        bottomDialog.show();


    }

    public void refreshTag(List<QuestionHomeTagBean> tagBeans){
        // The popup gets the list passed here, while the pager rereads the list it captured in
        // initView.
        pagerAdapter.notifyDataSetChanged();
        if (selectClassifyDialog == null){
            selectClassifyDialog = new VideoClassifyPopWindow(mController.getActivity());
            selectClassifyDialog.name.setText("问答分类");
            selectClassifyDialog.setQuestionData(tagBeans);
            selectClassifyDialog.setCallBack(entity -> {
                // The entity id is parsed as a tab index; an index with no tab is ignored.
                int id = Integer.parseInt(entity.getId());
                if (tabLabel.getTabAt(id) == null){
                    return;
                }
                tabLabel.getTabAt(id).select();
            });
        }else {
            selectClassifyDialog.setQuestionData(tagBeans);
        }

    }

    public void initTvfText(){
        // The TextSwitcher needs this factory before setText, which beginTurns calls.
        search.setFactory(() -> {
            TextView textView = new TextView(mController.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(12);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(mController.getContext().getResources().getColor(R.color.color_white));
            return textView;
        });
        search.setInAnimation(mController.getContext(), R.anim.text_show);
        search.setOutAnimation(mController.getContext(), R.anim.text_hide);
    }

    @SuppressLint("CheckResult")
    public void beginTurns(List<QstSearchChoiceBean> qstSearchChoiceBeans){
        // First tick after 1 second, then every 3 seconds; ticks 0, 1, 2 become 1, 2, 3, so with
        // three titles the order is index 1, 2, 0, 1 and so on.
        Observable.interval(1, 3, TimeUnit.SECONDS)
                .map(aLong -> aLong + 1)
                // Stops with the page, so the timer does not tick on for the rest of the process.
                .compose(mController.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The field is set to null when the view is unbound, so a late tick skips the
                    // update.
                    if (null != search){
                        search.setText(qstSearchChoiceBeans.get((int) (aLong % qstSearchChoiceBeans.size())).getQuestionTitle());
                    }
                });
    }

    @OnClick(R.id.iv_more)
    public void onViewClicked() {

        // Before refreshTag has run there is no popup, so the click does nothing.
        if (selectClassifyDialog == null){
            return;
        }
        selectClassifyDialog.show();
    }


    public void notifySubFragmentAd(CourseBean bean,int tagId){
        // The page for tagId must already have been instantiated, since only getItem and
        // instantiateItem fill the map.
        QuestionSubFragment questionSubFragment = (QuestionSubFragment)fragments.get(tagId);
        questionSubFragment.addCourseAd(bean);
    }

}
