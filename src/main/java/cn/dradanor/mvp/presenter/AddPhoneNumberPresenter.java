package cn.dradanor.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Message;
import android.provider.ContactsContract;

import androidx.core.app.ActivityCompat;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;

import cn.dradanor.mvp.view.interfaceview.IAddPhoneNumberView;

import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the contact picked from the phone's contacts, keeps the contact to send, and once the
 * watch has taken it returns it to the phone book as the "bean" result.
 */
public class AddPhoneNumberPresenter<T extends IAddPhoneNumberView> extends BasePresenter<T> {
    public K6_DATA_TYPE_CONTACT_SYNC phoneData;

    public AddPhoneNumberPresenter(T view) {
        super(view);
    }

    /** True when READ_CONTACTS is held; otherwise asks for it. */
    public boolean checkReadContactsPermission() {
        Activity activity = view.get().getSelfActivity();
        if (XXPermissions.isHasPermission(activity, Manifest.permission.READ_CONTACTS)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 10016);
        return false;
    }

    /** Name to number of the contact the cursor (from the contacts picker) stands on; empty without a number. */
    public Map<String, String> getContactPhone(Context context, Cursor cursor) {
        Map<String, String> map = new HashMap<>();
        if (cursor == null || !cursor.moveToFirst()) {
            return map;
        }
        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        try (Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null)) {
            if (phones != null && phones.moveToFirst()) {
                map.put(name, phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
            }
        }
        return map;
    }

    public void setPhoneData(String name, String number) {
        phoneData = new K6_DATA_TYPE_CONTACT_SYNC(name, number);
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        //RCVD_DATA_TYPE_CONTACT_ADD: the watch's count of contacts, -1 refused
        if (msg.what == 1943009938 && msg.arg1 > 0 && phoneData != null) {
            Activity activity = view.get().getSelfActivity();
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("bean", phoneData));
            activity.finish();
        }
    }
}
