/*
 * A "guess you like" screen that asks the server for book suggestions and shows them in a
 * two-column grid. initData takes a sex category from the intent. If the user has chosen
 * categories, it reads one boolean preference per category and builds a comma-separated list of
 * them; otherwise it sends "0". The activity is the OnYouLikeListener: success replaces the
 * contents of the list shared with the adapter and refreshes it, and failure is only logged.
 */
package com.zennomex.readapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.util.Logger;
import com.zennomex.readapp.adapter.YourLikeAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.YouLike;
import com.zennomex.readapp.http.listener.OnYouLikeListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

public class LikeActivity extends BaseActivity implements OnYouLikeListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.toolBar)
    Toolbar mBar;
    @BindView(R.id.toolbar_back)
    ImageView mBarOnBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    /**
     * The adapter holds this same list object, so results are copied into it in place rather than
     * replacing the reference.
     */
    List<YouLike.MsgBean> mYourLikeList = new ArrayList<>();
    private YourLikeAdapter mYourLikeAdapter;
    private int mSex;
    private String fans;
    private boolean mIsChooseCateGory;
    /**
     * This is built up by the category checks in initData and starts empty on each new activity.
     */
    String likes = "";

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        super.initData(savedInstanceState);
        SharedPreUtils instance = SharedPreUtils.getInstance();
        // If the intent has no "sex_category" extra, the value is 0.
        mSex = getIntent().getIntExtra("sex_category", 0);
        mIsChooseCateGory = instance.getBoolean(Constant.IS_CHOOSE_CATEGORY, false);
        // If no category choice is recorded, the user's stored category flags are ignored and "0"
        // is sent.
        if (mIsChooseCateGory) {
            // Each ticked category adds its constant and a comma in this fixed order. For example,
            // with only the first and third ticked, likes becomes NOVEL_XIANYAN + "," +
            // NOVEL_FANTASY + ",".
            if (instance.getBoolean(Constant.NOVEL_XIANYAN, false)) {
                likes += Constant.NOVEL_XIANYAN + ",";
            }
            if (instance.getBoolean(Constant.NOVEL_GUYAN, false)) {
                likes += Constant.NOVEL_GUYAN + ",";
            }
            if (instance.getBoolean(Constant.NOVEL_FANTASY, false)) {
                likes += Constant.NOVEL_FANTASY + ",";
            }
            if (instance.getBoolean(Constant.NOVEL_CITY, false)) {
                likes += Constant.NOVEL_CITY + ",";
            }
            if (instance.getBoolean(Constant.NOVEL_XUANYI, false)) {
                likes += Constant.NOVEL_XUANYI + ",";
            }
            if (instance.getBoolean(Constant.NOVEL_RISK, false)) {
                likes += Constant.NOVEL_RISK + ",";
            }
            if (instance.getBoolean(Constant.NOVEL_THROUGH, false)) {
                likes += Constant.NOVEL_THROUGH + ",";
            }
            if (instance.getBoolean(Constant.NOVEL_SOLIER, false)) {
                likes += Constant.NOVEL_SOLIER + ",";
            }
            if (instance.getBoolean(Constant.NOVEL_LISHI, false)) {
                likes += Constant.NOVEL_LISHI + ",";
            }
            if (instance.getBoolean(Constant.NOVEL_TONGREN, false)) {
                likes += Constant.NOVEL_TONGREN + ",";
            }
            if (instance.getBoolean(Constant.NOVEL_TANAN, false)) {
                likes += Constant.NOVEL_TANAN + ",";
            }
            // Drops the trailing comma, so "3,17," becomes "3,17"; with none ticked it sends "0".
            likes = likes.isEmpty() ? "0" : likes.substring(0, likes.length() - 1);
            // The request goes out with the trimmed list, and the response comes back to this
            // activity's OnYouLike callbacks.
            HttpManager.createInstance().youLike(mSex, likes, this);
        } else {
            HttpManager.createInstance().youLike(mSex, "0", this);
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_like;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBar.setBackgroundColor(Color.WHITE);
        mBarOnBack.setImageResource(R.drawable.icon_on_back_white);
        mBarTitle.setText("猜你喜欢");
        // This color is the one that stays, since it is set after the white background above.
        mBar.setBackgroundColor(getResources().getColor(R.color.base_color));
        mBarTitle.setTextColor(getResources().getColor(R.color.white));
        // The adapter is created here, before any response can call notifyDataSetChanged on it.
        initAdapter();
    }

    private void initAdapter() {
        mYourLikeAdapter = new YourLikeAdapter(this, mYourLikeList);
        // The grid has two columns, so items fill row by row, two to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setAdapter(mYourLikeAdapter);
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * mRecycler becomes null once the binding's unbind has run, so a response that arrives after
     * that skips the update.
     */
    @Override
    public void OnYouLikeSuccess(final List<YouLike.MsgBean> list) {
        //猜你喜欢 回调
        if (mRecycler != null) {
            // Clearing before adding makes each response replace the grid's contents rather than
            // append to them.
            mYourLikeList.clear();
            mYourLikeList.addAll(list);
            mYourLikeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failure leaves the grid as it is, empty on first load, and only writes a log line with the
     * message.
     */
    @Override
    public void OnYouLikeFail(final String msg, int status) {
        //猜你喜欢 失败回调
        Logger.outPut(fans, "猜你喜欢 = " + msg);
    }
}
