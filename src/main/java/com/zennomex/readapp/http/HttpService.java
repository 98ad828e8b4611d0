/*
 * Declares the app's HTTP endpoints as a Retrofit interface: at runtime Retrofit builds an
 * implementation, turns each method's map argument into a request, and parses the response body
 * into the entity type inside the Observable. Almost every call is a form-encoded POST whose
 * fields come entirely from a map the caller builds, so the required keys are defined by the
 * callers, not here. Relative paths resolve against the base URL of whichever Retrofit instance
 * created the implementation. The two GET methods carry absolute URLs to an external host instead.
 * The interface holds no state, and no method depends on another being called first.
 */
package com.zennomex.readapp.http;

import com.zennomex.readapp.ad.entity.OFF;
import com.zennomex.readapp.http.entity.Amount;
import com.zennomex.readapp.http.entity.Banners;
import com.zennomex.readapp.http.entity.BindPhone;
import com.zennomex.readapp.http.entity.Category;
import com.zennomex.readapp.http.entity.Chapter;
import com.zennomex.readapp.http.entity.ChapterContent;
import com.zennomex.readapp.http.entity.CheckVersion;
import com.zennomex.readapp.http.entity.Code;
import com.zennomex.readapp.http.entity.CrashRecord;
import com.zennomex.readapp.http.entity.EditUserInfo;
import com.zennomex.readapp.http.entity.ExchangeRecord;
import com.zennomex.readapp.http.entity.Finish;
import com.zennomex.readapp.http.entity.Forget;
import com.zennomex.readapp.http.entity.Gold;
import com.zennomex.readapp.http.entity.GoldRecord;
import com.zennomex.readapp.http.entity.Help;
import com.zennomex.readapp.http.entity.Login;
import com.zennomex.readapp.http.entity.LookMore;
import com.zennomex.readapp.http.entity.MakeupSign;
import com.zennomex.readapp.http.entity.MonthSign;
import com.zennomex.readapp.http.entity.Novel;
import com.zennomex.readapp.http.entity.OurWatch;
import com.zennomex.readapp.http.entity.Pay;
import com.zennomex.readapp.http.entity.PayInfo;
import com.zennomex.readapp.http.entity.Rank;
import com.zennomex.readapp.http.entity.ReadReward;
import com.zennomex.readapp.http.entity.Recommend;
import com.zennomex.readapp.http.entity.Register;
import com.zennomex.readapp.http.entity.Search;
import com.zennomex.readapp.http.entity.ShelfRecommend;
import com.zennomex.readapp.http.entity.Sign;
import com.zennomex.readapp.http.entity.Status;
import com.zennomex.readapp.http.entity.UserInfo;
import com.zennomex.readapp.http.entity.VideoCheck;
import com.zennomex.readapp.http.entity.VideoGold;
import com.zennomex.readapp.http.entity.VipExchange;
import com.zennomex.readapp.http.entity.WechatPay;
import com.zennomex.readapp.http.entity.WxLogin;
import com.zennomex.readapp.http.entity.WxRegister;
import com.zennomex.readapp.http.entity.WxUser;
import com.zennomex.readapp.http.entity.YouLike;
import com.zennomex.readapp.http.entity.userLogout;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Returning Observable needs an RxJava call adapter on the Retrofit instance that creates this
 * interface; without one, using a method fails with IllegalArgumentException.
 */
public interface HttpService {

    @POST("/price/findBookPriceList")
    Observable<PayInfo> getPayInfo();

