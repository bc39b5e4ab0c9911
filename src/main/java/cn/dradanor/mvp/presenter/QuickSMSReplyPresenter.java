package cn.dradanor.mvp.presenter;

import cn.dradanor.mvp.view.interfaceview.IQuickSMSReplyView;

/**
 * Presenter of the quick SMS reply screen, which so far only shows its title.
 */
public class QuickSMSReplyPresenter<T extends IQuickSMSReplyView> extends BasePresenter<T> {

    public QuickSMSReplyPresenter(T view) {
        super(view);
    }
}
