/*
 * Declares the Retrofit contract for the app's backend: each abstract method maps to one POST
 * endpoint, and Retrofit generates an implementation that turns the arguments into headers or form
 * fields and parses the reply into a ResponseInfo wrapping the declared payload type. Every call
 * returns an RxJava Observable, so no request goes out until it is subscribed, and each new
 * subscription sends a fresh request. Several paths are reached through more than one method with
 * different field sets or payload types, so the same URL can be decoded differently depending on
 * which method is called. Nothing here holds state, and any ordering between calls is left to the
 * callers.
 */
package com.mitezo.classes.network;

import com.mitezo.classes.entity.AttentionListBean;
import com.mitezo.classes.entity.BannerBean;
import com.mitezo.classes.entity.ClassDetailEntry;
import com.mitezo.classes.entity.ClassifyEntity;
import com.mitezo.classes.entity.CommodityBean;
import com.mitezo.classes.entity.CommodityChartBean;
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
import com.mitezo.classes.entity.TagBean;
import com.mitezo.classes.entity.TeamMember;
import com.mitezo.classes.entity.UseInstructionBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.entity.VideoBean;
import com.mitezo.classes.entity.VideoKeepTotalBean;
import com.mitezo.classes.entity.VideoTopTotalBean;
import com.mitezo.classes.entity.VipPriceInfo;
import com.mitezo.classes.entity.WeChatCustomerBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Every path lacks a leading slash, so Retrofit resolves it against the base URL; that base URL
 * must end in a slash for the pri/, pub/ and oauth/ prefixes to be appended rather than replace
 * its last segment.
 */
public interface ApiServices {

    /**
     * Sends its four values only as HTTP headers, with no form body. Retrofit omits any header
     * whose argument is null, so a caller can leave out channelName or encrypt by passing null.
     * The reply is a flat string map rather than a typed bean.
     */
    @POST("pub/api/version")
    Observable<ResponseInfo<Map<String,String>>> version(@Header("os") String os,
                                                      @Header("version") String version,
                                                      @Header("channelName") String channelName,
                                                      @Header("encrypt") String encrypt);

    /**
     * Takes no parameters and has no form encoding, so Retrofit posts an empty body; anything the
     * server needs to identify the caller must be added outside this interface.
     */
    @POST("pri/setting/all")
    Observable<ResponseInfo<SettingBean>> getSetting();

    @FormUrlEncoded
    @POST("pri/login/phone2")
    Observable<ResponseInfo<UserBean>> login(@Field("phone") String phone,
                                          @Field("code") String code);

    /**
     * Seven-field overload of weixin that posts to the bindPhone path. Java picks between the two
     * weixin methods purely by argument count, so supplying phone and code selects this endpoint
     * instead of weixin2.
     */
    @FormUrlEncoded
    @POST("pri/login/weixin/bindPhone")
    Observable<ResponseInfo<UserBean>> weixin(@Field("nickname") String nickname,
                                           @Field("headImgUrl") String headImgUrl,
                                           @Field("openId") String openId,
                                           @Field("unionId") String unionId,
                                           @Field("parentId") String parentId,
                                              @Field("phone") String phone,
                                              @Field("code") String code);

    @FormUrlEncoded
    @POST("pri/login/weixin2")
    Observable<ResponseInfo<UserBean>> weixin(@Field("nickname") String nickname,
                                           @Field("headImgUrl") String headImgUrl,
                                           @Field("openId") String openId,
                                           @Field("unionId") String unionId,
                                              @Field("parentId") String parentId);

    /**
     * Login counterpart of getBindPhoneNetCode: both post only the phone number and reply with a
     * Boolean, differing solely by path.
     */
    @FormUrlEncoded
    @POST("pri/login/sendCode")
    Observable<ResponseInfo<Boolean>> getNetCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("pri/login/weixin/bindPhone/sendCode")
    Observable<ResponseInfo<Boolean>> getBindPhoneNetCode(@Field("phone") String phone);

    /**
     * The token comes back as a string map whose key names are set by the server, not by this
     * signature.
     */
    @POST("pri/user/getOssToken")
    Observable<ResponseInfo<Map<String,String>>> getOssToken();

    /**
     * Avatar and nickName travel in one request; passing null for either leaves that key out of
     * the form, so how a missing key is treated depends on the server.
     */
    @FormUrlEncoded
    @POST("pri/user/editUserInfo")
    Observable<ResponseInfo<Boolean>> updateIconAndNickName(@Field("avatar") String avatar,
                                                            @Field("nickName") String nickName);




    /**
     * BannerBean is also the payload of getTools and userBanner, so changing its fields changes
     * how all three replies are parsed.
     */
    @POST("pri/index/banners")
    Observable<ResponseInfo<List<BannerBean>>> homeBanners();

    @POST("pri/setting/index")
    Observable<ResponseInfo<Map<String,String>>> homeIndex();

    @POST("pri/index/ad/class")
    Observable<ResponseInfo<List<CourseBean>>> getAdCourseLists();


