package cn.dradanor.mvp.view.interfaceview;

/**
 * The quick SMS reply screen.
 */
public interface IQuickSMSReplyView extends IBaseView {
}
