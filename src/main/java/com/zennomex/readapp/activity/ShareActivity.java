package com.zennomex.readapp.activity;

import android.content.Intent;

import com.zennomex.readapp.R;
import com.zennomex.readapp.base.BaseActivity;

/**
 * The reader's share button: hands a line about the app to the system share sheet and closes.
 */
public class ShareActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_share;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The chooser is started and this activity finishes at once, so leaving the share sheet
        // does not return to this screen.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "我正在用「" + getString(R.string.app_name) + "」看小说，快来和我一起读吧！");
        startActivity(Intent.createChooser(intent, "分享到"));
        finish();
    }
}
