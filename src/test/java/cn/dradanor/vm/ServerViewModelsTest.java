/*
 * Checks that the equipment and more-faces view models fetch from the HTTP server that ServerRule
 * runs and publish the results through LiveData. Each test records posted values with
 * observeForever and waits with ServerRule.waitFor for a count or a non-null value, because
 * answers arrive off the main thread. Where nothing marks the end of an answer, settle() waits a
 * fixed time instead. The server's request log tells a cache hit from a fresh request.
 */
package cn.dradanor.vm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.dradanor.Constant;
import cn.dradanor.ServerRule;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.ralravik.util.SharedPreferenceUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerViewModelsTest {
    /**
     * The rule is a field, so each test gets a new one with its own server.url and request log.
     */
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets an answer that is not awaited arrive and be handled. */
    private static void settle() throws InterruptedException {
        // The 300 ms is a fixed allowance, not a sign that the answer came. Idling afterwards
        // delivers whatever it posted to the main thread.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void devicePreviewComesFromTheCacheThenTheServer() throws Exception {
        V2EquipmentVM vm = new V2EquipmentVM(app);
        List<String> posted = new ArrayList<>();
        vm.deviceDetailData.observeForever(posted::add);
        // With an empty cache the model first posts an empty string, then the server's preview
        // URL. A second load posts the URL again while the request count stays 1, so that value
        // came from the cache.
        vm.loadDevicePreImage(230);
        ServerRule.waitFor(() -> posted.size() == 2);
        String url = server.url + "files/previews/230.png";
        assertEquals(List.of("", url), posted);

        vm.loadDevicePreImage(230);
        settle();
        assertEquals(List.of("", url, url), posted);
        assertEquals(1, server.server.requests().size());

        // Device 9999 has only a cached name. Its request still reaches the server, yet after
        // settling the cached value remains.
        SharedPreferenceUtils.getInstance().setSAVE_WATCHFACEPREVIEWIMAGE(9999, "cached.png");
        V2EquipmentVM unknown = new V2EquipmentVM(app);
        unknown.loadDevicePreImage(9999);
        ServerRule.waitFor(() -> server.server.requests().size() == 2);
        settle();
        assertEquals("cached.png", unknown.deviceDetailData.getValue());
    }

    @Test
    public void moreFacesArePagedAndTheChosenOneDownloaded() throws Exception {
        V2MoreWatchFaceVM vm = new V2MoreWatchFaceVM(app);
        vm.deviceId = 230;
        List<List<FaceMoreDetailBean>> pages = new ArrayList<>();
        vm.requestListData.observeForever(pages::add);
        // Each call adds one page: two faces starting with Sport, then a page starting with
        // Digital, then an empty page once the list is used up.
        vm.refreshData();
        ServerRule.waitFor(() -> pages.size() == 1);
        vm.loadMoreData();
        ServerRule.waitFor(() -> pages.size() == 2);
        vm.loadMoreData();
        ServerRule.waitFor(() -> pages.size() == 3);
        assertEquals("Sport", pages.get(0).get(0).getTitle());
        assertEquals(2, pages.get(0).size());
        assertEquals("Digital", pages.get(1).get(0).getTitle());
        assertEquals(0, pages.get(2).size());

        vm.faceType = 1;
        // faceType is set first because the published object carries it. The file saved at the bin
        // path must match the server's sport.bin byte for byte.
        vm.downloadChoiceFile(pages.get(0).get(0));
        ServerRule.waitFor(() -> vm.choiceJsonObject.getValue() != null);
        JSONObject chosen = vm.choiceJsonObject.getValue();
        assertFalse(vm.loadingMld.getValue());
        assertEquals(Constant.FILEPATH.getMoreDialBinPath("230", "Sport"), chosen.getString("filePath"));
        assertEquals(Constant.FILEPATH.getMoreDialPngPath("230", "Sport"), chosen.getString("imgPath"));
        assertEquals(1, chosen.getInt("faceType"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/faces/sport.bin").toPath()),
                Files.readAllBytes(new File(chosen.getString("filePath")).toPath()));

        // For device 7002 the retro.bin request is made, but nothing is published and loading
        // ends.
        V2MoreWatchFaceVM broken = new V2MoreWatchFaceVM(app);
        broken.deviceId = 7002;
        broken.refreshData();
        ServerRule.waitFor(() -> broken.requestListData.getValue() != null);
        broken.downloadChoiceFile(broken.requestListData.getValue().get(0));
        ServerRule.waitFor(() -> server.server.requests().contains("/files/faces/retro.bin"));
        settle();
        assertFalse(broken.loadingMld.getValue());
        assertNull(broken.choiceJsonObject.getValue());

        // With the server stopped, the next refresh is expected to fail and surface as the
        // net-error toast text.
        server.server.stop();
        vm.refreshData();
        ServerRule.waitFor(() -> vm.showNetErrorToast.getValue() != null);
        assertEquals("Network error, please try again", vm.showNetErrorToast.getValue());
    }
}
