/*
 * Declares the user-side HTTP endpoints as a Retrofit interface: login and logout, verification
 * codes, profile and avatar, settings and push switches, mobile rebinding, third-party account
 * binding, invitation codes, feedback, saved locations and insured-account binding. Each method
 * returns an RxJava Observable, so the request is made only when a caller subscribes. Methods
 * marked @FormUrlEncoded send their @Field or @FieldMap values as a form body. @Body methods send
 * a prepared RequestBody as given. GET and DELETE calls pass their values as query parameters. The
 * interface holds no state and enforces no call order, so any sequence of steps is up to its
 * callers.
 */
package app.api2;

import com.torratix.dtcommon.bean.AlipayUserInfo;
import com.torratix.dtcommon.bean.AppSettingInfo;
import com.torratix.dtcommon.bean.BaseResponse;
import com.torratix.dtcommon.bean.BusCommonProblemInfo;
import com.torratix.dtcommon.bean.CommonPositionInfo;
import com.torratix.dtcommon.bean.CommonResult;
import com.torratix.dtcommon.bean.DevicePushStatusModel;
import com.torratix.dtcommon.bean.PersonInfo;
import com.torratix.dtcommon.bean.RefundAccountBindInfo;
import com.torratix.dtcommon.bean.RefundAccountInfo;
import com.torratix.dtcommon.bean.RefundAccountUnbindInfo;
import com.torratix.dtcommon.bean.UserBindCodeResultInfo;
import com.torratix.dtcommon.bean.UserBindStatusInfo;
import com.torratix.dtcommon.bean.UserInviteCodeInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户系统
 */
public interface UserApi {

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("user/account/logout")
    Observable<CommonResult> logout(@Field("userId") String userId);

    /**
     * 验证码登录
     */
    @FormUrlEncoded
    @POST("user/account/loginByVerifyCode")
    Observable<PersonInfo> loginByVerifyCode(@Field("mobile") String phone, @Field("verifyCode") String code);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("user/account/sendLoginVerifyCode")
    Observable<CommonResult> sendLoginVerifyCode(@Field("mobile") String mobile);

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("user/account/login")
    Observable<PersonInfo> login(@Field("userName") String userName, @Field("password") String password);

    /**
     * 第三方账号登录
     */
    @FormUrlEncoded
    @POST("user/account/thirdPartyLogin")
    Observable<PersonInfo> thirdPartyLogin(@FieldMap Map<String, String> params);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("user/account/resetPassword")
    Observable<CommonResult> resetPassword(@Field("userName") String phone, @Field("newPassword") String newPassword,
                                           @Field("securityCode") String securityCode, @Field("carbonCoinTaskVer") String carbonCoinTaskVer);

    /**
     * 获取重置密码验证码
     */
    @FormUrlEncoded
    @POST("user/account/sendResetPasswordSecurityCode")
    Observable<CommonResult> sendResetPasswordSecurityCode(@Field("mobile") String mobile);

    /**
     * 校验重置密码验证码
     */
    @FormUrlEncoded
    @POST("user/account/verifyResetCode")
    Observable<CommonResult> verifyResetCode(@FieldMap Map<String, String> param);

    /**
     * 获取个人信息
     */
    @GET("user/account/getUserInfo")
    Observable<PersonInfo> getUserInfo();

    /**
     * 修改用户头像
     */
    @POST("user/account/modifyUserAvatar")
    Observable<CommonResult> modifyUserAvatar(@Body RequestBody requestBody);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("user/account/modifyUserInfo")
    Observable<CommonResult> modifyUserInfo(@FieldMap Map<String, String> param);

    /**
     * 获取用户设置
     */
    @GET("user/setting/get")
    Observable<AppSettingInfo> getSetting(@Query("deviceId") String deviceId, @Query("keyName") String keyName);

    @FormUrlEncoded
    @POST("user/setting/update")
    Observable<AppSettingInfo> updateSetting(@Field("value") String value, @Field("keyName") String keyName, @Field("deviceId") String deviceId);

    /**
     * 通知 更新
     */
    @FormUrlEncoded
    @POST("user/alert/updateUserIsPush")
    Observable<BaseResponse<Object>> updateUserIsPush(@FieldMap Map<String, String> param);

    /**
     * 获取用户是否开启推送
     */
    @GET("user/alert/getUserPushSwitchByDeviceId")
    Observable<BaseResponse<DevicePushStatusModel>> getPushSwitchStatus(@Query("deviceId") String deviceId);

    /**
     * 手机重新绑定，短信验证码
     */
    @FormUrlEncoded
    @POST("user/account/sendBindMobileSecurityCodeToOld")
    Observable<CommonResult> sendBindMobileSecurityCodeToOld(@Field("mobile") String oldMobile);

