package cn.dradanor.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.dradanor.ServerRule;
import cn.ralravik.listener.OnDownLoadListener;

@RunWith(RobolectricTestRunner.class)
public class DownloadFileUtilTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Filled on OkHttp's thread. */
    private final List<Object> outcomes = new CopyOnWriteArrayList<>();

    private Object download(String path, File target) {
        DownloadFileUtil.execute(server.url + path, target.getPath(), new OnDownLoadListener() {
            @Override
            public void onError(Throwable e, boolean isNetWorkError) {
                outcomes.add(e);
            }

            @Override
            public void onSuccess(File file) {
                outcomes.add(file);
            }
        });
        ServerRule.waitFor(() -> !outcomes.isEmpty());
        return outcomes.remove(0);
    }

    @Test
    public void writesTheServedBytesOrReportsTheError() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "more/7001/Sport.bin");
        assertEquals(target, download("files/faces/sport.bin", target));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/faces/sport.bin").toPath()), Files.readAllBytes(target.toPath()));

        File missing = new File(target.getParent(), "None.bin");
        assertEquals(IOException.class, download("files/faces/none.bin", missing).getClass());
        assertFalse(missing.exists());
    }
}
