/*
 * Shows an about screen with a white-on-base-color toolbar, three text rows that each open
 * WebActivity, and an information-flow ad placed in a frame. The layout comes from activity_about
 * through getContentId. initWidget styles the toolbar and then starts the ad, and onDestroy
 * releases the ad helper that showAd created. Clicks reach onViewClicked through the generated
 * AboutActivity_ViewBinding, which routes the back button and the three rows to it.
 */
package com.zennomex.readapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.helper.InformationFlowHelper;
import com.zennomex.readapp.ad.util.Tool;
import com.zennomex.readapp.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.toolbar_hint)
    TextView toolbarHint;
    @BindView(R.id.toolbar_setting)
    ImageView toolbarSetting;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_yinsi)
    TextView tvYinsi;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    /**
     * Created in showAd and destroyed in onDestroy; it holds the ad shown in flAd for the life of
     * the activity.
     */
    private InformationFlowHelper mInformationFlowHelper;


    @Override
    protected int getContentId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolbarBack.setImageResource(R.drawable.icon_on_back_white);
        toolbarTitle.setText("关于");
        toolbarTitle.setTextColor(Color.WHITE);
        toolBar.setBackgroundColor(getResources().getColor(R.color.base_color));
        showAd();
    }



    /**
     * The three rows differ only in the title extra and the flg integer passed to WebActivity:
     * tv_user sends 2, tv_yinsi sends 1 and tv_version sends 3, so changing these numbers changes
     * what WebActivity receives.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_user, R.id.tv_yinsi, R.id.tv_version})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_user:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("flg", 2);
                startActivity(intent);
                break;
            case R.id.tv_yinsi:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "隐私声明");
                intent.putExtra("flg", 1);
                startActivity(intent);
                break;
            case R.id.tv_version:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "版本信息");
                intent.putExtra("flg", 3);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showAd() {
        mInformationFlowHelper = InformationFlowHelper.create(this);
        // The width is the screen width minus Tool.dip2px(30), then passed through Tool.px2dip. If
        // both scale by display density, a 1080 px screen at density 3 gives 1080 - 90 = 990 px,
        // or 330 for showInfoAd.
        int width = Tool.getScreenWidth(this) - Tool.dip2px(this, 30);
        int adWidth=Tool.px2dip(this,width);
        mInformationFlowHelper.showInfoAd(flAd, adWidth, 0, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the helper created during initWidget; nothing
        // else in the activity releases it.
        mInformationFlowHelper.destroy();
    }

}
