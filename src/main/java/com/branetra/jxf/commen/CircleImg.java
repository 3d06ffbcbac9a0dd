/*
 * Draws the view's drawable as a circle. The drawable is turned into a bitmap, scaled so it covers
 * the smaller side, centred, then painted through a BitmapShader into a circle centred in the
 * view. Nothing is drawn when there is no drawable or when the view has zero width or height.
 */
package com.branetra.jxf.commen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：把图片居中裁剪后画在一个圆内
 */
public class CircleImg extends ImageView {
    /**
     * Anti-aliasing smooths the circle's edge.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Matrix mMatrix = new Matrix();

    public CircleImg(Context context) {
        super(context);
    }

    public CircleImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Bitmap bitmap = toBitmap(getDrawable(), w, h);
        if (bitmap == null) {
            return;
        }
        float size = Math.min(w, h);
        // The larger of the two ratios makes the bitmap cover the square; e.g. a 200x100 bitmap in
        // a 100x100 view gives scale max(0.5, 1) = 1, so the extra width falls outside the circle.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        mMatrix.setScale(scale, scale);
        // Centres the scaled bitmap; in that example the offset is (100 - 200) / 2 = -50
        // horizontally and 0 vertically.
        mMatrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
        // CLAMP repeats the edge pixels wherever the bitmap does not reach the circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mMatrix);
        mPaint.setShader(shader);
        canvas.drawCircle(w / 2f, h / 2f, size / 2f, mPaint);
    }

    private Bitmap toBitmap(Drawable drawable, int w, int h) {
        if (drawable == null || w == 0 || h == 0) {
            return null;
        }
        // A BitmapDrawable's own bitmap is reused; any other drawable is rendered into a new
        // bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size, such as a plain color, falls back to the view's
        // size.
        int bw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : w;
        int bh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : h;
        Bitmap bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bw, bh);
        drawable.draw(canvas);
        return bitmap;
    }
}
