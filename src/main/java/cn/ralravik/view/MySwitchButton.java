/*
 * Draws and drives a pill-shaped on/off toggle entirely on a Canvas. onTouchEvent updates the
 * touch position and the open flag, then calls invalidate, and onDraw repaints the track and knob
 * from those fields. When off, the track is an outlined grey pill with the knob on the left; when
 * on, it is a filled green pill with the knob on the right. While a finger is down, the knob
 * follows the finger. The listener is told the final state on each finger lift or cancel, while
 * setOpen changes state without notifying it.
 */
package cn.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.watch.yfitpro.R;

public class MySwitchButton extends View {
    private int mStroke;    //画笔宽度
    private float mTouchX;  //画笔当前的位置
    private float mfPos;    //刚开始时设置的位置
    private Paint mPaint;   //画笔
    private float mTouchY;
    private boolean open = false;   //当前按钮是开还是关
    private int mRadius;    //内圆的半径
    private RectF oval1;    //左边半圆的矩形
    private RectF oval2;    //右边半圆的矩形
    private boolean isTouching = false; //是否正在触摸屏幕
    /**
     * Defaults to a no-op so the button works before any listener is set.
     */
    private OnSwithButonChangedListener mOnSwithButonChangedListener
            = new OnSwithButonChangedListener() {
        @Override
        public void onCheckedChanged(boolean checked) {
            return;
        }
    };

    public MySwitchButton(Context context) {
        this(context,null);
    }

