package cn.dradanor.mvp.view.interfaceview;

public interface ILoginView extends IBaseView {
    /** False while a login request is on its way. */
    void setEditStatus(boolean editAble);

    void setEmailAndPwd(String email, String pwd);
}
