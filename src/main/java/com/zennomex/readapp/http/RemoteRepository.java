/*
 * Wraps two Retrofit proxies of HttpService behind a process-wide singleton, so callers get
 * Observables without touching Retrofit. getInstance creates the instance on first use, and the
 * constructor builds one proxy from the ad Retrofit instance and one from the novel Retrofit
 * instance. requestSwitchByAd goes through the ad proxy; every other method goes through the book
 * proxy. Each method passes its map straight on and returns the Observable unchanged. No
 * threading, caching or error handling is added here; scheduling and subscription are left to the
 * caller.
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

public class RemoteRepository {
    /**
     * Set lazily by getInstance; it stays null until the first call and then holds the instance
     * that method hands out.
     */
    private static RemoteRepository sInstance;

    /**
     * Proxy built from the ad Retrofit instance; used only by requestSwitchByAd.
     */
    private final HttpService mADService;
    /**
     * Proxy built from the novel Retrofit instance; it serves every other method, including the
     * two absolute-URL login calls.
     */
    private final HttpService mBookService;

    public RemoteRepository() {
        // Both proxies implement the same interface, so the Retrofit instance that built a proxy
        // is the only thing that decides the base URL its relative paths resolve against, along
        // with its client and converter settings.
        this.mADService = RetrofitHelper.createInstance().getAdOffRetrofit().create(HttpService.class);
        this.mBookService = RetrofitHelper.createInstance().getNovelRetrofit().create(HttpService.class);
    }

    /**
     * Double-checked locking: the outer null test skips the lock after the first call, and the
     * second test inside the synchronized block stops two threads that both saw null from each
     * building an instance.
     */
    public static RemoteRepository getInstance() {
        if (sInstance == null) {
            synchronized (RemoteRepository.class) {
                if (sInstance == null) {
                    sInstance = new RemoteRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Takes a raw HashMap, so the compiler does not check its entry types before they reach the
     * form body.
     */
    public Observable<OFF> requestSwitchByAd(HashMap map) {
        return mADService.requestOFF(map);
    }


    /*** novel***/
    public Observable<Search> requestNovelBySearch(HashMap map) {
        // Also raw; passing it to the Map-typed service method compiles only as an unchecked
        // conversion.
        return mBookService.requestNovelBySearch(map);
    }

    /**
     * Only integer values can be passed, matching the Integer-typed map of the service method.
     */
    public Observable<Banners> getBanner(Map<String, Integer> map) {
        return mBookService.getBanner(map);
    }

    public Observable<Recommend> getRecommend(HashMap<String, Object> map) {
        return mBookService.getRecommend(map);
    }

    public Observable<Novel> getNovel(HashMap map) {
        // A raw map is passed to a method expecting a String-to-String HashMap, so a non-String
        // value compiles here because the raw type skips the generic check.
        return mBookService.getNovel(map);
    }

    public Observable<OurWatch> getOurWatch(HashMap<String, String> map) {
        return mBookService.getOurWatch(map);
    }


    public Observable<List<Chapter>> getChapter(Map<String, Object> map) {
        // This is the only method whose result type is a List rather than a single entity object.
        return mBookService.getChapter(map);
    }

    public Observable<LookMore> getHotLookMore(HashMap<String, String> map) {
        return mBookService.getHotLookMore(map);
    }

    public Observable<LookMore> getSerializeLookMore(HashMap<String, String> map) {
        return mBookService.getSerializeLookMore(map);
    }

    public Observable<YouLike> getYouLike(HashMap<String, String> map) {
        return mBookService.getYouLike(map);
    }

    public Observable<Finish> getFinish(HashMap<String, String> map) {
        return mBookService.getFinish(map);
    }

    public Observable<Rank> getRank(HashMap<String, Object> map) {
        return mBookService.getRank(map);
    }

    public Observable<Category> getCategory(HashMap<String, Object> map) {
        return mBookService.getCategory(map);
    }


    public Observable<ShelfRecommend> getShelfRecommend(Map<String, Object> map) {
        return mBookService.getShelfRecommend(map);
    }


    public Observable<ChapterContent> getChapterContent(Map<String, Object> map) {
        return mBookService.getChapterContent(map);
    }


    public Observable<Login> getLoginPassWord(HashMap<String, Object> map) {
        return mBookService.getLoginPassWord(map);
    }

    public Observable<UserInfo> getUserInfo(Map<String, Object> map) {
        return mBookService.getUserInfo(map);
    }

    public Observable<Code> getCode(HashMap<String, String> map) {
        return mBookService.getCode(map);

    }

    /**
     * 微信登录*
     */

    public Observable<WxLogin> getWXLogin(HashMap<String, Object> map) {
        // Uses the book proxy, but the service method carries an absolute URL, so that proxy's
        // base URL is ignored for this call while its client and converters still apply.
        return mBookService.getWxLogin(map);
    }


    public Observable<WxUser> getWXUserInfoBean(Map<String, Object> map) {
        // Uses the same proxy as getWXLogin; the absolute URL again overrides the base URL.
        return mBookService.getWXUserInfoBean(map);
    }

    public Observable<WxRegister> getWxRegister(Map<String, Object> map) {
        // Unlike the two calls above, this one uses a relative path, so it resolves against the
        // novel Retrofit instance's base URL.
        return mBookService.getWxRegister(map);
    }


    public Observable<Help> getHelp(HashMap<String, Object> map) {
        return mBookService.getHelp(map);
    }


    public Observable<Register> getRegister(HashMap<String, Object> map) {
        return mBookService.getRegister(map);
    }


    public Observable<Forget> getForgetPassword(HashMap<String, Object> map) {
        return mBookService.getForgetPassword(map);
    }

    public Observable<EditUserInfo> editUserInfo(Map<String, Object> params) {
        return mBookService.editUserInfo(params);
    }

    public Observable<BindPhone> getBindPhone(Map<String, Object> params) {
        return mBookService.getBindPhone(params);
    }

    public Observable<Pay> pay(HashMap<String, Object> params) {
        // Repository names differ from service names in several places: pay maps to getPay,
        // getGold to golds, getMonthSign to getSignRecord, and checkVideo to videoCheck. Search by
        // endpoint path when tracing a call.
        return mBookService.getPay(params);
    }

    public Observable<PayInfo> getPayInfo() {
        // Needs no map, because the service method takes no parameters.
        return mBookService.getPayInfo();
    }

    public Observable<Sign> sign(HashMap<String, Object> params) {
        return mBookService.sign(params);
    }

    public Observable<Gold> getGold(HashMap<String, Object> params) {
        return mBookService.golds(params);
    }

    public Observable<GoldRecord> getGoldRecord(HashMap<String, Object> params) {
        return mBookService.goldRecord(params);
    }

    public Observable<MonthSign> getMonthSign(HashMap<String, Object> params) {
        // Reaches the selUserMonSign path through getSignRecord; the method name here differs from
        // both.
        return mBookService.getSignRecord(params);
    }

    public Observable<MakeupSign> makeupSign(HashMap<String, Object> params) {
        return mBookService.makeupSign(params);
    }

    public Observable<VideoGold> videoGold(HashMap<String, Object> params) {
        return mBookService.videoGold(params);
    }

    public Observable<VideoCheck> checkVideo(HashMap<String, Object> params) {
        return mBookService.videoCheck(params);
    }

    public Observable<ReadReward> readingReward(HashMap<String, Object> params) {
        return mBookService.readingReward(params);
    }

    public Observable<VipExchange> redeemMember(HashMap<String, Object> params) {
        return mBookService.redeemMember(params);
    }

    public Observable<ExchangeRecord> findRedeemMember(HashMap<String, Object> params) {
        return mBookService.findRedeemMember(params);
    }

    public Observable<WechatPay> weChatCharge(HashMap<String, Object> params) {
        // Returns WechatPay, a different entity from the Pay returned by pay, though both post to
        // payment paths.
        return mBookService.weChatCharge(params);
    }


    public Observable<Amount> findWithdrawAmount(HashMap<String, Object> params) {
        return mBookService.findWithdrawAmount(params);
    }

    public Observable<Status> wechatWithdraw(HashMap<String, Object> params) {
        return mBookService.wechatWithdraw(params);
    }

    public Observable<Status> aliWithdraw(HashMap<String, Object> params) {
        return mBookService.aliWithdraw(params);
    }

    public Observable<CrashRecord> findWithdraw(HashMap<String, Object> params) {
        return mBookService.findWithdraw(params);
    }

    public Observable<CheckVersion> checkVersion(HashMap<String, Object> params) {
        return mBookService.checkVersion(params);
    }

    public Observable<userLogout> requestUserLogout(HashMap<String, Object> params, String s) {
        // Calls the service's getUserLogout, whose response type is the userLogout entity.
        return mBookService.getUserLogout(params);
    }
}
