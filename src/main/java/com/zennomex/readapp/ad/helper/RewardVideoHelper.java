/*
 * Loads and shows rewarded video ads from two ad SDKs, Tencent's RewardVideoAD and the bytedance
 * TTAdNative ("Pangolin"), then acts on whether a reward was earned. showVideoAd picks the network
 * from a persisted "VIDEO" value that alternates between calls. The SDK callbacks then drive the
 * rest: video cached leads to showing it, a reward sets a flag held by that load's own listener,
 * and close acts on that flag. Without an Activity, a rewarded close posts a SignEvent on
 * EventBus. With an Activity, a rewarded close stores an END_TIME expiry, and close and error
 * callbacks finish that activity. Ad objects and the download flag are fields shared by successive
 * loads on one instance.
 */
package com.zennomex.readapp.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zennomex.readapp.ad.config.TTAdManagerHolder;
import com.zennomex.readapp.ad.util.AD;
import com.zennomex.readapp.ad.util.Logger;
import com.zennomex.readapp.ad.util.Tool;
import com.zennomex.readapp.event.SignEvent;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import org.greenrobot.eventbus.EventBus;

/**
 * A single instance is normally reached through create, which keeps one helper per Context; the
 * constructor stays public, so callers can also build one directly.
 */
public class RewardVideoHelper {

    /**
     * Log tag passed to Logger.outPut by every callback below.
     */
    private String TAG = "RewardVideoHelper";
    private final Context context;
    /**
     * Replaced on each Pangolin load, so it always refers to the native loader of the most recent
     * request.
     */
    private TTAdNative mTTAdNative;
    //是否触发下载active回调
    private boolean mHasShowDownloadActive;
    /**
     * Set when a Pangolin ad finishes loading and cleared right after it is shown, so a later
     * cached callback without a fresh load finds null.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Reassigned by every Tencent load; the listeners call showAD through this field, so they show
     * whatever instance it holds when the video is cached.
     */
    private RewardVideoAD rewardVideoAD;

    public RewardVideoHelper(Context context) {
        this.context = context;
    }

    /**
     * The helper returned by create; it is replaced whenever a different Context asks for it.
     */
    private static RewardVideoHelper instance;

    /**
     * Lazy singleton with double-checked locking. A call with another Context than the kept one
     * makes a new helper for it, so loads use the caller's live screen, not a finished one. The
     * field is not volatile.
     */
    public static RewardVideoHelper create(Context context) {
        // Contexts are compared by identity, not equals, so only the exact same object reuses the
        // instance.
        if (instance == null || instance.context != context) {
            synchronized (RewardVideoHelper.class) {
                // Checked again under the lock so two threads that both passed the outer test
                // build only one helper.
                if (instance == null || instance.context != context)
                    instance = new RewardVideoHelper(context);
            }
        }
        return instance;
    }

    /**
     * No-Activity variant: the only visible effect of a reward here is a SignEvent posted on
     * close.
     */
    public void showVideoAd() {
        // selected ad channel is fixed: 1 = Tencent, 2 = alternate between Pangolin and Tencent
        if (2 == 1) {
            loadRewardVideoTencent();
            return;
        }
        if (2 == 2) {
            // The stored value acts as a toggle. First call with 0 stores 2 and tries Pangolin;
            // the next call reads 2, stores 1 and loads Tencent; the next reads 1, stores 2 and
            // tries Pangolin again.
            int value = Tool.getShareValue("VIDEO");
            if (value == 0 || value == 1) {
                Tool.setShareValue("VIDEO", 2);
                // The toggle is written before this check, so when AD.AD_JRTT_OFF is false the
                // value still flips to 2 and this call loads nothing.
                if (AD.AD_JRTT_OFF)
                    loadRewardVideoPangolin();
            } else {
                Tool.setShareValue("VIDEO", 1);
                loadRewardVideoTencent();
            }
            return;
        }
    }

    /**
     * Activity variant: uses the same "VIDEO" toggle as the method above, so calls to either form
     * take turns in one shared sequence.
     */
    public void showVideoAd(Activity activity) {

        // selected ad channel is fixed: 1 = Tencent, 2 = alternate between Pangolin and Tencent
        if (2 == 1) {
            loadRewardVideoTencent(activity);
            return;
        }

        if (2 == 2) {
            int value = Tool.getShareValue("VIDEO");
            if (value == 0 || value == 1) {
                Tool.setShareValue("VIDEO", 2);
                // Same AD.AD_JRTT_OFF gate as the no-Activity path; when it is false, nothing is
                // loaded and the activity is left open.
                if (AD.AD_JRTT_OFF)
                    loadRewardVideoPangolin(activity);
            } else {
                Tool.setShareValue("VIDEO", 1);
                loadRewardVideoTencent(activity);
            }
            return;
        }
    }

