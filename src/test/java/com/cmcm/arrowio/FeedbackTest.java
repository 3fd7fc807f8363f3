/*
 * Robolectric tests of NativeUtil's feedback report and device-fact calls. Before each test the
 * app starts, a local FeedbackServer opens on a free port, and its URL is stored in the default
 * shared preferences as feedback_url through Launcher's set command; the server stops afterwards.
 * The report test waits for the success message to reach Unity and then checks every form field
 * the server recorded. The invalid-input test checks that nothing is posted, and the last test
 * compares the getters with Build and Settings.Secure.
 */
package com.cmcm.arrowio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import server.FeedbackServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final Launcher host = new Launcher();
    private final NativeUtil nativeUtil = NativeUtil.getInstance();
    private HttpServer server;

    @Before
    public void startAppAndServer() throws Exception {
        host.start();
        // Cleared first so that a report left over from an earlier test cannot pass for this one.
        FeedbackServer.lastFields = null;
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        server = FeedbackServer.start(0);
        host.call("set feedback_url http://127.0.0.1:" + server.getAddress().getPort() + "/report");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static List<String> unityMessages() {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void feedbackIsPostedWithDeviceFactsAndZippedLog() throws Exception {
        File log = File.createTempFile("game", ".log");
        Files.write(log.toPath(), "level 3 lost\n".getBytes());
        host.call("set log_path " + log.getPath());
        host.call("set userId 1001");
        host.call("set deviceId dev-9");
        nativeUtil.postFeedbackJson("{\"contact\":\"qq 123\",\"feedback_msg\":\"弓坏了\"}");
        // Polls up to 100 times at 50 ms, five seconds in all, and stops as soon as any Unity
        // message shows up.
        for (int i = 0; i < 100 && unityMessages().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(List.of("DeviceHelper.showFeedbackSuccess(\"\")"), unityMessages());
        Map<String, String> fields = FeedbackServer.lastFields;
        assertEquals("23", fields.get("app_id"));
        assertEquals("0", fields.get("chanel"));
        assertEquals("feedback", fields.get("type"));
        assertEquals(Build.MODEL, fields.get("model"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), fields.get("sysversion"));
        assertEquals("dev-9", fields.get("uuid"));
        assertEquals("1", fields.get("version"));
        assertEquals("qq 123", fields.get("contact"));
        assertEquals("zh", fields.get("syslang"));
        // The message gets a blank line appended, followed by the user id and channel lines.
        assertEquals("弓坏了\n\nUserID: 1001\nChannel: yingyongbao", fields.get("content"));
        assertEquals("yes", fields.get("havelog"));
        // The log is sent as a zip named after the file, with its byte count, e.g. game123.log.zip
        // (412 bytes), and the zip must be gone once it is sent.
        assertTrue(fields.get("log"), fields.get("log").matches(log.getName() + "\\.zip \\(\\d+ bytes\\)"));
        assertFalse(new File(log.getPath() + ".zip").exists());
    }

    @Test
    public void feedbackThatIsNotJsonPostsNothing() throws Exception {
        nativeUtil.postFeedbackJson("contact=qq 123");
        // A fixed half-second wait is used because a rejected report gives no signal to poll for.
        Thread.sleep(500);
        assertNull(FeedbackServer.lastFields);
        assertTrue(unityMessages().isEmpty());
    }

    @Test
    public void deviceFactsAreThisDevicesAndMessagesReachUnity() {
        assertEquals(Build.MODEL, nativeUtil.getModel());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), nativeUtil.getOSVersion());
        assertEquals("1", nativeUtil.getVersionCode());
        assertEquals(Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID), nativeUtil.getAndroidId());
        assertEquals(36, nativeUtil.getUUID().length());
        assertEquals(nativeUtil.getUUID(), nativeUtil.getUUID());
        assertEquals("us", nativeUtil.getSystemLanguage());
        nativeUtil.sendUnityMessage("GameManager", "onPause", "1");
        assertEquals(List.of("GameManager.onPause(\"1\")"), unityMessages());
    }
}
