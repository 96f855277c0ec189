/*
 * Controls the account ranking list: it keeps the chosen category, sort and time filter, builds
 * the request from them and hands the results, or an empty list, to AccountListFragmentView. The
 * view stores filters through the setters and then triggers a refresh, which sets pageNum and
 * calls doGetListData. The list is also fetched again when the logged-in user changes. On destroy,
 * the fragment removes its login callback and the view's event subscription.
 */
package com.mitezo.classes.page.main.list.account;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mitezo.classes.entity.ClassifyEntity;
import com.mitezo.classes.entity.DaRenTopTotalBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.list.TimeClassifyDialog;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import org.simple.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class AccountListFragment extends BaseFragmentController<AccountListFragmentView> implements UserUtils.UserLoginNotifyCallBack {

    public static Fragment newInstance() {
        return new AccountListFragment();
    }


    @Override
    protected void initData() {
        UserUtils.registerCallback(this);
        // A list that came before the view existed was only stored; the view takes it now.
        if (classifyEntities != null) {
            setAllClassifyList(classifyEntities);
        }
    }


    private List<ClassifyEntity> classifyEntities;

    public void setAllClassifyList(List<ClassifyEntity> classifyEntities) {
        this.classifyEntities = classifyEntities;

        if (view != null) {
            view.setAllClassifyList(classifyEntities);
        }
    }




    private ClassifyEntity sort;

    /**
     * This setter and the other filter setters only store a choice; nothing is fetched until
     * doGetListData runs.
     */
    public void setListDataForSort(ClassifyEntity e) {
        this.sort = e;
    }


    private TimeClassifyDialog.AdpaterRight.Mode time;


    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public int pageNum;

    private ClassifyEntity classify;

    private UserBean userBean;

    public void setListData(ClassifyEntity entity) {
        this.classify = entity;

    }

    /**
     * Any filter left unset is sent as "0". When the time mode has a previous date, the request is
     * a range: the single date becomes null, the type is "1", and start and end dates are sent.
     * Otherwise the type is "0" with a single date. Ten rows are requested per page.
     */
    public void doGetListData() {
        String fenlei = "0";
        if (classify != null) {
            fenlei = classify.getId();
        }
        String sortKey = "0";
        if (sort != null) {
            sortKey = sort.getId();
        }
        String timestr = "0";
        String startTimestr = "0";
        String endTimestr = "0";
        String timetypestr = "0";
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Before 3 a.m. the previous day is used as the default date
        if (hour < 3) {
            calendar.add(Calendar.DATE, -1);
        }
        if (time != null) {
            if (time.getLastData() != null) {
                timestr = null;
                timetypestr = "1";
                startTimestr = simpleDateFormat.format(time.getLastData());
                endTimestr = simpleDateFormat.format(time.getDate());
            } else {
                timetypestr = "0";
                timestr = simpleDateFormat.format(time.getDate());
            }
        } else {
            // Without a chosen time mode, a call at 02:30 queries the previous day's date, and one
            // at 03:00 queries today's.
            timestr = simpleDateFormat.format(calendar.getTime());
        }

        Model.daren(fenlei, sortKey, timetypestr, timestr, startTimestr, endTimestr, pageNum, 10).subscribe(new ApiCallback<DaRenTopTotalBean>() {
            @Override
            public void onResult(DaRenTopTotalBean data) {

                view.setListData(data.getList());
            }

            @Override
            public void onResultError(ResponseInfo ret, Throwable throwable) {
                super.onResultError(ret, throwable);
                // On failure an empty list is passed, so the view still ends its refresh or
                // load-more.
                view.setListData(new ArrayList<>());
            }
        });
    }

    public void getListData(TimeClassifyDialog.AdpaterRight.Mode modePair) {
        this.time = modePair;
    }

    public void go2DouYin() {
        goToDouYin();
    }


    public void goToDouYin() {
        Intent intent;
        // Opens the app with that package name if the package manager returns a launch intent for
        // it; otherwise an error message is shown.
        intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.ss.android.ugc.aweme");
        if (intent != null) {
            startActivity(intent);
        } else {
            view.showErrorMessage("未安装抖音,打开抖音失败~");
        }
    }


    @Override
    public void onLogin(UserBean userBean) {
        // Only a user different from the stored one triggers a fetch, so repeated login notices
        // for the same user do nothing.
        if (!Objects.equals(this.userBean, userBean)) {
            doGetListData();
            this.userBean = userBean;
        }
    }

    @Override
    public void onOutLogin(UserBean userBean) {
        this.userBean = null;
        doGetListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserUtils.unRegisterCallback(this);
        // The view registers itself in initView.
        EventBus.getDefault().unregister(view);
    }
}
