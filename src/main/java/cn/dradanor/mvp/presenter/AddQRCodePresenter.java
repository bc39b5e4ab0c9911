/*
 * Turns a picked image's QR content into a logo-marked code for display, and keeps the locally
 * saved QR list in step with what the watch holds. getAnalyzeQRCodeResult decodes the image, sets
 * qrResult and hands it to createQRCodeWithLogo, which renders a 400-pixel code for the view;
 * sendQRCode later sends qrResult. The sending and deleting fields remember the pending request.
 * OnDataReceived therefore updates the saved list only for the answer it waits for, then
 * re-enables the screen's button.
 */
package cn.dradanor.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;

import cn.dradanor.mvp.view.interfaceview.IAddQRCodeView;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.widget.StateButton;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.watch.yfitpro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the QR code of a picked image, draws it again with the app's logo, and sends, stores or
 * deletes one code on the watch.
 */
public class AddQRCodePresenter<T extends IAddQRCodeView> extends BasePresenter<T> {
    /**
     * Edge of the rendered code in pixels; the logo box is derived from it.
     */
    private static final int SIZE = 400;
    public String qrResult;
    /**
     * The code awaiting the watch's store answer; null when none is pending.
     */
    private K6_DATA_TYPE_QR_CODE_INFO sending;
    /**
     * Index awaiting the watch's delete answer; -1 means none is pending.
     */
    private int deleting = -1;

    public AddQRCodePresenter(T view) {
        super(view);
    }

    /** Takes the content of the QR code in the image; an image without one leaves qrResult as it was. */
    public void getAnalyzeQRCodeResult(String imagePath) {
        Bitmap image = BitmapFactory.decodeFile(imagePath);
        String content = null;
        if (image != null) {
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = new int[width * height];
            // Reads the whole image row by row with stride width, the layout RGBLuminanceSource
            // expects; e.g. a 300x200 image fills 60000 ints.
            image.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                // HybridBinarizer turns the luminance into black and white before QRCodeReader
                // searches. A ReaderException means no code was found.
                content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
            } catch (ReaderException e) {
                // no code in the image
            }
        }
        // A file that will not decode and an image without a code both end here with a toast.
        if (content == null) {
            ToastUtil.show(WordUtil.getString(R.string.no_qr_code_found));
            return;
        }
        qrResult = content;
        createQRCodeWithLogo(content);
    }

    public void createQRCodeWithLogo(String content) {
        BitMatrix matrix;
        try {
            // the highest error correction keeps the code readable under the logo
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE,
                    Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H));
        } catch (WriterException e) {
            e.printStackTrace();
            return;
        }
        int[] pixels = new int[SIZE * SIZE];
        // Row-major fill: matrix.get takes (x, y) while the array index is y * SIZE + x; e.g. x=5,
        // y=2 lands at 805.
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        Bitmap logo = BitmapFactory.decodeResource(view.get().getSelfContext().getResources(), R.mipmap.ic_launcher);
        if (logo != null) {
            // The logo is scaled into the middle fifth, 160 to 240 on each axis. That 80x80 box
            // covers 4% of the code, well within what level H error correction recovers.
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(SIZE * 2 / 5, SIZE * 2 / 5, SIZE * 3 / 5, SIZE * 3 / 5), null);
        }
        view.get().showQRCode(bitmap);
    }

    /** Sends the code to the watch; saveBtn stays off until the watch has taken it. */
    public void sendQRCode(StateButton saveBtn, int qrIndex, boolean isChange, int qrType, String name, boolean isAdd) {
        // Turned back on by enableSaveBtn in OnDataReceived, and only when the answer carries the
        // index being sent.
        saveBtn.setEnabled(false);
        // Kept until the answer arrives, so the saved entry is written only once the watch has it.
        // qrResult is the content of the last decoded image.
        sending = new K6_DATA_TYPE_QR_CODE_INFO(qrIndex, qrType, name, qrResult);
        K6BlueTools.sendQRCode(sending);
    }

    public void qrCodeDel(int qrIndex) {
        deleting = qrIndex;
        K6BlueTools.sendDelQRCode(qrIndex);
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        switch (msg.what) {
            case 1295938078://RCVD_DATA_TYPE_QR_CODE_SET: the index stored
                // An answer for another index, or one with nothing pending, is ignored.
                if (sending != null && msg.arg1 == sending.getQrIndex()) {
                    // Dropping any entry at the same index first makes a resend replace the old
                    // code instead of adding a second.
                    List<K6_DATA_TYPE_QR_CODE_INFO> list = storedWithout(sending.getQrIndex());
                    list.add(sending);
                    AppUtils.saveQRCodeList(list);
                    sending = null;
                    view.get().enableSaveBtn();
                    view.get().getSelfActivity().finish();
                }
                break;
            case 1295923655://RCVD_DATA_TYPE_QR_CODE_DEL
                // A code the watch no longer holds (-1) leaves the stored list too.
                if (deleting >= 0) {
                    AppUtils.saveQRCodeList(storedWithout(deleting));
                    deleting = -1;
                    view.get().enableDelBtn();
                }
                break;
        }
    }

    /**
     * Reads the saved list, treating a missing one as empty, and removes every entry at qrIndex;
     * the caller saves the result.
     */
    private static List<K6_DATA_TYPE_QR_CODE_INFO> storedWithout(int qrIndex) {
        List<K6_DATA_TYPE_QR_CODE_INFO> list = AppUtils.getQRCodeList();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.removeIf(code -> code.getQrIndex() == qrIndex);
        return list;
    }
}
