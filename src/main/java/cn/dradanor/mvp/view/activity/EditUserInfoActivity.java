/*
 * Shows the stored profile in the rows when the screen opens and, on a row click, opens a dialog
 * whose result is written to SharedPreferenceUtils and copied into that row's text. The nickname,
 * height and weight rows share one text dialog helper that hands the trimmed text to a callback.
 * Sex uses a single-choice list and the birthday a date picker. The picture comes back from
 * GetImageFragment through onGetImg. The presenter is a plain BasePresenter, and every click is
 * handled here in the activity.
 */
package cn.dradanor.mvp.view.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.watch.yfitpro.R;

import java.io.File;
import java.util.Locale;

import cn.dradanor.mvp.presenter.BasePresenter;
import cn.dradanor.mvp.view.interfaceview.IBaseView;
import cn.ralravik.activity.account.GetImageFragment;
import cn.ralravik.activity.new_main_activity.UserSetFragment;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.ShapedImageView;

/**
 * The user's profile. Each row edits its value and stores it; a new picture or nickname is
 * announced to the user tab.
 */
public class EditUserInfoActivity extends MultipleActivity<BasePresenter<IBaseView>, IBaseView>
        implements IBaseView, GetImageFragment.GetImgInterface, GetImageFragment.OnIconChangedListener {
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.tv_heigh)
    TextView mTvHeigh;
    @BindView(R.id.tv_bir)
    TextView mTvBir;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.iv_icon)
    ShapedImageView mIvIcon;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;

    /**
     * The single preferences instance behind every row. Each read and each write goes through it,
     * so the text on screen always matches what is stored.
     */
    private final SharedPreferenceUtils user = SharedPreferenceUtils.getInstance();

    /**
     * Receives the trimmed text of the input dialog when OK is pressed. Cancel never calls it.
     */
    private interface OnInput {
        void onInput(String text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected BasePresenter<IBaseView> createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected View getTitleLayout() {
        // llTitle comes from the base class. MVPBaseActivity reaches it through getTitleView and
        // getTitleBarView and keeps it below the status bar.
        return llTitle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterTitle(getString(R.string.edit_user_info));
        setCenterTitleColor(R.color.black);
        setLeftTitle("", R.mipmap.icon_black_back, 0);
        setTitleBarBackgroundColor(R.color.white);
        mIvIcon.setShowCircle(true);
        // An empty path means no picture has been chosen yet, so the icon keeps the image from the
        // layout.
        if (!user.getHeadIcon().equals("")) {
            Glide.with(this).load(user.getHeadIcon()).into(mIvIcon);
        }
        mTvNickname.setText(user.getNickName());
        // The stored sex is an index into R.array.sexes, so it must lie within that array. The
        // same index preselects the item in the sex dialog.
        mTvSex.setText(getResources().getStringArray(R.array.sexes)[user.getSex()]);
        mTvBir.setText(user.getBirthday());
        // Height and weight are stored as plain ints; the unit only appears in the text.
        mTvHeigh.setText(user.getHeight() + " cm");
        mTvWeight.setText(user.getWeight() + " kg");
    }

    @Override
    @OnClick({R.id.ll_img, R.id.ll_name, R.id.ll_sexual, R.id.ll_birth, R.id.ll_height, R.id.ll_weight})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_img:
                GetImageFragment.show(this, true, getResources().getColor(R.color.black), null);
                break;
            case R.id.ll_name:
                // Empty text is ignored, so the nickname can never be cleared. A new nickname goes
                // out through the same broadcast as a new picture.
                input(R.string.nickname, user.getNickName(), InputType.TYPE_CLASS_TEXT, text -> {
                    if (!text.isEmpty()) {
                        user.setNickName(text);
                        mTvNickname.setText(text);
                        IconChanged();
                    }
                });
                break;
            case R.id.ll_sexual:
                // which is the position of the tapped item and is stored as is. Tapping saves and
                // closes at once; the dialog has no OK button.
                new AlertDialog.Builder(this).setSingleChoiceItems(R.array.sexes, user.getSex(), (dialog, which) -> {
                    user.setSex(which);
                    mTvSex.setText(getResources().getStringArray(R.array.sexes)[which]);
                    dialog.dismiss();
                }).show();
                break;
            case R.id.ll_birth:
                // The birthday is stored as yyyy-MM-dd, and with none stored the picker starts at
                // 1990-01-01. DatePickerDialog counts months from 0, so the month goes in minus
                // one and comes back plus one. For example "1990-03-05" opens on month 2, and
                // picking day 5 of month 2 stores "1990-03-05" again. The %04d and %02d padding
                // keeps that form for the next split.
                String[] date = (TextUtils.isEmpty(user.getBirthday()) ? "1990-01-01" : user.getBirthday()).split("-");
                new DatePickerDialog(this, (picker, year, month, day) -> {
                    user.setBirthday(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
                    mTvBir.setText(user.getBirthday());
                }, Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])).show();
                break;
            case R.id.ll_height:
                // TYPE_CLASS_NUMBER limits the keyboard to digits. Empty text is ignored so the
                // stored height is kept.
                input(R.string.height, "" + user.getHeight(), InputType.TYPE_CLASS_NUMBER, text -> {
                    if (!text.isEmpty()) {
                        user.setHeight(Integer.parseInt(text));
                        mTvHeigh.setText(text + " cm");
                    }
                });
                break;
            case R.id.ll_weight:
                input(R.string.weight, "" + user.getWeight(), InputType.TYPE_CLASS_NUMBER, text -> {
                    if (!text.isEmpty()) {
                        user.setWeight(Integer.parseInt(text));
                        mTvWeight.setText(text + " kg");
                    }
                });
                break;
            default:
        }
    }

    /**
     * Builds a one-field dialog preset with value. The positive button passes the trimmed text to
     * onInput; the negative button only closes the dialog.
     */
    private void input(int title, String value, int inputType, OnInput onInput) {
        EditText editText = new EditText(this);
        editText.setInputType(inputType);
        editText.setText(value);
        new AlertDialog.Builder(this).setTitle(title).setView(editText)
                .setNegativeButton(R.string.CE_Cancel, null)
                .setPositiveButton(R.string.CE_Affirm, (dialog, which) -> onInput.onInput(editText.getText().toString().trim()))
                .show();
    }

    @Override
    public void onGetImg(File file) {
        // Only the path is stored; initView loads the picture from that path the next time the
        // screen opens.
        user.setHeadIcon(file.getPath());
        Glide.with(this).load(file).into(mIvIcon);
    }

    /** Tells the user tab to show the new picture and nickname. */
    @Override
    public void IconChanged() {
        sendBroadcast(new Intent(UserSetFragment.ICO_CHANGED_RECEIVER).putExtra(UserSetFragment.ICO_CHANGED, 0));
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        // Returns the activity field that the base class sets during creation.
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }
}
