/*
 * Shows today's reading time and the reading rewards for it, with an info-flow ad above them.
 * initData shows the ad in flAd and sets up the RecyclerView over list. It then reads the
 * read-time value from the same time-named file that ReadPreActivity.checkFile creates and shows
 * it through Tool.secondsToHour. If the value is non-zero, it sends the value with the stored user
 * id to readReward, and a successful reply replaces list and refreshes the adapter. onResume reads
 * the file again but updates only the label. onDestroy destroys the ad helper that initData
 * created.
 */
package com.zennomex.readapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.helper.InformationFlowHelper;
import com.zennomex.readapp.ad.util.Tool;
import com.zennomex.readapp.adapter.ReadRewardAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.ReadReward;
import com.zennomex.readapp.http.listener.OnReadRewardListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.DateUtil;
import com.zennomex.readapp.util.FileUtil;
import com.zennomex.readapp.util.SharedPreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReadRewardActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_hint)
    TextView toolbarHint;
    @BindView(R.id.toolbar_setting)
    ImageView toolbarSetting;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Shared with readRewardAdapter, so its contents are replaced in place rather than by
     * assigning a new list.
     */
    List<ReadReward.MsgBean> list = new ArrayList<>();

    private ReadRewardAdapter readRewardAdapter;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    private InformationFlowHelper mInformationFlowHelper;
    @BindView(R.id.tv_read_time)
    TextView tvReadTime;
    private File file;
    /**
     * The parsed read-time count. It is 0 when the file is missing, not a plain file, or empty.
     */
    private int mCurReadTime;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        showAd();
        readRewardAdapter = new ReadRewardAdapter(ReadRewardActivity.this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(readRewardAdapter);
        // The user id sent with the reward request, read from SharedPreUtils.
        String user_id = SharedPreUtils.getInstance().getString(Constant.USER_ID);

        String mCurTime = DateUtil.getFormatedDateTime(System.currentTimeMillis());
        // The name comes from DateUtil.getFormatedDateTime on the current time, the same rule
        // ReadPreActivity.checkFile uses, so both open the same file while the formatted value
        // matches.
        File file = new File(FileUtil.CACHES_PATH, mCurTime + ".txt");
        if (file.exists() && file.isFile()){
            String mCurReadTimeStr = FileUtil.readStringFromFile(file);
            if (TextUtils.isEmpty(mCurReadTimeStr)){
                mCurReadTime = 0;
            } else {
                // Text that is not a decimal int makes Integer.parseInt throw
                // NumberFormatException.
                mCurReadTime = Integer.parseInt(mCurReadTimeStr);
            }
        } else {
            mCurReadTime = 0;
        }

        tvReadTime.setText("今日已阅读" + Tool.secondsToHour(mCurReadTime));


        // With a zero count no request is made, and the list stays empty.
        if (mCurReadTime != 0){
            HttpManager.createInstance().readReward(user_id, mCurReadTime, new OnReadRewardListener() {
                                @Override
                                public void onSuccess(List<ReadReward.MsgBean> msg) {
                                    Log.e("debug",msg.toString());
                                    // Clearing before adding means a reply replaces the rows
                                    // rather than appending to them.
                                    list.clear();
                                    list.addAll(msg);
                                    readRewardAdapter.notifyDataSetChanged();
                                }

                                // On failure the list and the adapter are left as they were.
                                @Override
                                public void onFail(String errorMessage, int errorCode) {

                                }
                            }
            );
        }

    }

    /**
     * The ad width in dp is the screen width minus a 30 dp margin: 30 dp is converted to pixels,
     * subtracted from the pixel width, and the result is converted back to dp.
     */
    private void showAd() {
        mInformationFlowHelper = InformationFlowHelper.create(this);
        int width = Tool.getScreenWidth(this);
        int marginPx = Tool.dip2px(this, 30.0f);
        int adWidthPx = width - marginPx;
        int adWidth = Tool.px2dip(this, adWidthPx);
        mInformationFlowHelper.showInfoAd(flAd,adWidth,0,this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolBar.setBackgroundColor(getResources().getColor(R.color.base_color));
        toolbarBack.setImageResource(R.drawable.icon_on_back_white);
        toolbarTitle.setText("阅读福利");
        toolbarTitle.setTextColor(Color.WHITE);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_read_reward;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the file read from initData so the label shows the current count when the screen
        // returns. The reward list is not requested again.
        String mCurTime = DateUtil.getFormatedDateTime(System.currentTimeMillis());
        File file = new File(FileUtil.CACHES_PATH, mCurTime + ".txt");
        if (file.exists() && file.isFile()){
            String mCurReadTimeStr = FileUtil.readStringFromFile(file);
            if (TextUtils.isEmpty(mCurReadTimeStr)){
                mCurReadTime = 0;
            } else {
                mCurReadTime = Integer.parseInt(mCurReadTimeStr);
            }
        } else {
            mCurReadTime = 0;
        }
        tvReadTime.setText("今日已阅读" + Tool.secondsToHour(mCurReadTime));


    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
       finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the helper created in showAd.
        mInformationFlowHelper.destroy();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ButterKnife.bind builds ReadRewardActivity_ViewBinding over the decor view, which fills
        // the @BindView fields and wires the back button.
        ButterKnife.bind(this);
    }
}
