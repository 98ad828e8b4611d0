package com.zennomex.readapp.view.dialog;

import android.content.Context;
import android.text.TextUtils;

/**
 * Offers a new app version; 立即更新 leaves the download to the listener.
 */
public class UpdateDialog extends CommonDialog {

    /**
     * An empty or null message falls back to the default text.
     */
    public UpdateDialog(Context context, String message, OnClickListener listener) {
        // The only caller passes an empty message.
        super(context, TextUtils.isEmpty(message) ? "发现新版本，是否立即更新？" : message, listener);
        setTexts("版本更新", "立即更新");
    }

    public interface OnClickListener extends CommonDialog.OnClickListener {
    }
}
