package cn.dradanor.utils.watchprocesshelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.watch.yfitpro.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Takes a picture for the custom face from the camera (request 1021) or the gallery (1022) and
 * crops it to the watch's screen (request 69); the files go into the given folder.
 */
public class TakePhotoUtils {
    public static final int REQUEST_CAMERA = 1021;
    public static final int REQUEST_GALLERY = 1022;
    // the screens of the round and the square watch, in pixels
    private static final int WATCH_WIDTH = 240;
    private static final int SQUARE_WATCH_HEIGHT = 280;

    private final Activity activity;
    private final String dir;
    private Uri photoUri;

    public TakePhotoUtils(Activity activity, String dir) {
        this.activity = activity;
        this.dir = dir;
    }

    public void open() {
        String[] sources = {activity.getString(R.string.camera), activity.getString(R.string.gallery)};
        new AlertDialog.Builder(activity).setItems(sources, (dialog, which) -> {
            if (which == 0) {
                photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(dir, "photo.jpg"));
                activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
            } else {
                activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
            }
        }).show();
    }

    /** Where the camera puts its picture. */
    public Uri getPhotoUri() {
        return photoUri;
    }

    /** Crops the middle of the picture: a square for a round face, the square watch's screen else. */
    public void startPhotoTypeCrop(Uri source, String cropFileName, int faceType) {
        int height = faceType == 0 ? WATCH_WIDTH : SQUARE_WATCH_HEIGHT;
        UCrop.of(source, Uri.fromFile(new File(dir, cropFileName)))
                .withAspectRatio(WATCH_WIDTH, height)
                .withMaxResultSize(WATCH_WIDTH, height)
                .start(activity);
    }
}
