/*
 * Builds the mine tab from two sources: stored preferences and a server query for the user. The
 * category grid is filled from preference flags in initData, and each tap writes that category's
 * flag back along with a summary flag. The header is refreshed by request(), which runs on view
 * creation and again on each UserInfoEvent from the event bus. request() also sets
 * Constant.isMember and leaves mUser set only after a successful query. onClick uses mUser to
 * choose between the login screen and the entries that need a user.
 */
package com.zennomex.readapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennomex.readapp.R;
import com.zennomex.readapp.activity.AboutActivity;
import com.zennomex.readapp.activity.AccountActivity;
import com.zennomex.readapp.activity.GoldActivity;
import com.zennomex.readapp.activity.IssueHelpActivity;
import com.zennomex.readapp.activity.LoginActivity;
import com.zennomex.readapp.activity.RecordActivity;
import com.zennomex.readapp.activity.VipActivity;
import com.zennomex.readapp.adapter.ClassesKindAdapter;
import com.zennomex.readapp.base.BaseFragment;
import com.zennomex.readapp.entity.NovelClasses;
import com.zennomex.readapp.event.UserInfoEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.UserInfo;
import com.zennomex.readapp.http.listener.OnUserInfoListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;
import com.zennomex.readapp.util.Tool;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mine tab: the user's header, the entries to account, VIP, gold, history, feedback and about, and
 * the liked categories that LikeActivity reads.
 */
