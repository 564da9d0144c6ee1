package solnoza.kinfo.com.femal_tatto_kinnow_infotech;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import webapi.WebApiStub;

/**
 * Runs the web API stand-in on http.proxyPort, where RestAPI sends its requests, around each test
 * class, and chooses how the app's AsyncTasks run.
 */
abstract class WebApiTest {

    private static WebApiStub webApi;

    @BeforeClass
    public static void startWebApi() throws Exception {
        webApi = new WebApiStub(Integer.getInteger("http.proxyPort"));
    }

    @AfterClass
    public static void stopWebApi() {
        webApi.stop();
    }

    /** Each doInBackground runs on its own thread, and execute() waits for it. */
    static void runTasksToEnd() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** No doInBackground runs. */
    static void runNoTasks() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
    }
}
