/*
 * Shows a two-column staggered grid of items from the finish request, filtered by the sex category
 * passed in the intent. initData starts the request with that category and the device IMEI, and
 * the activity itself receives the result. On success the grid replaces its contents. On failure
 * the grid is hidden and the hint text depends on the status.
 */
package com.zennomex.readapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.util.Tool;
import com.zennomex.readapp.adapter.FinishAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.Finish;
import com.zennomex.readapp.http.listener.OnFinishListener;

import java.util.ArrayList;
import java.util.List;

public class FinishActivity extends BaseActivity implements OnFinishListener {

    @BindView(R.id.toolbar_back)
    ImageView mOnBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.toolBar)
    Toolbar mBar;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.iv_data_hint)
    ImageView ivDataHint;
    @BindView(R.id.tv_data_hint)
    TextView tvDataHint;
    @BindView(R.id.ll_data_hint)
    LinearLayout llDataHint;

    /**
     * The list shown by mFinishAdapter. It is refilled in place on each success.
     */
    List<Finish.MsgBean> finishList = new ArrayList<>();
    private FinishAdapter mFinishAdapter;
    private int mSex;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Falls back to 0 when the intent has no sex_category extra.
        mSex = getIntent().getIntExtra("sex_category", 0);
        // The activity is passed as the OnFinishListener, so the result arrives in onFinishSuccess
        // or onFinishFail.
        HttpManager.createInstance().finish(mSex, Tool.getIMEI(this),this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mOnBack.setImageResource(R.drawable.icon_on_back_white);
        mBarTitle.setText("完结");
        mBarTitle.setTextColor(Color.WHITE);
        mBar.setBackgroundColor(getResources().getColor(R.color.base_color));
        mFinishAdapter = new FinishAdapter(this, finishList);
        // Two vertical columns. GridLayoutManager.VERTICAL has the same value as the staggered
        // manager's VERTICAL constant.
        mRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, GridLayoutManager.VERTICAL));
        mRecycler.setAdapter(mFinishAdapter);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_finish;
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        FinishActivity.this.finish();
    }

    @Override
    public void onFinishSuccess(List<Finish.MsgBean> finish) {
        mRecycler.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);
        // Clearing before addAll makes the new result replace the old rows rather than add to
        // them.
        finishList.clear();
        finishList.addAll(finish);
        mFinishAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinishFail(String msg, int status) {
        mRecycler.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);
        // Status 1 shows the "no data yet" text. Any other status shows the "no network" text.
        if (status == 1){
            tvDataHint.setText("暂无数据");
        }else {
            tvDataHint.setText("暂无网络");
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
