/*
 * Shows a rewards screen with a greeting, sign-in streak, sign button state and remaining video
 * views, and routes taps to sign-in, video, reading-reward and web ad screens. request() reads the
 * stored user id and, when there is one, fetches user info; that callback fills the views and sets
 * isLogin, which gates every tap handled by onViewClicked(View). EventBus is registered in
 * initData and unregistered in onDestroy. User-info and makeup-sign events re-run request(). A
 * video-gold event claims the reward and then posts a user-info event, so the counts reload from
 * the server.
 */
package com.zennomex.readapp.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennomex.readapp.R;
import com.zennomex.readapp.activity.LoginActivity;
import com.zennomex.readapp.activity.ReadRewardActivity;
import com.zennomex.readapp.activity.SignActivity;
import com.zennomex.readapp.activity.VideoActivity;
import com.zennomex.readapp.activity.WebAdActivity;
import com.zennomex.readapp.base.BaseFragment;
import com.zennomex.readapp.event.MakeupSignEvent;
import com.zennomex.readapp.event.UserInfoEvent;
import com.zennomex.readapp.event.VideoGoldEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.UserInfo;
import com.zennomex.readapp.http.listener.OnSignListener;
import com.zennomex.readapp.http.listener.OnUserInfoListener;
import com.zennomex.readapp.http.listener.OnVideoCheckListener;
import com.zennomex.readapp.http.listener.OnVideoGoldListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.view.dialog.SignDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookWareFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no_login)
    TextView tvNoLogin;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.btn_sign)
    Button btnSign;
    @BindView(R.id.tv_look_video_nums)
    TextView tvLookVideoNums;
    @BindView(R.id.ll_video_layout)
    LinearLayout llVideoLayout;
    @BindView(R.id.ll_read_layout)
    LinearLayout llReadLayout;
    @BindView(R.id.ll_tuia_layout)
    LinearLayout llTuiaLayout;
    @BindView(R.id.ll_more_layout)
    LinearLayout llMoreLayout;
    Unbinder unbinder;

    /**
     * Read from shared preferences on every request(). An empty or null value means no user is
     * stored; the sign and video calls send this value as it was last read.
     */
    private String userID;

    /**
     * Starts false and is set only in the user-info callbacks, so it keeps its previous value
     * while a request is in flight. Any failure resets it, and taps are refused until the next
     * success.
     */
    private boolean isLogin;

    /**
     * Remaining video views from the last successful user-info reply. It starts at 0, but the
     * video tap cannot reach the check below before a success, because isLogin gates it.
     */
    private int watch_number;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must stay paired with the unregister in onDestroy; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        request();
    }

    private void request() {
        userID = SharedPreUtils.getInstance().getString(Constant.USER_ID);
        // TextUtils.isEmpty treats both null and "" as no stored user, so no request is sent and
        // only the login prompt is shown.
        if (TextUtils.isEmpty(userID)) {
            isLogin = false;
            tvTitle.setText("未登录");
            tvNoLogin.setVisibility(View.VISIBLE);
        } else {
            tvNoLogin.setVisibility(View.GONE);
            // The callback writes straight into the bound views, so it relies on them still being
            // bound when the reply arrives.
            HttpManager.createInstance().queryUserInfo(userID, new OnUserInfoListener() {
                @Override
                public void onUserInfoSuccess(UserInfo.MsgBean msgBean) {
                    isLogin = true;
                    tvTitle.setText("Hi，用户" + msgBean.getUser_name());
                    tvSignDay.setText(msgBean.getSign_count() + "天");

                    // 1 disables the button; any other value (a new day) enables it to sign again.
                    if (msgBean.getIs_today_sign() == 1) {
                        btnSign.setText("已签到");
                        btnSign.setEnabled(false);
                    } else {
                        btnSign.setText("签到");
                        btnSign.setEnabled(true);
                    }
                    // Cached so the video tap can refuse locally at zero without asking the server
                    // again.
                    watch_number = msgBean.getWatch_number();
                    tvLookVideoNums.setText("剩余次数：" + watch_number);
                }

                @Override
                public void onUserInfoFail(String message, int code) {
                    isLogin = false;
                    tvTitle.setText("登录失败，请重试");
                    tvNoLogin.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        tvLook.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvLook.getPaint().setAntiAlias(true);//抗锯齿
    }

    private void startLoginActivity() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }


    @Override
    protected int getContentId() {
        return R.layout.fragment_ware;
    }

    /**
     * The login prompt has its own handler that isGated check does not cover, so it stays usable
     * while logged out.
     */
    @OnClick(R.id.tv_no_login)
    public void onViewClicked() {
        startLoginActivity();
    }

    @OnClick({R.id.tv_look, R.id.btn_sign, R.id.ll_video_layout, R.id.ll_read_layout, R.id.ll_tuia_layout, R.id.ll_more_layout})
    public void onViewClicked(View view) {
        // Blocks every action on this screen unless the last user-info request succeeded.
        if (!isLogin) {
            Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_look:
                startActivity(new Intent(getContext(), SignActivity.class));
                break;
            case R.id.btn_sign:
                // Only the failure path re-runs request() to resync the screen. On success the
                // streak from the reply goes to a toast and a dialog, and the button state changes
                // only when user info is next fetched, for example after a makeup-sign event.
                HttpManager.createInstance().sign(userID, new OnSignListener() {
                    @Override
                    public void onSuccess(int continueDay) {
                        Toast.makeText(getContext(), "签到成功" + continueDay, Toast.LENGTH_SHORT).show();
                        new SignDialog(getContext(),continueDay).show();
                    }

                    @Override
                    public void onFail(String message, int code) {
                        Toast.makeText(getContext(), "签到失败", Toast.LENGTH_SHORT).show();
                        request();
                    }
                });
                break;
            case R.id.ll_video_layout:
                // Only an exact count of 0 is refused here; for any other value the server's
                // checkVideo decides whether a view can start.
                if (watch_number == 0) {
                    Toast.makeText(getContext(), "今日次数已用尽", Toast.LENGTH_SHORT).show();
                    return;
                }
                HttpManager.createInstance().checkVideo(userID, new OnVideoCheckListener() {
                    @Override
                    public void onSuccess(String message) {
                        startActivity(new Intent(getContext(), VideoActivity.class));
                    }

                    @Override
                    public void onFail(String message, int code) {
                        // The server's failure message is shown with a fixed seconds suffix
                        // appended, so that message is displayed as a wait time.
                        Toast.makeText(getContext(), message + "秒后可再次领取", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.ll_read_layout:
                startActivity(new Intent(getContext(), ReadRewardActivity.class));
                break;
            case R.id.ll_tuia_layout:
                // The ad page receives its address through the "url" extra.
                Intent intent = new Intent(getContext(), WebAdActivity.class);
                String url = "https://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.ll_more_layout:
                Toast.makeText(getContext(), "更多福利，敬请期待", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Also reached from receiverVideoGoldBus below. It reloads user info so the greeting, streak,
     * button and remaining count match the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(UserInfoEvent event) {
        request();
    }

    /**
     * A makeup sign changes the streak and today's sign flag, so the whole user info is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverSignBus(MakeupSignEvent event) {
        request();
    }

    /**
     * Handles VideoGoldEvent. EventBus picks the handler by its parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverVideoGoldBus(VideoGoldEvent event) {
        // Reads the stored id afresh into a local instead of using the field, so the value
        // reflects preferences at the moment of the event.
        String userID = SharedPreUtils.getInstance().getString(Constant.USER_ID);
        HttpManager.createInstance().videoGold(userID, new OnVideoGoldListener() {
            @Override
            public void onSuccess(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                // This post reaches receiverBus in this same fragment, which calls request() and
                // so refreshes the remaining video count after the reward.
                EventBus.getDefault().post(new UserInfoEvent(""));
            }

            @Override
            public void onFail(String message, int code) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

            }
        });
    }
}
