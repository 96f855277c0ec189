/*
 * Keeps the video list's current category, sort and time filters, builds a paged request from them
 * and passes the result to its view. The view's pickers call the setters and then trigger a
 * refresh, and doGetListData reads the fields only at call time, so a setter must run before the
 * fetch it should affect. A category list that arrives before the view exists is held and pushed
 * to the view in initData. Login changes also cause a refetch, and onDestroy removes the login
 * callback and the view's EventBus registration.
 */
package com.mitezo.classes.page.main.list.video;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.mitezo.classes.entity.ClassifyEntity;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.entity.VideoTopTotalBean;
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
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class VideoListFragement extends BaseFragmentController<VideoListFragementView>  implements UserUtils.UserLoginNotifyCallBack {
    private ClassifyEntity classify;
    private ClassifyEntity sort;
    /**
     * Holds the list from the last setAllClassifyList call, so initData can replay it once the
     * view exists.
     */
    private List<ClassifyEntity> classifyEntities;
    /**
     * Null until the time picker first reports a choice, and then the default-date branch in
     * doGetListData is used.
     */
    private TimeClassifyDialog.AdpaterRight.Mode time;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static VideoListFragement newInstance() {
        VideoListFragement fragement = new VideoListFragement();
        return fragement;
    }

    @Override
    protected void initData() {
        UserUtils.registerCallback(this);
        // A list that came before the view existed was only stored; the view takes it now.
        if (classifyEntities != null) {
            setAllClassifyList(classifyEntities);
        }
    }

    public void setAllClassifyList(List<ClassifyEntity> classifyEntities) {
        this.classifyEntities = classifyEntities;
        if (view != null) {
            // An entry with id "0" is put first, which matches the "0" category sent when no
            // category is chosen; the view selects this first entry by default.
            classifyEntities.add(0, new ClassifyEntity("全部", String.valueOf(0)));
            view.setAllClassifyList(classifyEntities);
        }
    }

    public void setListDataForSort(ClassifyEntity sort) {
        this.sort = sort;
    }
    public void setListData(ClassifyEntity classify) {
        this.classify = classify;
    }

    /**
     * Page to request; the view sets it to 1 on refresh and adds one on load-more, and setListData
     * in the view compares it with 1 to decide whether to replace or append rows.
     */
    public int pageNum;

    public void doGetListData() {
        // A missing category or sort is sent as "0".
        String category = classify!=null?classify.getId():"0";
        String field = sort!=null?sort.getId():"0";
        String startTime = "0";
        String endTime = "0";

        // before 5 a.m. the previous day's list is requested
        Calendar calendar = Calendar.getInstance();
        // At 03:00 on the 10th this moves the calendar to the 9th, so strDate becomes the 9th;
        // from 05:00 on it stays the 10th.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 5) {
            calendar.add(Calendar.DATE, -1);
        }
        Date date = calendar.getTime();
        String strDate = simpleDateFormat.format(date);
        String m = "0";
        // A mode with a last date becomes a range request: m is "1", start and end are set and the
        // single date is dropped; a mode without one sends only its date, with m "0" and no range.
        if (time != null) {
            if (time.getLastData() != null) {
                startTime = simpleDateFormat.format(time.getLastData());
                endTime = simpleDateFormat.format(time.getDate());
                m = "1";
                strDate = null;
            } else {
                startTime = "0";
                endTime = "0";
                strDate = simpleDateFormat.format(time.getDate());
            }
        }
        // Pages hold 10 rows.
        Model.video(category, field, m, strDate, startTime, endTime, pageNum, 10).subscribe(new ApiCallback<VideoTopTotalBean>() {
            @Override
            public void onResult(VideoTopTotalBean response) {
                view.setListData(response.getList());
            }

            @Override
            public void onResultError(ResponseInfo error, Throwable t) {
                super.onResultError(error, t);
                // An empty list still reaches the view, so its refresh or load-more state is
                // finished and the list is cleared on page 1.
                view.setListData(new ArrayList<>());
            }
        });
    }

    public void setListData(TimeClassifyDialog.AdpaterRight.Mode time) {
        this.time = time;
    }

    public void go2DouYin() {
        goToDouYin();
    }

    public void goToDouYin() {
        //判断是否安装
        PackageManager packageManager = getActivity().getPackageManager();
        // getLaunchIntentForPackage returns null when no package with this name has a launchable
        // activity, which is the not-installed case checked below.
        Intent intent = packageManager.getLaunchIntentForPackage("com.ss.android.ugc.aweme");
        if (intent == null) {
            view.showErrorMessage("未安装抖音,打开抖音失败~");
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onLogin(UserBean userBean) {
        // Refetches only when the user differs from the last one seen; a first login after start
        // differs from the initial null.
        if (!Objects.equals(this.userBean, userBean)) {
            doGetListData();
            this.userBean = userBean;
        }
    }

    private UserBean userBean;

    @Override
    public void onOutLogin(UserBean userBean) {
        // Logout always refetches, even when no login was recorded.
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
