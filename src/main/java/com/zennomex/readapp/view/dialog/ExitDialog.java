package com.zennomex.readapp.view.dialog;

import android.content.Context;

/**
 * Asks before leaving the app (MainActivity's back key).
 */
public class ExitDialog extends CommonDialog {

    public ExitDialog(Context context, String message, OnClickListener listener) {
        super(context, message, listener);
        // Both the title and the confirm button read 退出; only the message is the caller's.
        setTexts("退出", "退出");
    }

    public interface OnClickListener extends CommonDialog.OnClickListener {
    }
}
