package cn.dradanor.mvp.view.interfaceview;

/**
 * The list of the QR codes stored on the watch.
 */
public interface IQRCodeManagerView extends IBaseView {
    void clearAllQRCode();

    void refresh();
}
