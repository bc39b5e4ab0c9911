/*
 * Drives the QR-code manager and add/edit screens under Robolectric against a simulated watch,
 * checking that each change reaches both the watch and the app's saved code list. Before each
 * test, connect() starts the service host and links the watch. A test then either adds a code
 * through the UI or seeds codes with store(), which writes the same entries to both sides. Screens
 * are opened by clicking and then starting the intent the previous screen recorded. idle() drains
 * the main looper after clicks so posted work and toasts have run before asserting, and qrImage()
 * renders a real QR code so the gallery path has something to decode.
 */
package cn.dradanor.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.proxy.SimulatedWatch;

import cn.dradanor.ServiceHost;
import cn.dradanor.utils.AppUtils;
import cn.ralravik.data.blue.K6BlueTools;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.watch.yfitpro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QRCodeManagerActivityTest {
    /**
     * The watch from the service host; tests read its getQRCodes() list directly and store()
     * appends to it.
     */
    private SimulatedWatch watch;

    @Before
    public void connect() {
        // The host is started before connecting, and the watch is taken from it only once the link
        // is up.
        ServiceHost.start();
        K6BlueTools.reconectDevDirect();
        watch = ServiceHost.watch();
    }

    @Test
    public void addsAPickedCodeAsWhatsAppAtTheFirstIndex() throws Exception {
        ActivityController<QRCodeManagerActivity> managerScreen = Robolectric.buildActivity(QRCodeManagerActivity.class).setup();
        QRCodeManagerActivity manager = managerScreen.get();
        AddQRCodeActivity add = openAdd(manager);

        // Saving before any image is picked must be refused with a toast and must send nothing to
        // the watch.
        add.findViewById(R.id.bt_save).performClick();
        idle();
        assertEquals("Select a QR code", ShadowToast.getTextOfLatestToast());
        assertTrue(watch.getQRCodes().isEmpty());

        add.findViewById(R.id.bt_select).performClick();
        idle();
        // The select button shows a sheet fragment tagged "GetImageFragment". Its gallery entry
        // starts an activity for result, which the test answers with the file URI of a generated
        // QR image.
        DialogFragment sheet = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("GetImageFragment");
        sheet.requireView().findViewById(R.id.tv_gallery).performClick();
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage("https://shop.example/ann"))));
        idle();
        add.findViewById(R.id.spinner).performClick();
        // clickOnItem(3) picks the fourth entry of the type dialog, which is saved as qrType 4,
        // the type the test name calls WhatsApp.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        ((EditText) add.findViewById(R.id.et_qrCodeName)).setText("Shop");
        add.findViewById(R.id.bt_save).performClick();
        idle();

        K6_DATA_TYPE_QR_CODE_INFO code = watch.getQRCodes().get(0);
        // With nothing stored, the first free index is 0, and the content is the text decoded from
        // the picked image rather than a typed value.
        assertEquals(List.of(0, 4, "Shop", "https://shop.example/ann"), List.of(code.getQrIndex(), code.getQrType(), code.getQrName(), code.getQrContent()));
        assertTrue(add.isFinishing());
        // Rows are checked only after a pause/resume cycle, so the test relies on the manager
        // reloading its list on resume.
        managerScreen.pause().resume();
        idle();
        assertEquals(List.of("Shop"), rows(manager));
        ImageView icon = ((RecyclerView) manager.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.icon);
        // The pixel at (24, 24) of the row icon must be the colour drawn for type 4.
        assertEquals(Color.parseColor("#075E54"), ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(24, 24));
    }

    @Test
    public void aNewCodeGoesToTheFirstFreeIndex() {
        // Indexes 0, 1 and 3 are taken, so the lowest gap, 2, must arrive as the "QRINDEX" extra;
        // -1 would mean the extra was missing.
        store(0, 1, 3);
        assertEquals(2, openAdd(PhoneBookActivityTest.open(QRCodeManagerActivity.class, null)).getIntent().getIntExtra("QRINDEX", -1));
    }

    @Test
    public void fifteenCodesLeaveNoRoom() {
        // Codes at 0 through 14 fill all fifteen slots, so tapping add must start no activity.
        store(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14);
        QRCodeManagerActivity manager = PhoneBookActivityTest.open(QRCodeManagerActivity.class, null);
        manager.findViewById(R.id.bt_addqr).performClick();
        idle();
        assertNull(shadowOf(manager).getNextStartedActivity());
    }

    @Test
    public void anEditedCodeOpensWithItsEntryAndIsDeletedFromItsScreen() {
        // Only one code is stored, so row 0 of the list is the code at index 5.
        store(5);
        QRCodeManagerActivity manager = PhoneBookActivityTest.open(QRCodeManagerActivity.class, null);
        ((RecyclerView) manager.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        AddQRCodeActivity edit = PhoneBookActivityTest.open(AddQRCodeActivity.class, shadowOf(manager).getNextStartedActivity());
        assertEquals("Code 5", ((TextView) edit.findViewById(R.id.et_qrCodeName)).getText().toString());
        assertEquals("WhatsApp", ((TextView) edit.findViewById(R.id.spinner)).getText().toString());
        // The editor's presenter must hold the stored content, not just show its image.
        assertEquals("https://example.com/5", edit.presenter.qrResult);
        assertNotNull(((ImageView) edit.findViewById(R.id.iv_qrCode)).getDrawable());

        // Clean asks for confirmation, and btn_right confirms it. The deletion must clear both the
        // watch and the saved list, then close the screen.
        edit.findViewById(R.id.bt_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        idle();
        assertTrue(watch.getQRCodes().isEmpty());
        assertTrue(AppUtils.getQRCodeList().isEmpty());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aCodeIsDeletedFromTheListAndClearAllEmptiesBoth() {
        store(0, 1);
        QRCodeManagerActivity manager = PhoneBookActivityTest.open(QRCodeManagerActivity.class, null);
        ((RecyclerView) manager.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.iv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        idle();
        assertEquals(1, watch.getQRCodes().get(0).getQrIndex());
        assertEquals(List.of("Code 1"), rows(manager));

        // tv_right is clear-all. After confirming, the saved list reads back as null, while a
        // single delete leaves an empty list.
        manager.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        idle();
        assertTrue(watch.getQRCodes().isEmpty());
        assertEquals(List.of(), rows(manager));
        assertNull(AppUtils.getQRCodeList());
    }

    /** Codes at these indexes, WhatsApp ones, on the watch and in the app's list. */
    private void store(int... indexes) {
        List<K6_DATA_TYPE_QR_CODE_INFO> codes = new ArrayList<>();
        for (int index : indexes) {
            codes.add(new K6_DATA_TYPE_QR_CODE_INFO(index, 4, "Code " + index, "https://example.com/" + index));
        }
        // The same entries go to the watch and the saved list, so both sides agree before any
        // screen opens.
        watch.getQRCodes().addAll(codes);
        AppUtils.saveQRCodeList(codes);
    }

    /**
     * Clicks add, then passes the manager's recorded intent to PhoneBookActivityTest.open, so the
     * add screen gets whatever extras the manager set.
     */
    private static AddQRCodeActivity openAdd(QRCodeManagerActivity manager) {
        manager.findViewById(R.id.bt_addqr).performClick();
        return PhoneBookActivityTest.open(AddQRCodeActivity.class, shadowOf(manager).getNextStartedActivity());
    }

    private static File qrImage(String content) throws Exception {
        // Encodes the content into a 200x200 matrix and copies each cell as a black or white
        // pixel. The result is written as qr.png in the cache dir, and each call overwrites the
        // same file.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Reads the title of each attached child view, so the result covers only rows laid out on
     * screen, not the adapter's full count.
     */
    private static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return rows;
    }

    /**
     * Runs every task queued on the main looper, including posted UI updates and toasts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