    /**
     * All three arguments are primitive ints, so they are always sent; a caller cannot omit
     * classType the way a null String field can be omitted.
     */
    @FormUrlEncoded
    @POST("pri/index/classes")
    Observable<ResponseInfo<HomeClassesList>> homeClassesList(@Field("pageNum") int pageNum,
                                              @Field("pageSize") int pageSize,
                                              @Field("classType") int classType);

    /**
     * Overloaded name: this three-argument form posts to class/list and returns a paged
     * HomeCourseListBean, while the no-argument getCourseListData below posts to class/list2 and
     * returns a list of CourseClassifyBean.
     */
    @FormUrlEncoded
    @POST("pri/index/class/list")
    Observable<ResponseInfo<HomeCourseListBean>> getCourseListData(@Field("pageNum")int pageNum, @Field("pageSize")int pageSize,@Field("classifyId")int classifyId);

    /**
     * Returns the same CourseClassifyBean element type as getCourseClassify but from a different
     * path, so both replies must fit that bean.
     */
    @POST("pri/index/class/list2")
    Observable<ResponseInfo<List<CourseClassifyBean>>> getCourseListData();

    @POST("pri/index/classify")
    Observable<ResponseInfo<List<CourseClassifyBean>>> getCourseClassify();

    /**
     * Unpaged: every course for the given classifyId arrives in one list.
     */
    @FormUrlEncoded
    @POST("pri/index/classify/class/list")
    Observable<ResponseInfo<List<CourseBean>>> getCourseClassifyListData(@Field("classifyId")int classifyId);

    /**
     * className is URL-encoded by Retrofit, so spaces and non-ASCII search text can be passed as
     * typed; type is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("pri/index/search/class")
    Observable<ResponseInfo<List<CourseBean>>> getSearchResult(@Field("className")String className,@Field("type")int type);

    /**
     * Recommendations arrive as bare strings rather than beans.
     */
    @POST("pri/index/search/recommend")
    Observable<ResponseInfo<List<String>>> getCourseRecommend();

    /**
     * classId is a String here although classifyId elsewhere is an int; both reach the server as
     * text, but the caller must supply the Java type each method declares.
     */
    @FormUrlEncoded
    @POST("pri/index/class/detail2")
    Observable<ResponseInfo<ClassDetailEntry>> classDetail(@Field("classId") String classId);

    /**
     * classId and videoId go out together in one form, and the authorization comes back as a
     * string map.
     */
    @FormUrlEncoded
    @POST("pri/index/class/play/auth")
    Observable<ResponseInfo<Map<String,String>>> getPlayAuth(@Field("classId") String classId,
                                                           @Field("videoId") String videoId);

    /**
     * Collecting posts a single classId, while the delete call below posts one ids string, so the
     * caller decides how several ids are combined into that value.
     */
    @FormUrlEncoded
    @POST("pri/index/class/collect")
    Observable<ResponseInfo<Boolean>> courseCollect(@Field("classId")String classId);

    @FormUrlEncoded
    @POST("pri/index/class/collect/delete")
    Observable<ResponseInfo<Boolean>> courseDeleteCollect(@Field("ids")String ids);
    /**
     * time and index are ints and go out in decimal, so time 125 and index 3 become
     * time=125&index=3 in the body.
     */
    @FormUrlEncoded
    @POST("pri/index/class/play/save")
    Observable<ResponseInfo<Boolean>> saveWatchProgress(@Field("classId")String classId,
                                                        @Field("videoId")String videoId,
                                                        @Field("time")int time,
                                                        @Field("index")int index);


    /**
     * The collected list and the history list below share CourseTotalBean and the same paging
     * fields, differing only by path.
     */
    @FormUrlEncoded
    @POST("pri/index/class/collect/list")
    Observable<ResponseInfo<CourseTotalBean>> getCollectCourse(@Field("pageNum")int pageNum, @Field("pageSize")int pageSize);

    @FormUrlEncoded
    @POST("pri/index/class/play/list")
    Observable<ResponseInfo<CourseTotalBean>> getHistoryCourse(@Field("pageNum")int pageNum, @Field("pageSize")int pageSize);

    @POST("pri/index/system")
    Observable<ResponseInfo<List<LearnRoadBean>>> getLearnRoad();

    /**
     * Returns the same PicDepositoryClassify type as getPicDepositoryClassifyList, but from the
     * resource path instead of the image path.
     */
    @POST("pri/resource/classify/list")
    Observable<ResponseInfo<List<PicDepositoryClassify>>> getResourceClassifyList();

    /**
     * Paged by pageNum and pageSize and filtered by an int classifyId, all three always sent.
     */
    @FormUrlEncoded
    @POST("pri/resource/list")
    Observable<ResponseInfo<ResourceTotalBean>> getResourceList(@Field("pageNum") int pageNum,
                                                                @Field("pageSize") int pageSize,
                                                                @Field("classifyId") int classifyId);

