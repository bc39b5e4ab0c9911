/*
 * Keeps a progress value clamped to 0–100 and redraws it as a pie wedge filling the view's bounds.
 */
package cn.dradanor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round bar that shades the given percent of its circle, starting at the top.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 130 becomes 100, -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        oval.set(0, 0, getWidth(), getHeight());
        // At -90 degrees the wedge starts at twelve o'clock and sweeps 3.6 degrees per percent, so
        // 25 gives a 90-degree quarter; useCenter draws a filled wedge.
        canvas.drawArc(oval, -90, progress * 3.6f, true, paint);
    }
}
