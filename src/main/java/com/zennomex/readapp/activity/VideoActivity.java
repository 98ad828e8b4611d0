/*
 * Shows one rewarded video ad when it is created, then closes itself. Each launch picks the
 * Tencent or the Pangolin ad network by flipping a stored "VIDEO" value. Both networks follow the
 * same flow: request the ad, show it once its video is cached, and when the viewer closes it, post
 * a VideoGoldEvent on the default EventBus and finish, so a subscriber can grant the coins. Load
 * errors and playback errors finish the page without posting the event. The context field must be
 * set before showVideoAd runs, because every request reads it.
 */
package com.zennomex.readapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.config.TTAdManagerHolder;
import com.zennomex.readapp.ad.util.AD;
import com.zennomex.readapp.ad.util.Logger;
import com.zennomex.readapp.ad.util.Tool;
import com.zennomex.readapp.event.VideoGoldEvent;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import org.greenrobot.eventbus.EventBus;

/**
 * description:  加载看视频广告的页面
 */
public class VideoActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate. The ad requests, the toasts and the IMEI lookup all read
     * it, so it is null until onCreate has assigned it.
     */
    private Context context;
    /**
     * Tag passed to Logger on every ad callback log line.
     */
    private String TAG = "VideoActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        context = this;
        // Runs last, after context is assigned, because both load methods read context.
        showVideoAd(this);
    }


//////////////// pangolin  ///////////////////
    //穿山甲广告 相关
    private TTAdNative mTTAdNative;
    /**
     * Holds the Pangolin ad from its load callback until its cached callback. It is cleared right
     * after showing, so a second cached callback cannot show the same ad again.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Makes onDownloadActive log only on its first call after the flag was last cleared; onIdle
     * clears it.
     */
    private boolean mHasShowDownloadActive;

    /**
     * Builds a Pangolin reward-video request and sends it. The outcome arrives only through the
     * listener callbacks below, which show the ad or close the page.
     */
    public void loadRewardVideoPangolin(final Activity activity) {

        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //step3:创建TTAdNative对象,用于调用广告请求接口
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        mTTAdNative = ttAdManager.createAdNative(context);

        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AD.PANGOLIN_VIDEO_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(Tool.getIMEI(context))//用户id
                .setOrientation(1)//设置期望视频播放的方向
                .build();

        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure shows a toast and closes the page without posting any reward
                // event.
                Logger.outPut(TAG,"pangolin onError : code = "+ code + " message = "+message);
                Toast.makeText(context, "视频加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                VideoActivity.this.finish();
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                // Shows the ad only if onRewardVideoAdLoad already stored it. If caching is
                // reported with nothing stored, the user is told to load first and the page
                // closes.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(VideoActivity.this);
                    mttRewardVideoAd = null;
                } else {
                    Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
                    VideoActivity.this.finish();
                }
            }

            //视频广告素材加载到，如title,视频url等，不一定可播放
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is stored and its listeners are attached here, so they are in place
                // before onRewardVideoCached shows it.
                Toast.makeText(context, "加载中，请稍后", Toast.LENGTH_SHORT).show();
                Logger.outPut(TAG,"pangolin onRewardVideoAdLoad");
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG,"pangolin onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.outPut(TAG,"pangolin onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.outPut(TAG,"pangolin onAdClose");
                        // Closing the ad is the only Pangolin path that posts VideoGoldEvent. It
                        // is posted whatever onRewardVerify reported, and then the page closes.
                        EventBus.getDefault().post(new VideoGoldEvent());//发送 看视频完成的 事件，用于发放金币
                        VideoActivity.this.finish();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Logger.outPut(TAG,"pangolin onVideoComplete");
                    }
                    @Override
                    public void onVideoError() {
                        Logger.outPut(TAG,"pangolin onVideoError");
                        // A playback error closes the page without posting the reward event.
                        VideoActivity.this.finish();

                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The verification result is only logged; it does not decide whether the
                        // reward event is posted.
                        Logger.outPut(TAG,"pangolin onRewardVerify verify:"
                                + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.outPut(TAG,"pangolin onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Logger.outPut(TAG,"pangolin onDownloadActive");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG,"pangolin onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG,"pangolin onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.outPut(TAG,"pangolin onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.outPut(TAG,"pangolin onInstalled");
                    }
                });
            }
        });
    }

    ///////////////////////腾讯视频 相关///////////////////////
    private RewardVideoAD rewardVideoAD;

    /**
     * 创建激励视频广告
     */

    public void loadRewardVideoTencent(final Activity activity) {
        // Constructs the Tencent ad together with its listener; nothing is requested until loadAD
        // is called below.
        rewardVideoAD = new RewardVideoAD(context, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                Logger.outPut(TAG,"tencent onADLoad");
            }

            @Override
            public void onVideoCached() {
                Logger.outPut(TAG,"tencent onVideoCached");
                // Shows the ad as soon as its video is cached, the same step the Pangolin flow
                // takes.
                rewardVideoAD.showAD();
            }

            @Override
            public void onADShow() {
                Logger.outPut(TAG,"tencent onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.outPut(TAG,"tencent onADExpose");
            }

            @Override
            public void onReward() {
                Logger.outPut(TAG,"tencent onReward");
            }

            @Override
            public void onADClick() {
                Logger.outPut(TAG,"tencent onADClick");
            }

            @Override
            public void onVideoComplete() {
                Logger.outPut(TAG,"tencent onVideoComplete");
            }

            @Override
            public void onADClose() {
                Logger.outPut(TAG,"tencent onADClose");
                // Closing is the only Tencent path that posts the reward event; onReward just
                // logs.
                EventBus.getDefault().post(new VideoGoldEvent());//发送 看视频完成的 事件，用于发放金币
                // Finishes the activity passed in, which is this page when called from
                // showVideoAd.
                activity.finish();
            }

            @Override
            public void onError(AdError adError) {
                Logger.outPut(TAG,"tencent onError :" + adError.getErrorCode() + " ~ " + adError.getErrorMsg());
                // An error closes the activity without posting the reward event.
                activity.finish();
            }
        });
        rewardVideoAD.loadAD();
    }


    /**
     * 交替显示 腾讯 和 穿山甲 的视频广告
     *
     * @param activity
     */
    public void showVideoAd(Activity activity) {
        // The switch value is the constant 2, so only case 2 runs.
        switch (2) {
            case 0:
                break;
            case 1:
                loadRewardVideoTencent(activity);
                break;
            case 2:
                // Alternation example: a stored 1 (or 0) takes the else branch, writes 2 and loads
                // Pangolin. On the next launch 2 is neither 0 nor 1, so 1 is written and Tencent
                // loads. Any other stored value also leads to Tencent.
                int isPano_Gdt = Tool.getShareValue("VIDEO");
                if (isPano_Gdt != 0 && isPano_Gdt != 1) {//广点通
                    Tool.setShareValue("VIDEO", 1);
                    loadRewardVideoTencent(activity);
                } else {//穿山甲
                    Tool.setShareValue("VIDEO", 2);
                    // Pangolin is requested only while AD.AD_JRTT_OFF is true. Otherwise this
                    // launch requests no ad, although the stored value has already flipped to 2.
                    if (AD.AD_JRTT_OFF){
                        loadRewardVideoPangolin(activity);
                    }

                }
                break;
        }
    }


}