    /**
     * commodityId is posted as text, and the chart comes back as a list of points.
     */
    @FormUrlEncoded
    @POST("pri/commodity/salesChart")
    Observable<ResponseInfo<List<CommodityChartBean>>> getCommoditySalesChart(@Field("commodityId") String commodityId);

    /**
     * Tool entries reuse BannerBean, so they are parsed with the banner fields.
     */
    @POST("pri/index/tools")
    Observable<ResponseInfo<List<BannerBean>>> getTools();

    @POST("pri/index/gold")
    Observable<ResponseInfo<List<String>>> giftedVipList();

    /**
     * Returns a flat list of DouYinScreenBean, whereas getTaoBaoScreenList returns the same bean
     * nested in lists of lists.
     */
    @POST("pri/user/taobaoList")
    Observable<ResponseInfo<List<DouYinScreenBean>>> getTaoBaoList();


    /**
     * Returns the same UserBean type as the login and weixin calls.
     */
    @POST("pri/user/info")
    Observable<ResponseInfo<UserBean>> getUserInfo();

    /**
     * Members here and pending applications from groupApply share TeamMember lists, differing only
     * by path.
     */
    @POST("pri/group/list/member")
    Observable<ResponseInfo<List<TeamMember>>> groupMember();

    /**
     * The 2 in the path is part of the endpoint name; userId is sent as text.
     */
    @FormUrlEncoded
    @POST("pri/group/header/douyin2")
    Observable<ResponseInfo<List<GroupDouYin>>> groupDouyin(@Field("userId")String userId);

    @POST("pri/group/list/apply")
    Observable<ResponseInfo<List<TeamMember>>> groupApply();

    @FormUrlEncoded
    @POST("pri/group/apply/in")
    Observable<ResponseInfo<Boolean>> applyIn(@Field("groupId")String groupId);

    /**
     * The code field here is unrelated to the login code field; it goes to the group search path
     * and returns GroupInfo.
     */
    @FormUrlEncoded
    @POST("pri/group/apply/search")
    Observable<ResponseInfo<GroupInfo>> searchGroup(@Field("code")String code);

    /**
     * disGroup and outGroup take no parameters, so which group they act on is decided outside this
     * signature.
     */
    @POST("pri/group/disGroup")
    Observable<ResponseInfo<Boolean>> disGroup();

    @POST("pri/group/apply/out")
    Observable<ResponseInfo<Boolean>> outGroup();

    /**
     * status is a free String; nothing here restricts it to particular values.
     */
    @FormUrlEncoded
    @POST("pri/group/header/pass")
    Observable<ResponseInfo<Boolean>> groupRequestpass(@Field("userId")String userId,
                                                        @Field("status")String status);
    @FormUrlEncoded
    @POST("pri/group/header/expel")
    Observable<ResponseInfo<Boolean>> groupExpel(@Field("userId")String userId);

    /**
     * watch is a boolean and is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("pri/group/header/douyinWatch2")
    Observable<ResponseInfo<Boolean>> douyinWatch(@Field("userId")String userId,
                                                  @Field("dyId")String dyId,
                                                  @Field("watch")boolean watch);

    @POST("pri/report/history")
    Observable<ResponseInfo<List<HistoryReportGroupBean>>> getHistoryReport();

    @POST("pri/rank/classify")
    Observable<ResponseInfo<List<ClassifyEntity>>> classify();


    //达人
    @FormUrlEncoded
    @POST("pri/user/keepDarenList")
    Observable<ResponseInfo<AttentionListBean>> attentionList(@Field("pageNum")int pageNum,
                                                        @Field("pageSize")int pageSize,
                                                        @Field("groupId")int groupId);

    /**
     * Group list used alongside the add, edit and delete calls that follow.
     */
    @POST("pri/rank/keep/daren/group")
    Observable<ResponseInfo<List<SelectGroupBean>>> getGroupList();

    /**
     * Adding replies with a SelectGroupBean, while editGroup and delGroup reply only with a
     * Boolean flag.
     */
    @FormUrlEncoded
    @POST("pri/rank/keep/daren/group/add")
    Observable<ResponseInfo<SelectGroupBean>> addGroup(@Field("groupName")String groupName);

    @FormUrlEncoded
    @POST("pri/rank/keep/daren/group/edit")
    Observable<ResponseInfo<Boolean>> editGroup(@Field("groupId")int groupId,@Field("groupName")String groupName);

    /**
     * type is an extra int always sent with the delete; its meaning is set by the server.
     */
    @FormUrlEncoded
    @POST("pri/rank/keep/daren/group/delete")
    Observable<ResponseInfo<Boolean>> delGroup(@Field("groupId")int groupId,@Field("type")int type);

