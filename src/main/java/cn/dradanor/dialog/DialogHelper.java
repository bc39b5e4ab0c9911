package cn.dradanor.dialog;

import android.content.Context;

import com.watch.yfitpro.R;

public class DialogHelper {

    /** A cancel/confirm dialog, not shown yet: the caller sets both listeners and shows it. */
    public static CustomDialog showDoubleDialog(Context context, String title, String content) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setText(title, content, context.getString(R.string.CE_Cancel), context.getString(R.string.CE_Affirm));
        return dialog;
    }
}
