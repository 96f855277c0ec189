/*
 * Gives the rest of the app one static entry point per backend call. Each method passes its
 * arguments to a shared ApiServices instance and composes SchedulerProvider.applySchedulersSimple
 * onto the Observable it gets back. Apart from that shared proxy the class keeps no state, so its
 * methods can be called in any order. A few methods add logic before delegating: fixed page sizes,
 * a page size chosen by VIP status, URL encoding, unpacking request beans into separate values,
 * and, in version, a separately built Retrofit instance. No method subscribes; each hands the
 * Observable of ResponseInfo back for the caller to subscribe to and handle.
 */
package com.mitezo.classes.model;

import com.mitezo.classes.entity.AttentionListBean;
import com.mitezo.classes.entity.BannerBean;
import com.mitezo.classes.entity.ClassDetailEntry;
import com.mitezo.classes.entity.ClassifyEntity;
import com.mitezo.classes.entity.CommodityBean;
import com.mitezo.classes.entity.CommodityChartBean;
import com.mitezo.classes.entity.CommodityRequestBean;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.CourseClassifyBean;
import com.mitezo.classes.entity.CourseTotalBean;
import com.mitezo.classes.entity.DaRenTopTotalBean;
import com.mitezo.classes.entity.DarenDetailEntry;
import com.mitezo.classes.entity.DouPlusBean;
import com.mitezo.classes.entity.DouPlusDataListBean;
import com.mitezo.classes.entity.DouPlusDetailBean;
import com.mitezo.classes.entity.DouYinDataBean;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.DyAuthorBean;
import com.mitezo.classes.entity.DyPromotionBean;
import com.mitezo.classes.entity.GroupDouYin;
import com.mitezo.classes.entity.GroupInfo;
import com.mitezo.classes.entity.HistoryReportGroupBean;
import com.mitezo.classes.entity.HomeClassesList;
import com.mitezo.classes.entity.HomeCourseListBean;
import com.mitezo.classes.entity.HotVideo;
import com.mitezo.classes.entity.InviteRecordBean;
import com.mitezo.classes.entity.InvitedBean;
import com.mitezo.classes.entity.LearnRoadBean;
import com.mitezo.classes.entity.LogisticsBean;
import com.mitezo.classes.entity.MarketBean;
import com.mitezo.classes.entity.MarketCollectBean;
import com.mitezo.classes.entity.Msg;
import com.mitezo.classes.entity.MsgBean;
import com.mitezo.classes.entity.MyWatchDataBean;
import com.mitezo.classes.entity.PicDepositoryBean;
import com.mitezo.classes.entity.PicDepositoryClassify;
import com.mitezo.classes.entity.PicDepositoryTotalBean;
import com.mitezo.classes.entity.QstDetailBean;
import com.mitezo.classes.entity.QstListBean;
import com.mitezo.classes.entity.QstListTotalBean;
import com.mitezo.classes.entity.QstMyCommitTotalBean;
import com.mitezo.classes.entity.QstSearchChoiceBean;
import com.mitezo.classes.entity.QuestionHomeTagBean;
import com.mitezo.classes.entity.RebateRecordBean;
import com.mitezo.classes.entity.RebateRecordListBean;
import com.mitezo.classes.entity.ResourceTotalBean;
import com.mitezo.classes.entity.SelectGroupBean;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.ShopDetailChartBean;
import com.mitezo.classes.entity.StarWalletBean;
import com.mitezo.classes.entity.StarWalletRequestBean;
import com.mitezo.classes.entity.TagBean;
import com.mitezo.classes.entity.TeamMember;
import com.mitezo.classes.entity.UseInstructionBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.entity.VideoBean;
import com.mitezo.classes.entity.VideoKeepTotalBean;
import com.mitezo.classes.entity.VideoTopTotalBean;
import com.mitezo.classes.entity.VipPriceInfo;
import com.mitezo.classes.entity.WeChatCustomerBean;
import com.mitezo.classes.network.ApiServices;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.SchedulerProvider;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.config.HttpClientConfigMode;
import com.yzk.lightweightmvc.network.FastJsonConverterFactory;
import com.yzk.lightweightmvc.network.HttpClient;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import io.reactivex.Observable;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Every member is static, so callers use Model.method() directly and no instance carries any data
 * between calls.
 */
public class Model {
    /**
     * Created once when the class initializes and shared by every method except version, which
     * builds its own ApiServices. Because the field is final it cannot be swapped at runtime, so
     * any change to how requests are made has to go through HttpClient.createRetrofitApi.
     */
    public static final ApiServices apiServices = HttpClient.createRetrofitApi(ApiServices.class);