    /**
     * Every filter is a String, so null filters drop out of the form and a caller can send date
     * alone or a start and end pair; only pageNum and pageSize, being ints, are always present.
     */
    @FormUrlEncoded
    @POST("pri/rank/daren/list")
    Observable<ResponseInfo<DaRenTopTotalBean>> daren(@Field("classifyId") String classifyId,
                                                      @Field("sortType") String sortType,
                                                      @Field("dateType") String dateType,
                                                      @Field("date") String date,
                                                      @Field("start") String start,
                                                      @Field("end") String end,
                                                      @Field("pageNum") int pageNum,
                                                      @Field("pageSize") int pageSize);

    /**
     * douyinUid, sortType and goods are all Strings and are omitted when null.
     */
    @FormUrlEncoded
    @POST("pri/rank/darenDetail")
    Observable<ResponseInfo<DarenDetailEntry>> darenDetail(@Field("douyinUid")String douyinUid,
                                                           @Field("sortType") String sortType,
                                                           @Field("goods") String goods);

    /**
     * keep is a String here, while getVideoKeep takes an int keep, so the two toggles expect
     * differently typed values.
     */
    @FormUrlEncoded
    @POST("pri/rank/darenKeep")
    Observable<ResponseInfo<Boolean>> darenKeep(@Field("douyinUid")String douyinUid,
                                                @Field("keep")String keep,
                                                @Field("groupId") int groupId);

    /**
     * Same eight fields in the same order as daren, but posts to video/list and returns
     * VideoTopTotalBean. The six filters are all Strings, so the compiler cannot catch a swapped
     * argument.
     */
    @FormUrlEncoded
    @POST("pri/rank/video/list")
    Observable<ResponseInfo<VideoTopTotalBean>> video(@Field("classifyId") String classifyId,
                                                      @Field("sortType") String sortType,
                                                      @Field("dateType") String dateType,
                                                      @Field("date") String date,
                                                      @Field("start") String start,
                                                      @Field("end") String end,
                                                      @Field("pageNum") int pageNum,
                                                      @Field("pageSize") int pageSize);

    /**
     * No fields; the reply is a string map.
     */
    @POST("pri/index/digg/login")
    Observable<ResponseInfo<Map<String,String>>> loginLike();

    /**
     * Three methods post to commodity/list: this one sends paging and tagId, getCommodityListType
     * adds applyType, and getCommodityListScreen adds the screening fields. All three decode into
     * CommodityBean.
     */
    @FormUrlEncoded
    @POST("pri/commodity/list")
    Observable<ResponseInfo<CommodityBean>> getCommodityList(@Field("pageNum")int pageNum,@Field("pageSize")int pageSize,@Field("tagId")int tagId);

    /**
     * applyType is an int, so unlike the screening strings it is always sent.
     */
    @FormUrlEncoded
    @POST("pri/commodity/list")
    Observable<ResponseInfo<CommodityBean>> getCommodityListType(@Field("pageNum")int pageNum,@Field("pageSize")int pageSize,@Field("tagId")int tagId,
                                                                              @Field("applyType")int applyType);

    /**
     * Range bounds are Strings, so a null bound is left out; with minSale set and maxSale null,
     * only minSale reaches the server.
     */
    @FormUrlEncoded
    @POST("pri/commodity/list")
    Observable<ResponseInfo<CommodityBean>> getCommodityListScreen(@Field("pageNum")int pageNum, @Field("pageSize")int pageSize, @Field("tagId")int tagId,
                                                                   @Field("applyType")int applyType, @Field("sort")String sort, @Field("dateStr")String dateStr,
                                                                   @Field("discounts")String discounts,@Field("minSale")String minSale,
                                                                   @Field("maxSale")String maxSale,@Field("minMoney")String minMoney,
                                                                   @Field("maxMoney")String maxMoney,@Field("minRatio")String minRatio,
                                                                   @Field("maxRatio")String maxRatio);

    /**
     * Paged records filtered by an int type, all three values always sent.
     */
    @FormUrlEncoded
    @POST("pri/user/commoditys")
    Observable<ResponseInfo<CommodityBean>> getUserCommodityRecords(@Field("pageNum")int pageNum,@Field("pageSize")int pageSize,@Field("type")int type);


    @POST("pri/commodity/tags")
    Observable<ResponseInfo<List<TagBean>>> getCommodityTags();

    @FormUrlEncoded
    @POST("pri/commodity/getLink")
    Observable<ResponseInfo<Boolean>> getLink(@Field("commodityId")String commodityId);

    @FormUrlEncoded
    @POST("pri/commodity/download")
    Observable<ResponseInfo<Boolean>> download(@Field("videoId")String commodityId);

    /**
     * Returns a string map for the commodity's video.
     */
    @FormUrlEncoded
    @POST("pri/commodity/getVideo")
    Observable<ResponseInfo<Map<String, String>>> getVideo(@Field("commodityId")String commodityId);

    @FormUrlEncoded
    @POST("pri/commodity/getSucai")
    Observable<ResponseInfo<Boolean>> getSucai(@Field("commodityId")String commodityId);

