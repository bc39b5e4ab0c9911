/*
 * Checks EditUserInfoActivity's profile rows, its avatar flow and its title back button. A row
 * opens an AlertDialog, and the enter helper fills its EditText and confirms. Each result is read
 * both from the row's text and from SharedPreferenceUtils. The avatar path runs through the
 * GetImageFragment sheet, a gallery pick fed back with receiveResult, and a broadcast announcing
 * the new icon.
 */
package cn.dradanor.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.watch.yfitpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.ralravik.activity.new_main_activity.UserSetFragment;
import cn.ralravik.util.SharedPreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {
    private final SharedPreferenceUtils user = SharedPreferenceUtils.getInstance();

    @Test
    public void rowsEditAndStoreTheProfile() throws Exception {
        user.setNickName("Ann");
        EditUserInfoActivity screen = Robolectric.setupActivity(EditUserInfoActivity.class);
        // The nickname saved before setup is the one the row shows on opening.
        assertEquals("Ann", screen.mTvNickname.getText().toString());

        enter(screen, R.id.ll_height, "182");
        // Height is stored as the number alone and shown with a " cm" suffix.
        assertEquals("182 cm", screen.mTvHeigh.getText().toString());
        assertEquals(182, user.getHeight());

        // A name made only of whitespace is rejected: the stored nickname and the row both keep
        // "Ann".
        enter(screen, R.id.ll_name, " ");
        assertEquals("Ann", user.getNickName());
        assertEquals("Ann", screen.mTvNickname.getText().toString());

        File picked = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 4 by 4 PNG is written so the pick has bytes to copy; the size check below
            // compares file lengths.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(screen, R.id.ll_img);
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("GetImageFragment");
        sheet.getDialog().findViewById(R.id.tv_gallery).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery result carries a file URI that points at the temporary PNG.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();

        // The stored head-icon path must point at a file the same size as the picked one.
        assertEquals(picked.length(), new File(user.getHeadIcon()).length());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(UserSetFragment.ICO_CHANGED_RECEIVER, sent.get(sent.size() - 1).getAction());
        // ICO_CHANGED must be 0; the default of -1 catches a missing extra.
        assertEquals(0, sent.get(sent.size() - 1).getIntExtra(UserSetFragment.ICO_CHANGED, -1));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void titleBackPressCallbacksAndDialogButtons() {
        EditUserInfoActivity screen = Robolectric.setupActivity(EditUserInfoActivity.class);
        List<String> calls = new ArrayList<>();
        // This callback records its call and returns false, passing the press on. Added twice, it
        // still logs "passes" only once. The next one returns true (List.add's result), which
        // stops the chain, so "never" is not logged and the screen stays open.
        cn.dradanor.intefaces.OnBackPressedCallback passes = () -> calls.add("passes") && false;
        screen.addOnBackPressedCallback(passes);
        screen.addOnBackPressedCallback(passes);
        screen.addOnBackPressedCallback(() -> calls.add("handles"));
        screen.addOnBackPressedCallback(() -> calls.add("never"));
        screen.findViewById(R.id.tv_left).performClick();
        assertEquals(List.of("passes", "handles"), calls);
        assertFalse(screen.isFinishing());

        CustomDialog dialog = DialogHelper.showDoubleDialog(screen, "Title", "Text");
        boolean[] confirmed = {false};
        dialog.setOnRightBtnListener(v -> confirmed[0] = true);
        dialog.show();
        // The double dialog's right button is labelled "OK".
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.btn_right)).getText().toString());
        dialog.findViewById(R.id.btn_right).performClick();
        assertTrue(confirmed[0]);

        // A screen with no callbacks added finishes on the back button.
        EditUserInfoActivity plain = Robolectric.setupActivity(EditUserInfoActivity.class);
        plain.findViewById(R.id.tv_left).performClick();
        assertTrue(plain.isFinishing());
    }

    private static void click(Activity screen, int row) {
        screen.findViewById(row).performClick();
        // Idling runs the click's posted work, so the dialog or sheet exists before the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enter(Activity screen, int row, String text) {
        click(screen, row);
        // The dialog's view is the EditText itself, as the cast assumes; the positive button
        // confirms the entry.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
