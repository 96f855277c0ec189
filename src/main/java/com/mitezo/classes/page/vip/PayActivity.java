package com.mitezo.classes.page.vip;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.mitezo.classes.App;
import com.mitezo.classes.constant.Constants;
import com.mitezo.classes.entity.VipPriceInfo;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.SchedulerProvider;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.wxapi.WxPayCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.yzk.lightweightmvc.base.BaseController;

import io.reactivex.Observable;

/**
 * Pays for the VIP option in extra "intent_pay_info" (a VipPriceInfo). WeChat Pay: the server makes
 * the order (pri/pay/buyVipWx; its data is a JSON object with WeChat's appid, partnerid, prepayid,
 * package, noncestr, timestamp and sign), the WeChat app pays it, and on WeChat's success the user is
 * polled until the VIP level shows. Alipay: the server makes the order (pri/pay/buyVipAli; its data is
 * the order string), Alipay's PayTask pays it off the main thread, and its resultStatus is reported the
 * same way (9000 paid, 6001 cancelled).
 */
public class PayActivity extends BaseController<PayView> implements WxPayCallback {

    private VipPriceInfo priceInfo;

    @Override
    protected void initData() {
        priceInfo = (VipPriceInfo) getIntent().getSerializableExtra(Constants.INTENT_PAY_INFO);
        if (priceInfo == null) {
            view.showErrorMessage("价格信息获取失败，请稍后重试");
            finish();
            return;
        }
        view.setPriceInfo(priceInfo);
        App.registerWxCallback(this);
    }

    @Override
    protected void onDestroy() {
        App.unRegisterWxCallback(this);
        super.onDestroy();
    }

    public void payWx() {
        view.showLoading("订单创建中...");
        Model.buyVipWx(priceInfo.getVipType(), Integer.parseInt(priceInfo.getVipLevel()))
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<String>() {
                    @Override
                    public void onResult(String order) {
                        view.hideLoding();
                        JSONObject json = JSON.parseObject(order);
                        PayReq req = new PayReq();
                        req.appId = json.getString("appid");
                        req.partnerId = json.getString("partnerid");
                        req.prepayId = json.getString("prepayid");
                        req.packageValue = json.getString("package");
                        req.nonceStr = json.getString("noncestr");
                        req.timeStamp = json.getString("timestamp");
                        req.sign = json.getString("sign");
                        if (!App.getWXApi().sendReq(req)) {
                            view.showErrorMessage("微信支付调起失败，请确认已安装微信");
                        }
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable error) {
                        super.onResultError(info, error);
                        view.hideLoding();
                    }
                });
    }

    public void payAli() {
        view.showLoading("订单创建中...");
        Model.buyVipAli(priceInfo.getVipType(), Integer.parseInt(priceInfo.getVipLevel()))
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<String>() {
                    @Override
                    public void onResult(String order) {
                        view.hideLoding();
                        Observable.fromCallable(() -> new PayTask(PayActivity.this).payV2(order, true))
                                .compose(SchedulerProvider.applySchedulersSimple())
                                .compose(bindToLifecycle())
                                .subscribe(result -> {
                                    String status = result.get("resultStatus");
                                    showPayResult("9000".equals(status), "6001".equals(status));
                                }, error -> showPayResult(false, false));
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable error) {
                        super.onResultError(info, error);
                        view.hideLoding();
                    }
                });
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        showPayResult(resp.errCode == BaseResp.ErrCode.ERR_OK, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    /** Paid: the user is polled until the VIP level shows; else the cancel or the failure is shown. */
    private void showPayResult(boolean paid, boolean cancelled) {
        if (paid) {
            view.showMessage("支付成功，会员开通中...");
            UserUtils.updateVipState(() -> {
                view.showMessage("会员开通成功");
                finish();
            });
        } else if (cancelled) {
            view.showWarningMessage("已取消支付");
        } else {
            view.showErrorMessage("支付失败，请稍后重试");
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