    /**
     * The argument named commodityId is again posted as videoId, alongside shareUrl.
     */
    @FormUrlEncoded
    @POST("pri/commodity/lastApplyVideoInManual")
    Observable<ResponseInfo<Boolean>> lastApplyVideoInManual(@Field("videoId")String commodityId,
                                                            @Field("shareUrl")String shareUrl);

    @FormUrlEncoded
    @POST("pri/commodity/entityLogistics")
    Observable<ResponseInfo<LogisticsBean>> getLogisticsInfo(@Field("commodityId")String commodityId);
    /**
     * Returns the hot videos as a list of HotVideo.
     */
    @FormUrlEncoded
    @POST("pri/commodity/hotVideo")
    Observable<ResponseInfo<List<HotVideo>>> hotVideo(@Field("commodityId")String commodityId);

    /**
     * The detail comes back as a string map rather than a typed bean.
     */
    @FormUrlEncoded
    @POST("pri/commodity/detail")
    Observable<ResponseInfo<Map<String,String>>> getCommodityDetail(@Field("commodityId")String commodityId);

    /**
     * Two getMarketList overloads share the taobao/orders path: this one filters by startTime and
     * promotionName, the next by tkStatus, startTime and tbUid. Java tells them apart by argument
     * count and the type of the third argument.
     */
    @FormUrlEncoded
    @POST("pri/taobao/orders")
    Observable<ResponseInfo<MarketBean>> getMarketList(@Field("pageNum")int pageNum, @Field("pageSize")int pageSize,@Field("startTime")String startTime,
                                                       @Field("promotionName")String promotionName);

    /**
     * tkStatus is an int, so it is always sent, while startTime and tbUid drop out when null.
     */
    @FormUrlEncoded
    @POST("pri/taobao/orders")
    Observable<ResponseInfo<MarketBean>> getMarketList(@Field("pageNum")int pageNum, @Field("pageSize")int pageSize,@Field("tkStatus")int tkStatus,
                                                       @Field("startTime")String startTime,@Field("tbUid")String tbUid);

    @FormUrlEncoded
    @POST("pri/taobao/promotion")
    Observable<ResponseInfo<ShopDetailChartBean>> getShopDetailChart(@Field("tbUid")String tbUid,
                                                                     @Field("promotionId")String promotionId,@Field("date")String date);

    /**
     * Takes the same tkStatus, startTime and tbUid filters as the second getMarketList overload,
     * but replies with a MarketCollectBean.
     */
    @FormUrlEncoded
    @POST("pri/taobao/collect")
    Observable<ResponseInfo<MarketCollectBean>>getMarketCollect(@Field("tkStatus")int tkStatus,
                                                                @Field("startTime")String startTime,@Field("tbUid")String tbUid);

    /**
     * The reply is nested lists of DouYinScreenBean, so each inner list is a separate group.
     */
    @POST("pri/taobao/list")
    Observable<ResponseInfo<List<List<DouYinScreenBean>>>> getTaoBaoScreenList();

    /**
     * The form key is lower-case dyid, unlike dyId in delDouYin and the video calls; it matches
     * videoKeepOn and videoKeepOff, and keys are case-sensitive on the wire.
     */
    @FormUrlEncoded
    @POST("pri/user/dyTb")
    Observable<ResponseInfo<Boolean>> dyBindTb(@Field("dyid")String douyinUid,
                                               @Field("tbUid")String tbUid);

    @FormUrlEncoded
    @POST("pri/user/delTaobao")
    Observable<ResponseInfo<Boolean>> delTaoBao(@Field("tbUid")String tbUid);

    /**
     * The Java parameter is spelled pagenum, but the form key is pageNum.
     */
    @FormUrlEncoded
    @POST("pri/user/questions")
    Observable<ResponseInfo<QstMyCommitTotalBean>>getMyQstList(@Field("pageNum")int pagenum,
                                                               @Field("pageSize")int pageSize);

    @FormUrlEncoded
    @POST("pri/user/messages")
    Observable<ResponseInfo<MsgBean>>getMessageList(@Field("pageNum")int pagenum,
                                                    @Field("pageSize")int pageSize);

    /**
     * id is a String here, while readMessageOne and readMyQst take an int id.
     */
    @FormUrlEncoded
    @POST("pri/user/messageDetail")
    Observable<ResponseInfo<Msg>>messageDetail(@Field("id")String id);

    /***************问答*****************/
    @FormUrlEncoded
    @POST("pri/question/listByTag")
    Observable<ResponseInfo<QstListTotalBean>>getQstListData(@Field("pageNum")int pageNum,
                                                             @Field("pageSize")int pageSize,
                                                             @Field("tagId")int tagId);
    @POST("pri/question/tags")
    Observable<ResponseInfo<List<QuestionHomeTagBean>>>getQstTags();

    /**
     * The title is URL-encoded, and the result is an unpaged list.
     */
    @FormUrlEncoded
    @POST("pri/question/search")
    Observable<ResponseInfo<List<QstListBean>>>getQstSearchResult(@Field("questionTitle")String qstTitle);

