/*
 * Tests ModifyCustomDialActivity, the custom watch-face editor. It covers opening the editor from
 * the dial market's edit button, the rows and preview that follow each choice, picking and
 * cropping a gallery picture, sending the face to the simulated watch, and restoring the default
 * picture. The picture flow runs the gallery and then UCrop, feeding each result back with
 * receiveResult. A custom ImageView shadow records the URI given to setImageURI. Before each test
 * the watch is connected and that record is cleared.
 */
package cn.dradanor.mvp.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;
import ce.com.cenewbluesdk.proxy.SimulatedWatch;
import cn.dradanor.Constant;
import cn.dradanor.ServerRule;
import cn.dradanor.ServiceHost;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.SharedPreferenceUtils;

import com.watch.yfitpro.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ModifyCustomDialActivityTest.PictureOfImageView.class)
public class ModifyCustomDialActivityTest {
    /** Robolectric cannot decode a picture file into an ImageView: keeps which file the view was given. */
    @Implements(ImageView.class)
    public static class PictureOfImageView extends ShadowView {
        /**
         * Static, so it outlives a single test; connectTheWatch resets it to null each time.
         */
        static Uri given;

        @Implementation
        public void setImageURI(Uri uri) {
            // Only records the URI; nothing is loaded or drawn.
            given = uri;
        }
    }

    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private SimulatedWatch watch;
    private Intent editRequest;

    @Before
    public void connectTheWatch() {
        ServiceHost.start();
        watch = ServiceHost.watch();
        SharedPreferenceUtils.saveObject("SOFT_WARE_DEVINFO", watch.getDevInfo());
        K6BlueTools.reconectDevDirect();
        PictureOfImageView.given = null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The editor as the dial market's edit button opens it, with the market. */
    private ModifyCustomDialActivity openFromTheMarket(DialMarketActivity[] market) {
        // The one-element array hands the market back to the caller, which needs it to return the
        // edit result.
        market[0] = open(DialMarketActivity.class, new Intent(app, DialMarketActivity.class));
        RecyclerView faces = market[0].findViewById(R.id.recyclerView);
        // Waits for four adapter items and for the presenter to hold watchFaceInfo before clicking
        // the edit button on the item at position 2.
        ServerRule.waitFor(() -> faces.getAdapter().getItemCount() == 4 && market[0].presenter.watchFaceInfo != null);
        // Measuring and laying out the list gives position 2 a view holder; without it the lookup
        // returns null.
        faces.measure(0, 0);
        faces.layout(0, 0, 1000, 2000);
        faces.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_edit).performClick();
        // Kept in a field so a test can return this same request to the market with receiveResult.
        editRequest = shadowOf(market[0]).getNextStartedActivityForResult().intent;
        return open(ModifyCustomDialActivity.class, editRequest);
    }

    private ModifyCustomDialActivity openRound(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2) {
        // Opens the editor directly, not through the market, with faceType 0 and the given face
        // info as the bean extra; both callers pass null.
        return open(ModifyCustomDialActivity.class, new Intent(app, ModifyCustomDialActivity.class).putExtra("faceType", 0).putExtra("bean", cmd2));
    }

    private static String row(Activity screen, int id) {
        // Each settings row is a compound view whose value sits in a child with the content id
        // from com.king.zxing's R.
        return ((TextView) screen.findViewById(id).findViewById(com.king.zxing.R.id.content)).getText().toString();
    }

    private static String preview(Activity screen, int id) {
        // Looks inside my_watch_view, so these texts show the preview, not the settings rows.
        return ((TextView) screen.findViewById(R.id.my_watch_view).findViewById(id)).getText().toString();
    }

