/*
 * Callback with no arguments, run when a dialog goes away.
 */
package cn.ralravik.listener;

public interface OnDialogDismissListener {
    void onDismiss();
}
