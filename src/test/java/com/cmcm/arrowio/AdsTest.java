/*
 * Robolectric tests of the ad calls that Unity makes through NativeUtil, each keyed by an ad type
 * and a scene. Before every test the app is started through Launcher and logged in by tapping the
 * login screen's button. Results are read from the log lines that ShadowLog captures, with
 * messages to Unity recorded under the tag UnityPlayer. Types 1, 2, 5, 7 and 8 each get a show
 * test, while scene 100 and type 3 must show nothing.
 */
package com.cmcm.arrowio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.check.ox.sdk.LionWallView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Launcher host = new Launcher();
    private final NativeUtil nativeUtil = NativeUtil.getInstance();

    @Before
    public void startAndLogIn() throws Exception {
        host.start();
        host.call("tap button");
        // Advances the main looper's clock 1.5 seconds so that tasks posted with a delay during
        // login run before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        host.settle();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void assertVideoCompleteReachedUnity() {
        // Exactly one Unity message is expected, so any other line under that tag fails the test.
        assertEquals(List.of("DeviceHelper.innerVideoComplete(\"true\")"), logs("UnityPlayer"));
    }

    @Test
    public void chuanShanJiaVideoPlaysAndTellsUnity() {
        nativeUtil.prepareAd(1);
        host.settle();
        assertTrue(nativeUtil.adCanShow(1, 1));
        nativeUtil.showAd(1, 1);
        // Showing makes the placement unavailable until playback finishes and a new ad is in;
        // settle then drives it back to true.
        assertFalse(nativeUtil.adCanShow(1, 1));
        host.settle();
        assertVideoCompleteReachedUnity();
        assertTrue(nativeUtil.adCanShow(1, 1));
    }

    @Test
    public void chuanShanJiaFullScreenShowsThenLoadsTheNext() {
        assertTrue(nativeUtil.adCanShow(2, 1));
        nativeUtil.showAd(2, 1);
        host.settle();
        // An ad was already loaded before the show, so two load lines mean another load followed
        // it.
        assertEquals(2, logs("ChuanShanJiaIntersAd").stream().filter("loadInteraction"::equals).count());
        assertTrue(nativeUtil.adCanShow(2, 1));
    }

    @Test
    public void tuiaDobberShowsOnceAnAdIsInAndCloses() {
        View dobber = null;
        ViewGroup content = AppActivity.getActivityRef().findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LionWallView) {
                dobber = content.getChildAt(i);
            }
        }
        nativeUtil.prepareAd(5);
        host.settle();
        nativeUtil.showAd(5, 1);
        host.settle();
        assertEquals(View.VISIBLE, dobber.getVisibility());
        NativeUtil.closeTuiaDobber(5);
        host.settle();
        assertEquals(View.INVISIBLE, dobber.getVisibility());
    }

    @Test
    public void youLiangHuiVideoIsReadyAfterLoginTellsUnityAndAPollKeepsTheReload() {
        assertTrue(nativeUtil.adCanShow(7, 1));
        nativeUtil.showAd(7, 1);
        // Runs a single main-looper task, so the state between show and completion can be observed
        // before settle finishes playback.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(nativeUtil.adCanShow(7, 1));
        host.settle();
        assertVideoCompleteReachedUnity();
        assertEquals(2, logs("YouLiangHuiAd").stream().filter("onADLoad"::equals).count());
        assertTrue(nativeUtil.adCanShow(7, 1));
    }

    @Test
    public void youLiangHuiInterstitialShowsThenLoadsTheNext() {
        nativeUtil.showAd(8, 1);
        host.settle();
        List<String> logs = logs("YouLianInterstitialAD");
        assertTrue(logs.contains("onADOpened"));
        // The last receive must come after the close, meaning an ad was fetched again after
        // closing.
        assertTrue(logs.indexOf("onADClosed") < logs.lastIndexOf("onADReceive"));
    }

    @Test
    public void sceneHundredAndUnknownCategoriesShowNothing() {
        for (int type : new int[] {1, 2, 5, 7, 8}) {
            assertFalse(nativeUtil.adCanShow(type, 100));
        }
        assertFalse(nativeUtil.adCanShow(3, 1));
        nativeUtil.showAd(3, 1);
        host.settle();
        assertTrue(logs("UnityPlayer").isEmpty());
    }
}