    @POST("pri/question/search/selection")
    Observable<ResponseInfo<List<QstSearchChoiceBean>>>getQstSearchChoices();

    /**
     * id is an int, so it is always sent.
     */
    @FormUrlEncoded
    @POST("pri/user/readQuestion")
    Observable<ResponseInfo<Boolean>>readMyQst(@Field("id")int id);

    /**
     * Posts no id, unlike readMessageOne, which targets one message by its int id.
     */
    @POST("pri/user/readMessage")
    Observable<ResponseInfo<Boolean>>readMessage();

    @FormUrlEncoded
    @POST("pri/user/readMessageOne")
    Observable<ResponseInfo<Boolean>>readMessageOne(@Field("id")int id);

    /**
     * The parameter named qid is posted as questionId.
     */
    @FormUrlEncoded
    @POST("pri/question/detail")
    Observable<ResponseInfo<QstDetailBean>>qstDetail(@Field("questionId")String qid);

    /**
     * Only the title is posted.
     */
    @FormUrlEncoded
    @POST("pri/question/ask")
    Observable<ResponseInfo<Boolean>>qstAsk(@Field("questionTitle")String qstTitle);
    /****************爬虫、淘宝、转链*********************/
    @FormUrlEncoded
    @POST("pri/douyin/getVideoId")
    Observable<ResponseInfo<Map<String,String>>>getVideoId(@Field("shareUrl")String shareUrl);

    /**
     * getVideoId and getVideoUrl both take only shareUrl and return string maps, differing only by
     * path.
     */
    @FormUrlEncoded
    @POST("pri/douyin/getVideoUrl")
    Observable<ResponseInfo<Map<String,String>>>getVideoUrl(@Field("shareUrl")String shareUrl);

    /**
     * The only map here with numeric values. A Long taken from it can be unboxed into the long
     * awemeId of getVideoPromotion, videoKeepOn or videoKeepOff, and that unboxing throws
     * NullPointerException if the key is missing.
     */
    @FormUrlEncoded
    @POST("pri/douyin/getAwemeId")
    Observable<ResponseInfo<Map<String,Long>>>getVideoAwemeId(@Field("itemId")String itemId,
                                                              @Field("shareUrl")String shareUrl);

    /**
     * awemeId is a primitive long, so it is always sent, written in plain decimal.
     */
    @FormUrlEncoded
    @POST("pri/douyin/video/promotion")
    Observable<ResponseInfo<DyPromotionBean>>getVideoPromotion(@Field("dyId")String dyId,
                                                               @Field("awemeId")long awemeId);

    /**
     * Pages with a long cursor instead of pageNum and pageSize.
     */
    @FormUrlEncoded
    @POST("pri/douyin/video/list")
    Observable<ResponseInfo<VideoBean>>getVideoList(@Field("dyId")String dyId,
                                                    @Field("cursor")long cursor);

    /**
     * All awemes travel in a single string field, and the reply is a list of the nested
     * VideoBean.VideoListBean type.
     */
    @FormUrlEncoded
    @POST("pri/douyin/creator/video/list")
    Observable<ResponseInfo<List<VideoBean.VideoListBean>>>getServerVideoList(@Field("awemes")String awemes);

    /**
     * dyId and shareUrl are both Strings, so either can be left out by passing null.
     */
    @FormUrlEncoded
    @POST("pri/douyin/video/author")
    Observable<ResponseInfo<DyAuthorBean>>getVideoAuthor(@Field("dyId")String dyId,
                                                         @Field("shareUrl")String shareUrl);

    @FormUrlEncoded
    @POST("pri/douyin/video/data")
    Observable<ResponseInfo<VideoKeepTotalBean>>getAttentionVideo(@Field("dyId")String dyId);

    /**
     * keep is an int and is always sent; dyAutoId and itemId are text.
     */
    @FormUrlEncoded
    @POST("pri/douyin/video/keep")
    Observable<ResponseInfo<Boolean>>getVideoKeep(@Field("dyAutoId")String dyAutoId,
                                                  @Field("itemId")String itemId,
                                                  @Field("keep")int keep);


    /**
     * Posts fourteen fields. The counts are ints and awemeId and createTime are longs, so all of
     * them are always sent, and a count outside int range cannot pass through this signature.
     */
    @FormUrlEncoded
    @POST("pri/douyin/video/keep/on")
    Observable<ResponseInfo<Boolean>>videoKeepOn(
            @Field("itemId") String itemId,
            @Field("dyid") String dyid,
            @Field("nickname") String nickname,
            @Field("shortId") String shortId,
            @Field("uniqueId") String uniqueId,
            @Field("awemeId") long awemeId,
            @Field("title") String title,
            @Field("cover") String cover,
            @Field("createTime") long createTime,
            @Field("shareUrl") String shareUrl,
            @Field("commentCount") int commentCount,
            @Field("diggCount") int diggCount,
            @Field("shareCount") int shareCount,
            @Field("forwardCount") int forwardCount);

