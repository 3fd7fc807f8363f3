/*
 * Robolectric tests of the login screen, anti-addiction notices and YSDK payment, driven through
 * Launcher. After start, both AppActivity and the login screen are live, so a controller count of
 * one means the screen has closed. Pay outcomes are gathered in told. tapAndWait clicks a view by
 * id name and advances the looper 1.5 seconds so that delayed login work runs. The YSDK listeners
 * are reached through static fields on MainLayoutActivity and YSDKApi and are fed hand-built
 * results.
 */
package com.cmcm.arrowio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.cmcm.arrowio.pay.MainLayoutActivity;
import com.cmcm.arrowio.pay.PayAgentHolder;
import com.cmcm.arrowio.pay.PayCallBack;
import com.cmcm.arrowio.pay.R;
import com.cmcm.arrowio.pay.YybPay;
import com.cmcm.arrowio.ysdk.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LoginPayTest {
    private final Launcher host = new Launcher();
    /**
     * Each success is recorded as "user productId orderId payType" and each failure as its code
     * alone, so a test can compare the whole sequence.
     */
    private final List<String> told = new ArrayList<>();
    private final PayCallBack callback = new PayCallBack() {
        @Override
        public void onPayCallbackSucced(String user, String productId, String orderId, int payType) {
            told.add(user + " " + productId + " " + orderId + " " + payType);
        }

        @Override
        public void onPayCallbackFailed(int code) {
            told.add(String.valueOf(code));
        }
    };

    @Before
    public void start() {
        host.start();
    }

    private void tapAndWait(String button) throws Exception {
        host.call("tap " + button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        host.settle();
    }

    /**
     * Builds a notice with a fixed title and content; only the type and URL vary between tests.
     */
    private static AntiAddictRet notice(int type, String url) {
        AntiAddictRet ret = new AntiAddictRet();
        ret.type = type;
        ret.title = "健康游戏";
        ret.content = "今日游戏时间已用完";
        ret.url = url;
        return ret;
    }

    @Test
    public void loginClosesTheScreenAndSetsUpTheYouLiangHuiAds() throws Exception {
        tapAndWait("button");
        // Tapping button logs in with flag 0 on the QQ platform, closes the screen and makes ad
        // type 7 ready for scene 1.
        assertEquals(0, YSDKCallback.needRet.flag);
        assertEquals(ePlatform.QQ, YSDKCallback.needRet.platform);
        assertEquals(1, host.controllers.size());
        assertTrue(NativeUtil.getInstance().adCanShow(7, 1));
    }

    @Test
    public void closePanelClosesTheLoginScreen() {
        MainLayoutActivity.ClosePanel();
        host.settle();
        assertEquals(1, host.controllers.size());
    }

    @Test
    public void antiAddictionDialogClosesOnItsButtonAndALaterLoginClosesTheScreen() throws Exception {
        MainLayoutActivity.antiAddictListener.onTimeLimitNotify(notice(1, null));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("健康游戏", shadowOf(dialog).getTitle());
        assertEquals("今日游戏时间已用完", shadowOf(dialog).getMessage());
        // The positive button must dismiss the dialog, reset mAntiAddictExecuteState and log the
        // executed type; a later login must still close the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertFalse(dialog.isShowing());
        assertFalse(MainLayoutActivity.mAntiAddictExecuteState);
        assertTrue(ShadowLog.getLogsForTag("YSDK").stream().anyMatch(item -> item.msg.startsWith("anti-addiction executed: type 1")));
        tapAndWait("button");
        assertEquals(1, host.controllers.size());
    }

    @Test
    public void antiAddictionNoticeAfterLoginShowsOnTheGame() throws Exception {
        tapAndWait("button");
        MainLayoutActivity.antiAddictListener.onTimeLimitNotify(notice(2, null));
        Context context = ShadowAlertDialog.getLatestDialog().getContext();
        // Dialog contexts may be wrapped, so the loop unwraps base contexts until it reaches the
        // activity; after login the notice must sit on the game activity.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        assertSame(AppActivity.getActivityRef(), context);
    }

    @Test
    public void antiAddictionWebPopUpLoadsItsUrlAndCloses() {
        // A login-limit notice with a URL opens a pop-up whose WebView loads that URL, and the
        // close view hides the pop-up.
        MainLayoutActivity.antiAddictListener.onLoginLimitNotify(notice(3, "https://example.com/notice"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WebView web = popup.getContentView().findViewById(R.id.pop_window_webview);
        assertEquals("https://example.com/notice", shadowOf(web).getLastLoadedUrl());
        popup.getContentView().findViewById(R.id.pop_window_close).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void registerWindowCloseReopensTheLoginScreen() {
        MainLayoutActivity.ClosePanel();
        host.settle();
        // The listener is a static field on YSDKApi; closing the register window must open the
        // login screen again.
        YSDKApi.sAntiRegisterWindowCloseListener.onWindowClose();
        host.settle();
        assertTrue(host.front() instanceof MainLayoutActivity);
    }

    @Test
    public void deniedPermissionShowsAToastAndOpensTheAppSettings() {
        MainLayoutActivity screen = (MainLayoutActivity) host.front();
        // On start the screen asks for phone state and fine location, in that order.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions));
        // Request code 1024 with one denial must show a toast and open the app's details settings
        // for this package.
        screen.onRequestPermissionsResult(1024, new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限"));
        // Read straight from the shadow queue, since no settle has consumed this intent.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.cmcm.arrowio", settings.getDataString());
    }

    @Test
    public void payBeforeLoginOpensTheLoginScreenAndBuysAfterIt() throws Exception {
        MainLayoutActivity.ClosePanel();
        host.settle();
        // With the screen closed and no login, pay must bring the login screen to the front
        // instead of buying.
        PayAgentHolder.createInstance().getThirdPartyPay().pay("u7", "com.cmcm.arrowio.diamond300", callback);
        host.settle();
        assertTrue(host.front() instanceof MainLayoutActivity);
        // Logging in with button2 uses the WX platform; the pending purchase then reports code 200
        // once and the screen closes.
        tapAndWait("button2");
        assertEquals(ePlatform.WX, YSDKCallback.needRet.platform);
        assertEquals(Arrays.asList("200"), told);
        assertEquals(1, host.controllers.size());
    }

    @Test
    public void payAfterLoginBuysTheProductAtOnce() throws Exception {
        tapAndWait("button");
        PayAgentHolder.createInstance().getThirdPartyPay().pay("u7", "com.cmcm.arrowio.diamond60", callback);
        host.settle();
        // The first buyGoods line under the YSDK tag holds the order as it was sent.
        String order = ShadowLog.getLogsForTag("YSDK").stream().filter(item -> item.msg.startsWith("buyGoods"))
                .findFirst().get().msg;
        // Zone 1, then the raw id, title and description from the product table, then price 60 x1
        // for a table price of 600 fen.
        assertTrue(order, order.startsWith("buyGoods zone 1: diamond60 \"60钻石\" \"60颗钻石\" price 60 x1, icon "));
        // midasExt is the PublicMethodUtil JSON; cpOrderId is 36 lowercase hex-or-dash characters
        // followed by the user id, here ending in u7.
        assertTrue(order, order.matches(".* midasExt \\{\"userId\":\"u7\",\"productId\":\"com.cmcm.arrowio.diamond60\","
                + "\"cpOrderId\":\"[0-9a-f-]{36}u7\"\\}"));
        assertFalse(order, order.contains("icon 0 bytes"));
        assertEquals(Arrays.asList("200"), told);
    }

    @Test
    public void payNotificationsReachTheCallback() throws Exception {
        tapAndWait("button");
        YybPay pay = YybPay.getInstance();
        pay.pay("u7", "com.cmcm.arrowio.diamond60", callback);
        host.settle();
        // Drops the outcome of the pay call itself, so only the notifications below are counted.
        told.clear();
        // Each row is ret, flag, payState; {0,0,0} must succeed with payType 8, and the other six
        // must fail in order with 204, 200, 203, 204, 200 and 200.
        int[][] retFlagState = {{0, 0, 0}, {0, 0, 1}, {0, 0, 2}, {0, 0, -1}, {1, 4001, 0}, {1, 4002, 0}, {1, 9999, 0}};
        for (int[] row : retFlagState) {
            PayRet ret = new PayRet();
            ret.ret = row[0];
            ret.flag = row[1];
            ret.payState = row[2];
            pay.OnPayNotify(ret);
        }
        assertTrue(told.get(0), told.get(0).matches("u7 com\\.cmcm\\.arrowio\\.diamond60 [0-9a-f-]{36}u7 8"));
        assertEquals(Arrays.asList("204", "200", "203", "204", "200", "200"), told.subList(1, told.size()));
        PayRet tokenInvalid = new PayRet();
        tokenInvalid.ret = 1;
        tokenInvalid.flag = 3100;
        // ret 1 with flag 3100 must open the login screen again.
        pay.OnPayNotify(tokenInvalid);
        host.settle();
        assertTrue(host.front() instanceof MainLayoutActivity);
    }

    @Test
    public void payAgentTakesTheGameLifecycleAndExitGameFinishesIt() {
        // Pausing and stopping the game activity must reach the pay agent, which logs each step
        // under YSDK.
        host.controllers.get(0).pause().stop();
        List<String> ysdk = ShadowLog.getLogsForTag("YSDK").stream().map(item -> item.msg).collect(Collectors.toList());
        assertTrue(ysdk.toString(), ysdk.containsAll(Arrays.asList("onResume", "onPause", "onStop")));
        // exitGame on the game activity must leave that activity finishing.
        PayAgentHolder.createInstance().getThirdPartyPay().exitGame(AppActivity.getActivityRef());
        assertTrue(AppActivity.getActivityRef().isFinishing());
    }
}