    /**
     * 手机重新绑定，原手机验证码验证
     */
    @FormUrlEncoded
    @POST("user/account/verifyOldMobileSecurityCode")
    Observable<CommonResult> verifyOldMobileSecurityCode(@Field("mobile") String mobile, @Field("securityCode") String securityCode);


    /**
     * 手机重新绑定，短信验证码
     */
    @FormUrlEncoded
    @POST("user/account/sendBindMobileSecurityCodeToNew")
    Observable<CommonResult> sendBindMobileSecurityCodeToNew(@Field("mobile") String newMobile);

    /**
     * 手机重新绑定
     */
    @FormUrlEncoded
    @POST("user/account/rebindMobile")
    Observable<CommonResult> rebindMobile(@FieldMap Map<String, String> param);

    /**
     * 获取支付宝用户信息
     */
    @GET("user/account/getAlipayUserInfoStr")
    Observable<AlipayUserInfo> getAlipayUserInfo();

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("user/account/sendBindAlipayVerifyCode")
    Observable<CommonResult> sendBindAlipayVerifyCode(@Field("mobile") String phone);


    /**
     * 绑定支付宝用户
     */
    @FormUrlEncoded
    @POST("user/account/bindAlipayUser")
    Observable<PersonInfo> bindAlipayUser(@FieldMap Map<String, String> param);

    /**
     * 解除绑定支付宝用户
     */
    @FormUrlEncoded
    @POST("user/account/unbindAlipayUser")
    Observable<CommonResult> unbindAlipayUser(@Field("token") String token);

    /**
     * 解除绑定微信用户
     */
    @FormUrlEncoded
    @POST("user/account/unbindWechatUser")
    Observable<CommonResult> unbindWechatUser(@Field("token") String token);



    /**
     * 绑定微信用户
     */
    @FormUrlEncoded
    @POST("user/account/bindWechatUser")
    Observable<PersonInfo> bindWechatUser(@FieldMap Map<String, String> param);

    /**
     * 上传用户操作日志
     */
    @FormUrlEncoded
    @POST("log/uploadUserOpLog")
    Observable<CommonResult> uploadUserOpLog(@FieldMap Map<String, String> param);

    /**
     * 获取用户邀请码
     */
    @GET("inviteUser/getUserInviteCode")
    Observable<UserInviteCodeInfo> getUserInviteCode(@Query("userId") int userId);

    /**
     * 绑定邀请码
     */
    @FormUrlEncoded
    @POST("inviteUser/bind")
    Observable<UserBindCodeResultInfo> bindInviteUser(@FieldMap Map<String, String> param);

    /**
     * 获取用户邀请绑定状态
     */
    @GET("inviteUser/getUserBindStatus")
    Observable<UserBindStatusInfo> getUserBindStatus(@Query("userId") int userId, @Query("deviceId") String deviceId);



    /**
     * 提交用户反馈
     */
    @POST("user/feedback/addFeedback")
    Observable<CommonResult> addFeedback(@Body RequestBody requestBody);

    /**
     * 获取公交常见问题
     */
    @GET("user/feedback/getBusCommonProblems")
    Observable<BusCommonProblemInfo> getBusCommonProblems();

    /**
     * 增加常用地址／位置
     */
    @FormUrlEncoded
    @POST("user/commloc/add")
    Observable<CommonResult> addCommLocation(@FieldMap Map<String, String> param);

    /**
     * 删除常用地址
     */
    @DELETE("user/commloc/delete")
    Observable<CommonResult> deleteCommLocation(@Query("commId") int commId);

    /**
     * 获取用户常用地址／位置
     */
    @GET("user/commloc/get")
    Observable<CommonPositionInfo> getCommLocation();

    /**
     * 保险服务实名认证绑定
     */
    @FormUrlEncoded
    @POST("secured/account/bindSecuredAccount")
    Observable<RefundAccountBindInfo> bindSecuredAccount(@FieldMap Map<String, String> param);

    /**
     * 保险服务实名认证获取绑定账号
     */
    @FormUrlEncoded
    @POST("secured/account/querySecuredAccount")
    Observable<RefundAccountInfo> querySecuredAccount(@FieldMap Map<String, String> param);

    /**
     * 保险服务实名认证 解绑
     */
    @FormUrlEncoded
    @POST("secured/account/unbindSecuredAccount")
    Observable<RefundAccountUnbindInfo> unbindSecuredAccount(@FieldMap Map<String, String> param);

    /**
     * 保险服务实名认证验证验证码
     */
    @FormUrlEncoded
    @POST("secured/account/verifyBindSecuredAccountCode")
    Observable<CommonResult> verifyBindSecuredAccountCode(@FieldMap Map<String, String> param);

    /**
     * 保险服务实名认证，发送验证码
     */
    @FormUrlEncoded
    @POST("secured/account/sendBindSecurityAccountVerifyCode")
    Observable<CommonResult> sendBindSecurityAccountVerifyCode(@Field("mobile") String phone);
}
