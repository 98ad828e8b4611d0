/*
 * Title-less dialog with two choices; each closes the dialog first and then passes its fixed
 * number to the listener.
 */
package com.zennomex.readapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.zennomex.readapp.R;

/**
 * Picks the sex: 男 reports 2, 女 reports 1 (the values EditUserInfoActivity sends to the server).
 */
public class EditUserSexDialog extends Dialog {

    public EditUserSexDialog(Context context, OnEditUserSexListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_user_sex);
        // There is no cancel button, so when the dialog is cancelled instead of a choice being
        // made, the listener is not called at all.
        findViewById(R.id.dlg_sex_male).setOnClickListener(v -> {
            dismiss();
            listener.OnEditUserSex(2);
        });
        findViewById(R.id.dlg_sex_female).setOnClickListener(v -> {
            dismiss();
            listener.OnEditUserSex(1);
        });
    }

    public interface OnEditUserSexListener {
        void OnEditUserSex(int sex);
    }
}
