/*
 * Screen for creating or editing one watch contact. A contact passed in the bundle selects edit
 * mode and fills the fields; otherwise the user types a name and number or picks one from the
 * phone's contacts. The Complete button checks both fields and asks for confirmation. Confirming
 * makes the presenter build phoneData, which is then sent to the watch through K6BlueTools.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;

import cn.ralravik.data.blue.K6BlueTools;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.mvp.presenter.AddPhoneNumberPresenter;
import cn.dradanor.mvp.view.interfaceview.IAddPhoneNumberView;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.utils.WordUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.watch.yfitpro.R;

import java.util.Map;
import java.util.Set;

public class AddPhoneNumberActivity extends MultipleActivity<AddPhoneNumberPresenter<IAddPhoneNumberView>,IAddPhoneNumberView> implements IAddPhoneNumberView {


    /**
     * Contact passed under the key "bean"; initView treats non-null as edit mode.
     */
    private K6_DATA_TYPE_CONTACT_SYNC phoneData;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.phoneName)
    AppCompatEditText et_phoneName;
    @BindView(R.id.phoneNumber)
    AppCompatEditText et_phoneNumber;
    @BindView(R.id.iv_addPhone)
    ImageView iv_addPhone;
    private  boolean isEdit;
    private CustomDialog addDialog;
    /**
     * Name text from just before each edit, used to undo an edit that makes the name too long.
     */
    private String tempName;

    private void initImmersionBars() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }


    /**
     * 接收传递过来的参数
     */
    @Override
    protected void readBundle(@NonNull Bundle bundle) {
        super.readBundle(bundle);
        phoneData= (K6_DATA_TYPE_CONTACT_SYNC) bundle.getSerializable("bean");
    }

    @Override
    protected View getTitleView() {
        return llTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addphonenumber;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRightTitle(WordUtil.getString(R.string.complete), 0, 0);
        setCenterTitleColor(R.color.black);
        setLeftTitle("", R.mipmap.icon_black_back, 0);
        setRightTitleColor(R.color.C05);

        initImmersionBars();
        // Edit mode hides the pick-from-contacts button, so only new contacts can be imported.
        if (phoneData!=null){//编辑
            isEdit=true;
            setCenterTitle(WordUtil.getString(R.string.edit_contacts));
            iv_addPhone.setVisibility(View.GONE);
            et_phoneName.setText(phoneData.getPhoneName());
            et_phoneNumber.setText(phoneData.getPhoneNumber());
        }else {//新增
            setCenterTitle(WordUtil.getString(R.string.creating_contact));
        }


        et_phoneName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Taken on every change, so it always holds the last accepted text.
                tempName = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the field re-enters this watcher with empty text, and this return stops
                // the loop.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (TextUtils.isEmpty(V2SystemUtils.filterEmoji(s.toString()))){//过滤表情后为空，那就直接清空
                    et_phoneName.setText("");
                    return;
                }

                // 名字超过20字节时恢复为修改前的内容
                if (s.toString().getBytes().length>20){
                    // For example, 7 Chinese characters are 21 bytes in UTF-8 and get reverted,
                    // while 20 ASCII letters fit. This setText re-enters the watcher with the old
                    // text, which passes.
                    et_phoneName.setText(tempName);

                }


            }
        });

    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        //保存
        if (TextUtils.isEmpty(et_phoneName.getText().toString().trim())){
            return;
        }

        if (TextUtils.isEmpty(et_phoneNumber.getText().toString().trim())){
            return;
        }
        showAddDialog();

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10014 matches the request code used in openContact; other results are ignored.
        if (10014 == requestCode && resultCode== RESULT_OK){
            // 获得所选联系人的Uri

            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, null, null,
                    null, null);
            // The presenter reads the cursor, and this method then closes it if it is still open.
            Map<String, String> map = presenter.getContactPhone(context, cursor);
            if (!cursor.isClosed()) {
                cursor.close();
            }
            // 获取手机通讯录中的联系人信息
            if (map == null || map.isEmpty()) {
                return;
            } else {
                Set<String> nameSet = map.keySet();
                if (nameSet == null || nameSet.isEmpty()) {
                    return;
                }
                // Only the first name in the key set's iteration order is used, together with its
                // number.
                Object[] names = nameSet.toArray();
                String name = (String) names[0];

                String phone = map.get(name);
                et_phoneName.setText(name);
                et_phoneNumber.setText(phone);

            }

        }

    }

    private void showAddDialog() {
        // The dialog and its cancel button are set up once. The confirm listener is replaced on
        // every show and reads the fields only when it is clicked.
        if (addDialog==null){
            addDialog= DialogHelper.showDoubleDialog(this,WordUtil.getString(R.string.prompt),WordUtil.getString(R.string.add_contacts));
            addDialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDialog.dismiss();
                }
            });
        }
        addDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
                // The presenter builds phoneData from the trimmed text first, so the send uses
                // that new value.
                presenter.setPhoneData(et_phoneName.getText().toString().trim(),et_phoneNumber.getText().toString().trim());
                K6BlueTools.sendAddContacts(presenter.phoneData);
            }
        });

        addDialog.show();
    }

    @Override
    @OnClick({ R.id.iv_addPhone})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){

            case R.id.iv_addPhone:
                // The picker opens only when the presenter's permission check returns true.
                if (presenter.checkReadContactsPermission()){
                    openContact();
                }
                break;
        }


    }

    @Override
    public void openContact() {

        Intent intent =new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
        try {
            // Launch errors, such as no app handling ACTION_PICK, are only printed, and the screen
            // stays as it is.
            startActivityForResult(intent,10014);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected AddPhoneNumberPresenter<IAddPhoneNumberView> createPresenter() {
        return new AddPhoneNumberPresenter<>(this);
    }
}
