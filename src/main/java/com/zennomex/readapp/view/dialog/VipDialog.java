/*
 * Title-less dialog that only shows its layout; its dlg_sure button closes it.
 */
package com.zennomex.readapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.zennomex.readapp.R;

/**
 * Lists the VIP privileges (VipActivity's 特权说明).
 */
public class VipDialog extends Dialog {

    public VipDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vip);
        findViewById(R.id.dlg_sure).setOnClickListener(v -> dismiss());
    }
}
