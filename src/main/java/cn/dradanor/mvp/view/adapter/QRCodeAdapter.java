/*
 * Lists QR-code entries, one MyItemView row each, titled with the entry's name and given an icon
 * chosen by its numeric type through a fixed chain of comparisons.
 */
package cn.dradanor.mvp.view.adapter;

import android.widget.ImageView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;

import cn.ralravik.view.MyItemView;
import cn.dradanor.view.adapter.CommonAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.watch.yfitpro.R;

public class QRCodeAdapter extends CommonAdapter<K6_DATA_TYPE_QR_CODE_INFO> {

    /**
     * Each row inflates item_qrcode, which must hold both the item_qrcode MyItemView and the icon
     * ImageView that convert looks up.
     */
    public QRCodeAdapter() {
        super(R.layout.item_qrcode);

    }

    /**
     * getView runs again for every use and getQrType() once per comparison, so a type of 10 is
     * read ten times before its icon is set.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, K6_DATA_TYPE_QR_CODE_INFO k6_DATA_TYPE_QR_CODE_INFO) {
        ((MyItemView) baseViewHolder.getView(R.id.item_qrcode)).setTitle(k6_DATA_TYPE_QR_CODE_INFO.getQrName());
        // Only types 1, 2, 4 to 8 and 10 set an icon. Every other value shows none, not the icon
        // of the row this view showed before.
        ((ImageView) baseViewHolder.getView(R.id.icon)).setImageDrawable(null);
        // Types 3, 9, 11 to 14 and 0 hit branches with empty bodies, which end the chain without
        // touching the icon; values above 14 or below 0 match nothing and end the same way.
        if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 1)
            ((MyItemView) baseViewHolder.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_weixin);
        else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 2)
            ((MyItemView) baseViewHolder.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_qq);
        else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 3) {
        } else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 4)
            ((MyItemView) baseViewHolder.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_whatsapp);
        else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 5)
            ((MyItemView) baseViewHolder.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_twitter);
        else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 6)
            ((MyItemView) baseViewHolder.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_linkedin);
        else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 7)
            ((MyItemView) baseViewHolder.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_instagram);
        else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 8)
            ((MyItemView) baseViewHolder.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_facebook);
        else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 9) {
        } else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 10)
            ((MyItemView) baseViewHolder.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_line);
        else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 11) {
        } else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 12) {
        } else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 13) {
        } else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 14) {
        }else if (k6_DATA_TYPE_QR_CODE_INFO.getQrType() == 0){
        }
    }
}
