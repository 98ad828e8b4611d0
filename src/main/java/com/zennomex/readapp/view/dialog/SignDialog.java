package com.zennomex.readapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.zennomex.readapp.R;

/**
 * Shown after a check-in: how many days in a row the user has signed in.
 */
public class SignDialog extends Dialog {

    public SignDialog(Context context, int continueDays) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sign);
        ((TextView) findViewById(R.id.dlg_sign_days)).setText("已连续签到 " + continueDays + " 天");
        // The button only closes the dialog, and nothing goes back to the caller.
        findViewById(R.id.dlg_sure).setOnClickListener(v -> dismiss());
    }
}
