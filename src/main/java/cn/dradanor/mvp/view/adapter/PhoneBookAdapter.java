/*
 * Shows each contact entry as one text row holding its name and number.
 */
package cn.dradanor.mvp.view.adapter;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;

import cn.dradanor.view.adapter.CommonAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.watch.yfitpro.R;

public class PhoneBookAdapter extends CommonAdapter<K6_DATA_TYPE_CONTACT_SYNC> {


    public PhoneBookAdapter() {
        super(R.layout.adapter_phonebook);
    }

    @Override
    protected void convert(BaseViewHolder holder, K6_DATA_TYPE_CONTACT_SYNC entity) {
        // Joined by two spaces; a null part prints as "null" under Java string concatenation.
        holder.setText(R.id.tv_phoneBook, entity.getPhoneName() + "  " + entity.getPhoneNumber());

    }
}