    private static void choose(Activity screen, int row, int index) {
        screen.findViewById(row).performClick();
        // Clicks the entry at index in the list dialog the row opened, then idles so the row and
        // preview update.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gallery, then crop, as the screen starts them. */
    private void choosePicture(ModifyCustomDialActivity screen) {
        // Camera permission is granted before the click. Item 1 of the dialog that follows is the
        // gallery, as the GET_CONTENT check confirms.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.select_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/server/data/files/previews/230.png").getAbsoluteFile())));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The cropper is only created. It is already finishing by then, and its result code and
        // intent are handed back to the editor.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        assertTrue(cropper.isFinishing());
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // After the crop result is handled, the output URI must name an existing file.
        assertTrue(new File(((Uri) crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath()).isFile());
    }

    @Test
    public void theRowsAndPreviewShowTheWatchSettingsAndFollowEachChoice() {
        ModifyCustomDialActivity screen = openFromTheMarket(new DialMarketActivity[1]);
        // The settings come from the face info loaded through the market: time at the top, date
        // above and sleep below, each also shown with a sample value in the preview.
        assertEquals(screen.getString(R.string.dial_time_top), row(screen, R.id.item_time_position));
        assertEquals("Date", row(screen, R.id.item_above_time));
        assertEquals("Sleep", row(screen, R.id.item_below_time));
        assertEquals("12/17", preview(screen, R.id.tv_time_above));
        assertEquals("7h30m", preview(screen, R.id.tv_time_below));

        // Option 1 moves the time to the bottom, and option 4 above the time is Steps. Colour
        // holder 1 is red.
        choose(screen, R.id.item_time_position, 1);
        choose(screen, R.id.item_above_time, 4);
        RecyclerView colours = screen.findViewById(R.id.rv_color_choice);
        colours.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.dial_time_bottom), row(screen, R.id.item_time_position));
        assertEquals("Steps", row(screen, R.id.item_above_time));
        assertEquals("8000", preview(screen, R.id.tv_time_above));
        assertEquals(Color.RED, ((TextView) screen.findViewById(R.id.tv_time)).getCurrentTextColor());
        // With the time at the bottom, the info block is anchored bottom and centred horizontally.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) screen.findViewById(R.id.ll_displayinfo).getLayoutParams()).gravity);
        // Only the clicked colour is selected.
        assertTrue(colours.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(colours.findViewHolderForAdapterPosition(0).itemView.isSelected());
    }

    @Test
    public void aGalleryPictureIsCroppedAndShownMaskedRound() {
        ModifyCustomDialActivity screen = openRound(null);
        choosePicture(screen);
        // The masked picture is written into the app's files folder as custom230.png. That path,
        // not the cropped file, is what the preview image gets.
        String masked = screen.getFilesDir() + File.separator + "custom230.png";
        assertEquals(masked, PictureOfImageView.given.getPath());
        assertTrue(new File(masked).isFile());
        // The round face type shows the picture inside a circle.
        assertTrue(screen.myWatchView.getWatchFace().isShowCircle());
    }

    @Test
    public void confirmSendsTheFaceWhenConnectedAndTheMarketReloads() {
        DialMarketActivity[] market = new DialMarketActivity[1];
        ModifyCustomDialActivity screen = openFromTheMarket(market);
        choosePicture(screen);
        // Time position 1 is chosen so the watch's stored dial can be checked for it afterwards.
        choose(screen, R.id.item_time_position, 1);

        // Confirming while disconnected only shows the toast; the screen stays open.
        K6BlueTools.disConnectDev();
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals("Device not connected", ShadowToast.getTextOfLatestToast());

        K6BlueTools.reconectDevDirect();
        screen.findViewById(R.id.tv_right).performClick();
        // Sending finishes the screen only after main-looper work, so each poll advances the
        // looper by 50 ms.
        ServerRule.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return screen.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The watch got time position 1 and a non-empty picture, and the custom image file exists
        // at Constant.customImg.
        assertEquals(1, watch.getCustomDial().getTime_pos());
        assertTrue(watch.getCustomPicture().length > 0);
        assertTrue(new File(Constant.customImg).isFile());

        // Returning RESULT_OK makes the market reload; the reload shows when its face info reports
        // time position 1.
        shadowOf(market[0]).receiveResult(editRequest, Activity.RESULT_OK, null);
        ServerRule.waitFor(() -> market[0].presenter.watchFaceInfo.getCmd2().getTime_pos() == 1);
    }

    @Test
    public void restorePutsTheDefaultPictureBack() throws Exception {
        // customUrl is pointed at the test server's copy of the preview, so restoring downloads a
        // known file.
        Constant.customUrl = server.url + "files/previews/230.png";
        ModifyCustomDialActivity screen = openRound(null);
        choosePicture(screen);
        screen.findViewById(R.id.tv_restore_watch).performClick();
        // Restoring sets the file path back to the default URL and clears changePhoto.
        assertEquals(Constant.customUrl, screen.presenter.modifyWatchInfo.getFilePath());
        assertFalse(screen.presenter.changePhoto);
        File picture = new File(Constant.FILEPATH.getCustomPath("230") + Constant.FILEPATH.CUSTOM_DEFAULT_FILENAME);
        ServerRule.waitFor(picture::isFile);
        // The downloaded default picture must match the source file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/previews/230.png").toPath()), Files.readAllBytes(picture.toPath()));
    }
}