    /**
     * Each map entry becomes one form field, so a map holding a=1 and b=x is sent as the body
     * a=1&b=x. Values are sent in their string form, and a null key or null value makes Retrofit
     * throw IllegalArgumentException. A leading slash in the path drops any path part of the base
     * URL and keeps only its scheme and host, for every relative path here.
     */
    @FormUrlEncoded
    @POST("/goldcoin/findGoldcoin")
    Observable<Gold> golds(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/goldcoin/findGoldcoinRecord")
    Observable<GoldRecord> goldRecord(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/userSign/userSignIn")
    Observable<Sign> sign(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/userSign/makeupSign")
    Observable<MakeupSign> makeupSign(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/userSign/selUserMonSign")
    Observable<MonthSign> getSignRecord(@FieldMap HashMap<String, Object> params);

    /**
     * getPay and weChatCharge below are separate endpoints under the same payment path prefix with
     * different response types, so the method the caller picks decides the charge route.
     */
    @FormUrlEncoded
    @POST("/payment/charge")
    Observable<Pay> getPay(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/user/bindingPhone")
    Observable<BindPhone> getBindPhone(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/user/updateUserInfo")
    Observable<EditUserInfo> editUserInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/user/phoneRegister")
    Observable<Register> getRegister(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/user/forget")
    Observable<Forget> getForgetPassword(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/user/phoneLogin")
    Observable<Login> getLoginPassWord(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/adviseBook/search")
    Observable<Search> requestNovelBySearch(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/user/findUserInfo")
    Observable<UserInfo> getUserInfo(@FieldMap Map<String, Object> params);

    /**
     * Values are typed String here, so the caller must convert any number to a string before
     * putting it in the map.
     */
    @FormUrlEncoded
    @POST("/user/sendCode")
    Observable<Code> getCode(@FieldMap HashMap<String, String> params);

    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<WxLogin> getWxLogin(@QueryMap HashMap<String, Object> params);

    /**
     * Follows the same absolute-URL and query-string rules as getWxLogin, but accepts any Map.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<WxUser> getWXUserInfoBean(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/user/wechatRegister")
    Observable<WxRegister> getWxRegister(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/adviseBook/checkVersion")
    Observable<CheckVersion> checkVersion(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/powerful/feedback")
    Observable<Help> getHelp(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/billC/classify")
    Observable<Category> getCategory(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/billC/ranking")
    Observable<Rank> getRank(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/user/userLogout")
    Observable<userLogout> getUserLogout(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/billC/finishList")
    Observable<Finish> getFinish(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/more/serialize")
    Observable<LookMore> getSerializeLookMore(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/more/popular")
    Observable<LookMore> getHotLookMore(@FieldMap HashMap<String, String> params);

    /**
     * The response body must be a collection the converter can map to a List of Chapter; it is not
     * wrapped in an entity object like the other responses.
     */
    @FormUrlEncoded
    @POST("/book/findChapter")
    Observable<List<Chapter>> getChapter(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/adviseBook/findDetails")
    Observable<Novel> getNovel(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/adviseBook/areWatching")
    Observable<OurWatch> getOurWatch(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("/billC/findLike")
    Observable<YouLike> getYouLike(@FieldMap HashMap<String, String> params);

    /**
     * Integer values are form-encoded in their string form, so a value of 3 is sent as 3; this map
     * cannot carry non-integer fields.
     */
    @FormUrlEncoded
    @POST("/adviseBook/getBanner")
    Observable<Banners> getBanner(@FieldMap Map<String, Integer> params);

    @FormUrlEncoded
    @POST("/adviseBook/reqList")
    Observable<Recommend> getRecommend(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/book/findContent")
    Observable<ChapterContent> getChapterContent(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/adviseBook/bookshelf")
    Observable<ShelfRecommend> getShelfRecommend(@FieldMap Map<String, Object> params);

    /**
     * Although declared on the shared interface, in the repository this is called only through the
     * proxy built from the ad Retrofit instance, so the path resolves against that instance's base
     * URL.
     */
    @FormUrlEncoded
    @POST("/zy/v1/app/ad/status")
    Observable<OFF> requestOFF(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/videoRecord/videoGold")
    Observable<VideoGold> videoGold(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/videoRecord/checkVideo")
    Observable<VideoCheck> videoCheck(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/adviseBook/readingReward")
    Observable<ReadReward> readingReward(@FieldMap HashMap<String, Object> params);


    @FormUrlEncoded
    @POST("/withdraw/redeemMember")
    Observable<VipExchange> redeemMember(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/withdraw/findRedeemMember")
    Observable<ExchangeRecord> findRedeemMember(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/payment/weChatCharge")
    Observable<WechatPay> weChatCharge(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/withdraw/findWithdrawAmount")
    Observable<Amount> findWithdrawAmount(@FieldMap HashMap<String, Object> params);


    /**
     * wechatWithdraw and aliWithdraw share the Status response type; only the path and the fields
     * the caller supplies differ.
     */
    @FormUrlEncoded
    @POST("/withdraw/wechatWithdraw")
    Observable<Status> wechatWithdraw(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/withdraw/aliWithdraw")
    Observable<Status> aliWithdraw(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("/withdraw/findWithdraw")
    Observable<CrashRecord> findWithdraw(@FieldMap HashMap<String, Object> params);


}
