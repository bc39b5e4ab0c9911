/*
 * Builds a title-less dialog from a fixed layout and finds its four text views once in the
 * constructor. Callers then fill the texts, attach click handlers to either button or hide the
 * left one, then show it.
 */
package cn.dradanor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.watch.yfitpro.R;

/** A dialog with a title, a message and a left and a right button. */
public class CustomDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView btnLeft;
    private final TextView btnRight;

    public CustomDialog(Context context) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvContent = findViewById(R.id.tv_dialog_content);
        btnLeft = findViewById(R.id.btn_left);
        btnRight = findViewById(R.id.btn_right);
    }

    public void setText(String title, String content, String leftButtonText, String rightButtonText) {
        tvTitle.setText(title);
        tvContent.setText(content);
        btnLeft.setText(leftButtonText);
        btnRight.setText(rightButtonText);
    }

    /**
     * Replaces any earlier listener; clicking does not dismiss the dialog, so the listener must do
     * that itself.
     */
    public void setOnLeftBtnListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    public void setOnRightBtnListener(View.OnClickListener listener) {
        btnRight.setOnClickListener(listener);
    }

    /**
     * GONE removes the button from the layout, unlike INVISIBLE, and nothing here shows it again.
     */
    public void hiddenLeftBtn() {
        btnLeft.setVisibility(View.GONE);
    }
}