    /**
     * Tencent rewarded video without a host activity. The ad shows itself as soon as the video is
     * cached, and closing it after the reward was earned posts a SignEvent.
     */
    public void loadRewardVideoTencent() {
        // Built with the helper's stored context rather than an Activity, and the listener is tied
        // to this load only.
        rewardVideoAD = new RewardVideoAD(context, "TENCENT_REWARD_POS_ID", new RewardVideoADListener() {
            // Starts false for every new load because each load creates a new listener, so one
            // reward never carries over to the next ad.
            private boolean rewarded;

            @Override
            public void onADLoad() {
                Logger.outPut(TAG, "tencent onADLoad");
            }

            @Override
            public void onVideoCached() {
                Logger.outPut(TAG, "tencent onVideoCached");
                // The ad is shown only after the video is cached, so playback does not buffer;
                // loadAD below only starts the request.
                rewardVideoAD.showAD();
            }

            @Override
            public void onADShow() {
                Logger.outPut(TAG, "tencent onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.outPut(TAG, "tencent onADExpose");
            }

            @Override
            public void onReward() {
                Logger.outPut(TAG, "tencent onReward");
                // Only marks the reward; acting on it waits for onADClose, so closing before this
                // callback posts nothing.
                rewarded = true;
            }

            @Override
            public void onADClick() {
                Logger.outPut(TAG, "tencent onADClick");
            }

            @Override
            public void onVideoComplete() {
                Logger.outPut(TAG, "tencent onVideoComplete");
            }

            @Override
            public void onADClose() {
                // On this path only closing a rewarded ad posts the event. Load errors are just
                // logged, so no SignEvent follows a failure or an early close.
                if (rewarded)
                    EventBus.getDefault().post(new SignEvent());
            }

            @Override
            public void onError(AdError adError) {
                Logger.outPut(TAG, "tencent onError :" + adError.getErrorCode() + " ~ " + adError.getErrorMsg());
            }
        });
        // Asynchronous; this method returns before any callback, and the result arrives only
        // through the listener above.
        rewardVideoAD.loadAD();
    }

    /**
     * The activity passed in is the host screen for this ad; both close and error end it with
     * finish.
     */
    public void loadRewardVideoTencent(Activity activity) {
        // Like the no-Activity form, the SDK object gets the helper's context; the activity is
        // used only to finish it later.
        rewardVideoAD = new RewardVideoAD(context, "TENCENT_REWARD_POS_ID", new RewardVideoADListener() {
            private boolean rewarded;

            @Override
            public void onADLoad() {
                Logger.outPut(TAG, "tencent onADLoad");
            }

            @Override
            public void onVideoCached() {
                Logger.outPut(TAG, "tencent onVideoCached");
                // Same cache-then-show order as the no-Activity Tencent path.
                rewardVideoAD.showAD();
            }

            @Override
            public void onADShow() {
                Logger.outPut(TAG, "tencent onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.outPut(TAG, "tencent onADExpose");
            }

            @Override
            public void onReward() {
                Logger.outPut(TAG, "tencent onReward");
                rewarded = true;
            }

            @Override
            public void onADClick() {
                Logger.outPut(TAG, "tencent onADClick");
            }

            @Override
            public void onVideoComplete() {
                Logger.outPut(TAG, "tencent onVideoComplete");
            }

            @Override
            public void onADClose() {
                Logger.outPut(TAG, "tencent onADClose");
                // 120 * 10000 * 1000 is computed in int arithmetic and equals 1,200,000,000, which
                // still fits in an int before widening to long; raising any factor much further
                // would overflow before the widening.
                long valueMs = 120 * 10000 * 1000;
                long endTime = System.currentTimeMillis() + valueMs;
                // The end time is stored as a decimal string of epoch milliseconds, so readers of
                // Constant.END_TIME must parse it back to a long. Only an earned reward stores it.
                if (rewarded)
                    SharedPreUtils.getInstance().putString(Constant.END_TIME, endTime + "");
                // The activity is finished whether or not the reward was earned, so the caller's
                // screen always closes with the ad.
                activity.finish();
            }

            @Override
            public void onError(AdError adError) {
                Logger.outPut(TAG, "tencent onError :" + adError.getErrorCode() + " ~ " + adError.getErrorMsg());
                // A failed load also ends the host screen, so the user is not left on an empty
                // page.
                activity.finish();
            }
        });
        rewardVideoAD.loadAD();
    }

    /**
     * Shows the ad with the helper's context cast to Activity, so this path needs a helper created
     * from an Activity.
     */
    public void loadRewardVideoPangolin() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // Asks the SDK for any permissions it needs, using the same context the loader is made
        // from.
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        mTTAdNative = ttAdManager.createAdNative(context);

        // Requests a portrait 1080x1920 slot with a reward of 3 of the named item, tagged with the
        // device id from Tool.getIMEI as the user id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.PANGOLIN_VIDEO_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID(Tool.getIMEI(context))//用户id
                .setOrientation(1)//设置期望视频播放的方向
                .build();
        // Two callbacks arrive in order: onRewardVideoAdLoad stores the ad and attaches listeners,
        // then onRewardVideoCached shows it.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
                // Load failures show a short toast; unlike the Activity variant, nothing else
                // happens.
                Toast.makeText(context, "视频加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                //展示广告，并传入广告展示的场景
                if (mttRewardVideoAd != null) {
                    // The cast fails at run time if the helper was created with a non-Activity
                    // context.
                    mttRewardVideoAd.showRewardVideoAd((Activity) context);
                    // Cleared after showing, so the ad object is shown at most once.
                    mttRewardVideoAd = null;
                } else {
                    Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
                }
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Shows a short toast to tell the user loading is underway, before caching
                // completes and the ad is shown.
                Toast.makeText(context, "加载中，请稍后", Toast.LENGTH_SHORT).show();
                Logger.outPut(TAG, "pangolin onRewardVideoAdLoad");
                // Must be stored before the cached callback fires, since that callback shows only
                // what this field holds.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // A fresh flag per loaded ad, filled by onRewardVerify and read on close.
                    private boolean rewarded;

                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.outPut(TAG, "pangolin onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        // SignEvent is posted on close only after onRewardVerify verified it.
                        if (rewarded)
                            EventBus.getDefault().post(new SignEvent());
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Logger.outPut(TAG, "pangolin onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Logger.outPut(TAG, "pangolin onVideoError");
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Logger.outPut(TAG, "pangolin onRewardVerify verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // Takes the SDK's verdict as is, so a false verify after a true one clears
                        // the reward again.
                        rewarded = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.outPut(TAG, "pangolin onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resets the flag so the next active download logs again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Progress callbacks repeat during a download; the flag limits the log to
                        // the first one after each idle reset.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Logger.outPut(TAG, "pangolin onDownloadActive");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onInstalled");
                    }

                });
            }
        });
    }

