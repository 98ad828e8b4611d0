/*
 * A feedback screen where the user types a suggestion and an optional contact, then sends both
 * with HttpManager's help call. The screen itself is the callback for that request: success shows
 * the server message and clears both fields, and failure only shows the message. A TextWatcher on
 * the suggestion field keeps a live "n/150" counter. The views come from the layout returned by
 * getContentId and are bound with ButterKnife in onCreate.
 */
package com.zennomex.readapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.readapp.R;
import com.zennomex.readapp.base.BaseActivity;
import com.zennomex.readapp.http.HttpManager;
import com.zennomex.readapp.http.listener.OnHelpListener;

public class IssueHelpActivity extends BaseActivity implements OnHelpListener {
    @BindView(R.id.toolbar_back)
    ImageView mOnBack;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.et_input_suggestion)
    EditText mEtInputSuggestion;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.et_input_contact)
    EditText mEtInputContact;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The toolbar gets the app's base color, so the back icon and title use white variants to
        // stay visible on it.
        toolBar.setBackgroundColor(getResources().getColor(R.color.base_color));
        mOnBack.setImageResource(R.drawable.icon_on_back_white);
        mTitle.setText("问题反馈");
        mTitle.setTextColor(Color.WHITE);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // The watcher is attached here rather than in the layout, so the counter only updates once
        // initClick has run.
        mEtInputSuggestion.addTextChangedListener(textWatcher);
    }

    /**
     * The watcher reads the length of the whole text on every change, not just the edited span, so
     * pasting and deleting are counted the same way as typing.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = s.toString().length();
            // At 0 to 150 characters the counter shows, for example, "42/150". Past 150 the
            // counter keeps its last value and a toast appears on each further change, but nothing
            // here shortens the text.
            if (length <= 150) {
                mTvCount.setText(length + "/150");
            } else {
                Toast.makeText(IssueHelpActivity.this, "150字以内", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Both ids are wired to this method by IssueHelpActivity_ViewBinding, so the view's id picks
     * the action.
     */
    @OnClick({R.id.toolbar_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_commit:
                String input = mEtInputSuggestion.getText().toString();
                // The check is on length only: an empty suggestion shows a prompt and sends
                // nothing, but text made only of spaces is still sent. The contact field is not
                // checked and may be empty.
                if (TextUtils.isEmpty(input)) {
                    Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                } else {
                    String contact = mEtInputContact.getText().toString();
                    // Passing this registers the activity as the OnHelpListener, so the result
                    // arrives in onHelpSuccess or onHelpFail.
                    HttpManager.createInstance().help(input, contact, this);
                }
                break;
        }
    }

    /**
     * Clearing the suggestion field also fires the TextWatcher, which resets the counter to
     * "0/150".
     */
    @Override
    public void onHelpSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        mEtInputContact.setText("");
        mEtInputSuggestion.setText("");
    }


    /**
     * Both fields keep their text on failure, so the user can press submit again without retyping.
     */
    @Override
    public void onHelpFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
