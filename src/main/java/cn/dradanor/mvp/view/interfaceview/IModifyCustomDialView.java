package cn.dradanor.mvp.view.interfaceview;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;

public interface IModifyCustomDialView extends IBaseView {
    /** Percent of the edited face sent to the watch. */
    void setDialProgress(int progress);

    void setWatchInfo(ModifyWatchInfo modifyWatchInfo);
}