    //加载广告
    public void loadRewardVideoPangolin(Activity activity) {
        // Activity variant of the Pangolin load; it has the same slot and callback order, but ends
        // the given activity on close and on failure.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        // The loader and permission request use the helper's context; the activity is used only
        // for showing and finishing.
        mTTAdNative = ttAdManager.createAdNative(context);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.PANGOLIN_VIDEO_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID(Tool.getIMEI(context))//用户id
                .setOrientation(1)//设置期望视频播放的方向
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
                Toast.makeText(context, "视频加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                // A load error ends the host screen after the toast.
                activity.finish();
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                //展示广告，并传入广告展示的场景
                if (mttRewardVideoAd != null) {
                    // Shown on the passed activity rather than a cast context, so this path works
                    // for any helper context.
                    mttRewardVideoAd.showRewardVideoAd(activity);
                    mttRewardVideoAd = null;
                } else {
                    Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
                    // Reached when caching is reported without a stored ad; the screen is ended
                    // instead of waiting.
                    activity.finish();
                }
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Toast.makeText(context, "加载中，请稍后", Toast.LENGTH_SHORT).show();
                Logger.outPut(TAG, "pangolin onRewardVideoAdLoad");
                // Stored so onRewardVideoCached can show it; the shared field means an overlapping
                // load would replace it.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    private boolean rewarded;

                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.outPut(TAG, "pangolin onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.outPut(TAG, "pangolin onAdClose");
                        // The same 1,200,000,000 ms window as the Tencent close handler; both
                        // paths write the same END_TIME key, so changes should be made in both
                        // places. Only a verified reward stores it.
                        long valueMs = 120 * 10000 * 1000;
                        long endTime = System.currentTimeMillis() + valueMs;
                        if (rewarded)
                            SharedPreUtils.getInstance().putString(Constant.END_TIME, endTime + "");
                        // Finished on every close, rewarded or not.
                        activity.finish();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Logger.outPut(TAG, "pangolin onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Logger.outPut(TAG, "pangolin onVideoError");
                        // Playback errors end the host screen without writing END_TIME, so the
                        // reward window is set only by a close after a verified reward.
                        activity.finish();
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Logger.outPut(TAG, "pangolin onRewardVerify verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // Decides whether onAdClose writes END_TIME; the latest verdict before
                        // close wins.
                        rewarded = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.outPut(TAG, "pangolin onSkippedVideo");
                    }
                });
                // Same download logging as the no-Activity path, sharing the one
                // mHasShowDownloadActive flag with it.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Shared with the other Pangolin path, so an idle report from either ad
                        // resets logging for both.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Logger.outPut(TAG, "pangolin onDownloadActive");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onInstalled");
                    }

                });
            }
        });
    }
}
