/*
 * Binds EditUserInfoActivity's text, image and title fields to views in its layout and sends
 * clicks on six rows (weight, height, birth, sex, name, image) to the activity's single onClick,
 * which receives the clicked view and can tell the rows apart by id. Each row view is also kept in
 * a field of its own so that unbind can detach its listener later. The listeners are
 * DebouncingOnClickListener instances, which drop repeated clicks that arrive in quick succession.
 * unbind can run only once.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralravik.view.ShapedImageView;

import com.watch.yfitpro.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    private EditUserInfoActivity target;

    private View llWeightView;
    private View llHeightView;
    private View llBirthView;
    private View llSexualView;
    private View llNameView;
    private View llImgView;

    @UiThread
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserInfoActivity_ViewBinding (final EditUserInfoActivity target, View source) {
        this.target = target;

        // Reused for each row in turn; the row fields below keep the references needed after the
        // constructor ends.
        View view;
        // Each lookup fails with the quoted field name when the id is missing from the layout or
        // the view is of another type.
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
        target.mTvHeigh = Utils.findRequiredViewAsType(source, R.id.tv_heigh, "field 'mTvHeigh'", TextView.class);
        target.mTvBir = Utils.findRequiredViewAsType(source, R.id.tv_bir, "field 'mTvBir'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ShapedImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        // Looked up with the "method 'onClick'" description, so a missing row id reports the click
        // binding that could not be made.
        view = Utils.findRequiredView(source, R.id.ll_weight, "method 'onClick'");
        llWeightView = view;
        // Every row passes the clicked view itself to onClick, so the activity's handler must
        // branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View value) {
                target.onClick(value);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_height, "method 'onClick'");
        llHeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View value) {
                target.onClick(value);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onClick'");
        llBirthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View value) {
                target.onClick(value);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sexual, "method 'onClick'");
        llSexualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View value) {
                target.onClick(value);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
        llNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View value) {
                target.onClick(value);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_img, "method 'onClick'");
        llImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View value) {
                target.onClick(value);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind () {
        // The target is cleared first, so a second call finds null and throws instead of clearing
        // twice.
        EditUserInfoActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The seven bound fields are nulled so the activity holds no views after unbinding.
        target.mTvWeight = null;
        target.mTvHeigh = null;
        target.mTvBir = null;
        target.mTvSex = null;
        target.mIvIcon = null;
        target.mTvNickname = null;
        target.llTitle = null;

        // Each listener holds the activity through its anonymous class, so removing it from the
        // row view drops that link before the field is cleared.
        llWeightView.setOnClickListener(null);
        llWeightView = null;
        llHeightView.setOnClickListener(null);
        llHeightView = null;
        llBirthView.setOnClickListener(null);
        llBirthView = null;
        llSexualView.setOnClickListener(null);
        llSexualView = null;
        llNameView.setOnClickListener(null);
        llNameView = null;
        llImgView.setOnClickListener(null);
        llImgView = null;
    }
}
