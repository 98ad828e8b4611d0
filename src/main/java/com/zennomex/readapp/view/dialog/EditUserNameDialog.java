/*
 * Title-less dialog with a text field: 取消 closes it without telling the listener, while 确定 trims
 * the input and, if anything remains, closes the dialog and then passes the name to the listener.
 */
package com.zennomex.readapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.zennomex.readapp.R;

/**
 * Asks for a new nickname; an empty one is refused and the dialog stays open.
 */
public class EditUserNameDialog extends Dialog {

    public EditUserNameDialog(Context context, OnEditUserNameListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edit_user_name);
        EditText input = findViewById(R.id.dlg_input);
        findViewById(R.id.dlg_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dlg_sure).setOnClickListener(v -> {
            // Trimming makes a name of only spaces count as empty; "  ab " is reported as "ab".
            String name = input.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(context, "昵称不能为空", Toast.LENGTH_SHORT).show();
                // Returning before dismiss keeps the dialog open with the text still in the field
                // for another try.
                return;
            }
            dismiss();
            listener.OnEditUserName(name);
        });
    }

    public interface OnEditUserNameListener {
        void OnEditUserName(String name);
    }
}
