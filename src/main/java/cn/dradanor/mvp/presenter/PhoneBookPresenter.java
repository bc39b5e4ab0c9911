package cn.dradanor.mvp.presenter;

import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;

import cn.dradanor.mvp.view.interfaceview.IPhoneBookView;

import java.util.List;

/**
 * Hands the contacts the watch reports to the phone book, and its confirmed deletions.
 */
public class PhoneBookPresenter<T extends IPhoneBookView> extends BasePresenter<T> {

    public PhoneBookPresenter(T view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        switch (msg.what) {
            case 104322730: {//RCVD_DATA_TYPE_CONTACT_SYNC: the watch's contacts
                List<K6_DATA_TYPE_CONTACT_SYNC> contacts = (List<K6_DATA_TYPE_CONTACT_SYNC>) msg.getData().getSerializable("data");
                for (K6_DATA_TYPE_CONTACT_SYNC contact : contacts) {
                    view.get().addContacts(contact);
                }
                break;
            }
            case 1943012860://RCVD_DATA_TYPE_CONTACT_DEL: the 1-based index deleted, -1 none
                if (msg.arg1 > 0) {
                    view.get().removeItem();
                }
                break;
        }
    }
}
