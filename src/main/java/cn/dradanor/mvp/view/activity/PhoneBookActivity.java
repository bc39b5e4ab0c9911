/*
 * Shows the contacts held by the watch and lets the user add or delete them. initView builds the
 * list and sends sendContactsSync(0) through K6BlueTools, and rows are appended whenever
 * addContacts is called through IPhoneBookView. Adding goes through AddPhoneNumberActivity under
 * request code 10015, and the "bean" it returns is appended in onActivityResult. Deleting takes
 * two steps: confirming the dialog stores the row in delPosition and sends a delete command, and
 * the row leaves the list only when removeItem is later invoked through IPhoneBookView.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;

import cn.ralravik.data.blue.K6BlueTools;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.mvp.presenter.PhoneBookPresenter;
import cn.dradanor.mvp.view.adapter.PhoneBookAdapter;
import cn.dradanor.mvp.view.interfaceview.IPhoneBookView;
import cn.dradanor.utils.WordUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.watch.yfitpro.R;

public class PhoneBookActivity extends MultipleActivity<PhoneBookPresenter<IPhoneBookView>, IPhoneBookView> implements IPhoneBookView {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the rows in display order; the positions used by the delete path index into this
     * adapter.
     */
    private PhoneBookAdapter phoneBookAdapter;

    /**
     * Built on the first delete tap and then reused, with only its confirm listener replaced on
     * each use.
     */
    private CustomDialog delDialog;

    /**
     * Row of the last confirmed delete, read by removeItem; it stays 0 until a delete is
     * confirmed.
     */
    private int delPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phonebook;
    }

    @Override
    protected View getTitleLayout() {
        return llTitle;
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Request code 10015 must match the check in onActivityResult, or the returned contact is
        // not added.
        readyGoForResult(AddPhoneNumberActivity.class, 10015);
    }

    @Override
    protected PhoneBookPresenter<IPhoneBookView> createPresenter() {
        return new PhoneBookPresenter<>(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterTitle(WordUtil.getString(R.string.telephone_directory));
        setCenterTitleColor(R.color.black);
        setLeftTitle("", R.mipmap.icon_black_back, 0);
        setRightTitle("", R.mipmap.icon_add_phone, 0);
        setTitleBarBackgroundColor(R.color.white);
        initImmersionBars();
        phoneBookAdapter = new PhoneBookAdapter();
        recyclerView.setAdapter(phoneBookAdapter);
        // Registers the delete icon so that taps on it reach the child-click listener below and
        // not the item listener.
        phoneBookAdapter.addChildClickViewIds(R.id.iv_del);
        phoneBookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
        phoneBookAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                showDelDialog(position);
            }
        });
        // Nothing is added to the list here; rows appear only through addContacts or
        // onActivityResult.
        K6BlueTools.sendContactsSync(0);
    }

    private void initImmersionBars() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    private void showDelDialog(final int position) {
        // The dialog and its cancel button are set up only once, and later calls reuse them.
        if (delDialog == null) {
            delDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.prompt), WordUtil.getString(R.string.del_contacts));
            delDialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delDialog.dismiss();
                }
            });
        }
        // Reset on every call so that the confirm button acts on the position just tapped and not
        // on the one captured when the dialog was built.
        delDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog.dismiss();
                // Kept because removeItem takes no position: the row last confirmed is removed.
                delPosition = position;
                // The command takes the position plus one, so the first row (position 0) is sent
                // as 1 and the third row (position 2) is sent as 3.
                K6BlueTools.sendDelContacts(position + 1);
            }
        });
        delDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return under 10015 that carries an Intent appends its
        // "bean" extra, while a null Intent adds nothing.
        if (requestCode == 10015) {
            if (data != null) {
                K6_DATA_TYPE_CONTACT_SYNC bean = (K6_DATA_TYPE_CONTACT_SYNC) data.getSerializableExtra("bean");
                phoneBookAdapter.addData(bean);
            }
        }
    }

    @Override
    public void removeItem() {
        // Uses the last stored delPosition, the row last confirmed.
        phoneBookAdapter.removeAt(delPosition);
    }

    @Override
    public void addContacts(K6_DATA_TYPE_CONTACT_SYNC bean) {
        // Appends at the end, so rows keep the order in which the calls arrive.
        phoneBookAdapter.addData(bean);
    }

}
