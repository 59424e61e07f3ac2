/*
 * Declares the app's HTTP API as a Retrofit interface covering bus arrivals and positions, stops
 * and routes, favourites, feedback, messages, carbon-coin tasks and withdrawals, and app
 * configuration. Each method's annotations fully describe one request: the verb, a path relative
 * to the Retrofit base URL, and how the arguments become query parameters, form fields or a raw
 * body. Every method returns an RxJava Observable, so the Retrofit instance must have an RxJava
 * call adapter and a converter that can build the bean types. The interface holds no state, and no
 * call here depends on another having run first.
 */
package app.api2;

import com.torratix.dtcommon.bean.AddFavouritInfo;
import com.torratix.dtcommon.bean.AddHistoryInfo;
import com.torratix.dtcommon.bean.AdvertSkip;
import com.torratix.dtcommon.bean.AlertInfo;
import com.torratix.dtcommon.bean.AnnouncementNewsBean;
import com.torratix.dtcommon.bean.AppGlobalConfigInfo;
import com.torratix.dtcommon.bean.AppIdentInfo;
import com.torratix.dtcommon.bean.AppSkinInfo;
import com.torratix.dtcommon.bean.BaseResponse;
import com.torratix.dtcommon.bean.BusCodeTokenBean;
import com.torratix.dtcommon.bean.BusStationInfo;
import com.torratix.dtcommon.bean.BuslineDetailInfo;
import com.torratix.dtcommon.bean.BuslineInformationInfo;
import com.torratix.dtcommon.bean.BuslineNoticeInfo;
import com.torratix.dtcommon.bean.BuslineRouteRealInfo;
import com.torratix.dtcommon.bean.BuslineTimeRealInfo;
import com.torratix.dtcommon.bean.CaoCaoBean;
import com.torratix.dtcommon.bean.CarbonCalendarInfo;
import com.torratix.dtcommon.bean.CarbonDetailInfo;
import com.torratix.dtcommon.bean.CarbonInformation;
import com.torratix.dtcommon.bean.CarbonTaskCompleteInfo;
import com.torratix.dtcommon.bean.CarbonWithdrawDetailInfo;
import com.torratix.dtcommon.bean.CarbonWithdrawInfo;
import com.torratix.dtcommon.bean.CarbonWithdrawResult;
import com.torratix.dtcommon.bean.CheckTokenValidInfo;
import com.torratix.dtcommon.bean.CitiesInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.FavouritInfo;
import com.torratix.dtcommon.bean.FeedbackByIdInfo;
import com.torratix.dtcommon.bean.FeedbackInfo;
import com.torratix.dtcommon.bean.HomeIcon;
import com.torratix.dtcommon.bean.HomeNoticeInfo;
import com.torratix.dtcommon.bean.InformationInfo;
import com.torratix.dtcommon.bean.InternalMallInfo;
import com.torratix.dtcommon.bean.MainIcon;
import com.torratix.dtcommon.bean.MineResult;
import com.torratix.dtcommon.bean.NearbyStopInfo;
import com.torratix.dtcommon.bean.NextBusByRouteStopIdInfo;
import com.torratix.dtcommon.bean.NoLoginInformation;
import com.torratix.dtcommon.bean.OrderBusInfo;
import com.torratix.dtcommon.bean.PayInfo;
import com.torratix.dtcommon.bean.RedPointBean;
import com.torratix.dtcommon.bean.RemDisplayInfo;
import com.torratix.dtcommon.bean.ResponsePlatformPrice;
import com.torratix.dtcommon.bean.RouteActivityInfo;
import com.torratix.dtcommon.bean.RouteTrafficInfo;
import com.torratix.dtcommon.bean.SameStopTransDetailInfo;
import com.torratix.dtcommon.bean.ScanBottomActivity;
import com.torratix.dtcommon.bean.ScanDetailInfos;
import com.torratix.dtcommon.bean.SearchBuslineInfo;
import com.torratix.dtcommon.bean.SearchStopInfo;
import com.torratix.dtcommon.bean.SignInfo;
import com.torratix.dtcommon.bean.StartPageInfo;
import com.torratix.dtcommon.bean.TimeSettingBean;
import com.torratix.dtcommon.bean.TimetableInfo;
import com.torratix.dtcommon.bean.UnReadFeedbackInfo;
import com.torratix.dtcommon.bean.UnReadMessageInfo;
import com.torratix.dtcommon.bean.UserCarbonCoinInfo;
import com.torratix.dtcommon.bean.UserCarbonCoinTaskBean;
import com.torratix.dtcommon.bean.UserInWhite;
import com.torratix.dtcommon.bean.UserViewVideoAddCarbon;
import com.torratix.dtcommon.bean.VersionInfo;
import com.torratix.dtcommon.bean.WeatherInfo;
import com.torratix.dtcommon.bean.YueshiMallInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

  //获取城市公告
  @GET("notice/getNoticeByCity")
  Observable<HomeNoticeInfo> getNoticeByCity();

  //获取公告资讯
  @GET("announcementNews/getAnnouncementNews")
  Observable<AnnouncementNewsBean> getAnnouncementNews(@Query("placeType") int placeType);

  //获取公交路况
  @GET("bus/getRouteTrafficInfo")
  Observable<RouteTrafficInfo> getRouteTraffic(@Query("direction") int direction,
      @Query("routeNo") long routeNo);

  //提交错误反馈
  @POST("user/feedback/addCorrection")
  Observable<CommonResult> addFeedbackCorrection(@Body RequestBody body);

  //添加收藏
  @FormUrlEncoded
  @POST("user/favorite/add")
  Observable<AddFavouritInfo> addFavourite(@Field("type") int type,
      @Field("content") String content, @Field("routeId") String routeId);

  //获取个人反馈列表
  @GET("user/feedback/getFeedback")
  Observable<FeedbackInfo> getFeedbackList(@Query("page") int page, @Query("count") int count);

  //根据多个线路id和站点id获取下一班车
  @GET("bus/getNextBusByRouteIdsAndStopIdHz")
  Observable<NextBusByRouteStopIdInfo> getNextBusByRouteIdsAndStopId(
      @QueryMap Map<String, String> params);

  //根据二维码编号获取站点
  @GET("bus/getQrcodeStopByQrcodeNo")
  Observable<ScanDetailInfos> getQrcodeStopByNo(@Query("qrcodeNo") String qrcodeNo);

  //解锁用户提现金额
  @GET("extractMoney/userUnLockMoney")
  Observable<CarbonWithdrawResult> unlockUserMoney(@Query("activityId") int activityId);

  //上传错误日志
  @FormUrlEncoded
  @POST("app/UploadErrorLog")
  Observable<CommonResult> uploadErrorLog(@FieldMap Map<String, String> params);

  /**
   * 获取碳币首页信息
   */
  @GET("carboncoin/getHomeInformation")
  Observable<CarbonInformation> getCarbonHomeInfo();

  /**
   * 根据反馈Id 获取反馈详细
   */
  @GET("user/feedback/getFeedbackById")
  Observable<FeedbackByIdInfo> getFeedbackById(@Query("id") int id);

  //获取 我的模块相关未读信息数量
  @GET("app/getMyCardUnread")
  Observable<MineResult> getMineUnread();

  /**
   * 获取线路公告信息
   *
   * @param routeNo 线路编号
   * @param direction 方向
   */
  @GET("announcement/getAnnouncementByRouteNew")
  Observable<BuslineNoticeInfo> getAnnouncementByRouteNew(@Query("routeNo") long routeNo,
      @Query("direction") int direction);

  /**
   * 获取用户未登录时的信息
   */
  @GET("carboncoin/getNotLoginInformation")
  Observable<NoLoginInformation> getNoLoginInformation();

  /**
   * 更新用户反馈处理状态
   *
   * @param feedbackId 反馈ID
   * @param status 处理状态
   */
  @FormUrlEncoded
  @POST("user/feedback/updateFeedback")
  Observable<CommonResult> updateFeedbackStatus(@Field("feedbackId") long feedbackId,
      @Field("status") int status);

  /**
   * 获取用户当前所在城市
   *
   * @param lat 纬度
   * @param lng 经度
   */
  @GET("city/getCities")
  Observable<CitiesInfo> getCities(@Query("lat") double lat, @Query("lng") double lng);

  /**
   * 检测用户是否为白名单用户
   */
  @GET("user/account/checkUserInWhite")
  Observable<UserInWhite> checkUserInWhite();

  /**
   * A GET with no parameters, so the request URL is just the base URL plus this path. Whatever the
   * client sends beyond that, such as headers, comes from the Retrofit or OkHttp setup and not
   * from this declaration. The response body is converted into RemDisplayInfo by the converter on
   * the Retrofit instance.
   */
  @GET("busEquity/getRemDisplay")
  Observable<RemDisplayInfo> getRemDisplay();

  /**
   * 根据城市获取商城入口地址
   */
  @GET("app/getCityUrl")
  Observable<InternalMallInfo> getInternalMallUrl(@Query("token") String token,
      @Query("userVersion") String userVersion);

  //查询到站信息
  @GET("bus/getNextBusByStopName")
  Observable<BusStationInfo> getNextBusByStopName(@QueryMap Map<String, String> params);

  /**
   * 碳币明细
   */
  @GET("carboncoin/getCarbonCoinBill")
  Observable<CarbonDetailInfo> getCarbonCoinBill(@Query("page") int page,
      @Query("count") int count);

  /**
   * 查询线路时刻表
   *
   * @param routeNo 线路编号
   * @param direction 方向
   */
  @GET("bus/getNewTimetableByRouteNo")
  Observable<BuslineTimeRealInfo> getNewTimetableByRouteNo(@Query("routeNo") long routeNo,
      @Query("direction") int direction);

  /**
   * 根据版本号检查新版本
   */
  @GET("app/checkNewVersion")
  Observable<VersionInfo> checkNewVersion(@Query("userVersion") String userVersion);

  //查询同站换乘详情
  @GET("bus/getNextBusAndStopByStopId")
  Observable<SameStopTransDetailInfo> getNextBusAndStopByStopId(
      @QueryMap Map<String, String> params);

  /**
   * 获取开屏广告
   */
  @GET("app/getSkipAdvert")
  Observable<AdvertSkip> getSkipAdvert();

  /**
   * 获取支付地址
   */
  @GET("Pay/getPayUrl")
  Observable<PayInfo> getPayUrl(@QueryMap Map<String, String> params);

  /**
   * 添加其它应用的标识
   */
  @FormUrlEncoded
  @POST("user/appident/add")
  Observable<AppIdentInfo> addAppIdent(@FieldMap Map<String, String> params);


  /**
   * 获取任务完成信息
   */

  @GET("carboncointask/getTaskCompleteInfo")
  Observable<CarbonTaskCompleteInfo> getTaskCompleteInfo();

  /**
   * 获取用户的消息列表
   */
  @GET("user/message/getUserMessage")
  Observable<InformationInfo> getUserMessages(@Query("typeCode") String typeCode,
      @Query("page") int page, @Query("count") int count);

  /**
   * 获取用户提现记录（按页）
   */
  @GET("extractMoney/getUserExtractRecord")
  Observable<CarbonWithdrawResult> getUserMessages(@Query("page") int page);

  /**
   * 根据线路编号和站点id获取在途车辆信息
   */
  @GET("bus/getNewNextBusByRouteNoStopIdHz")
  Observable<NextBusByRouteStopIdInfo> getNewNextBusByRouteNoStopId(
      @QueryMap Map<String, String> params);

  /**
   * A form-encoded POST whose fields come only from the map: each entry becomes one field in the
   * application/x-www-form-urlencoded body. Retrofit rejects a null map, a null key or a null
   * value with an exception while building the request, so callers must drop missing values before
   * the call. For example, the map {"a": "1", "b": "2"} is sent as the body a=1&b=2.
   */
  @FormUrlEncoded
  @POST("custombus/add")
  Observable<OrderBusInfo> addCustomBus(@FieldMap Map<String, String> params);

  //获取是否有未回复的反馈
  @GET("user/feedback/getUnreadMsg")
  Observable<UnReadFeedbackInfo> getUnreadFeedback();

  //用户收藏列表
  @GET("user/favorite/get")
  Observable<FavouritInfo> getFavourites(@Query("type") int type,
      @Query("isDirect") boolean isDirect);

  //获取未读消息个数
  @GET("user/message/getUserUnreadMessage")
  Observable<UnReadMessageInfo> getUnreadMessages();

  /**
   * 上传微信用户的openId
   */
  @FormUrlEncoded
  @POST("user/account/updateWechatUserOpenId")
  Observable<CarbonWithdrawResult> updateWechatOpenId(@FieldMap Map<String, String> params);

  //获取公交车实时位置
  @GET("bus/getNewBusPositionByRouteNoHz")
  Observable<BuslineDetailInfo> getBusPositionByRouteNo(@QueryMap Map<String, String> params);

  /**
   * 获取用户提现记录明细
   */
  @GET("extractMoney/getUserExtractMoneyBill")
  Observable<CarbonWithdrawDetailInfo> getExtractMoneyBill(@Query("startDate") String startDate,
      @Query("endDate") String endDate);

  //更新消息状态
  @FormUrlEncoded
  @POST("user/message/updateUserMessageStatus")
  Observable<CommonResult> updateMessageStatus(@Field("msgId") long msgId,
      @Field("status") int status);

  /**
   * 获取用户碳币提现页面显示的活动相关信息
   */
  @GET("extractMoney/getExtractMoneyActivity")
  Observable<CarbonWithdrawInfo> getExtractMoneyActivity();

  /**
   * 任务碳币明细
   */
  @GET("carboncointask/getCarbonCoinBill")
  Observable<CarbonDetailInfo> getTaskCarbonCoinBill(@Query("page") int page,
      @Query("count") int count, @Query("year") int year, @Query("month") int month);

  //根据站点名称搜索
  @GET("bus/findStopByNameHz")
  Observable<SearchStopInfo> findStopByName(@Query("stopName") String stopName,
      @Query("weiHaiAreaType") int weiHaiAreaType);

  //添加历史记录
  @FormUrlEncoded
  @POST("user/history/add")
  Observable<AddHistoryInfo> addHistory(@FieldMap Map<String, String> params);

  //获取全局配置
  @GET("app/getGlobalConfig")
  Observable<AppGlobalConfigInfo> getGlobalConfig();

  /**
   * 获取皮肤信息
   */
  @GET("skin/getSkinInfo")
  Observable<AppSkinInfo> getSkinInfo();

  /**
   * 搜索周边站点 成功返回：NearbyStopInfo
   *
   * @param lat 定位点的纬度
   * @param lng 定位点的经度
   * @param radius 周边范围
   * @param stopCount 返回多少个站点
   */
  @GET("bus/findNearbyStopNew")
  Observable<NearbyStopInfo> findNearbyStops(@Query("lat") double lat,
      @Query("lng") double lng, @Query("radius") int radius, @Query("stopCount") int stopCount);

  /**
   * 获取签到日历信息 成功返回：CarbonCalendarInfo
   *
   * @param year 日历显示年
   * @param month 日历显示月
   */
  @GET("carboncoin/getSignCalendar")
  Observable<CarbonCalendarInfo> getSignCalendar(@Query("year") int year,
      @Query("month") int month);

  /**
   * 根据公告id获取公告详情 返回 BuslineInformationInfo
   *
   * @param id 公告id
   */
  @GET("announcement/getAnnouncementById")
  Observable<BuslineInformationInfo> getAnnouncementById(@Query("id") int id);

  //获取公交码的token
  @FormUrlEncoded
  @POST("qrcode/getQrCodeToken")
  Observable<BusCodeTokenBean> getQrCodeToken(@FieldMap Map<String, String> params);

  //删除推荐路线
  @GET("bus/deleteRecommedRoute")
  Observable<CommonResult> deleteRecommendRoute(@Query("routeId") String routeId);

  /**
   * 用户完成任务
   */
  @FormUrlEncoded
  @POST("carboncointask/finishCarbonCoinTask")
  Observable<CommonResult> finishCarbonCoinTask(@Field("taskNo") int taskNo);

  //删除推荐站点
  @GET("bus/deleteRecommedStop")
  Observable<CommonResult> deleteRecommendStops(@Query("stopIds") String stopIds);

  //删除自己的收藏
  @DELETE("user/favorite/delete")
  Observable<CommonResult> deleteFavourite(@Query("id") String id,
      @Query("isDirect") boolean isDirect);

  /**
   * 获取天气
   *
   * @return 返回的天气信息
   */
  @GET("weather/getWeather")
  Observable<WeatherInfo> getWeather();

  /**
   * 添加提醒
   */
  @FormUrlEncoded
  @POST("user/alert/add")
  Observable<AlertInfo> addAlert(@FieldMap Map<String, String> map);

  /**
   * 获取任务中心通知信息
   */
  @GET("app/getCarbonCoinTaskNewUnread")
  Observable<MineResult> getCarbonCoinTaskUnread();

  /**
   * 根据线路id获取线路公告
   */
  @GET("announcement/getAnnouncementByRoute")
  Observable<BuslineNoticeInfo> getAnnouncementByRoute(@Query("routeId") String routeId);

  /**
   * 用户签到
   */
  @FormUrlEncoded
  @POST("carboncoin/sign")
  Observable<SignInfo> signCarbonCoin(@FieldMap Map<String, String> params);

  //根据站点名称搜索
  @GET("bus/findStopByNameHz")
  Observable<SearchStopInfo> searchStopByName(@Query("stopName") String stopName);

  /**
   * 获取首页图标地址
   */
  @GET("app/getHomeIcon")
  Observable<HomeIcon> getHomeIcon();

  /**
   * 获取碳币用户任务信息 返回 UserCarbonCoinInfo
   */
  @FormUrlEncoded
  @POST("carboncointask/getUserUserCarbonCoinInfo")
  Observable<UserCarbonCoinInfo> getUserCarbonCoinInfo(@FieldMap Map<String, String> params);

  /**
   * 更新已读完成任务的未读状态
   */
  @FormUrlEncoded
  @POST("carboncoin/readCompleteTaskInfo")
  Observable<CommonResult> markTaskInfoRead(@Field("id") int id);

  /**
   * 获取票卡平台价格 返回 ResponsePlatformPrice
   */
  @FormUrlEncoded
  @POST("bus/getLinePlatformPrice")
  Observable<BaseResponse<ResponsePlatformPrice>> getLinePlatformPrice(
      @FieldMap Map<String, String> requestBody);

  /**
   * 添加视频碳币
   */
  @FormUrlEncoded
  @POST("carboncoin/userViewVideoAddCarbonCoin")
  Observable<UserViewVideoAddCarbon> addCarbonCoinByVideo(@FieldMap Map<String, String> params);

  /**
   * 获取启动页
   */
  @GET("app/getStartPage")
  @Headers({"CONNECT_TIMEOUT:1000", "READ_TIMEOUT:1000", "WRITE_TIMEOUT:1000"})
  Observable<StartPageInfo> getStartPage();

  /**
   * 获取商城登录地址
   */
  @GET("yueshi/loginYueshi")
  Observable<YueshiMallInfo> loginYueshi(@Query("redirectUrl") String redirectUrl);

  /**
   * 获取首页活动信息
   */
  @GET("user/message/getHomeActivities")
  Observable<InformationInfo> getHomeActivities();

  @GET("carboncoin/userShare")
  Observable<CommonResult> shareCarbonCoin(@Query("type") String type,
      @Query("carbonCoinTaskVer") String carbonCoinTaskVer);

  /**
   * 提现
   */
  @FormUrlEncoded
  @POST("extractMoney/extract")
  Observable<CarbonWithdrawResult> extractMoney(@FieldMap Map<String, Integer> params);

  //查询专线下一班车
  @GET("bus/getSpecialRouteRelNextBus")
  Observable<SameStopTransDetailInfo> getSpecialRouteNextBus(
      @QueryMap Map<String, String> params);

  //获取公交车位置
  @GET("bus/getBusPositionByRouteIdHz")
  Observable<BuslineDetailInfo> getBusPositionByRouteId(@QueryMap Map<String, String> params);

  //查询到站信息
  @GET("bus/getNextBusByStopIdHz")
  Observable<BusStationInfo> getNextBusByStopId(@QueryMap Map<String, String> params);

  //获取线路时刻表
  @GET("bus/getTimetableByRouteId")
  Observable<TimetableInfo> getTimetableByRouteId(@Query("routeId") String routeId);

  //查询线路已有的关联线路
  @GET("bus/getExistRouteRel")
  Observable<BuslineRouteRealInfo> getExistRouteRel(@Query("routeNo") long routeNo,
      @Query("direction") int direction);

  /**
   * 校验token是否有效 成功返回：CheckTokenValidInfo
   */
  @FormUrlEncoded
  @POST("user/account/checkTokenVaild")
  Observable<CheckTokenValidInfo> checkTokenValid(@FieldMap Map<String, String> param);

  /**
   * 分享
   */
  @GET("carboncoin/userShare")
  Observable<CommonResult> shareCarbonCoinTask(@Query("carbonCoinTaskVer") String carbonCoinTaskVer);

  /**
   * 获取红点信息
   */
  @FormUrlEncoded
  @POST("app/getRedDots")
  Observable<RedPointBean> getRedDots(@Field("type") int type);


  /**
   * 搜索线路名称或者线路编号
   */
  @GET("bus/findRouteByName")
  Observable<SearchBuslineInfo> findRouteByName(@Query("routeName") String routeName);

  /**
   * 获取图标配置列表
   */
  @GET("iconConfig/getIconConfigList")
  Observable<MainIcon> getIconConfigList();

  /**
   * 根据线路id和站点id获取对应线路及站点的在途车辆信息
   */
  @GET("bus/getNextBusByRouteStopIdHz")
  Observable<NextBusByRouteStopIdInfo> getNextBusByRouteStopId(@QueryMap Map<String, String> params);

  /**
   * 获取线路的活动
   */
  @GET("bus/getRouteActivity")
  Observable<RouteActivityInfo> getRouteActivity(@Query("routeId") String routeId);

  /**
   * 获取任务列表
   */
  @GET("carboncointask/getTasks")
  Observable<UserCarbonCoinTaskBean> getCarbonCoinTasks();

  /**
   * 通过url下载文件
   */
  @Streaming
  @GET
  Observable<ResponseBody> downloadByUrl(@Url String url);

  /**
   * 检查用户微信是否进行了绑定
   */
  @GET("user/account/checkWechatUserBindOpenId")
  Observable<CarbonWithdrawResult> checkWechatBindOpenId();

  //添加收藏
  @FormUrlEncoded
  @POST("user/favorite/add")
  Observable<AddFavouritInfo> addFavouriteByContent(@Field("type") int type,
      @Field("content") String content);

  /**
   * 根据站点获取下一班车和站点
   */
  @GET("bus/getNextBusAndStopByStopIdHz")
  Observable<SameStopTransDetailInfo> getNextBusAndStopByStop(@QueryMap Map<String,String> map);

  /**
   * 搜索线路名称或者线路编号
   */
  @GET("bus/findRouteByName")
  Observable<SearchBuslineInfo> findRouteByNameAndArea(@Query("routeName") String routeName,
      @Query("weiHaiAreaType") int weiHaiAreaType);

  //锁定用户提现金额
  @GET("extractMoney/userLockMoney")
  Observable<CarbonWithdrawResult> lockUserMoney(@Query("activityId") int activityId,
      @Query("lockMoney") int lockMoney);

  //获取时间设置
  @FormUrlEncoded
  @POST("app/getTimeSetting")
  Observable<TimeSettingBean> getTimeSetting(@Field("type") int type);

  //提交回复
  @FormUrlEncoded
  @POST("user/feedback/addReply")
  Observable<CommonResult> addFeedbackReply(@FieldMap Map<String, String> params);

  /**
   * 获取公交车位置
   */
  @GET("bus/getBusPositionByRouteIdAndShowPosHz")
  Observable<BuslineDetailInfo> getBusPositionWithShowPos(@QueryMap Map<String,String> param);

  @GET("bus/getNextBusByStopNameHz")
  Observable<BusStationInfo> getNextBusByStopNameHz(@QueryMap Map<String,String> param);

  /**
   * 删除提醒
   */
  @DELETE("user/alert/delete")
  Observable<CommonResult> deleteAlert(@Query("alertId") int alertId);

  /**
   * 获取CaoCao链接信息
   */
  @GET("bus/getCaocaoUrlInfo")
  Observable<CaoCaoBean> getCaoCaoUrl();

  /**
   * 获取扫码页底部活动
   */
  @GET("bus/getQrcodeStopActivity")
  Observable<ScanBottomActivity> getQrcodeStopActivity(@QueryMap Map<String, String> params);



}
