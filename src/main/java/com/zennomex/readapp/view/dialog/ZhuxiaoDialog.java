/*
 * Confirmation dialog built on CommonDialog with a fixed warning, title and button text;
 * confirming runs onConfirm after CommonDialog closes the dialog, and cancelling does nothing.
 */
package com.zennomex.readapp.view.dialog;

import android.app.Activity;
import android.content.Context;

/**
 * Account cancellation (注销): confirming runs the given request.
 */
public class ZhuxiaoDialog extends CommonDialog {

    public ZhuxiaoDialog(Context context, Activity owner, Runnable onConfirm) {
        super(context, "注销后账号的全部信息将被清除且无法恢复，确定要注销账号吗？", new OnClickListener() {
            @Override
            public void onSure() {
                onConfirm.run();
            }

            @Override
            public void onCancel() {
            }
        });
        setOwnerActivity(owner);
        // Called after super so the views from CommonDialog's layout already exist.
        setTexts("注销账号", "确定注销");
    }
}
