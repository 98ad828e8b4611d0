package com.zennomex.readapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.zennomex.readapp.R;

/**
 * Confirmation dialog: a message with 取消 / 确定; either button closes it and tells the listener.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, String message, OnClickListener listener) {
        super(context);
        // Must come before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.dlg_message)).setText(message);
        // The listener must not be null. Each button dismisses the dialog first, then calls it.
        findViewById(R.id.dlg_sure).setOnClickListener(v -> {
            dismiss();
            listener.onSure();
        });
        findViewById(R.id.dlg_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }

    /** Lets the variants below name the dialog and its confirm button. */
    void setTexts(String title, String sure) {
        ((TextView) findViewById(R.id.dlg_title)).setText(title);
        ((TextView) findViewById(R.id.dlg_sure)).setText(sure);
    }

    /**
     * onCancel comes only from the 取消 button. Back or an outside tap closes the dialog without
     * calling either method.
     */
    public interface OnClickListener {
        void onSure();

        void onCancel();
    }
}
