package com.zennomex.readapp.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.readapp.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views, then runs initData, initWidget, initClick and processLogic in
 * that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before binding, because ButterKnife looks the views up in it.
        setContentView(getContentId());
        // Bound before initData, which already uses the views.
        mUnbinder = ButterKnife.bind(this);
        // Subclass hooks run in this order on every onCreate, including after recreation with a
        // saved state.
        initData(savedInstanceState);
        initWidget();
        initClick();
        processLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bound view references along with the activity.
        mUnbinder.unbind();
    }

    /**
     * The layout resource for setContentView, read once at the start of onCreate.
     */
    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget() {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }

    /** The included red toolbar: white 返回 that closes the screen, and the title in white. */
    protected TextView initToolbar(String title) {
        // The layout must include toolBar, toolbar_back and toolbar_title. Otherwise findViewById
        // returns null here.
        findViewById(R.id.toolBar).setBackgroundColor(getResources().getColor(R.color.base_color));
        ImageView back = findViewById(R.id.toolbar_back);
        back.setImageResource(R.drawable.icon_on_back_white);
        back.setOnClickListener(v -> finish());
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        toolbarTitle.setTextColor(Color.WHITE);
        // Returned so callers can change the title later, as WebAdActivity does with the page's
        // title.
        return toolbarTitle;
    }
}