    /**
     * Posts the same itemId, dyid and awemeId trio that videoKeepOn starts with.
     */
    @FormUrlEncoded
    @POST("pri/douyin/video/keep/off")
    Observable<ResponseInfo<Boolean>>videoKeepOff(@Field("itemId")String itemId,
                                                  @Field("dyid")String dyid,
                                                  @Field("awemeId")long awemeId);

    /**
     * code and state are posted as form fields to the oauth path.
     */
    @FormUrlEncoded
    @POST("oauth/douyinScan")
    Observable<ResponseInfo<Boolean>>douyinScan(@Field("code")String code,
                                                @Field("state")String state);

    @FormUrlEncoded
    @POST("oauth/douyinSdk")
    Observable<ResponseInfo<Boolean>>douyinSdk(@Field("code")String code);

    /**
     * Both values are URL-encoded as ordinary form fields.
     */
    @FormUrlEncoded
    @POST("oauth/douyinCreator")
    Observable<ResponseInfo<Boolean>>bindDy(@Field("cookie")String cookie,
                                            @Field("user")String user);

    /**
     * Returns nested lists, in the same shape as getTaoBaoScreenList.
     */
    @POST("pri/douyin/user/list")
    Observable<ResponseInfo<List<List<DouYinScreenBean>>>>getDouYinScreenList();

    @POST("pri/user/douyin/list")
    Observable<ResponseInfo<List<DouYinScreenBean>>>getBindList();

    /**
     * code and more are Strings and are omitted when null.
     */
    @FormUrlEncoded
    @POST("oauth/taobaoScan")
    Observable<ResponseInfo<Boolean>>taobaoScan(@Field("code")String code,
                                                   @Field("more")String more);

    /****************抖加***************/
    @FormUrlEncoded
    @POST("pri/douyin/douPlus/list")
    Observable<ResponseInfo<DouPlusBean>>getDouPlus(@Field("pageNum") int pageNum,
                                                    @Field("pageSize") int pageSize);

    /**
     * Same douPlus/list path and fields as getDouPlus, but decoded into DouPlusDataListBean, so
     * the one reply has to fit whichever bean the calling method declares.
     */
    @FormUrlEncoded
    @POST("pri/douyin/douPlus/list")
    Observable<ResponseInfo<DouPlusDataListBean>>getDouPlusDataList(@Field("pageNum") int pageNum,
                                                                    @Field("pageSize") int pageSize);

    /**
     * An int id plus a String time; cancelWarning takes the same pair.
     */
    @FormUrlEncoded
    @POST("pri/douyin/douPlus/detail")
    Observable<ResponseInfo<DouPlusDetailBean>>getDouPlusDetail(@Field("id") int id,
                                                                @Field("time") String time);

    /**
     * Eleven fields, with identity the only int. money, playCount and warnMoney are Strings, so
     * amounts keep the caller's formatting, and 100.50 is sent as 100.50.
     */
    @FormUrlEncoded
    @POST("pri/douyin/douPlus/add")
    Observable<ResponseInfo<Boolean>> addDouPlus(@Field("dyAutoId") String dyAutoId,@Field("itemId") String itemId,
                                                 @Field("title") String title,@Field("cover") String cover,
                                                 @Field("startTime") String startTime,@Field("endTime") String endTime,
                                                 @Field("identity") int identity,@Field("money") String money,
                                                 @Field("playCount") String playCount,@Field("warnMoney") String warnMoney,@Field("videoId") String videoId);

    @FormUrlEncoded
    @POST("pri/douyin/douPlus/cancelWarn")
    Observable<ResponseInfo<Boolean>> cancelWarning(@Field("id") int id,@Field("time") String time);


    /**
     * Paged image list filtered by an int classifyId, all three values always sent.
     */
    @FormUrlEncoded
    @POST("pri/image/list")
    Observable<ResponseInfo<PicDepositoryTotalBean>>getPicDepositoryImageList(@Field("pageNum") int pageNum,
                                                                               @Field("pageSize") int pageSize,
                                                                               @Field("classifyId") int classifyId);

    /**
     * imageId is an int, unlike the String ids of the commodity download calls.
     */
    @FormUrlEncoded
    @POST("pri/image/download")
    Observable<ResponseInfo<Boolean>>imageDownload(@Field("imageId")int imageId);

    @POST("pri/image/classify/list")
    Observable<ResponseInfo<List<PicDepositoryClassify>>>getPicDepositoryClassifyList();

    /**
     * imageSort, type and classifyId are all ints and always sent; the reply is a single
     * PicDepositoryBean rather than a page.
     */
    @FormUrlEncoded
    @POST("pri/image/change")
    Observable<ResponseInfo<PicDepositoryBean>> getPicDepositoryBean(@Field("imageSort")int imageSort,@Field("type")int type, @Field("classifyId") int classifyId);

