package com.zennomex.readapp.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that shows its image cut to the largest circle that fits the view (the avatars).
 */
public class RoundImageView extends AppCompatImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBitmap;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Nothing is drawn before layout or without an image. A zero size would also make
        // createBitmap throw.
        if (getDrawable() == null || w == 0 || h == 0) {
            return;
        }
        // The image is drawn as usual into an off-screen bitmap, which then fills the circle.
        if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h) {
            // Reused across draws; only a size change builds a new bitmap and a shader over it.
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mPaint.setShader(new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Cleared each time, so transparent parts of the image don't keep the previous frame.
        mBitmap.eraseColor(Color.TRANSPARENT);
        super.onDraw(new Canvas(mBitmap));
        // For example, a 100 x 60 view gives a circle of radius 30 centred at (50, 30).
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, mPaint);
    }
}