public class BookMineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Preference keys of the liked categories, in step with NAMES.
     */
    private static final String[] KEYS = {Constant.NOVEL_XIANYAN, Constant.NOVEL_GUYAN, Constant.NOVEL_FANTASY,
            Constant.NOVEL_CITY, Constant.NOVEL_XUANYI, Constant.NOVEL_RISK, Constant.NOVEL_THROUGH,
            Constant.NOVEL_SOLIER, Constant.NOVEL_LISHI, Constant.NOVEL_TONGREN, Constant.NOVEL_TANAN};
    /**
     * Entry i names the category whose flag is KEYS[i]. Both arrays must keep the same length and
     * order, because initData and the click handler index them with one i.
     */
    private static final String[] NAMES = {"现言", "古言", "玄幻", "都市", "悬疑", "冒险", "穿越", "军事", "历史", "同人", "探案"};

    private ImageView mIvIcon;
    private TextView mTvName;
    private TextView mTvMember;
    /**
     * Shared by the grid adapter and the click handler, so position i is both grid cell i and
     * preference key KEYS[i].
     */
    private final ArrayList<NovelClasses> mClasses = new ArrayList<>();

    /**
     * Null while nobody is logged in or the user could not be loaded.
     */
    private UserInfo.MsgBean mUser;

    @Override
    protected int getContentId() {
        return R.layout.fragment_book_mine;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        SharedPreUtils pre = SharedPreUtils.getInstance();
        for (int i = 0; i < KEYS.length; i++) {
            // Unset keys read as false, so a fresh install shows no category chosen.
            mClasses.add(new NovelClasses(NAMES[i], pre.getBoolean(KEYS[i], false)));
        }
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        View root = getView();
        mIvIcon = root.findViewById(R.id.iv_mine_icon);
        mTvName = root.findViewById(R.id.tv_mine_name);
        mTvMember = root.findViewById(R.id.tv_mine_member);
        if (!Tool.isShowGoldLayout()) {
            root.findViewById(R.id.tv_mine_gold).setVisibility(View.GONE);
        }
        ClassesKindAdapter adapter = new ClassesKindAdapter(getContext(), mClasses);
        adapter.setOnItemClickListener(i -> {
            NovelClasses item = mClasses.get(i);
            // The tap toggles the chip, stores its new flag, and refreshes only that cell.
            item.setChoose(!item.isChoose());
            SharedPreUtils pre = SharedPreUtils.getInstance();
            pre.putBoolean(KEYS[i], item.isChoose());
            // Recomputed over every chip on each tap, so turning off the last chosen category
            // stores false.
            boolean any = false;
            for (NovelClasses c : mClasses) {
                any |= c.isChoose();
            }
            // LikeActivity filters by category only while at least one is chosen.
            pre.putBoolean(Constant.IS_CHOOSE_CATEGORY, any);
            adapter.notifyItemChanged(i);
        });
        RecyclerView recycler = root.findViewById(R.id.rv_mine_like);
        // Four chips per row, so the eleven categories fill three rows.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The grid scrolls with the page rather than on its own.
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        int[] ids = {R.id.ll_mine_user, R.id.tv_mine_account, R.id.tv_mine_vip, R.id.tv_mine_gold,
                R.id.tv_mine_record, R.id.tv_mine_issue, R.id.tv_mine_about};
        for (int id : ids) {
            getView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        request();
    }

    private void request() {
        // Cleared before the query, so while the query is running or after it fails, onClick sends
        // the entries that need a user to login.
        mUser = null;
        String userId = SharedPreUtils.getInstance().getString(Constant.USER_ID);
        // With no stored user id, the header resets and membership is cleared locally, without a
        // network call.
        if (TextUtils.isEmpty(userId)) {
            mIvIcon.setImageDrawable(null);
            mTvName.setText("点击登录");
            mTvMember.setText("登录后可开通会员");
            Constant.isMember = false;
            return;
        }
        HttpManager.createInstance().queryUserInfo(userId, new OnUserInfoListener() {
            @Override
            public void onUserInfoSuccess(UserInfo.MsgBean msg) {
                mUser = msg;
                // Glide takes both a URL and a local file path (an avatar edited on this device).
                Glide.with(BookMineFragment.this).load(msg.getUser_img()).into(mIvIcon);
                mTvName.setText(msg.getUser_name());
                // Only a user_member of exactly 1 counts as a member; any other value clears the
                // flag.
                Constant.isMember = msg.getUser_member() == 1;
                if (Constant.isMember) {
                    // Shows only the part of end_date before the first space, which is the date
                    // part of a "date time" value.
                    mTvMember.setText("VIP会员 到期：" + msg.getEnd_date().split(" ")[0]);
                } else {
                    mTvMember.setText("普通用户，开通会员免广告");
                }
            }

            @Override
            public void onUserInfoFail(String msg, int status) {
                // mUser stays null, so those entries lead to login until a later UserInfoEvent
                // brings a successful query; Constant.isMember keeps its previous value.
                mTvName.setText("登录失败，请重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // These three entries work without login and return before the user check.
        switch (v.getId()) {
            case R.id.tv_mine_record:
                startActivity(new Intent(getContext(), RecordActivity.class));
                return;
            case R.id.tv_mine_issue:
                startActivity(new Intent(getContext(), IssueHelpActivity.class));
                return;
            case R.id.tv_mine_about:
                startActivity(new Intent(getContext(), AboutActivity.class));
                return;
        }
        // The other entries need the logged-in user.
        if (mUser == null) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.ll_mine_user:
            case R.id.tv_mine_account:
                // Passes the header's loaded name, avatar and sex to the account screen as extras.
                Intent intent = new Intent(getContext(), AccountActivity.class);
                intent.putExtra("name", mUser.getUser_name());
                intent.putExtra("icon", mUser.getUser_img());
                intent.putExtra("sex", mUser.getUser_sex());
                startActivity(intent);
                break;
            case R.id.tv_mine_vip:
                startActivity(new Intent(getContext(), VipActivity.class));
                break;
            case R.id.tv_mine_gold:
                startActivity(new Intent(getContext(), GoldActivity.class));
                break;
        }
    }

    /**
     * Login, logout, profile edits and payments all post this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(UserInfoEvent event) {
        // Re-reads the stored user id, so an event posted after the id is cleared resets the
        // header without a network call.
        request();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }
}
