package cn.dradanor.mvp.view.interfaceview;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;

/**
 * The phone book screen: the watch's contacts arrive one by one, a confirmed deletion removes the row last chosen.
 */
public interface IPhoneBookView extends IBaseView {
    void removeItem();

    void addContacts(K6_DATA_TYPE_CONTACT_SYNC bean);
}
