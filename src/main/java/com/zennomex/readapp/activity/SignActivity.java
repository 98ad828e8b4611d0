/*
 * Shows the current month's sign-in grid. initWidget writes the year and month, adds seven weekday
 * labels and sets up a seven-column grid, and processLogic loads the month for the stored user.
 * Each load builds a new MonthSignAdapter with today's day of month. The activity stays registered
 * on EventBus from initData until onDestroy. A SignEvent starts the make-up request, and its
 * success shows the message, posts MakeupSignEvent and reloads the month.
 */
package com.zennomex.readapp.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.readapp.R;
import com.zennomex.readapp.adapter.MonthSignAdapter;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.event.MakeupSignEvent;
import com.zennomex.readapp.event.SignEvent;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.entity.MonthSign;
import com.zennomex.readapp.http.listener.OnMakeupSignListener;
import com.zennomex.readapp.http.listener.OnMonthSignListener;
import com.zennomex.readapp.util.Constant;
import com.zennomex.readapp.util.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Calendar;

/**
 * Sign-in calendar of the current month. A missed day ("补") plays a reward video from
 * MonthSignAdapter; when it closes, SignEvent arrives here and the make-up sign is sent.
 */
public class SignActivity extends BaseActivity {

    private String userId;
    private RecyclerView recycler;

    @Override
    protected int getContentId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registered before the first load so a SignEvent from the adapter is received; EventBus
        // needs the @Subscribe method below for this call to succeed.
        EventBus.getDefault().register(this);
        userId = SharedPreUtils.getInstance().getString(Constant.USER_ID);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar("签到详情");
        // The header uses the device date; Calendar.MONTH counts from 0, so March (2) shows as 3.
        Calendar calendar = Calendar.getInstance();
        ((TextView) findViewById(R.id.tv_month)).setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        // The server's month starts on a Sunday row, with blank cells before day 1.
        LinearLayout week = findViewById(R.id.ll_week);
        for (char day : "日一二三四五六".toCharArray()) {
            TextView tv = new TextView(this);
            tv.setText(String.valueOf(day));
            tv.setGravity(Gravity.CENTER);
            week.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        recycler = findViewById(R.id.recycler);
        // Seven columns so each grid row lines up under the seven labels above.
        recycler.setLayoutManager(new GridLayoutManager(this, 7));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        request();
    }

    private void request() {
        HttpManager.createInstance().getMonthSign(userId, new OnMonthSignListener() {
            @Override
            public void onSuccess(MonthSign.MsgBean msg) {
                // A new adapter each time, for the month just read.
                MonthSignAdapter adapter = new MonthSignAdapter(SignActivity.this, msg.getMonList());
                // Today is read from the device date when the reply arrives.
                adapter.setDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                recycler.setAdapter(adapter);
            }

            @Override
            public void onFail(String msg, int status) {
                Toast.makeText(SignActivity.this, "获取签到记录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(SignEvent event) {
        // Only userId is sent; no day is taken from the event.
        HttpManager.createInstance().makeupSign(userId, new OnMakeupSignListener() {
            @Override
            public void onSuccess(String msg) {
                Toast.makeText(SignActivity.this, msg, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new MakeupSignEvent());
                // Reloading replaces the adapter so the grid shows the new sign-in.
                request();
            }

            @Override
            public void onFail(String msg, int status) {
                Toast.makeText(SignActivity.this, "补签失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData so the bus keeps no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
