/*
 * Turns each backend call of the reading app into one callback-style method on a shared
 * HttpManager. Each method builds a parameter map, either through MapHelper or as an inline
 * HashMap, and passes it to a RemoteRepository call. The request runs on RxJava's io scheduler and
 * is observed on the Android main thread, so every listener callback runs on the UI thread. An
 * anonymous observer then turns the reply into a success or fail call on the caller's listener,
 * mostly by checking for null, for status 200 and, for lists, for a non-empty list. Failure codes
 * mostly mean 1 for an empty or refused reply, 2 for a request error and 3 for an empty page of
 * records. No state is kept beyond the shared instance, so requests are independent and may be
 * issued in any order.
 */
package com.zennomex.readapp.http;

import android.content.Context;
import android.util.Log;

import com.zennomex.readapp.ad.entity.OFF;
import com.zennomex.readapp.ad.util.Logger;
import com.zennomex.readapp.ad.util.Tool;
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
import com.zennomex.readapp.http.listener.OnAmountListener;
import com.zennomex.readapp.http.listener.OnBannerListener;
import com.zennomex.readapp.http.listener.OnBindPhoneListener;
import com.zennomex.readapp.http.listener.OnCategoryListener;
import com.zennomex.readapp.http.listener.OnChapterContentListener;
import com.zennomex.readapp.http.listener.OnChapterListener;
import com.zennomex.readapp.http.listener.OnCodeListener;
import com.zennomex.readapp.http.listener.OnCrashRecordListener;
import com.zennomex.readapp.http.listener.OnEditUserInfoListener;
import com.zennomex.readapp.http.listener.OnFinishListener;
import com.zennomex.readapp.http.listener.OnForgetListener;
import com.zennomex.readapp.http.listener.OnGoldExchangeListener;
import com.zennomex.readapp.http.listener.OnGoldListener;
import com.zennomex.readapp.http.listener.OnGoldRecordListener;
import com.zennomex.readapp.http.listener.OnHelpListener;
import com.zennomex.readapp.http.listener.OnLoginListener;
import com.zennomex.readapp.http.listener.OnLookMorelListener;
import com.zennomex.readapp.http.listener.OnMakeupSignListener;
import com.zennomex.readapp.http.listener.OnMonthSignListener;
import com.zennomex.readapp.http.listener.OnNovelListener;
import com.zennomex.readapp.http.listener.OnNovelSearchListener;
import com.zennomex.readapp.http.listener.OnOFFListener;
import com.zennomex.readapp.http.listener.OnOurWatchListener;
import com.zennomex.readapp.http.listener.OnPayInfoListener;
import com.zennomex.readapp.http.listener.OnPayListener;
import com.zennomex.readapp.http.listener.OnRankListener;
import com.zennomex.readapp.http.listener.OnReadRewardListener;
import com.zennomex.readapp.http.listener.OnRecommendListener;
import com.zennomex.readapp.http.listener.OnRegisterListener;
import com.zennomex.readapp.http.listener.OnShelfRecommendListener;
import com.zennomex.readapp.http.listener.OnSignListener;
import com.zennomex.readapp.http.listener.OnUpdateListener;
import com.zennomex.readapp.http.listener.OnUserInfoListener;
import com.zennomex.readapp.http.listener.OnUserLogoutListener;
import com.zennomex.readapp.http.listener.OnVideoCheckListener;
import com.zennomex.readapp.http.listener.OnVideoGoldListener;
import com.zennomex.readapp.http.listener.OnVipExchangeListener;
import com.zennomex.readapp.http.listener.OnWXLoginListener;
import com.zennomex.readapp.http.listener.OnWechatCrashOutListener;
import com.zennomex.readapp.http.listener.OnWechatPayListener;
import com.zennomex.readapp.http.listener.OnWxRegisterListener;
import com.zennomex.readapp.http.listener.OnWxUserListener;
import com.zennomex.readapp.http.listener.OnYouLikeListener;
import com.zennomex.readapp.http.listener.OnZhiFuBaoListener;
import com.zennomex.readapp.http.parmas.MapHelper;
import com.zennomex.readapp.util.LogUtils;
import com.zennomex.readapp.util.Md5;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds no per-request fields. Each public method starts its own RxJava chain and hands the
 * outcome straight to the listener it was given. The static instance below is the only shared
 * state.
 */
public class HttpManager {

    /**
     * The shared instance. It stays null until the first createInstance call, and nothing in this
     * class resets it afterwards.
     */
    private static HttpManager mHttpManager;

    /**
     * Double-checked lazy creation. The unlocked test skips the lock once the instance exists. The
     * second test, inside the class lock, stops two threads that both saw null from each building
     * their own HttpManager. Every caller then gets the same object.
     */
    public static HttpManager createInstance() {
        if (null == mHttpManager) {
            synchronized (HttpManager.class) {
                if (null == mHttpManager) {
                    mHttpManager = new HttpManager();
                }
            }
        }
        return mHttpManager;
    }

