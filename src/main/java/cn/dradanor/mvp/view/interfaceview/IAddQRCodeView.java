package cn.dradanor.mvp.view.interfaceview;

import android.graphics.Bitmap;

/**
 * The screen that adds, changes or deletes one QR code on the watch.
 */
public interface IAddQRCodeView extends IBaseView {
    void enableDelBtn();

    void enableSaveBtn();

    void showQRCode(Bitmap bitmap);
}
