/*
 * Clips the inherited image drawing to a path that is rebuilt on every draw from the current size.
 */
package cn.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image drawn round, or with rounded corners of a tenth of its width. */
public class ShapedImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private boolean showCircle;

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isShowCircle() {
        return showCircle;
    }

    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
        // Redraws so the next frame uses the new shape.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        clip.reset();
        if (showCircle) {
            // The radius is half the shorter side, e.g. a 200x100 view gets a circle of radius 50
            // centred at (100,50).
            clip.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        } else {
            // The corner radius follows the width only, e.g. width 200 gives 20 px corners
            // whatever the height.
            clip.addRoundRect(new RectF(0, 0, w, h), w / 10, w / 10, Path.Direction.CW);
        }
        // save and restore keep the clip from affecting anything drawn after this view.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
