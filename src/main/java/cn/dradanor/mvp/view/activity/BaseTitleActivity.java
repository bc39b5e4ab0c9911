/*
 * Base activity that owns the shared title bar: a left view, a center view, a right view and their
 * container. initView looks the views up by id and registers this class as the click listener for
 * the left and right views. onClick then sends those clicks to onLeftClick and onRightClick, which
 * subclasses may override. Every setter does nothing when its view is absent. They only work after
 * initView has run, so subclasses call super.initView first and then set the title.
 */
package cn.dradanor.mvp.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradanor.mvp.presenter.BasePresenter;
import cn.dradanor.mvp.view.interfaceview.IBaseView;
import cn.dradanor.utils.SystemTool;

import com.watch.yfitpro.R;

/**
 * 标题栏的管理类
 */
public abstract class BaseTitleActivity<K extends BasePresenter, V extends IBaseView>
        extends MVPBaseActivity<K, V>
        implements View.OnClickListener {

    //左边的文本控件
    protected TextView tvLeft;
    //右边的文本控件
    protected TextView tvRight;
    //中间的文本控件
    protected TextView tvCenter;
    //标题栏的布局
    protected LinearLayout llTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        llTitle = findViewById(R.id.ll_title);
        tvLeft = findViewById(R.id.tv_left);
        tvCenter = findViewById(R.id.tv_center);
        tvRight = findViewById(R.id.tv_right);
        // The left and right views are optional in a layout; only those that exist get the click
        // listener.
        if (tvLeft != null) {
            tvLeft.setOnClickListener(this);
        }
        if (tvRight != null) {
            tvRight.setOnClickListener(this);
        }
    }


    /**
     * 点击左边
     *
     * @param leftView 左边的布局
     */
    protected void onLeftClick(View leftView) {
        // By default the left view acts as back, then hides the soft keyboard.
        onBackPressed();
        SystemTool.hideKeyboardSafe(context);
    }

    /**
     * 点击右边
     *
     * @param rightView 右边的布局
     */
    protected void onRightClick(View rightView) {
        SystemTool.hideKeyboardSafe(context);
    }

    /**
     * 左边的标题
     *
     * @param leftText     标题文字
     * @param leftDrawable 标题图标
     */
    protected void setLeftTitle(String leftText, int leftDrawable, int margin) {
        if (tvLeft != null) {
            // The view is hidden only when both the text is empty and no drawable id is given;
            // either one alone keeps it visible.
            if(TextUtils.isEmpty(leftText) && leftDrawable == 0){
                tvLeft.setVisibility(View.GONE);
            }else {
                tvLeft.setVisibility(View.VISIBLE);
            }
            tvLeft.setText(leftText);
            Drawable drawable;
            try {
                // An id of 0 or an unknown id makes getDrawable throw. The catch turns that into
                // null, so the icon is cleared instead of crashing.
                drawable = getResources().getDrawable(leftDrawable);
            } catch (Exception e) {
                drawable = null;
                e.printStackTrace();
            }

            if (drawable == null) {
                tvLeft.setCompoundDrawables(null, null, null, null);
                return;
            }
            // The margin insets the bounds on every side. For a 48×48 icon with margin 4, the
            // bounds are (4,4,44,44), so 40×40 is drawn. The icon goes in the right compound slot,
            // after the text.
            drawable.setBounds(margin, margin, drawable.getIntrinsicWidth() - margin, drawable.getIntrinsicHeight() - margin);
            tvLeft.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 设置标题
     *
     * @param centerText 标题
     */
    protected void setCenterTitle(String centerText) {
        if (tvCenter != null) {
            tvCenter.setText(centerText);
        }
    }
    /**
     * 设置标题颜色
     *
     */
    protected void setCenterTitleColor(int colorId) {
        if (tvCenter != null) {
            // colorId is a color resource id, resolved here; a raw ARGB value would not work.
            tvCenter.setTextColor(getResources().getColor(colorId));
        }
    }

    /**
     * 设置右边标题颜色
     *
     */
    protected void setRightTitleColor(int colorId) {
        if (tvRight != null) {
            tvRight.setTextColor(getResources().getColor(colorId));
        }
    }


    /**
     * 右边的标题
     *
     * @param rightText     标题文字
     * @param rightDrawable 标题右边图标
     */
    protected void setRightTitle(String rightText, int rightDrawable, int margin) {
        if (tvRight != null) {
            // Same rule as the left title: it is hidden only when both the text and the drawable
            // id are empty.
            if(TextUtils.isEmpty(rightText) && rightDrawable == 0){
                tvRight.setVisibility(View.GONE);
            }else {
                tvRight.setVisibility(View.VISIBLE);
            }

            tvRight.setText(rightText);
            Drawable drawable;
            try {
                drawable = getResources().getDrawable(rightDrawable);
            } catch (Exception e) {
                drawable = null;
                e.printStackTrace();
            }

            if (drawable == null) {
                tvRight.setCompoundDrawables(null, null, null, null);
                return;
            }
            drawable.setBounds(margin, margin, drawable.getIntrinsicWidth() - margin, drawable.getIntrinsicHeight() - margin);
            tvRight.setCompoundDrawables(null, null, drawable, null);
        }
    }


    /**
     * 设置标题背景颜色
     *
     * @param color 颜色id
     */
    protected void setTitleBarBackgroundColor(int color) {
        if (llTitle != null) {
            // color is a resource id, resolved through getResources().
            llTitle.setBackgroundColor(getResources().getColor(color));
        }
    }


    @Override
    public void onClick(View v) {
        // The two id checks are independent, so one view id can only trigger one of the handlers;
        // other ids fall through untouched for subclasses.
        if (v.getId() == R.id.tv_left) {
            onLeftClick(v);
        }

        if (v.getId() == R.id.tv_right) {
            onRightClick(v);
        }

    }
}
