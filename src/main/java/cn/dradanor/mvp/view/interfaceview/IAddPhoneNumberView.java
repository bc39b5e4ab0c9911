package cn.dradanor.mvp.view.interfaceview;

/**
 * The screen that adds a contact to the watch.
 */
public interface IAddPhoneNumberView extends IBaseView {
    void openContact();
}
