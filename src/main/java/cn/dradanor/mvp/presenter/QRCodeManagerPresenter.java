package cn.dradanor.mvp.presenter;

import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;

import cn.dradanor.mvp.view.interfaceview.IQRCodeManagerView;
import cn.dradanor.utils.AppUtils;
import cn.ralravik.data.blue.K6BlueTools;

import java.util.List;

/**
 * Deletes QR codes on the watch and from the stored list, and empties the list when the watch
 * has cleared all its codes.
 */
public class QRCodeManagerPresenter<T extends IQRCodeManagerView> extends BasePresenter<T> {
    private List<K6_DATA_TYPE_QR_CODE_INFO> delList;
    private int delIndex;

    public QRCodeManagerPresenter(T view) {
        super(view);
    }

    /** Deletes the code at qrIndex on the watch, then from all, which is stored as the new list. */
    public void DelQRCode(List<K6_DATA_TYPE_QR_CODE_INFO> all, int qrIndex) {
        delList = all;
        delIndex = qrIndex;
        K6BlueTools.sendDelQRCode(qrIndex);
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        switch (msg.what) {
            case 1295923655://RCVD_DATA_TYPE_QR_CODE_DEL
                // A code the watch no longer holds (-1) leaves the stored list too.
                if (delList != null) {
                    delList.removeIf(code -> code.getQrIndex() == delIndex);
                    AppUtils.saveQRCodeList(delList);
                    delList = null;
                    view.get().refresh();
                }
                break;
            case -158602999://RCVD_DATA_TYPE_QR_CODE_CLEAR
                view.get().clearAllQRCode();
                break;
        }
    }
}
