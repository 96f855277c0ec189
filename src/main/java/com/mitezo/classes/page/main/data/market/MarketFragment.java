/*
 * Drives the market screen. On start it loads the user's linked accounts, picks the first one, and
 * requests that account's summary totals and its first page of orders, handing the results to
 * MarketView. Each list and summary response is dropped unless its account id still matches the
 * one the view currently shows, so a slow reply cannot overwrite a newer account. Login changes,
 * account switches and share events make the view auto-refresh, and an authorisation update
 * reloads the account list. The EventBus and login-callback registrations made in initData are
 * undone in onDestroy.
 */
package com.mitezo.classes.page.main.data.market;

import android.text.TextUtils;

import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.MarketBean;
import com.mitezo.classes.entity.MarketCollectBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.entity.UserDetailBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MarketFragment extends BaseFragmentController<MarketView> {

    public static MarketFragment newInstance() {
        return new MarketFragment();
    }

    @Override
    protected void initData() {
        // Without this registration the @Subscriber methods below never run. It is paired with the
        // unregistration in onDestroy.
        EventBus.getDefault().register(this);
        UserUtils.registerCallback(callback);
        getTbScreenList();
        UserUtils.doGetUser().compose(bindToLifecycle()).subscribe(new ApiCallback<UserBean>() {
            @Override
            public void onResult(UserBean user) {
                if (user != null) {
                    UserDetailBean u = user.getUser();
                    // Only a user with a non-zero VIP level and a non-empty expiry date is
                    // checked.
                    if (u != null && u.getVipLevel() != 0 && !TextUtils.isEmpty(u.getVipDate())) {
                        String vipDate = u.getVipDate();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        long times = 0;
                        try {
                            // The date is parsed as midnight of that day in the default time zone
                            // and compared with now plus three days. An expiry two days ahead is
                            // below that limit and shows the timeout notice; an expiry five days
                            // ahead does not.
                            times = format.parse(vipDate).getTime();
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DATE, 3);
                            if (times < calendar.getTimeInMillis()) {
                                ((MarketView) view).showVipTimeOut();
                            }
                        } catch (ParseException e) {
                            // An unparsable date is only logged, so no notice is shown.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void getTbScreenList() {
        Model.getTaoBaoScreenList().compose(bindToLifecycle())
                .subscribe(new ApiCallback<List<List<DouYinScreenBean>>>() {
                    @Override
                    public void onResult(List<List<DouYinScreenBean>> douYinScreenBeans) {
                        // The reply is a list of account groups. An empty or missing reply means
                        // there is no account to show.
                        if (douYinScreenBeans == null || douYinScreenBeans.size() <= 0) {
                            // 没得数据
                            ((MarketView) view).setErrorData();
                        } else {
                            // The first account of the first group is used, with the first account
                            // of the second group as the fallback. Only these two groups are
                            // looked at.
                            if (douYinScreenBeans.get(0) != null && douYinScreenBeans.get(0).size() > 0) {
                                ((MarketView) view).setTaoBaoId(douYinScreenBeans.get(0).get(0));
                                // The summary and the first page both use type -1 and the value of
                                // CommonUtils.getTimeDay(0). setTaoBaoId runs just before them,
                                // with the same account.
                                getMarketCollect(-1, CommonUtils.getTimeDay(0), douYinScreenBeans.get(0).get(0).getTbUid());
                                getMarketList(1, -1, CommonUtils.getTimeDay(0), douYinScreenBeans.get(0).get(0).getTbUid());
                            } else if (douYinScreenBeans.size() > 1 && douYinScreenBeans.get(1) != null && douYinScreenBeans.get(1).size() > 0) {
                                ((MarketView) view).setTaoBaoId(douYinScreenBeans.get(1).get(0));
                                getMarketCollect(-1, CommonUtils.getTimeDay(0), douYinScreenBeans.get(1).get(0).getTbUid());
                                getMarketList(1, -1, CommonUtils.getTimeDay(0), douYinScreenBeans.get(1).get(0).getTbUid());
                            } else {
                                // 没得数据
                                ((MarketView) view).setErrorData();
                            }
                        }
                    }

                    @Override
                    public void onResultError(ResponseInfo res, Throwable throwable) {
                        // Code 16 shows the empty state. Any other failure only stops the refresh
                        // and load-more indicators.
                        if (res != null && res.getCode() == 16) {
                            ((MarketView) view).setErrorData();
                        } else {
                            ((MarketView) view).refreshMarket.finishRefresh();
                            ((MarketView) view).refreshMarket.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserUtils.unRegisterCallback(callback);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Login triggers a refresh. Logout first clears the shown account, then refreshes.
     */
    UserUtils.UserLoginNotifyCallBack callback = new UserUtils.UserLoginNotifyCallBack() {
        @Override
        public void onLogin(UserBean user) {
            ((MarketView) view).refreshMarket.autoRefresh();
        }

        @Override
        public void onOutLogin(UserBean userInfo) {
            ((MarketView) view).setTaoBaoId(null);
            ((MarketView) view).refreshMarket.autoRefresh();
        }
    };

    /**
     * Loads one page of orders for an account. setMarketList gets false for page 1 and true for
     * any later page.
     */
    public void getMarketList(int pageNum, int type, String date, String uid) {

        Model.getMarketList(pageNum, type, date, uid)//
                .compose(bindToLifecycle())//
                .subscribe(new ApiCallback<MarketBean>() {
                    @Override
                    public void onResult(MarketBean marketBean) {
                        // A late page of an account no longer shown (asked before the account was
                        // picked or switched) would replace that account's list.
                        if (!TextUtils.equals(uid, ((MarketView) view).getTbUid())) {
                            return;
                        }
                        // A reply that arrives after logout shows the empty state instead of the
                        // orders.
                        if (!UserUtils.isLogin()) {
                            ((MarketView) view).setErrorData();
                            return;
                        }
                        ((MarketView) view).setMarketList(pageNum != 1, marketBean);
                    }

                    @Override
                    public void onResultError(ResponseInfo res, Throwable throwable) {
                        if (!UserUtils.isLogin()) {
                            ((MarketView) view).setErrorData();
                            return;
                        }
                        // With no response info, the base ApiCallback handling runs. Codes other
                        // than 16 and 1 stop both indicators and mark the list as having no more
                        // data.
                        if (res == null) {
                            super.onResultError(res, throwable);
                        } else {
                            // 错误码 16 或 1 时显示错误数据
                            if (res.getCode() == 16) {
                                ((MarketView) view).setErrorData();
                            } else if (res.getCode() == 1) {
                                ((MarketView) view).setErrorData();
                            } else {
                                ((MarketView) view).refreshMarket.finishRefresh();
                                ((MarketView) view).refreshMarket.finishLoadMore();
                                ((MarketView) view).refreshMarket.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the summary totals for the header, with the same account id check. A failed request
     * leaves the header as it was.
     */
    public void getMarketCollect(int type, String date, String uid) {
        Model.getMarketCollect(type, date, uid)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<MarketCollectBean>() {
                    @Override
                    public void onResult(MarketCollectBean marketCollectBean) {
                        if (!TextUtils.equals(uid, ((MarketView) view).getTbUid())) {
                            return;
                        }
                        ((MarketView) view).setMarketCollectBean(marketCollectBean);
                    }

                    @Override
                    public void onResultError(ResponseInfo res, Throwable throwable) {
                    }
                });
    }

    /**
     * Handles the update_tb_account event. The new account is set on the view before the refresh
     * starts.
     */
    @Subscriber(tag = "update_tb_account")
    private void changeSreenTbList(DouYinScreenBean bean) {
        //修改了淘宝id
        view.setTaoBaoId(bean);
        ((MarketView) view).refreshMarket.autoRefresh();
    }

    /**
     * The event's string is not read; it only triggers a refresh.
     */
    @Subscriber(tag = "share_monitor_card")
    private void shareMonitorCard(String data) {
        ((MarketView) view).refreshMarket.autoRefresh();
    }

    /**
     * Fetches the user again, and only after that reply reloads the account list.
     */
    @Subscriber(tag = "event_update_authorize")
    private void updateAuthorize(DouYinScreenBean bean) {
        UserUtils.doGetUser().subscribe(new ApiCallback<UserBean>() {
            @Override
            public void onResult(UserBean userBean) {
                //更新了本地用户信息 重新获取授权列表
                getTbScreenList();
            }
        });
    }

}