    public MySwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    public MySwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        mPaint = new Paint();
        oval1 = new RectF();
        oval2 = new RectF();
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        if(!open){
            mPaint.setStrokeWidth(3);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(getResources().getColor(R.color.switchGray));
            mPaint.setDither(true);
            mPaint.setAntiAlias(true);

            // Both end caps are half-circles inset 12 px from the edges. For a 100 by 40 view,
            // oval1 is (12,12,28,28) centred on x 20 and oval2 is (72,12,88,28) centred on x 80,
            // which matches the ends of the two straight edges drawn next.
            oval1.set(12, 12, getHeight()-12 ,getHeight()-12);
            oval2.set(getWidth() - getHeight() +12, 12, getWidth()-12, getHeight()-12);

            canvas.drawArc(oval1, 90, 180, false, mPaint);
            canvas.drawArc(oval2, 270,180,false,mPaint);
            canvas.drawLine(getHeight()/2,12,getWidth()-getHeight()/2,12,mPaint);
            canvas.drawLine(getHeight()/2,getHeight()-12,getWidth()-getHeight()/2,getHeight()-12,mPaint);
            if(isTouching){

                // Keeps the dragged knob inside the track by limiting its centre to [h/2, w -
                // h/2]. For a 100 by 40 view it stays between 20 and 80, and the clamped value is
                // written back to mTouchX.
                if(mTouchX< getHeight()/2){
                    mTouchX = getHeight()/2;
                }
                if(mTouchX > getWidth()-getHeight()/2){
                    mTouchX = getWidth()-getHeight()/2;
                }
                mPaint.setColor(getResources().getColor(R.color.white));
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(mTouchX, getHeight()/2, (getHeight()-10)/2 -1, mPaint);
            }else{
                Paint paint = new Paint();
                paint.setStrokeWidth(3);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(getResources().getColor(R.color.switchGray));
                paint.setDither(true);
                paint.setAntiAlias(true);
                // The resting off knob sits near the left end, with centre x = h/2 + 6 and radius
                // h/2 - 5; for a height of 40 that is centre 26, radius 15.
                canvas.drawCircle(getHeight()/2 + 6, getHeight()/2, getHeight()/2 -5, paint);
            }
        }
        else{

            // A round-capped stroke as thick as the height minus 24 draws the whole filled track
            // as one line. With height 40 the stroke is 16 px wide and runs between centres 20 and
            // w - 20.
            mPaint.setStrokeWidth(getHeight() - 24);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(getResources().getColor(R.color.green_93));
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setAntiAlias(true);
            canvas.drawLine(getHeight()/2,getHeight()/2,getWidth()-getHeight()/2,getHeight()/2,mPaint);

            if(isTouching){

                if(mTouchX< getHeight()/2){
                    mTouchX = getHeight()/2;
                }
                if(mTouchX > getWidth()-getHeight()/2){
                    mTouchX = getWidth()-getHeight()/2;
                }
                // reset clears the round cap and thick stroke set above before the knob is drawn.
                mPaint.reset();
                mPaint.setColor(getResources().getColor(R.color.green_50));
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mPaint.setAntiAlias(true);
                canvas.drawCircle(mTouchX, getHeight() / 2, (getHeight() - 10) / 2 - 1, mPaint);
                mPaint.reset();
                mPaint.setColor(getResources().getColor(R.color.green_50));
                mPaint.setStrokeWidth(3);
                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(mTouchX, getHeight() / 2, (getHeight() - 10) / 2 - 1, mPaint);

            }else{
                mPaint.reset();
                mPaint.setColor(Color.WHITE);
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mPaint.setAntiAlias(true);
                // The resting on knob is centred at the right end, x = w - h/2, with the same
                // radius as the off knob.
                canvas.drawCircle(getWidth()-getHeight()/2,getHeight()/2, getHeight()/2 - 5, mPaint);
                mPaint.reset();
                mPaint.setColor(getResources().getColor(R.color.green_50));
                mPaint.setStrokeWidth(3);
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(getWidth()-getHeight()/2,getHeight()/2, getHeight()/2 - 5, mPaint);
            }

        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                Log.d("rd9511","ACTION_DOWN");
                // Records where the gesture started; mfPos is the reference point for both the
                // drag threshold and the tap test on release.
                isTouching = true;
                mTouchX = event.getX();
                mTouchY = event.getY();
                mfPos = mTouchX;
                if(this.getParent().getParent() != null){
                    Log.d("rd95",this.getParent().getParent().toString());
                    // Asks the grandparent, and through it the ancestors above, not to intercept
                    // the rest of this gesture, so a scrolling container does not take a
                    // horizontal drag.
                    this.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("rd9511","ACTION_MOVE");
                isTouching = true;
                mTouchX = event.getX();
                mTouchY = event.getY();
                // Once the finger is more than 5 px from the start, the state follows which half
                // of the view the finger is over. For width 100, x 60 gives open and x 40 gives
                // closed.
                if(mTouchX > mfPos){
                    if(mTouchX- mfPos > 5){
                        if(mTouchX > getWidth()/2) {
                            open = true;
                        }else{
                            open = false;
                        }
                    }
                }else{
                    if(mfPos - mTouchX > 5){
                        if(mTouchX > getWidth()/2) {
                            open = true;
                        }else{
                            open = false;
                        }
                    }
                }

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                Log.d("rd9511","ACTION_UP");
                isTouching = false;
                mTouchX = event.getX();
                mTouchY =event.getY();
                // A release less than 5 px from the start counts as a tap and flips the state. For
                // example, start 50 and end 52 toggles, while start 50 and end 80 keeps the state
                // the drag already set.
                if(mTouchX > mfPos){
                    if(mTouchX- mfPos < 5){
                        open = !open;
                    }
                }else{
                    if(mfPos - mTouchX < 5){
                        open = !open;
                    }
                }
                invalidate();
                // The listener hears the final state on every release, whether or not it changed.
                if(mOnSwithButonChangedListener != null){
                    mOnSwithButonChangedListener.onCheckedChanged(isOpen());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent took the gesture: the knob returns to the state the drag left.
                isTouching = false;
                invalidate();
                if(mOnSwithButonChangedListener != null){
                    mOnSwithButonChangedListener.onCheckedChanged(isOpen());
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    /**
     * Updates the state and redraws without calling the listener, so listener callbacks come only
     * from touch gestures.
     */
    public void setOpen(boolean open){
        this.open = open;
        invalidate();
    }

    public void setmOnSwithButonChangedListener(OnSwithButonChangedListener listener){
        this.mOnSwithButonChangedListener = listener;
    }

    public interface OnSwithButonChangedListener{
        void onCheckedChanged(boolean isOpen);
    }
}
