package cn.dradanor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.function.BooleanSupplier;

import cloud.CloudServer;
import cn.dradanor.utils.SPUtils;

/**
 * Starts the cloud server stand-in for a test and points the app's "SERVER_URL" setting at it.
 */
public class ServerRule extends ExternalResource {
    public CloudServer server;
    /** The stand-in's base URL, ending with "/". */
    public String url;

    @Override
    protected void before() throws Throwable {
        server = new CloudServer(new File("stubs/server/data"));
        url = server.start();
        SPUtils.putString("SERVER_URL", url);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until done holds, for at most 5 s (answers arrive on io threads). */
    public static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("no answer within 5 s");
    }
}