    /**
     * 请求广告开关的数据
     */
    public void requestSwitchByAd(final OnOFFListener listener) {
        // Ad switch request, with parameters from MapHelper.getAdOffMap. Unlike most replies here,
        // success is signalled by code 1 rather than status 200. The failure codes also differ
        // from the rest of the class: 0 means a null or refused reply and 1 means a request error.
        RemoteRepository.getInstance().requestSwitchByAd(MapHelper.createInstance().getAdOffMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OFF>() {
                    // The Disposable is dropped here, as in every observer in this class. Nothing
                    // in HttpManager can cancel a request once it has started, and the listener is
                    // called whenever the reply or error arrives.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OFF off) {
                        if (off != null) {
                            if (off.getCode() == 1) {
                                // off.getData() goes to the listener without a check. A code-1
                                // reply whose data is null is still reported through onOffSuccess
                                // with null.
                                listener.onOffSuccess(off.getData());
                            } else {
                                // The server's own message text is forwarded together with code 0,
                                // the same code used for a null reply.
                                listener.onOffFail(0, off.getMessage());
                            }
                        } else {
                            // A null reply gets a fixed Chinese message saying the ad switch data
                            // is empty, still with code 0.
                            listener.onOffFail(0, "广告开关数据为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error signalled by the request chain lands here with code 1 and a
                        // fixed Chinese message asking the user to check the network.
                        listener.onOffFail(1, "广告开关数据请求失败，请检查当前网络");
                    }

                    // onComplete needs no work, because every result has already been delivered
                    // from onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * 搜索的方法
     *
     * @param novelName
     * @param listener
     */
    public void novelSearch(String novelName, final OnNovelSearchListener listener) {
        // Search request built by MapHelper.getNovelSearchMap from the title text the caller
        // passes. The reply's status field is never looked at.
        RemoteRepository.getInstance().requestNovelBySearch(MapHelper.createInstance().getNovelSearchMap(novelName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Search>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Search search) {
                        if (search != null) {
                            // Any non-null reply counts as success, and search.getMsg() is handed
                            // over as is. The listener therefore has to cope with an empty or null
                            // result list.
                            listener.onSearchSuccess(search.getMsg());
                        } else {
                            // Code 1 marks a null reply and code 2 marks a request error. Most
                            // list requests in this class use the same split.
                            listener.onSearchFail("search data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onSearchFail("search data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 获得轮播广告的方法
     *
     * @param sex
     * @param listener
     */
    public void requestBanner(int sex, final OnBannerListener listener) {
        // Carousel request for the given sex value, with parameters from MapHelper.getBannerMap.
        RemoteRepository.getInstance().getBanner(MapHelper.createInstance().getBannerMap(sex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Banners>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Banners banners) {
                        // Status 200 hands the banner list from getMsg to onSuccess, and any other
                        // status passes the server's text from getMagess. No empty-list check is
                        // made, so an empty list at 200 still counts as success.
                        if (banners.getStatus() == 200) {
                            List<Banners.MsgBean> msg = banners.getMsg();
                            int size = msg.size();
                            listener.onSuccess(msg);
                        } else {
                            listener.onFail(banners.getMagess());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors report the fixed text onError. This listener's failure
                        // callback takes no numeric code, so an error and a server refusal differ
                        // only in their text.
                        listener.onFail("onError");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获得推荐数据的方法
     *
     * @param appId
     * @param imei
     * @param sex
     * @param listener
     */
    public void recommend(Context context, String appId, String imei, int sex, final OnRecommendListener listener) {
        // The Context is only handed to MapHelper.getRecommendMap, which does not read it, and it
        // is not kept by this call.
        RemoteRepository.getInstance().getRecommend(
                MapHelper.createInstance().getRecommendMap(context, appId, imei, sex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Recommend>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Recommend recommend) {
                        // Three failure paths share one callback: a null reply, a non-200 status
                        // with the server's text, and a 200 reply whose list is null or empty.
                        // Only a non-empty list reaches onRecommendSuccess.
                        if (recommend != null) {
                            if (recommend.getStatus() == 200) {
                                List<Recommend.MsgBean> msg = recommend.getMsg();
                                if (msg != null && msg.size() > 0) {
                                    listener.onRecommendSuccess(msg);
                                } else {
                                    listener.onRecommendFail("recommend data is empty");
                                }
                            } else {
                                listener.onRecommendFail(recommend.getMagess());
                            }
                        } else {
                            listener.onRecommendFail("recommend data is empty");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors give fixed text, and this listener receives no error code
                        // to tell them from a refusal.
                        listener.onRecommendFail("recommend data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 书本详细数据
     *
     * @param bookId
     * @param listener
     */
    public void requestNovelDetail(String bookId, final OnNovelListener listener) {

        // Book detail lookup by the bookId string, with parameters from
        // MapHelper.getNovelDetailMap.
        RemoteRepository.getInstance().getNovel(MapHelper.createInstance().getNovelDetailMap(bookId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Novel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Novel novel) {
                        // A 200 reply passes the whole Novel object to onSuccess, not just its
                        // payload, so the listener reads status and fields itself. Other statuses
                        // pass the getMagess text to onFail.
                        if (novel.getStatus() == 200) {
                            if (novel != null) {
                                listener.onSuccess(novel);
                            } else {
                                listener.onFail("request novel detail data is empty");
                            }
                        } else {
                            listener.onFail(novel.getMagess());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFail("request novel detail data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 猜你喜欢的方法 > 获得详情页面的推荐内容
     *
     * @param appId
     * @param imei
     * @param listener
     */
    public void ourWatch(final String appId, final String imei, final OnOurWatchListener listener) {
        // appId and imei are sent as given; the related-books list shown on a detail page comes
        // back.
        RemoteRepository.getInstance().getOurWatch(MapHelper.createInstance().getWatchMap(appId, imei))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OurWatch>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OurWatch ourWatch) {
                        // Logs the size of the returned list under tag sss before any status
                        // check, counting a null list as 0.
                        LogUtils.i("sss", "ourWatchList = " + (ourWatch.getMsg() == null ? 0 : ourWatch.getMsg().size()));
                        // Status 200 with a non-empty list is the only success. An empty list at
                        // 200 is reported with fixed empty-data text, and other statuses forward
                        // getMagess.
                        if (ourWatch.getStatus() == 200) {
                            List<OurWatch.MsgBean> ourWatchList = ourWatch.getMsg();
                            if (ourWatchList != null && ourWatchList.size() > 0) {
                                listener.onOurWatchSuccess(ourWatchList);
                            } else {
                                listener.onOurWatchFail(" ourWatch  data is empty");
                            }

                        } else {
                            listener.onOurWatchFail(ourWatch.getMagess());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onOurWatchFail("ourWatch  data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询文章的章节
     *
     * @param bookId
     * @param bookType
     * @param pageNum
     * @param listener
     */
    public void chapter(int bookId, int bookType, int pageNum, final OnChapterListener listener) {
        // bookType and pageNum are sent as given. The reply is a bare list of chapters, not a
        // status wrapper, so there is no server status or message to check.
        RemoteRepository.getInstance().getChapter(MapHelper.createInstance().getChapterMap(bookId, bookType, pageNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Chapter>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Chapter> chapters) {
                        // Null and empty lists both count as failure code 1. Code 2 is kept for
                        // request errors, reported after the stack trace is printed.
                        if (chapters != null && chapters.size() > 0) {
                            listener.onChapterSuccess(chapters);
                        } else {
                            listener.onChapterFail("chapter data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onChapterFail("chapter data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 热门搜索更多的数据
     *
     * @param appId
     * @param imei
     * @param sex
     * @param listener
     */
    public void hotLookMore(String appId, final String imei, int sex, final OnLookMorelListener listener) {
        // Shares the appId, imei and sex parameters with serializeLookMore through
        // getHotLookMorerMap. The two methods differ only in the repository endpoint they call.
        RemoteRepository.getInstance().getHotLookMore(MapHelper.createInstance().getHotLookMorerMap(appId, imei, sex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LookMore>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LookMore lookMore) {
                        if (lookMore != null) {
                            // A 200 reply with an empty list is reported as failure.
                            if (lookMore.getStatus() == 200) {
                                List<LookMore.MsgBean> msg = lookMore.getMsg();
                                if (msg != null && msg.size() > 0) {
                                    listener.onLookMoreSuccess(msg);
                                } else {
                                    listener.onLookMoreFail("lookMore data is empty");
                                }
                            } else {
                                listener.onLookMoreFail(lookMore.getMagess());

                            }

                        } else {
                            listener.onLookMoreFail("lookMore data is empty");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace goes to standard error, while the listener only receives
                        // fixed text.
                        e.printStackTrace();
                        listener.onLookMoreFail("lookMore data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 连载查看更多数据
     *
     * @param appId
     * @param imei
     * @param sex
     * @param listener
     */
    public void serializeLookMore(String appId, String imei, int sex, final OnLookMorelListener listener) {
        // Uses the same parameter map as hotLookMore, built by getHotLookMorerMap, but sends it to
        // getSerializeLookMore. The reply handling is identical to hotLookMore's, so a change to
        // one usually has to be made in both.
        RemoteRepository.getInstance().getSerializeLookMore(MapHelper.createInstance().getHotLookMorerMap(appId, imei, sex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LookMore>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LookMore lookMore) {
                        if (lookMore != null) {
                            if (lookMore.getStatus() == 200) {
                                List<LookMore.MsgBean> msg = lookMore.getMsg();
                                if (msg != null && msg.size() > 0) {
                                    listener.onLookMoreSuccess(msg);
                                } else {
                                    listener.onLookMoreFail("lookMore data is empty");
                                }
                            } else {
                                listener.onLookMoreFail(lookMore.getMagess());

                            }

                        } else {
                            listener.onLookMoreFail("lookMore data is empty");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onLookMoreFail("lookMore data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 小说阅读猜你喜欢  >  网络请求
     *
     * @param sex
     * @param book_type
     * @param listener
     */
    public void youLike(int sex, final String book_type, final OnYouLikeListener listener) {
        // MapHelper.getYouLikeMap takes book_type first and sex second, the reverse of this
        // method's parameter order.
        RemoteRepository.getInstance().getYouLike(MapHelper.createInstance().getYouLikeMap(book_type, sex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YouLike>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YouLike youLike) {
                        // Code 1 covers a null reply, a non-200 status with server text, and an
                        // empty list at 200. Code 2 is used only for request errors.
                        if (youLike != null) {
                            if (youLike.getStatus() == 200) {
                                List<YouLike.MsgBean> msg = youLike.getMsg();
                                if (msg != null && msg.size() > 0) {
                                    listener.OnYouLikeSuccess(msg);
                                } else {
                                    listener.OnYouLikeFail("youLike data is empty", 1);
                                }

                            } else {
                                listener.OnYouLikeFail(youLike.getMagess(), 1);
                            }
                        } else {
                            listener.OnYouLikeFail("youLike data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnYouLikeFail("youLike data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 已完结的网络连接
     *
     * @param sex
     * @param imei
     * @param listener
     */
    public void finish(int sex, final String imei, final OnFinishListener listener) {
        // getFinisheMap also takes imei before sex, the reverse of the parameters here.
        RemoteRepository.getInstance().getFinish(MapHelper.createInstance().getFinisheMap(imei, sex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Finish>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Finish finish) {
                        // Same three-way check as youLike: only a 200 reply with a non-empty list
                        // reaches onFinishSuccess. Every other reply path uses code 1.
                        if (finish != null) {
                            if (finish.getStatus() == 200) {
                                List<Finish.MsgBean> msg = finish.getMsg();
                                if (msg != null && msg.size() > 0) {
                                    listener.onFinishSuccess(msg);
                                } else {
                                    listener.onFinishFail("finish data is empty", 1);

                                }
                            } else {
                                listener.onFinishFail(finish.getMagess(), 1);
                            }
                        } else {
                            listener.onFinishFail("finish data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFinishFail("finish data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 排行的数据
     *
     * @param sex
     * @param rankType
     * @param listener
     */
    public void rank(int sex, final int rankType, final OnRankListener listener) {
        // getRankMap takes rankType first and sex second, the reverse of the parameters here.
        RemoteRepository.getInstance().getRank(MapHelper.createInstance().getRankMap(rankType, sex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Rank>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Rank rank) {
                        // Same check chain as finish. Non-200 passes getMagess with code 1, an
                        // empty list at 200 passes fixed text with code 1, and only a filled list
                        // succeeds.
                        if (rank != null) {
                            if (rank.getStatus() == 200) {
                                List<Rank.MsgBean> msg = rank.getMsg();
                                if (msg != null && msg.size() > 0) {
                                    listener.onRankSuccess(msg);
                                } else {
                                    listener.onRankFail("rank data is empty", 1);
                                }

                            } else {
                                listener.onRankFail(rank.getMagess(), 1);
                            }

                        } else {
                            listener.onRankFail("rank data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onRankFail("rank data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 分类的数据
     *
     * @param pageNum
     * @param sex
     * @param bookType
     * @param bookComplete
     * @param refresh
     * @param listener
     */
    public void category(int pageNum, int sex, int bookType, final int bookComplete, final int refresh, final OnCategoryListener listener) {
        // pageNum, sex, bookType and bookComplete are sent to the server, while refresh never
        // leaves the client. It is echoed back unchanged in every callback so the caller can tell
        // which kind of load this reply belongs to.
        RemoteRepository.getInstance().getCategory(MapHelper.createInstance().getCategoryMap(pageNum, sex, bookType, bookComplete))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Category>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Category category) {
                        if (category != null) {
                            if (category.getStatus() == 200) {
                                List<Category.MsgBean> msg = category.getMsg();
                                if (msg != null && msg.size() > 0) {
                                    // In a successful reply getMagess holds a number, which is
                                    // parsed and passed as the third argument. For example, a
                                    // message of "12" gives onCategorySuccess(refresh, msg, 12). A
                                    // message that is not a plain integer makes Integer.parseInt
                                    // throw NumberFormatException inside onNext.
                                    listener.onCategorySuccess(refresh, msg, Integer.parseInt(category.getMagess()));
                                } else {
                                    listener.onCategoryFail(refresh, "category data is empty", 1);
                                }
                            } else {
                                // On the non-200 path the same getMagess field is forwarded as raw
                                // text, so here it is read as a message rather than a number.
                                listener.onCategoryFail(refresh, category.getMagess(), 1);

                            }
                        } else {
                            listener.onCategoryFail(refresh, "category data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onCategoryFail(refresh, "category data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 书架推荐数据的网络请求
     *
     * @param listener
     */
    public void shelfRecommend(final OnShelfRecommendListener listener) {
        // The map stays empty, so this request carries no parameters at all.
        HashMap<String, Object> map = new HashMap<>();
        RemoteRepository.getInstance().getShelfRecommend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShelfRecommend>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShelfRecommend recommend) {
                        // The reply's status is not checked, and any non-null reply passes getMsg
                        // straight to onSuccess.
                        if (recommend != null) {
                            listener.onSuccess(recommend.getMsg());
                        } else {
                            listener.onFail("shelf recommend data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFail("shelf recommend data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 网络请求 >  章节内容的请求方法
     *
     * @param bookId    书id
     * @param chapterId 要查询的章节id
     * @param chapterType
     */
    public void chapterContent(int bookId, int chapterId, int chapterType, final OnChapterContentListener listener) {
        // Chapter text request keyed by bookId, chapterId and chapterType, with the map built by
        // MapHelper.getChapterContentMap.
        RemoteRepository.getInstance().getChapterContent(MapHelper.createInstance().getChapterContentMap(bookId, chapterId, chapterType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChapterContent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChapterContent chapterContent) {
                        // Only null counts as failure. The whole ChapterContent object goes to the
                        // listener without a status check, so the listener sees whatever the
                        // server returned.
                        if (chapterContent != null) {
                            listener.onChapterContentSuccess(chapterContent);
                        } else {
                            listener.onChapterContentFail("chapterContent data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onChapterContentFail("chapterContent data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 登录的网络请求
     *
     * @param loginType 1 密码登录, 2 验证码登录
     * @param userPhone
     * @param credential 密码或验证码
     */
    public void login(int loginType, final String userPhone, final String credential, final OnLoginListener listener) {
        // login_type chooses which credential field the server reads. With 1 credential is sent
        // as user_password, with 2 as code. Any other value sends only the phone and the
        // type, with no credential at all.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_phone", userPhone);
        map.put("login_type", loginType);
        if (loginType == 1) {
            map.put("user_password", credential);
        }
        if (loginType == 2) {
            map.put("code", credential);
        }
        // Every login type goes to the same getLoginPassWord endpoint. The map built above is the
        // only thing that differs between them.
        RemoteRepository.getInstance().getLoginPassWord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Login>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Login login) {
                        if (login != null) {
                            if (login.getStatus() == 200) {
                                // On success the listener gets the server text, the payload, and
                                // the phone and credential exactly as the caller passed them. Both
                                // are declared final so this inner observer can read them.
                                listener.onLoginSuccess(login.getMagess(), login.getMsg(), userPhone, credential);
                            } else {
                                listener.onLoginFail(login.getMagess());

                            }

                        } else {
                            listener.onLoginFail("login data is empty");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onLoginFail("login data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询用户信息
     *
     * @param userId
     * @param listener
     */
    public void queryUserInfo(String userId, final OnUserInfoListener listener) {
        // The map carries just one entry, the user_id string.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        RemoteRepository.getInstance().getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        if (userInfo != null) {
                            // A non-200 reply is reported with the same fixed empty-data text and
                            // code 1 as a null reply, so the server's own message is not passed on
                            // here.
                            if (userInfo.getStatus() == 200) {
                                listener.onUserInfoSuccess(userInfo.getMsg());
                            } else {
                                listener.onUserInfoFail("userInfo data is empty", 1);

                            }

                        } else {
                            listener.onUserInfoFail("userInfo data is empty", 1);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onUserInfoFail("userInfo data is error", 2);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 忘记密码的验证码
     *
     * @param phone
     */
    public void forgetcode(String phone, final OnCodeListener listener) {
        // Verification code request with type set to the string "4". The four code methods differ
        // only in this value: "1" for reigsterCode, "2" for logincode and "3" for bindcode. All of
        // them send a String-to-String map to getCode.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", phone);
        map.put("type", "4");
        RemoteRepository.getInstance().getCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Code>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Code code) {
                        if (code != null) {
                            // The server message is read once and passed on both paths: to
                            // onCodeSuccess on status 200 and to onCodeFail otherwise. The user
                            // therefore sees the server's wording either way.
                            String magess = code.getMagess();
                            if (code.getStatus() == 200) {
                                listener.onCodeSuccess(magess);
                            } else {
                                listener.onCodeFail(magess);
                            }

                        } else {
                            listener.onCodeFail("code data is empty");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors print the stack trace and report fixed text.
                        // OnCodeListener takes no numeric code, so only the text differs from a
                        // refusal.
                        e.printStackTrace();
                        listener.onCodeFail("code data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 注册的验证码
     *
     * @param phone
     */
    public void reigsterCode(String phone, final OnCodeListener listener) {
        // Registration code request with type "1". The reply handling is identical to forgetcode.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", phone);
        map.put("type", "1");
        RemoteRepository.getInstance().getCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Code>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Code code) {
                        if (code != null) {
                            String magess = code.getMagess();
                            if (code.getStatus() == 200) {
                                listener.onCodeSuccess(magess);
                            } else {
                                listener.onCodeFail(magess);
                            }

                        } else {
                            listener.onCodeFail("code data is empty");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onCodeFail("code data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 登录的验证码
     *
     * @param phone
     */
    public void logincode(String phone, final OnCodeListener listener) {
        // Login code request with type "2". Same reply handling as the other code requests.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", phone);
        map.put("type", "2");
        RemoteRepository.getInstance().getCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Code>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Code code) {
                        if (code != null) {
                            String magess = code.getMagess();
                            if (code.getStatus() == 200) {
                                listener.onCodeSuccess(magess);
                            } else {
                                listener.onCodeFail(magess);
                            }

                        } else {
                            listener.onCodeFail("code data is empty");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onCodeFail("code data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 绑定手机的验证码
     *
     * @param phone
     */
    public void bindcode(String phone, final OnCodeListener listener) {
        // Phone-binding code request with type "3". Same reply handling as the other code
        // requests.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", phone);
        map.put("type", "3");
        RemoteRepository.getInstance().getCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Code>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Code code) {
                        if (code != null) {
                            String magess = code.getMagess();
                            if (code.getStatus() == 200) {
                                listener.onCodeSuccess(magess);
                            } else {
                                listener.onCodeFail(magess);
                            }

                        } else {
                            listener.onCodeFail("code data is empty");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onCodeFail("code data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 微信登录的网络请求
     */
    public void wxLogin(String code, final OnWXLoginListener listener) {
        // Builds an OAuth 2.0 authorization-code request for WeChat. appid and secret are fixed
        // strings written into the map here, code is the one-time authorization code passed in,
        // and grant_type is the standard authorization_code value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appid", "YOUR_WECHAT_APP_ID");
        map.put("secret", "YOUR_WECHAT_APP_SECRET");
        map.put("code", code);
        map.put("grant_type", "authorization_code");
        RemoteRepository.getInstance().getWXLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WxLogin>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WxLogin wxLogin) {
                        // No status or error field is checked, so any non-null WxLogin goes to the
                        // listener whole. Any error reported inside the reply has to be read by
                        // the listener.
                        if (wxLogin != null) {
                            listener.onWxLoginSuccess(wxLogin);
                        } else {
                            listener.onWxLoginFail("wx login is empty");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onWxLoginFail("wx login is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 微信请求用户信息
     *
     * @param access_token
     * @param openid
     * @param listener
     */
    public void wxUserInfo(String access_token, final String openid, final OnWxUserListener listener) {
        // access_token and openid are the only entries. openid is final because the success
        // callback passes it back.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("openid", openid);
        RemoteRepository.getInstance().getWXUserInfoBean(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WxUser>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WxUser wxUser) {
                        if (wxUser != null) {
                            // openid comes from this method's argument, not from the reply, so the
                            // caller gets back the same id it asked about.
                            listener.onWxUserSuccess(wxUser, openid);
                        } else {
                            listener.onWxUserFail("wxUser data is empty");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onWxUserFail("wxUser data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 微信注册的方法
     *
     * @param user_wechat
     * @param user_sex
     * @param user_name
     * @param user_img
     * @param listener
     */
    public void wxRegister(String user_wechat, int user_sex, String user_name, String user_img, final OnWxRegisterListener listener) {
        // user_wechat, user_name and user_img go into the map as given strings, and user_sex as an
        // int.
        Map<String, Object> map = new HashMap<>();
        map.put("user_wechat", user_wechat);
        map.put("user_sex", user_sex);
        map.put("user_name", user_name);
        map.put("user_img", user_img);
        // Logs the image value at error level through LogUtils before sending.
        LogUtils.e("user_img = "+user_img);
        RemoteRepository.getInstance().getWxRegister(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WxRegister>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WxRegister wxRegister) {
                        // Both status 200 and 302 are accepted. Either way a non-null payload goes
                        // to onRegisterSuccess, while a null payload or any other status fails
                        // with text only.
                        if (wxRegister.getStatus() == 200 || wxRegister.getStatus() == 302) {
                            WxRegister.MsgBean msgBeans = wxRegister.getMsg();
                            if (msgBeans != null) {
                                listener.onRegisterSuccess(msgBeans);
                            } else {
                                listener.onRegisterFail("wxRegister data is empty");
                            }

                        } else {
                            listener.onRegisterFail(wxRegister.getMagess());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Request errors print the stack trace and report fixed text.
                        // OnWxRegisterListener gets no numeric code.
                        listener.onRegisterFail("wxRegister data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置的--帮助与反馈的  网络请求
     *
     * @param feedback_info
     * @param feedback_phone
     * @param listener
     */
    public void help(String feedback_info, String feedback_phone, final OnHelpListener listener) {
        // Feedback request whose only fields are the text and the contact phone.
        HashMap<String, Object> map = new HashMap<>();
        map.put("feedback_info", feedback_info);
        map.put("feedback_phone", feedback_phone);
        RemoteRepository.getInstance().getHelp(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Help>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Help help) {
                        if (help != null) {
                            // Both status 200 and a non-200 reply forward getMagess, so the
                            // listener gets server text on either path.
                            if (help.getStatus() == 200) {
                                listener.onHelpSuccess(help.getMagess());
                            } else {
                                listener.onHelpFail(help.getMagess());
                            }

                        } else {
                            listener.onHelpFail("help data is empty");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onHelpFail("help data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 注册的网络
     *
     * @param user_phone
     * @param user_password
     * @param user_sex
     * @param code
     * @param listener
     */
    public void register(final String user_phone, final String user_password, int user_sex, String code, final OnRegisterListener listener) {
        // Registration sends user_sex as an int, and code, phone and password as strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_sex", user_sex);
        map.put("code", code);
        map.put("user_phone", user_phone);
        map.put("user_password", user_password);
        RemoteRepository.getInstance().getRegister(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Register>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Register register) {
                        if (register != null) {
                            if (register.getStatus() == 200) {
                                // Success passes back user_phone and user_password next to the
                                // server text and payload, as login does. Both are final so the
                                // inner observer can read them.
                                listener.onRegisterSuccess(register.getMagess(), register.getMsg(), user_phone, user_password);
                            } else {
                                listener.onRegisterFail(register.getMagess());
                            }

                        } else {
                            listener.onRegisterFail("register data is empty");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onRegisterFail("register data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 忘记密码的网络请求
     *
     * @param user_phone
     * @param user_password
     * @param code
     * @param listener
     */
    public void forgetPassword(String user_phone, String user_password, String code, final OnForgetListener listener) {
        // Reset request made of three strings: phone, new password and verification code.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_phone", user_phone);
        map.put("user_password", user_password);
        map.put("code", code);

        RemoteRepository.getInstance().getForgetPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Forget>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Forget forget) {
                        if (forget != null) {
                            // Both paths forward the server's getMagess text. Only a null reply or
                            // a request error uses fixed text.
                            if (forget.getStatus() == 200) {
                                listener.onForgetSuccess(forget.getMagess());
                            } else {
                                listener.onForgetFail(forget.getMagess());
                            }
                        } else {
                            listener.onForgetFail("forget data is empty");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onForgetFail("forget data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置的网络请求 - > 修改用户的信息
     * @param userId
     * @param nameValue
     * @param imgValue
     * @param sexValue
     * @param listener
     */
    public void editUserInfo(String userId, String nameValue, String imgValue, int sexValue, final OnEditUserInfoListener listener) {
        // All four user fields are sent on every call. user_sex goes as an int and the others as
        // strings.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("user_name", nameValue);
        map.put("user_sex", sexValue);
        map.put("user_img", imgValue);
        RemoteRepository.getInstance().editUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EditUserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EditUserInfo editUserInfo ) {
                        if (editUserInfo != null) {
                            // Status 200 forwards the server text to OnEditUserInfoSuccess, and
                            // any other status forwards it with code 1. Code 2 below marks request
                            // errors.
                            if (editUserInfo.getStatus() == 200) {
                                listener.OnEditUserInfoSuccess(editUserInfo.getMagess());
                            } else {
                                listener.OnEditUserInfoFail(editUserInfo.getMagess(), 1);
                            }

                        } else {
                            listener.OnEditUserInfoFail(" edit userInfo data is empty", 1);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnEditUserInfoFail("edit userInfo data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 绑定手机的网络请求
     * @param user_phone
     * @param code
     * @param user_password
     * @param userId
     * @param listener
     */
    public void bindPhone(String user_phone, String code, String user_password, String userId, final OnBindPhoneListener listener) {
        // The new phone goes under the camel-case key newPhone, while user id, code and password
        // use the snake-case keys found elsewhere in this class.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("code", code);
        map.put("newPhone", user_phone);
        map.put("user_password", user_password);
        RemoteRepository.getInstance().getBindPhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindPhone>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BindPhone bindPhone) {
                        // Only status 200 decides between the two callbacks, and both carry
                        // getMagess.
                        if (bindPhone.getStatus() == 200) {
                            listener.onBindPhoneSuccess(bindPhone.getMagess());
                        } else {
                            listener.onBindPhoneFail(bindPhone.getMagess());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onBindPhoneFail("wxRegister data is error");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 充值会员的请求
     * @param userId
     * @param appId
     * @param timeType
     * @param price
     * @param payType
     * @param listener
     */
    public void pay(String userId, String appId, int timeType, String price, int payType, final OnPayListener listener) {
        // Creates a membership top-up order. appId goes out as rech_appid, timeType as
        // rech_time_type (the plan term), price as a string rech_money, and payType as
        // rech_type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("rech_user_id", userId);
        map.put("rech_appid", appId);
        map.put("rech_time_type", timeType);
        map.put("rech_money", price);
        map.put("rech_type", payType);

        // Order creation goes through RemoteRepository.pay with the map built above.
        RemoteRepository.getInstance().pay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pay>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Pay pay) {
                        if (pay != null) {
                            if (pay.getStatus() == 200) {
                                // Status 200 passes the payload from getMsg. Any other status is
                                // reported with fixed text and code 1 instead of the server's
                                // message.
                                listener.onPaySuccess(pay.getMsg());
                            } else {
                                listener.onPayFail(" pay data is empty", 1);
                            }

                        } else {
                            listener.onPayFail(" pay data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onPayFail("edit userInfo data is error", 2);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches PayInfo with no parameters. RemoteRepository.getPayInfo takes no map.
     */
    public void getPayInfo(final OnPayInfoListener listener) {
        RemoteRepository.getInstance().getPayInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PayInfo payInfo) {
                        if (payInfo != null) {
                            if (payInfo.getStatus() == 200) {
                                // Same split as pay: the payload on 200, fixed text with code 1
                                // otherwise, and code 2 on a request error.
                                listener.onPayInfoSuccess(payInfo.getMsg());
                            } else {
                                listener.onPayInfoFail(" pay data is empty", 1);
                            }

                        } else {
                            listener.onPayInfoFail(" pay data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onPayInfoFail("payInfo data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 签到的网络
     * @param user_id
     * @param listener
     */
    public void sign(String user_id, final OnSignListener listener) {
        // Request that carries only user_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        RemoteRepository.getInstance().sign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Sign>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Sign sign) {
                        if (sign != null) {
                            if (sign.getStatus() == 200) {
                                // The payload from getMsg reaches onSuccess. A non-200 status and
                                // a null reply share the same fixed text and code 1.
                                listener.onSuccess(sign.getMsg());
                            } else {
                                listener.onFail(" sign data is empty", 1);
                            }

                        } else {
                            listener.onFail(" sign data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onFail(" sign data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查找用户的金币
     * @param user_id
     * @param listener
     */
    public void findGoldcoin(String user_id, final OnGoldListener listener) {
        // Balance lookup that carries only user_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        RemoteRepository.getInstance().getGold(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Gold>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Gold gold) {
                        if (gold != null) {
                            if (gold.getStatus() == 200) {
                                // Unlike most methods here, the whole Gold reply goes to
                                // onSuccess, not just getMsg.
                                listener.onSuccess(gold);
                            } else {
                                listener.onFail(" gold data is empty", 1);
                            }

                        } else {
                            listener.onFail(" gold data is empty", 1);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onFail("gold data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获得金币的明细记录
     * @param refresh
     * @param user_id
     * @param pageNum
     * @param listener
     */
    public void goldRecord(final int refresh, String user_id, final int pageNum, final OnGoldRecordListener listener) {
        // pageNum selects which page to load, not how many rows per page. refresh is only echoed
        // back, never sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("pageNum", pageNum);
        RemoteRepository.getInstance().getGoldRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoldRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoldRecord goldRecord) {
                        if (goldRecord != null) {
                            if (goldRecord.getStatus() == 200) {
                                GoldRecord.MsgBean msg = goldRecord.getMsg();
                                // pages comes from the nested pages object. For example, a reply
                                // with pages 4 and ten rows gives onSuccess(refresh, 4, rows).
                                // pageNum is not passed back, so the caller keeps track of which
                                // page it asked for.
                                int pages = msg.getPages().getPages();
                                List<GoldRecord.MsgBean.DataBean> data = msg.getData();
                                if (data != null && data.size() > 0) {
                                    listener.onSuccess(refresh, pages, data);
                                } else {
                                    // An empty page is failure code 3 with a Chinese no-records
                                    // message, separate from code 1 (bad status or null reply) and
                                    // code 2 (request error).
                                    listener.onFail(" 暂无记录", 3);
                                }

                            } else {
                                listener.onFail(" gold data is empty", 1);
                            }

                        } else {
                            listener.onFail(" gold data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onFail("gold data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取月签到的情况
     * @param user_id
     * @param listener
     */
    public void getMonthSign(String user_id, final OnMonthSignListener listener) {
        // Month sign state request that carries only user_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        RemoteRepository.getInstance().getMonthSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MonthSign>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MonthSign monthSign) {
                        if (monthSign != null) {
                            if (monthSign.getStatus() == 200) {
                                // The payload from getMsg goes out on 200. The failures reuse the
                                // gold wording, with codes 1 and 2.
                                listener.onSuccess(monthSign.getMsg());
                            } else {
                                listener.onFail(" gold data is empty", 1);
                            }

                        } else {
                            listener.onFail(" gold data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onFail("gold data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 点击补签的方法
     * @param user_id
     * @param listener
     */
    public void makeupSign(String user_id, final OnMakeupSignListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // Logs user_id at error level under tag Fans before sending.
        Log.e("Fans", "user_id = " + user_id);
        RemoteRepository.getInstance().makeupSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MakeupSign>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MakeupSign makeupSign) {
                        // Logs the whole reply through toString as it arrives.
                        Log.e("Fans", "makeupSign = " + makeupSign.toString());
                        if (makeupSign != null) {
                            if (makeupSign.getStatus() == 200) {
                                // Success passes only the server's message text, not a payload
                                // object.
                                listener.onSuccess(makeupSign.getMagess());
                            } else {
                                listener.onFail(" gold data is empty", 1);
                            }

                        } else {
                            listener.onFail(" gold data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onFail("gold data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 看视频获取金币
     * @param user_id
     * @param listener
     */
    public void videoGold(String user_id, final OnVideoGoldListener listener) {
        // Request that carries only user_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        RemoteRepository.getInstance().videoGold(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoGold>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoGold videoGold) {
                        if (videoGold != null) {
                            if (videoGold.getStatus() == 200) {
                                // Both success and a non-200 reply forward getMagess. In this it
                                // differs from sign and findGoldcoin, which replace the server
                                // text with fixed text.
                                listener.onSuccess(videoGold.getMagess());
                            } else {
                                listener.onFail(videoGold.getMagess(), 1);


                            }

                        } else {
                            listener.onFail(" gold data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onFail("gold data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检查是否需要看视频
     * @param user_id
     * @param listener
     */
    public void checkVideo(String user_id, final OnVideoCheckListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // The answer comes back as the numeric getMsg value checked in onNext.
        RemoteRepository.getInstance().checkVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoCheck>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VideoCheck videoCheck) {
                        if (videoCheck != null) {
                            if (videoCheck.getStatus() == 200) {
                                // Inside a 200 reply, getMsg() == 1 is the only value routed to
                                // onSuccess. Any other value is reported as failure code 3,
                                // separate from code 1 (bad status or null reply).
                                if (videoCheck.getMsg() == 1) {
                                    listener.onSuccess(videoCheck.getMagess());
                                } else {
                                    listener.onFail(videoCheck.getMagess(), 3);
                                }
                            } else {
                                listener.onFail(videoCheck.getMagess(), 1);
                            }
                        } else {
                            listener.onFail(" gold data is empty", 1);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onFail("gold data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 定时阅读的方法 -- 返回金币
     * @param user_id
     * @param read_second
     * @param listener
     */
    public void readReward(String user_id, int read_second, final OnReadRewardListener listener) {
        // read_second is sent as the int the caller gives, with no rounding or clamping here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("read_second", read_second);
        RemoteRepository.getInstance().readingReward(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReadReward>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReadReward readReward) {
                        if (readReward != null) {
                            if (readReward.getStatus() == 200) {
                                // A 200 reply with a non-empty list is success. A 200 reply with
                                // an empty list fails with the server's text and code 3, and a
                                // non-200 reply fails with the server's text and code 1.
                                List<ReadReward.MsgBean> msg = readReward.getMsg();
                                if (msg != null && msg.size() > 0) {
                                    listener.onSuccess(msg);
                                } else {
                                    listener.onFail(readReward.getMagess(), 3);
                                }

                            } else {
                                listener.onFail(readReward.getMagess(), 1);
                            }

                        } else {
                            listener.onFail(" readReward data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onFail("readReward data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 兑换会员的接口
     * @param user_id
     * @param redeemType
     * @param listener
     */
    public void redeemMember(String user_id, final int redeemType, final OnVipExchangeListener listener) {
        // redeemType is sent as an int under the camel-case key redeemType.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("redeemType", redeemType);
        RemoteRepository.getInstance().redeemMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipExchange>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VipExchange vipExchange) {
                        if (vipExchange != null) {
                            if (vipExchange.getStatus() == 200) {
                                // Both callbacks carry getMagess, with code 1 marking a refusal
                                // and code 2 below a request error.
                                listener.onSuccess(vipExchange.getMagess());
                            } else {
                                listener.onFail(vipExchange.getMagess(), 1);
                            }
                        } else {
                            listener.onFail(" gold data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onFail("gold data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取金币兑换记录的接口
     * @param refresh
     * @param user_id
     * @param pageNum
     * @param listener
     */
    public void findRedeemMember(final int refresh, String user_id, final int pageNum, final OnGoldExchangeListener listener) {
        // Same paging rule as goldRecord: pageNum selects the page, and refresh is echoed back
        // only.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("pageNum", pageNum);
        RemoteRepository.getInstance().findRedeemMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExchangeRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ExchangeRecord exchangeRecord) {
                        if (exchangeRecord != null) {
                            if (exchangeRecord.getStatus() == 200) {
                                ExchangeRecord.MsgBean msg = exchangeRecord.getMsg();
                                // The page count is read the same way as in goldRecord. For
                                // example, pages 2 with fifteen rows gives onSuccess(refresh, 2,
                                // rows).
                                int pages = msg.getPages().getPages();
                                List<ExchangeRecord.MsgBean.DataBean> data = msg.getData();
                                if (data != null && data.size() > 0) {
                                    listener.onSuccess(refresh, pages, data);
                                } else {
                                    listener.onFail(" 暂无记录", 3);
                                }

                            } else {
                                listener.onFail(" gold data is empty", 1);
                            }
                        } else {
                            listener.onFail(" gold data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onFail("gold data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 微信充值的网络请求
     * @param user_id
     * @param appId
     * @param timeType
     * @param listener
     */
    public void weChatCharge(String user_id, String appId, String timeType, final OnWechatPayListener listener) {
        // rech_time_type is a String here, while pay sends an int under the same key. No money or
        // pay type entry is sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("rech_user_id", user_id);
        map.put("rech_appid", appId);
        map.put("rech_time_type", timeType);
        RemoteRepository.getInstance().weChatCharge(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WechatPay>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WechatPay wechatPay) {
                        if (wechatPay != null) {
                            // Only status 200 with a non-null payload reaches onWechatPaySuccess,
                            // which receives that payload.
                            if (wechatPay.getStatus() == 200) {
                                WechatPay.MsgBean msg = wechatPay.getMsg();
                                if (msg != null) {
                                    listener.onWechatPaySuccess(msg);
                                }
                            } else {
                                listener.onWechatPayfail(" wechat pay  is empty", 1);
                            }
                        } else {
                            listener.onWechatPayfail(" wechat pay  is empty is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onWechatPayfail("wechat pay  is empty is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 提现查询额度的网络请求
     * @param user_id
     * @param listener
     */
    public void findWithdrawAmount(String user_id, final OnAmountListener listener) {
        // Request that carries only user_id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        RemoteRepository.getInstance().findWithdrawAmount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Amount>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Amount amount) {
                        if (amount != null) {
                            // Status 200 with a non-null Amount payload goes to onAmountSuccess.
                            // The failure texts reuse the WeChat pay wording, with codes 1 and 2.
                            if (amount.getStatus() == 200) {
                                Amount.MsgBean msg = amount.getMsg();
                                if (msg != null) {
                                    listener.onAmountSuccess(msg);
                                }
                            } else {
                                listener.onAmountFail(" wechat pay  is empty", 1);
                            }
                        } else {
                            listener.onAmountFail(" wechat pay  is empty is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onAmountFail("wechat pay  is empty is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 微信提现的接口
     * @param user_id
     * @param openid
     * @param listener
     */
    public void wechatWithdraw(String user_id, String openid, final OnWechatCrashOutListener listener) {
        // Sends user_id and the openid to pay out to.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("openid", openid);
        RemoteRepository.getInstance().wechatWithdraw(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Status status) {
                        if (status != null) {
                            if (status.getStatus() == 200) {
                                // The Status reply is checked only for its status, and success
                                // passes nothing to the listener.
                                listener.onWechatCrashOutSuccess();
                            } else {
                                listener.onWechatCrashOutFail(" wechat pay  is empty", 1);
                            }
                        } else {
                            listener.onWechatCrashOutFail(" wechat pay  is empty is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onWechatCrashOutFail("wechat pay  is empty is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 提现 > 提现支付宝的网络请求
     * @param user_id
     * @param name
     * @param identity
     * @param listener
     */
    public void zhifubao(String user_id, final String name, final String identity, final OnZhiFuBaoListener listener) {
        // Sends user_id, identity and name to RemoteRepository.aliWithdraw.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("identity", identity);
        map.put("name", name);
        RemoteRepository.getInstance().aliWithdraw(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Status status) {
                        if (status != null) {
                            if (status.getStatus() == 200) {
                                // Same Status handling as wechatWithdraw: 200 calls onSuccess with
                                // no arguments, and codes 1 and 2 are used otherwise.
                                listener.onSuccess();
                            } else {
                                listener.onFail(" wechat pay  is empty", 1);
                            }

                        } else {
                            listener.onFail(" wechat pay  is empty is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onFail("wechat pay  is empty is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询提现记录的网络请求
     * @param refresh
     * @param user_id
     * @param pageNum
     * @param listener
     */
    public void crashRecord(final int refresh, String user_id, final int pageNum, final OnCrashRecordListener listener) {
        // Same paging rule as goldRecord: pageNum selects the page, and refresh is only echoed
        // back.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("pageNum", pageNum);
        RemoteRepository.getInstance().findWithdraw(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CrashRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CrashRecord crashRecord) {
                        if (crashRecord != null) {
                            if (crashRecord.getStatus() == 200) {
                                CrashRecord.MsgBean msg = crashRecord.getMsg();
                                // The page count is read as in goldRecord, and an empty list at
                                // 200 gives code 3.
                                int pages = msg.getPages().getPages();
                                List<CrashRecord.MsgBean.DataBean> data = msg.getData();
                                if (data != null && data.size() > 0) {
                                    listener.onSuccess(refresh, pages, data);
                                } else {
                                    listener.onFail(" 暂无记录", 3);
                                }

                            } else {
                                listener.onFail(" gold data is empty", 1);
                            }

                        } else {
                            listener.onFail(" gold data is empty", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        listener.onFail("gold data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检查版本接口
     * @param version_num
     * @param listener
     */
    public void checkVersion(double version_num, final OnUpdateListener listener) {
        // version_num goes into the Object map as a boxed double.
        HashMap<String, Object> map = new HashMap<>();
        map.put("version_num", version_num);
        RemoteRepository.getInstance().checkVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckVersion>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckVersion checkVersion) {
                        if (checkVersion != null) {
                            if (checkVersion.getStatus() == 200) {
                                CheckVersion.MsgBean msg = checkVersion.getMsg();
                                // Only a 200 reply whose is_update is 1 calls onSuccess, passing
                                // the update link. A null reply, another status or any other
                                // is_update value calls no listener method, so the caller hears
                                // nothing in those cases.
                                if (msg.getIs_update() == 1) {
                                    listener.onSuccess(msg.getUpdate_link());
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A request error is the only path that reaches onFail, with code 2.
                        listener.onFail("gold data is error", 2);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 退出登录
     * @param user_id
     * @param listener
     */
    public void requestUserLogout(String user_id, final OnUserLogoutListener listener) {
        // A fresh random UUID on each call makes every token different, even for the same user at
        // the same time.
        String uuId = UUID.randomUUID().toString();
        String newTime = Tool.getCurrentDate();
        // The token input is the plain concatenation of user_id, the current date string and the
        // uuid. For user 42 it is "42", then the text from Tool.getCurrentDate, then the
        // 36-character UUID string.
        String token = user_id + newTime + uuId;
        // Only the hash from Md5.md5Decode32 is sent as token. user_id and uuid go out in clear
        // under their own keys, so the date is the only part of the input left out of the request.
        String md5Token = Md5.md5Decode32(token);
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("token", md5Token);
        map.put("uuid", uuId);
        // Unlike the other calls, this repository method also takes Urls.API_NOVEL_URL as an extra
        // argument.
        RemoteRepository.getInstance().requestUserLogout(map, Urls.API_NOVEL_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<userLogout>() {
                    // subscribeActual does nothing, so anything subscribing to this Subject gets
                    // no events. Only its Observer side is used.
                    @Override
                    protected void subscribeActual(Observer<? super userLogout> observer) {

                    }

                    @Override
                    public boolean hasObservers() {
                        // Always reports that nothing observes this Subject.
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(userLogout userLogout) {
                        // Logs the reply's msg under tag kd through Logger before checking the
                        // status.
                        Logger.outPut("kd", "msg=" + userLogout.getMsg());
                        // Status 200 is success; any other status passes the status and message
                        // to OnUserLogoutFail.
                        if (userLogout.getStatus() == 200) {
                            // Success takes no arguments, so nothing from the reply reaches the
                            // listener on this path.
                            listener.OnUserLogoutSuccess();
                        } else {
                            listener.OnUserLogoutFail(userLogout.getStatus(), userLogout.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors pass 1 as the status, together with a fixed Chinese
                        // message asking the user to check the network.
                        listener.OnUserLogoutFail(1, "数据请求失败，请检查当前网络");
                    }

                    // Completion needs no handling, because the result was already delivered from
                    // onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