    //获取验证码
    public static Observable<ResponseInfo<Boolean>> getNetCode(String phone) {
        // Most methods below follow this pattern: call the matching ApiServices method, then
        // compose SchedulerProvider.applySchedulersSimple. Code that calls apiServices directly
        // instead of going through Model gets the raw Observable without that transformer.
        return apiServices.getNetCode(phone)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    /**
     * Same phone argument and Boolean result as getNetCode, but a separate ApiServices endpoint,
     * so the two requests can't be swapped for each other.
     */
    public static Observable<ResponseInfo<Boolean>> getBindPhoneNetCode(String phone) {
        return apiServices.getBindPhoneNetCode(phone)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //登录接口
    public static Observable<ResponseInfo<UserBean>> login(String phone, String code) {
        // Phone and code are forwarded in that order. The result wraps a UserBean, the same type
        // that getUser returns.
        return apiServices.login(phone, code)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取User
    public static Observable<ResponseInfo<UserBean>> getUser() {
        // Takes no arguments, so the server decides which user to return. The wrapper name differs
        // from the ApiServices method getUserInfo.
        return apiServices.getUserInfo()
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取配置
    public static Observable<ResponseInfo<SettingBean>> getSetting() {
        return apiServices.getSetting()
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取vip价格
    public static Observable<ResponseInfo<List<VipPriceInfo>>> getVipPrice() {
        // Returns a list of VipPriceInfo; the id that buyVipAli and buyVipWx take is passed by the
        // caller and is not checked against this list here.
        return apiServices.getVipPrice()
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //aliPay
    public static Observable<ResponseInfo<String>> buyVipAli(int id, int count) {
        // id and count are forwarded unchanged, and the String in the response is returned without
        // parsing; reading it is left to the caller.
        return apiServices.buyVipAli(id, count)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //wePay
    public static Observable<ResponseInfo<String>> buyVipWx(int id, int count) {
        // Same argument order and result type as buyVipAli, but sent to a different ApiServices
        // endpoint.
        return apiServices.buyVipWx(id, count)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取消息列表
    public static Observable<ResponseInfo<MsgBean>> getMessageList(int page) {
        // Page size is fixed at 30, so getMessageList(2) asks for page 2 with 30 messages per
        // page; callers choose only the page number.
        return apiServices.getMessageList(page, 30)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //一键已读
    public static Observable<ResponseInfo<Boolean>> readMessage() {
        // Takes no id, unlike readMessageOne, so it acts on whatever set of messages the server
        // applies it to.
        return apiServices.readMessage()
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //单行已读
    public static Observable<ResponseInfo<Boolean>> readMessageOne(int id) {
        // Forwards a single message id as an int; messageDetail, by contrast, takes its id as a
        // String.
        return apiServices.readMessageOne(id)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //我的作战
    public static Observable<ResponseInfo<MyWatchDataBean>> getMyWatchData(int page) {
        // Page size here is fixed at 10, not the 30 used by most other list calls, so callers
        // paging through this data must expect ten items per page.
        return apiServices.getMyWatchData(page, 10)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //购买记录
    public static Observable<ResponseInfo<CommodityBean>> getUserCommodityRecords(int page, int type) {
        // Sends page, a fixed size of 30, then type, in that order, which must match the
        // ApiServices signature.
        return apiServices.getUserCommodityRecords(page, 30, type)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取物流
    public static Observable<ResponseInfo<LogisticsBean>> getLogisticsInfo(String message) {
        // The message string is forwarded as is, with no URL encoding, unlike getVideoUrl.
        return apiServices.getLogisticsInfo(message)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    /**
     * Unlike every other method, this one does not use the shared apiServices. It builds a new
     * Retrofit instance on each call and creates a fresh ApiServices from it.
     */
    public static Observable<ResponseInfo<Map<String, String>>> version() {
        // newBuilder copies the default client's configuration, including interceptors, timeouts
        // and connection pool, so the built client behaves like the shared default.
        OkHttpClient client = HttpClient.getDefaultClient().newBuilder().build();
        Retrofit.Builder builder = new Retrofit.Builder();
        // The FastJson converter turns response bodies into ResponseInfo. The RxJava2 call adapter
        // lets the interface method return an Observable; without it Retrofit throws
        // IllegalArgumentException as soon as version is invoked on the created service.
        builder.addConverterFactory(FastJsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // The base URL is read from HttpClientConfigMode on every call, so the request follows
        // whatever base URL is configured when version runs.
        builder.baseUrl(HttpClientConfigMode.getBaseUrl());
        Retrofit retrofit = builder.client(client).build();

        // The channel name is read from the in-memory cache under the key channel_name at call
        // time, so it must already have been stored there for a value to be sent.
        String channelName = MemoryCacheHelper.getObject("channel_name", String.class);

        // Four strings are passed: String.valueOf of the literals 1 and 140, then the cached
        // channel name, then String.valueOf of 0. Their order must match the parameters of
        // ApiServices.version.
        return retrofit.create(ApiServices.class)
                .version(String.valueOf(1), String.valueOf(140), channelName, String.valueOf(0))
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //问答详情
    public static Observable<ResponseInfo<QstDetailBean>> questionDetail(String id) {
        // The String id is forwarded to qstDetail; the wrapper name and the ApiServices method
        // name differ.
        return apiServices.qstDetail(id)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //素材库
    public static Observable<ResponseInfo<MarketBean>> getMarketList(int page, int trade, String category, String sort) {
        // Page size is fixed at 30, and trade, category and sort follow in that order. A
        // four-argument overload below takes only page and category.
        return apiServices.getMarketList(page, 30, trade, category, sort)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    public static Observable<ResponseInfo<MarketCollectBean>> getMarketCollect(int page, String category, String sort) {
        // No page size is sent here, unlike getMarketList, so the number of items per page is left
        // to the server.
        return apiServices.getMarketCollect(page, category, sort)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    public static Observable<ResponseInfo<VideoBean>> getSdkVideoList(String sdk, long minTime) {
        // Delegates to ApiServices.getVideoList, not to a method with the wrapper's name; minTime
        // is forwarded as a long without change.
        return apiServices.getVideoList(sdk, minTime)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    public static Observable<ResponseInfo<List<VideoBean.VideoListBean>>> getServerVideoList(String douyinIds) {
        // All ids travel in the single douyinIds string, so a caller holding several ids has to
        // combine them before calling.
        return apiServices.getServerVideoList(douyinIds)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    public static Observable<ResponseInfo<VideoKeepTotalBean>> getAttentionVideo(String token) {
        // The token is forwarded unchanged; the result is a VideoKeepTotalBean rather than a list.
        return apiServices.getAttentionVideo(token)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //巨量Plus
    public static Observable<ResponseInfo<DouPlusBean>> getDouPlus(int page) {
        // Page size is fixed at 30, as in getMessageList.
        return apiServices.getDouPlus(page, 30)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //一群组申请成员  tab 一级
    public static Observable<ResponseInfo<List<TeamMember>>> groupApply() {
        // No arguments are sent, so which group's pending members come back is decided by the
        // server.
        return apiServices.groupApply().compose(SchedulerProvider.applySchedulersSimple());
    }

    //2.群组成员 tab 0级
    public static Observable<ResponseInfo<List<TeamMember>>> groupMember() {
        // Same shape as groupApply, a list of TeamMember, but a different endpoint.
        return apiServices.groupMember().compose(SchedulerProvider.applySchedulersSimple());
    }

    //3.通过群成员  申请并通过的被通过的用户id
    public static Observable<ResponseInfo<Boolean>> groupRequestpass(String requestUserId, String operator) {
        // Both ids are Strings and are forwarded positionally, requestUserId first and operator
        // second; swapping them still compiles.
        return apiServices.groupRequestpass(requestUserId, operator).compose(SchedulerProvider.applySchedulersSimple());
    }

    //4.踢出群 userId 被delete的用户id
    public static Observable<ResponseInfo<Boolean>> groupExpel(String userId) {
        return apiServices.groupExpel(userId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //5.群组抖音 tab 一级
    public static Observable<ResponseInfo<List<GroupDouYin>>> groupDouyin(String douyinId) {
        // douyinId is forwarded; the result is a list of GroupDouYin.
        return apiServices.groupDouyin(douyinId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //6.是否关注某个抖音号下的视频
    public static Observable<ResponseInfo<Boolean>> douyinWatch(String user, String accessToken, boolean watch) {
        // The boolean watch is passed as the third value after user and accessToken.
        return apiServices.douyinWatch(user, accessToken, watch).compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取指定日期内Cps等柱状图 商品数据
    public static Observable<ResponseInfo<ShopDetailChartBean>> getShopDetailChart(String productId, String douYinId, String videoId) {
        // productId, douYinId and videoId are all Strings, forwarded in this order, so swapping
        // two of them still compiles but sends the wrong values.
        return apiServices.getShopDetailChart(productId, douYinId, videoId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //7.抖音扫描
    public static Observable<ResponseInfo<Boolean>> douyinScan(String douyinId, String accessToken) {
        // douyinId then accessToken; the same order is used by getVideoAuthor and
        // lastApplyVideoInManual.
        return apiServices.douyinScan(douyinId, accessToken).compose(SchedulerProvider.applySchedulersSimple());
    }

    //8.我的邀请
    public static Observable<ResponseInfo<List<InvitedBean>>> invited() {
        return apiServices.invited().compose(SchedulerProvider.applySchedulersSimple());
    }

    //9.分享
    public static Observable<ResponseInfo<Map<String, String>>> shareConfig(int debug) {
        // The int debug is forwarded as given; the result is a String-to-String map.
        return apiServices.shareConfig(debug).compose(SchedulerProvider.applySchedulersSimple());
    }

    //10.解析视频id
    public static Observable<ResponseInfo<Map<String, String>>> getVideoId(String url) {
        // Unlike getVideoUrl, the url is not URL-encoded before being forwarded.
        return apiServices.getVideoId(url).compose(SchedulerProvider.applySchedulersSimple());
    }

    //11.sdk获取抖音号信息
    public static Observable<ResponseInfo<DyAuthorBean>> getVideoAuthor(String douyinId, String accessToken) {
        return apiServices.getVideoAuthor(douyinId, accessToken).compose(SchedulerProvider.applySchedulersSimple());
    }

    //12.sdk获取带货商品
    public static Observable<ResponseInfo<DyPromotionBean>> getVideoPromotion(String accessToken, long tag) {
        // accessToken comes first and tag second; tag is a long.
        return apiServices.getVideoPromotion(accessToken, tag).compose(SchedulerProvider.applySchedulersSimple());
    }

    //13.解析商品id
    public static Observable<ResponseInfo<Map<String, Long>>> getVideoAwemeId(String url, String sdk) {
        // The returned map holds Long values, unlike the String maps from getVideoId and
        // getVideoUrl.
        return apiServices.getVideoAwemeId(url, sdk).compose(SchedulerProvider.applySchedulersSimple());
    }

    //14.保存视频
    public static Observable<ResponseInfo<Boolean>> getVideoKeep(String accessToken, String videoId, int isFollow) {
        // isFollow is an int, not a boolean as in douyinWatch.
        return apiServices.getVideoKeep(accessToken, videoId, isFollow).compose(SchedulerProvider.applySchedulersSimple());
    }

    //15.视频保存 （上活、下活都用到了）
    public static Observable<ResponseInfo<Boolean>> videoKeepOn(String videoId, String videoTitle, String videoCover,
                                                                String accessToken, String douyinId, long enterpriseId, String authorId, String authorName,
                                                                long authorFans, String tag, int reason, int type, int xxhId, int xxhTypeId) {
        // Fourteen arguments are forwarded positionally in the same order. Many neighbouring
        // parameters share a type (several Strings, four trailing ints), so a swapped pair still
        // compiles but sends the wrong values. enterpriseId and authorFans are longs.
        return apiServices.videoKeepOn(videoId, videoTitle, videoCover, accessToken, douyinId, enterpriseId, authorId, authorName,
                authorFans, tag, reason, type, xxhId, xxhTypeId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //16.下活
    public static Observable<ResponseInfo<Boolean>> videoKeepOff(String item_id, String accessToken, long ent_douyin_id) {
        // ent_douyin_id is a long, while videoKeepOn's douyinId is a String.
        return apiServices.videoKeepOff(item_id, accessToken, ent_douyin_id).compose(SchedulerProvider.applySchedulersSimple());
    }

    //17.抖加详情
    public static Observable<ResponseInfo<DouPlusDetailBean>> getDouPlusDetail(int page, String order) {
        // page and the order String are forwarded; no page size is sent.
        return apiServices.getDouPlusDetail(page, order).compose(SchedulerProvider.applySchedulersSimple());
    }

    //18.取消轧户
    public static Observable<ResponseInfo<Boolean>> cancelWarning(int id, String reason) {
        // The int id and the reason text are forwarded unchanged.
        return apiServices.cancelWarning(id, reason).compose(SchedulerProvider.applySchedulersSimple());
    }

    //19.手动申请巨量
    public static Observable<ResponseInfo<Boolean>> addDouPlusData(String douyinId, String accessToken, String videoId, String type, String deliveryTime,
                                                                   String budget, int title, String promotionObjectType, String achievementType, String bindDouId,
                                                                   String upgrade) {
        // The wrapper is named addDouPlusData but calls ApiServices.addDouPlus. Of the eleven
        // arguments only title is an int; the rest are Strings, so their order must match the
        // ApiServices signature exactly.
        return apiServices.addDouPlus(douyinId, accessToken, videoId, type, deliveryTime, budget, title, promotionObjectType, achievementType, bindDouId, upgrade)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //20.抖音屏蔽列表
    public static Observable<ResponseInfo<List<List<DouYinScreenBean>>>> getDouYinScreenList() {
        // The result is a list of lists. Grouping into inner lists comes from the response and is
        // not built here.
        return apiServices.getDouYinScreenList()
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //21.历史日报
    public static Observable<ResponseInfo<List<HistoryReportGroupBean>>> getHistoryReport() {
        // Takes no arguments and returns a list of HistoryReportGroupBean.
        return apiServices.getHistoryReport()
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //22.淘宝 店铺屏蔽列表
    public static Observable<ResponseInfo<List<List<DouYinScreenBean>>>> getTaoBaoScreenList() {
        // Same nested result type as getDouYinScreenList, but a different endpoint.
        return apiServices.getTaoBaoScreenList()
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //23.抖加审核
    public static Observable<ResponseInfo<DouPlusDataListBean>> getDouPlusDataList(int page, int type) {
        // page and type are forwarded; no page size is sent here.
        return apiServices.getDouPlusDataList(page, type)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //24.淘宝链接-扫描
    public static Observable<ResponseInfo<Boolean>> taobaoScan(String itemid, String itempwd) {
        // itemid and itempwd are Strings, forwarded in that order.
        return apiServices.taobaoScan(itemid, itempwd)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //25.素材库
    public static Observable<ResponseInfo<MarketBean>> getMarketList(int page, String category) {
        // Overloads getMarketList by parameter list. It calls a four-argument
        // ApiServices.getMarketList with a fixed size of 30 and a literal empty string before
        // category, not the five-argument version used above.
        return apiServices.getMarketList(page, 30, "", category)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //26.离开群
    public static Observable<ResponseInfo<Boolean>> disGroup() {
        // disGroup and outGroup both take no arguments but call separate endpoints.
        return apiServices.disGroup()
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //27.首页
    public static Observable<ResponseInfo<Map<String, String>>> homeIndex() {
        return apiServices.homeIndex().compose(SchedulerProvider.applySchedulersSimple());
    }

    //28.抖音号--绑定
    public static Observable<ResponseInfo<List<DouYinScreenBean>>> getBindList() {
        // Returns the same DouYinScreenBean type as the screen lists, but flat rather than nested.
        return apiServices.getBindList().compose(SchedulerProvider.applySchedulersSimple());
    }

    //29.查询
    public static Observable<ResponseInfo<DouYinDataBean>> searchLink(String douyinId, String url) {
        // searchLink and bindLink take the same douyinId and url; searchLink returns
        // DouYinDataBean, while bindLink returns only a Boolean.
        return apiServices.searchLink(douyinId, url).compose(SchedulerProvider.applySchedulersSimple());
    }

    //30.绑定
    public static Observable<ResponseInfo<Boolean>> bindLink(String douyinId, String url) {
        return apiServices.bindLink(douyinId, url).compose(SchedulerProvider.applySchedulersSimple());
    }

    //31.删除
    public static Observable<ResponseInfo<Boolean>> delDouYin(String douyinId) {
        // The douyinId is forwarded on its own as a String.
        return apiServices.delDouYin(douyinId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //32.申请加入群
    public static Observable<ResponseInfo<Boolean>> applyIn(String groupId) {
        // groupId is passed as a String; searchGroup takes the same kind of value.
        return apiServices.applyIn(groupId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //33.搜索群id
    public static Observable<ResponseInfo<GroupInfo>> searchGroup(String groupId) {
        return apiServices.searchGroup(groupId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //34.退出群
    public static Observable<ResponseInfo<Boolean>> outGroup() {
        return apiServices.outGroup().compose(SchedulerProvider.applySchedulersSimple());
    }

    //35.个人中心轮播图
    public static Observable<ResponseInfo<List<BannerBean>>> userBanner() {
        return apiServices.userBanner().compose(SchedulerProvider.applySchedulersSimple());
    }

    //36.ossToken
    public static Observable<ResponseInfo<Map<String, String>>> getOssToken() {
        // Returns a String map whose keys are defined by the server response.
        return apiServices.getOssToken().compose(SchedulerProvider.applySchedulersSimple());
    }

    //37.修改头像昵称
    public static Observable<ResponseInfo<Boolean>> updateIconAndNickName(String icon, String nickName) {
        // icon and nickName are forwarded together, so both are sent in one request.
        return apiServices.updateIconAndNickName(icon, nickName).compose(SchedulerProvider.applySchedulersSimple());
    }

    //38.消息详情
    public static Observable<ResponseInfo<Msg>> messageDetail(String id) {
        // The String id is forwarded; the result wraps a single Msg.
        return apiServices.messageDetail(id).compose(SchedulerProvider.applySchedulersSimple());
    }

    //39.报班
    public static Observable<ResponseInfo<Boolean>> registration(String url) {
        // The url is forwarded without the encoding that getVideoUrl applies.
        return apiServices.registration(url).compose(SchedulerProvider.applySchedulersSimple());
    }

    //40.淘宝店铺列表
    public static Observable<ResponseInfo<List<DouYinScreenBean>>> getTaoBaoList() {
        return apiServices.getTaoBaoList().compose(SchedulerProvider.applySchedulersSimple());
    }

    //41.店铺删除
    public static Observable<ResponseInfo<Boolean>> delTaoBao(String taoBaoId) {
        return apiServices.delTaoBao(taoBaoId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //42.抖音绑定淘宝店铺
    public static Observable<ResponseInfo<Boolean>> dyBindTb(String douyinId, String taoBaoId) {
        // douyinId first, then taoBaoId; both are Strings.
        return apiServices.dyBindTb(douyinId, taoBaoId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //43.热门视频
    public static Observable<ResponseInfo<List<HotVideo>>> hotVideo(String type) {
        // type is a String here, unlike the int type parameters elsewhere.
        return apiServices.hotVideo(type).compose(SchedulerProvider.applySchedulersSimple());
    }

    //44.短链转视频链接
    public static Observable<ResponseInfo<Map<String, String>>> getVideoUrl(String longUrl) {
        // The one-argument URLEncoder.encode escapes reserved characters using the platform
        // default charset, so a value such as "a b&c" becomes "a+b%26c" and travels as a single
        // value.
        String url = URLEncoder.encode(longUrl);
        return apiServices.getVideoUrl(url).compose(SchedulerProvider.applySchedulersSimple());
    }

    //45.点赞
    public static Observable<ResponseInfo<Map<String, String>>> loginLike() {
        return apiServices.loginLike().compose(SchedulerProvider.applySchedulersSimple());
    }

    //46.擅长的标签列表 id name
    public static Observable<ResponseInfo<List<Map<String, String>>>> tagList() {
        // Each map in the returned list stands for one tag entry.
        return apiServices.tagList().compose(SchedulerProvider.applySchedulersSimple());
    }

    //47.小象号注册
    public static Observable<ResponseInfo<Boolean>> xxhRegist() {
        return apiServices.xxhRegist().compose(SchedulerProvider.applySchedulersSimple());
    }

    //48.我的钱包
    public static Observable<ResponseInfo<StarWalletBean>> getStarRecordList(int pageNo, StarWalletRequestBean bean) {
        // bean is dereferenced six times, so a null bean throws NullPointerException before any
        // request is built. Page size is fixed at 30, and the getter values follow in the order
        // paymentTimeStart, paymentTimeEnd, paymentType, state, settlementState, rebateState.
        return apiServices.getStarRecordList(pageNo, 30, bean.getPaymentTimeStart(), bean.getPaymentTimeEnd(), bean.getPaymentType(),
                bean.getState(), bean.getSettlementState(), bean.getRebateState()).compose(SchedulerProvider.applySchedulersSimple());
    }

    //社群使用工具
    public static Observable<ResponseInfo<List<BannerBean>>> getTools() {
        return apiServices.getTools().compose(SchedulerProvider.applySchedulersSimple());
    }

    //计数下载
    public static Observable<ResponseInfo<Boolean>> download(String bid) {
        // The bid String is forwarded as is; the result is a Boolean.
        return apiServices.download(bid).compose(SchedulerProvider.applySchedulersSimple());
    }

    //返点记录
    public static Observable<ResponseInfo<RebateRecordBean>> getVideoInList(int pageNo) {
        // The wrapper is named getVideoInList but feeds the rebate record list; page size is fixed
        // at 30.
        return apiServices.getVideoInList(pageNo, 30).compose(SchedulerProvider.applySchedulersSimple());
    }

    //返点详情
    public static Observable<ResponseInfo<RebateRecordListBean>> getRebateDetail(String cid) {
        // cid is forwarded; the result is a RebateRecordListBean.
        return apiServices.getRebateDetail(cid).compose(SchedulerProvider.applySchedulersSimple());
    }

    //新人入群指引
    public static Observable<ResponseInfo<List<UseInstructionBean>>> getGuide() {
        return apiServices.getGuide().compose(SchedulerProvider.applySchedulersSimple());
    }

    //用户召唤接口
    public static Observable<ResponseInfo<Boolean>> sendMsgToGroup(String userId) {
        // userId is forwarded as a String.
        return apiServices.sendMsgToGroup(userId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //截返点
    public static Observable<ResponseInfo<Boolean>> lastApplyVideoInManual(String douyinId, String accessToken) {
        // douyinId then accessToken, both Strings.
        return apiServices.lastApplyVideoInManual(douyinId, accessToken).compose(SchedulerProvider.applySchedulersSimple());
    }

    //邀请人记录
    public static Observable<ResponseInfo<InviteRecordBean>> inviteRecord() {
        // Always asks for page 1 with 10 entries. Callers cannot request further pages through
        // this method.
        return apiServices.inviteRecord(1, 10).compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取赠送会员列表
    public static Observable<ResponseInfo<List<String>>> giftedVipList() {
        return apiServices.giftedVipList().compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取微信二维码
    public static Observable<ResponseInfo<WeChatCustomerBean>> settingWeChat(int type) {
        // Forwards type to ApiServices.settingWx; the wrapper name differs.
        return apiServices.settingWx(type).compose(SchedulerProvider.applySchedulersSimple());
    }

    /*****************************************************************************************************************************************************
     --------------------------------------------------------------课程--------------------------------------------------------------
     *****************************************************************************************************************************************************/
    //获取Banner
    public static Observable<ResponseInfo<List<BannerBean>>> homeBanners() {
        // Returns the same BannerBean list type as userBanner and getTools, but from its own
        // endpoint.
        return apiServices.homeBanners().compose(SchedulerProvider.applySchedulersSimple());
    }

    //课程列表接口
    public static Observable<ResponseInfo<HomeClassesList>> homeClassesList(int page, int sort) {
        // Page size is fixed at 30, with sort passed last.
        return apiServices.homeClassesList(page, 30, sort).compose(SchedulerProvider.applySchedulersSimple());
    }

    //课程详情接口
    public static Observable<ResponseInfo<ClassDetailEntry>> classDetail(String classId) {
        // classId is forwarded as a String.
        return apiServices.classDetail(classId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //用户收藏接口
    public static Observable<ResponseInfo<Boolean>> courseCollect(String courseId) {
        // courseCollect and courseUnCollect take the same courseId, so one id works for both
        // adding and removing a collection entry.
        return apiServices.courseCollect(courseId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //用户取消收藏接口
    public static Observable<ResponseInfo<Boolean>> courseUnCollect(String courseId) {
        // Calls ApiServices.courseDeleteCollect; the wrapper name differs.
        return apiServices.courseDeleteCollect(courseId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //课程分类页数据
    public static Observable<ResponseInfo<List<ClassifyEntity>>> classify() {
        return apiServices.classify().compose(SchedulerProvider.applySchedulersSimple());
    }

    //视频列表接口
    public static Observable<ResponseInfo<VideoTopTotalBean>> video(String day_start, String day_end, String dyType, String totaltype, String sorttype,
                                                                    String NickName, int page, int page_size) {
        // Unlike most list calls here, page_size is supplied by the caller. All eight values are
        // forwarded in the same order, six Strings followed by two ints.
        return apiServices.video(day_start, day_end, dyType, totaltype, sorttype, NickName, page, page_size)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //达人列表接口
    public static Observable<ResponseInfo<DaRenTopTotalBean>> daren(String day_start, String day_end, String authtypes, String totaltype, String sorttype,
                                                                    String NickName, int page, int page_size) {
        // Same parameter layout as video, with authtypes in place of dyType.
        return apiServices.daren(day_start, day_end, authtypes, totaltype, sorttype, NickName, page, page_size)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //达人视频接口
    public static Observable<ResponseInfo<DarenDetailEntry>> darenDetail(String UserId, String day_start, String day_end) {
        // UserId comes first, then the two day bounds.
        return apiServices.darenDetail(UserId, day_start, day_end).compose(SchedulerProvider.applySchedulersSimple());
    }

    //保存行业进入词库，词库接口
    public static Observable<ResponseInfo<Boolean>> darenKeep(String gid, String type, int state) {
        // gid and type are Strings, and state is an int.
        return apiServices.darenKeep(gid, type, state).compose(SchedulerProvider.applySchedulersSimple());
    }

    //收藏视频和达人列表
    public static Observable<ResponseInfo<AttentionListBean>> getAttentionList(int type, int pageNo, int pageSize) {
        // Calls ApiServices.attentionList with type, pageNo and pageSize all from the caller.
        return apiServices.attentionList(type, pageNo, pageSize).compose(SchedulerProvider.applySchedulersSimple());
    }

    //小象侧微信登录
    public static Observable<ResponseInfo<UserBean>> weixin(String openId, String unionId, String nickName, String iconUrl,
                                                            String sex) {
        // Five Strings are forwarded in order to the five-argument ApiServices.weixin.
        return apiServices.weixin(openId, unionId, nickName, iconUrl, sex)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //小象侧微信登录（绑定手机号）
    public static Observable<ResponseInfo<UserBean>> weixinBindPhone(String openId, String unionId, String nickName,
                                                                     String iconUrl, String sex, String phone, String code) {
        // Uses the seven-argument overload of ApiServices.weixin: the same first five values as
        // weixin, followed by phone and code.
        return apiServices.weixin(openId, unionId, nickName, iconUrl, sex, phone, code)
                .compose(SchedulerProvider.applySchedulersSimple());
    }

    //课程分类(首页展示顶部数据)
    public static Observable<ResponseInfo<List<CourseClassifyBean>>> getCourseClassify() {
        // getCourseClassify and getCourseListData both return a list of CourseClassifyBean but
        // call different endpoints.
        return apiServices.getCourseClassify().compose(SchedulerProvider.applySchedulersSimple());
    }

    //首页，课程筛选
    public static Observable<ResponseInfo<HomeCourseListBean>> getHomeListData(int page, int category, int orderType) {
        // Calls the three-argument ApiServices.getCourseListData; the no-argument overload is the
        // one used by getCourseListData below.
        return apiServices.getCourseListData(page, category, orderType).compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取课程分类
    public static Observable<ResponseInfo<List<CourseClassifyBean>>> getCourseListData() {
        return apiServices.getCourseListData().compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取课程列表（根据分类）
    public static Observable<ResponseInfo<List<CourseBean>>> getCourseListDataByClassify(int cateId) {
        // cateId is forwarded to getCourseClassifyListData.
        return apiServices.getCourseClassifyListData(cateId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取问答列表（类型-排序）
    public static Observable<ResponseInfo<QstListTotalBean>> getQstListData(int page, int type, int orderType) {
        // page, type and orderType are all ints forwarded in this order.
        return apiServices.getQstListData(page, type, orderType).compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取我的问答列表
    public static Observable<ResponseInfo<QstMyCommitTotalBean>> getMyQstListData(int questionType, int page) {
        // questionType is sent first and page second, the reverse of how most page-first calls
        // here are ordered.
        return apiServices.getMyQstList(questionType, page).compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取课程历史记录数据
    public static Observable<ResponseInfo<CourseTotalBean>> getHistoryCourse(int page, int categoryId) {
        // getHistoryCourse and getCollectCourse share the same page and categoryId shape and the
        // same CourseTotalBean result.
        return apiServices.getHistoryCourse(page, categoryId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取课程收藏数据
    public static Observable<ResponseInfo<CourseTotalBean>> getCollectCourse(int page, int categoryId) {
        return apiServices.getCollectCourse(page, categoryId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取课程学习路线
    public static Observable<ResponseInfo<List<LearnRoadBean>>> getLearnRoad() {
        return apiServices.getLearnRoad().compose(SchedulerProvider.applySchedulersSimple());
    }

    //关闭问题红点
    public static Observable<ResponseInfo<Boolean>> readMyQst(int questionId) {
        // The int questionId is forwarded as given.
        return apiServices.readMyQst(questionId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取推荐搜索关键字接口
    public static Observable<ResponseInfo<List<String>>> getCourseRecommend() {
        return apiServices.getCourseRecommend().compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取搜索结果接口
    public static Observable<ResponseInfo<List<CourseBean>>> getCourseSearchResult(int page, String keyword) {
        // The wrapper takes page first, but getSearchResult receives keyword first and page
        // second. No page size is sent.
        return apiServices.getSearchResult(keyword, page).compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取视频播放权限接口
    public static Observable<ResponseInfo<Map<String, String>>> getPlayAuth(String classId, String sourceId) {
        // classId and sourceId are Strings, forwarded in that order.
        return apiServices.getPlayAuth(classId, sourceId).compose(SchedulerProvider.applySchedulersSimple());
    }

    //保存学习进度接口
    public static Observable<ResponseInfo<Boolean>> saveWatchProgress(String classId, String videoId, int seconds, int position) {
        // seconds and position are ints forwarded after classId and videoId; swapping either pair
        // still compiles.
        return apiServices.saveWatchProgress(classId, videoId, seconds, position).compose(SchedulerProvider.applySchedulersSimple());
    }

    //问答首页标签接口
    public static Observable<ResponseInfo<List<QuestionHomeTagBean>>> getQstHomeTags() {
        // Calls ApiServices.getQstTags; the wrapper name differs.
        return apiServices.getQstTags().compose(SchedulerProvider.applySchedulersSimple());
    }

    //问答搜索筛选列表
    public static Observable<ResponseInfo<List<QstSearchChoiceBean>>> getQstSearchChoices() {
        return apiServices.getQstSearchChoices().compose(SchedulerProvider.applySchedulersSimple());
    }

    //问答搜索接口
    public static Observable<ResponseInfo<List<QstListBean>>> getQstSearchResult(String keyword) {
        // Only a keyword is sent, with no page, so paging is not controlled from here.
        return apiServices.getQstSearchResult(keyword).compose(SchedulerProvider.applySchedulersSimple());
    }

    //sdk抖音登录接口
    public static Observable<ResponseInfo<Boolean>> douyinSdk(String accessToken) {
        // Only the accessToken is sent.
        return apiServices.douyinSdk(accessToken).compose(SchedulerProvider.applySchedulersSimple());
    }

    //抖音-绑定
    public static Observable<ResponseInfo<Boolean>> bindDy(String item_id, String accessToken) {
        // item_id then accessToken.
        return apiServices.bindDy(item_id, accessToken).compose(SchedulerProvider.applySchedulersSimple());
    }

    //广告详情
    public static Observable<ResponseInfo<List<CourseBean>>> getAdCourseLists() {
        return apiServices.getAdCourseLists().compose(SchedulerProvider.applySchedulersSimple());
    }

    //提交问答
    public static Observable<ResponseInfo<Boolean>> qstAsk(String question) {
        // The question text is forwarded as is.
        return apiServices.qstAsk(question).compose(SchedulerProvider.applySchedulersSimple());
    }

    //分组列表
    public static Observable<ResponseInfo<List<SelectGroupBean>>> getGroupList() {
        return apiServices.getGroupList().compose(SchedulerProvider.applySchedulersSimple());
    }

    //添加分组接口
    public static Observable<ResponseInfo<SelectGroupBean>> addGroup(String name) {
        // Returns the created SelectGroupBean, unlike editGroup and delGroup, which return only a
        // Boolean.
        return apiServices.addGroup(name).compose(SchedulerProvider.applySchedulersSimple());
    }

    //编辑分组接口
    public static Observable<ResponseInfo<Boolean>> editGroup(int id, String name) {
        return apiServices.editGroup(id, name).compose(SchedulerProvider.applySchedulersSimple());
    }

    //删除分组接口
    public static Observable<ResponseInfo<Boolean>> delGroup(int id, int type) {
        // id and type are both ints, forwarded in that order.
        return apiServices.delGroup(id, type).compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取资料库分类列表
    public static Observable<ResponseInfo<List<PicDepositoryClassify>>> getPicDepositoryClassifyList() {
        // getPicDepositoryClassifyList and getResourceClassifyList share the result type but call
        // different endpoints.
        return apiServices.getPicDepositoryClassifyList().compose(SchedulerProvider.applySchedulersSimple());
    }

    //拉取asset资源库种类
    public static Observable<ResponseInfo<List<PicDepositoryClassify>>> getResourceClassifyList() {
        return apiServices.getResourceClassifyList().compose(SchedulerProvider.applySchedulersSimple());
    }

    //拉取图库图片列表--新
    public static Observable<ResponseInfo<PicDepositoryTotalBean>> getPicDepositoryImageList(int page, int categoryId, int stock) {
        // page, categoryId and stock are forwarded in the wrapper's own order.
        return apiServices.getPicDepositoryImageList(page, categoryId, stock).compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取资源列表--新
    public static Observable<ResponseInfo<ResourceTotalBean>> getResourceList(int page, int categoryId, int stock) {
        // Same argument layout as getPicDepositoryImageList, but the result is a
        // ResourceTotalBean.
        return apiServices.getResourceList(page, categoryId, stock).compose(SchedulerProvider.applySchedulersSimple());
    }

    //预览图片前一张后一张
    public static Observable<ResponseInfo<PicDepositoryBean>> getPicDepositoryPreviousOrNext(int index, int categoryId, int stock) {
        // Reorders its arguments. It takes index first, but getPicDepositoryBean receives
        // categoryId, stock, index, so getPicDepositoryPreviousOrNext(5, 2, 1) sends categoryId 2,
        // stock 1, index 5. All three are ints, so a mix-up still compiles.
        return apiServices.getPicDepositoryBean(categoryId, stock, index).compose(SchedulerProvider.applySchedulersSimple());
    }

    //+1
    public static Observable<ResponseInfo<Boolean>> imageDownload(int id) {
        // The int id is forwarded; the result is a Boolean.
        return apiServices.imageDownload(id).compose(SchedulerProvider.applySchedulersSimple());
    }

    //商品
    public static Observable<ResponseInfo<List<TagBean>>> getCommodityTags() {
        return apiServices.getCommodityTags().compose(SchedulerProvider.applySchedulersSimple());
    }

    /**
     * Page size is chosen from UserUtils.isVip on every call: 30 for a VIP user, 10 otherwise. For
     * example, page 3 for a non-VIP user asks for 10 items. The status is read per request, so
     * each page uses whatever the status is at that moment.
     */
    public static Observable<ResponseInfo<CommodityBean>> getCommodityList(int page, int order) {
        int size;
        if (UserUtils.isVip()) {
            size = 30;
        } else {
            size = 10;
        }
        return apiServices.getCommodityList(page, size, order).compose(SchedulerProvider.applySchedulersSimple());
    }

    /**
     * Same VIP-dependent size rule as getCommodityList, with type inserted between size and order.
     */
    public static Observable<ResponseInfo<CommodityBean>> getCommodityListType(int page, int type, int order) {
        int size;
        if (UserUtils.isVip()) {
            size = 30;
        } else {
            size = 10;
        }
        return apiServices.getCommodityListType(page, size, type, order).compose(SchedulerProvider.applySchedulersSimple());
    }

    /**
     * Same VIP-dependent size rule. bean is dereferenced for nine getters, so a null bean throws
     * NullPointerException. The values follow page, size, order and categoryId in this order:
     * sort, dateStr, discounts, min and max sale, min and max money, min and max ratio.
     */
    public static Observable<ResponseInfo<CommodityBean>> getCommodityListScreen(int page, int order, int categoryId, CommodityRequestBean bean) {
        int size;
        if (UserUtils.isVip()) {
            size = 30;
        } else {
            size = 10;
        }
        return apiServices.getCommodityListScreen(page, size, order, categoryId, bean.getSort(), bean.getDateStr(),
                bean.getDiscounts(), bean.getMinSale(), bean.getMaxSale(), bean.getMinMoney(), bean.getMaxMoney(),
                bean.getMinRatio(), bean.getMaxRatio()).compose(SchedulerProvider.applySchedulersSimple());
    }

    public static Observable<ResponseInfo<Map<String, String>>> getCommodityDetail(String id) {
        // Unlike the list calls, the page size does not depend on VIP status; only the String id
        // is sent.
        return apiServices.getCommodityDetail(id).compose(SchedulerProvider.applySchedulersSimple());
    }

    //获取指定日期内商品的柱状图
    public static Observable<ResponseInfo<List<CommodityChartBean>>> getCommoditySalesChart(String id) {
        // The id is forwarded; the result is a list of CommodityChartBean.
        return apiServices.getCommoditySalesChart(id).compose(SchedulerProvider.applySchedulersSimple());
    }

}
