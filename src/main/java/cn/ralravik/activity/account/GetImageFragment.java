/*
 * show() builds the sheet, keeps the text colour in its arguments and the dismiss listener in a
 * field. A camera or gallery tap starts an activity for result from the fragment itself.
 * onActivityResult copies the returned image into a new cache file and passes it to the host's
 * interfaces. It then dismisses the sheet, which triggers the dismiss listener through onDismiss.
 */
package cn.ralravik.activity.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.watch.yfitpro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cn.ralravik.listener.OnDialogDismissListener;

/**
 * A bottom sheet offering the camera or the gallery. The picked image is copied to a file, which
 * goes to the host's GetImgInterface; the host's OnIconChangedListener is then told.
 */
public class GetImageFragment extends BottomSheetDialogFragment {
    /**
     * The two request codes tell onActivityResult whether to read a bitmap from the extras or a
     * content URI.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final String TEXT_COLOR = "textColor";
    private OnDialogDismissListener dismissListener;

    public interface GetImgInterface {
        void onGetImg(File file);
    }

    public interface OnIconChangedListener {
        void IconChanged();
    }

    public static void show(FragmentActivity host, boolean cancelable, int textColor, OnDialogDismissListener listener) {
        GetImageFragment fragment = new GetImageFragment();
        Bundle args = new Bundle();
        // The colour is applied to all three text rows in onCreateView.
        args.putInt(TEXT_COLOR, textColor);
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        fragment.dismissListener = listener;
        fragment.show(host.getSupportFragmentManager(), "GetImageFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_image, container, false);
        int color = requireArguments().getInt(TEXT_COLOR);
        for (int id : new int[]{R.id.tv_camera, R.id.tv_gallery, R.id.tv_cancel}) {
            ((TextView) view.findViewById(id)).setTextColor(color);
        }
        view.findViewById(R.id.tv_camera).setOnClickListener(v ->
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA));
        view.findViewById(R.id.tv_gallery).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or no returned data, leaves the sheet open and the host untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The current time in milliseconds makes each copy a new file in the app's cache
        // directory.
        File file = new File(requireContext().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == REQUEST_CAMERA) {
                // Without an output file the camera answers a small picture in the extras.
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // The gallery image's bytes are streamed unchanged from its content URI.
                try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Activity host = requireActivity();
        // Each host interface is optional; the file is delivered before IconChanged is called.
        if (host instanceof GetImgInterface) {
            ((GetImgInterface) host).onGetImg(file);
        }
        if (host instanceof OnIconChangedListener) {
            ((OnIconChangedListener) host).IconChanged();
        }
        // Dismissing leads to onDismiss, which runs the dismiss listener.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A null listener is allowed; dismissal then just closes the sheet.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
