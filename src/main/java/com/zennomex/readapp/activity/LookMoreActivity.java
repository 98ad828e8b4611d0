/*
 * Shows a list for one of two sections, hot or serialized, chosen by the "key" intent extra.
 * initData reads the key and the sex_category extra and starts the matching HttpManager request
 * with this activity as the listener. initWidget uses the same key to pick the toolbar title and
 * the list layout. The success callback refills the list shown by the adapter.
 */
package com.zennomex.readapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.ad.util.Tool;
import com.zennomex.readapp.adapter.LookMoreAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.LookMore;
import com.zennomex.readapp.http.listener.OnLookMorelListener;
import com.zennomex.readapp.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class LookMoreActivity extends BaseActivity implements OnLookMorelListener {
    @BindView(R.id.toolbar_back)
    ImageView mBarOnBack;
    @BindView(R.id.toolbar_title)
    TextView mBarTitle;
    @BindView(R.id.toolBar)
    Toolbar mBar;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private LookMoreAdapter mLookMoreAdapter;
    List<LookMore.MsgBean> mLookMoreList = new ArrayList<>();
    /**
     * Holds the "key" extra. Only Constant.HOT_KEY_WORD and Constant.SERIALIZE_KEY_WORD are acted
     * on; any other value leads to no request, no title and no layout manager.
     */
    private int mKeyWord;

    @Override
    protected int getContentId() {
        return R.layout.activity_look_more;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mKeyWord = getIntent().getIntExtra("key", 0);
        int sex_category = getIntent().getIntExtra("sex_category", 0);
        // The request sends the app id, the device IMEI from Tool.getIMEI and sex_category, which
        // defaults to 0 when the extra is absent.
        if (mKeyWord == Constant.HOT_KEY_WORD) {
            HttpManager.createInstance().hotLookMore(Constant.APPID_VALUE, Tool.getIMEI(this), sex_category, this);
        }
        if (mKeyWord == Constant.SERIALIZE_KEY_WORD) {
            HttpManager.createInstance().serializeLookMore(Constant.APPID_VALUE, Tool.getIMEI(this), sex_category, this);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBar.setBackgroundColor(Color.WHITE);
        mBarOnBack.setImageResource(R.drawable.icon_on_back_white);
        // Reads mKeyWord, so initData must have stored it before this method runs.
        if (mKeyWord == Constant.HOT_KEY_WORD) {
            mBarTitle.setText("热门小说");
        }
        if (mKeyWord == Constant.SERIALIZE_KEY_WORD) {
            mBarTitle.setText("连载小说");
        }
        mBar.setBackgroundColor(getResources().getColor(R.color.base_color));
        mBarTitle.setTextColor(getResources().getColor(R.color.white));
        initAdapter();
    }

    private void initAdapter() {
        mLookMoreAdapter = new LookMoreAdapter(this, mLookMoreList, mKeyWord);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Hot results use a vertical single-column list and serialized results a two-column grid.
        // Both managers are built, but at most one is attached.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        if (mKeyWord == Constant.HOT_KEY_WORD) {
            mRecycler.setLayoutManager(layoutManager);
        }
        if (mKeyWord == Constant.SERIALIZE_KEY_WORD) {
            mRecycler.setLayoutManager(gridLayoutManager);
        }
        mRecycler.setAdapter(mLookMoreAdapter);
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLookMoreSuccess(List<LookMore.MsgBean> lookMoreList) {
        // Updates only while mRecycler is non-null. It clears and refills the same list object
        // that was passed to the adapter, rather than assigning a new one, and then notifies the
        // adapter.
        if (mRecycler != null) {
            mLookMoreList.clear();
            mLookMoreList.addAll(lookMoreList);
            mLookMoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLookMoreFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
