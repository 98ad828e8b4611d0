package com.zennomex.readapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Menu sliding up from the bottom: shows the given layout, and a click on any of the given ids
 * closes it and reports the clicked view.
 */
public class BottomDialog extends Dialog {
    private OnBottomMenuItemClickListener mListener;

    public BottomDialog(Context context, int layoutResId, int[] clickableIds) {
        super(context);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        Window window = getWindow();
        // A plain background drops the theme's insets, so the menu spans the full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        for (int id : clickableIds) {
            // Every id must exist in the layout, or findViewById returns null and this line
            // throws.
            findViewById(id).setOnClickListener(v -> {
                // The menu closes first; the listener still gets the dialog and the clicked view,
                // so it can tell items apart by id.
                dismiss();
                if (mListener != null) {
                    mListener.onBottomMenuItemClick(this, v);
                }
            });
        }
    }

    /**
     * May be set after construction; clicks before that only close the menu.
     */
    public void setOnBottomMenuItemClickListener(OnBottomMenuItemClickListener listener) {
        mListener = listener;
    }

    public interface OnBottomMenuItemClickListener {
        void onBottomMenuItemClick(BottomDialog dialog, View view);
    }
}