    /*****输赢场*******/
    @FormUrlEncoded
    @POST("pri/user/videoInList")
    Observable<ResponseInfo<RebateRecordBean>> getVideoInList(@Field("pageNum")int pageNum, @Field("pageSize")int pageSize);

    /**
     * The parameter named douyinUid is posted under the key videoId.
     */
    @FormUrlEncoded
    @POST("pri/user/videoInDetail")
    Observable<ResponseInfo<RebateRecordListBean>> getRebateDetail(@Field("videoId")String douyinUid);

    /***兴玄汇***/
    @POST("pri/setting/vip")
    Observable<ResponseInfo<List<VipPriceInfo>>>getVipPrice();

    /**
     * type is an int that selects which configuration the server returns.
     */
    @FormUrlEncoded
    @POST("pri/setting/wx")
    Observable<ResponseInfo<WeChatCustomerBean>>settingWx(@Field("type")int type);

    /**
     * Pages with the key page rather than pageNum. The six String filters are left out when null,
     * so an empty filter set sends only page and pageSize.
     */
    @FormUrlEncoded
    @POST("pri/user/xingxuanRecordList")
    Observable<ResponseInfo<StarWalletBean>>getStarRecordList( @Field("page") int page,@Field("pageSize") int pageSize,
                                                                @Field("paymentTimeStart") String paymentTimeStart,
                                                               @Field("paymentTimeEnd") String paymentTimeEnd,
                                                               @Field("paymentType") String paymentType,
                                                               @Field("state") String state,
                                                              @Field("settlementState") String settlementState,
                                                              @Field("rebateState") String rebateState);

    /**
     * No fields; the reply is only a flag.
     */
    @POST("pri/user/xingxuanRegist")
    Observable<ResponseInfo<Boolean>>xxhRegist();

    @FormUrlEncoded
    @POST("pri/user/sendMsgToGroup")
    Observable<ResponseInfo<Boolean>>sendMsgToGroup(@Field("dyName")String dyName);

    /**
     * Unpaged list of InvitedBean, whereas inviteRecord below is paged.
     */
    @POST("pri/user/invited")
    Observable<ResponseInfo<List<InvitedBean>>>invited();

    @FormUrlEncoded
    @POST("pri/user/invite")
    Observable<ResponseInfo<InviteRecordBean>>inviteRecord(@Field("pageNum")int pageNum,
                                                           @Field("pageSize")int pageSize);

    /**
     * bindLink and searchLink post the same dyAutoId and url fields to neighbouring oauth paths;
     * searchLink returns a DouYinDataBean, while bindLink returns only a flag.
     */
    @FormUrlEncoded
    @POST("oauth/bindDouyinUrl")
    Observable<ResponseInfo<Boolean>> bindLink(@Field("dyAutoId")String dyAutoId,@Field("url")String url);

    @FormUrlEncoded
    @POST("oauth/douyinUrl")
    Observable<ResponseInfo<DouYinDataBean>> searchLink(@Field("dyAutoId")String dyAutoId,@Field("url")String url);

    /**
     * dyId is posted under that camel-case key.
     */
    @FormUrlEncoded
    @POST("pri/user/douyin/del")
    Observable<ResponseInfo<Boolean>>delDouYin(@Field("dyId")String dyId);

    /**
     * The registrationId is posted as a single text field.
     */
    @FormUrlEncoded
    @POST("pri/login/registration")
    Observable<ResponseInfo<Boolean>>registration(@Field("registrationId") String registrationId);

    @POST("pri/user/banners")
    Observable<ResponseInfo<List<BannerBean>>>userBanner();

    /**
     * type is an int, and the share configuration comes back as a string map.
     */
    @FormUrlEncoded
    @POST("pri/setting/share")
    Observable<ResponseInfo<Map<String,String>>>shareConfig(@Field("type")int type);

    /**
     * Tags arrive as a list of string maps, not as beans.
     */
    @POST("pri/index/play/tagList")
    Observable<ResponseInfo<List<Map<String,String>>>> tagList();

    @POST("pri/setting/guide")
    Observable<ResponseInfo<List<UseInstructionBean>>> getGuide();

    /**
     * Paged by pageNum and pageSize, both ints and always sent.
     */
    @FormUrlEncoded
    @POST("pri/classes/myWatchs")
    Observable<ResponseInfo<MyWatchDataBean>>getMyWatchData(@Field("pageNum")int pageNum, @Field("pageSize")int pageSize);

    /**
     * buyVipAli and buyVipWx take the same vipType and vipLevel ints and both reply with a single
     * String; they differ only by path.
     */
    @FormUrlEncoded
    @POST("pri/pay/buyVipAli")
    Observable<ResponseInfo<String>>buyVipAli(@Field("vipType")int vipType, @Field("vipLevel")int vipLevel);

    @FormUrlEncoded
    @POST("pri/pay/buyVipWx")
    Observable<ResponseInfo<String>>buyVipWx(@Field("vipType")int vipType, @Field("vipLevel")int vipLevel);

}
