/*
 * Fills the shared CustomDialog with the logout prompt and maps its own two listener interfaces
 * onto the dialog's right and left button callbacks.
 */
package cn.ralravik.view;

import android.content.Context;
import android.view.View;

import com.watch.yfitpro.R;

import cn.dradanor.dialog.CustomDialog;

/** Asks before logging out: cancel on the left, confirm on the right. */
public class UnLoginDialog extends CustomDialog {

    public UnLoginDialog(Context context) {
        super(context);
        setText(context.getString(R.string.prompt), context.getString(R.string.log_out_content),
                context.getString(R.string.CE_Cancel), context.getString(R.string.CE_Affirm));
    }

    public void setOnCompleteclickListener(SetOnCompleteClickListener listener) {
        // The method reference binds listener at once, so passing null throws a
        // NullPointerException here rather than on click.
        setOnRightBtnListener(listener::onCompleteClickListener);
    }

    public void setOnCancelClickListener(SetOnCancelClickListener listener) {
        setOnLeftBtnListener(listener::onCancelClickListener);
    }

    public interface SetOnCompleteClickListener {
        void onCompleteClickListener(View v);
    }

    public interface SetOnCancelClickListener {
        void onCancelClickListener(View v);
    }
}
