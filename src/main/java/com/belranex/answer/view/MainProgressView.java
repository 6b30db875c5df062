package com.belranex.answer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 描述: 答题进度条, filled to ratio (0..1).
 */
public final class MainProgressView extends View {
    public float ratio;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MainProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setRatio(Float value) {
        this.ratio = value.isNaN() ? 0f : Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(0xFFFFE3C2);
        canvas.drawRoundRect(0f, 0f, getWidth(), h, h / 2, h / 2, paint);
        paint.setColor(0xFFFF6A1A);
        canvas.drawRoundRect(0f, 0f, getWidth() * ratio, h, h / 2, h / 2, paint);
    }
}
