/*
 * Stand-in for uCrop's crop screen (com.yalantis.ucrop), not served by a registry: it crops
 * without asking, the largest area of the aspect ratio in the middle of the picture, scaled down
 * to the largest size, saved as JPEG to the destination file.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri destination = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratio = request.getFloatExtra(UCrop.RATIO_X, 1) / request.getFloatExtra(UCrop.RATIO_Y, 1);
        try (InputStream in = getContentResolver().openInputStream(request.getParcelableExtra(UCrop.SOURCE));
             OutputStream out = new FileOutputStream(destination.getPath())) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            int width = Math.min(picture.getWidth(), Math.round(picture.getHeight() * ratio));
            int height = Math.min(picture.getHeight(), Math.round(width / ratio));
            Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
            float scale = Math.min(1f, Math.min((float) request.getIntExtra(UCrop.MAX_WIDTH, width) / width,
                    (float) request.getIntExtra(UCrop.MAX_HEIGHT, height) / height));
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
