package com.zennomex.readapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

import com.zennomex.readapp.R;
import com.zennomex.readapp.activity.WebActivity;
import com.zennomex.readapp.ad.util.AD;
import com.zennomex.readapp.util.SharedPreUtils;

/**
 * First-start consent to the user agreement and privacy policy. Agreeing stores AD.IS_FIRST_START
 * so MainActivity no longer shows it, then hands over to the listener; refusing closes the
 * activity that showed it.
 */
public class UserPolicyDialog extends Dialog {

    public UserPolicyDialog(Context context, OnDialogDismissListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_policy);
        // Back and outside taps do nothing, so the user must agree or refuse.
        setCancelable(false);
        // Passed to WebActivity as "title" and "flg": 2 with the agreement, 1 with the privacy
        // statement.
        findViewById(R.id.dlg_user_agreement).setOnClickListener(v -> openPage(context, "用户协议", 2));
        findViewById(R.id.dlg_privacy).setOnClickListener(v -> openPage(context, "隐私声明", 1));
        findViewById(R.id.dlg_sure).setOnClickListener(v -> {
            // Stored before the listener runs, so consent is kept whatever displayAd does.
            SharedPreUtils.getInstance().putBoolean(AD.IS_FIRST_START, true);
            dismiss();
            listener.displayAd();
        });
        findViewById(R.id.dlg_cancel).setOnClickListener(v -> {
            // context must be an Activity, or this cast throws.
            dismiss();
            ((Activity) context).finish();
        });
    }

    private static void openPage(Context context, String title, int flg) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", title).putExtra("flg", flg));
    }

    public interface OnDialogDismissListener {
        void displayAd();
    }
}
