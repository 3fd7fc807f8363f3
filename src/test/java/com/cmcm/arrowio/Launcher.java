/*
 * Runs the app inside Robolectric and plays both the Android system and Unity. start launches
 * AppActivity. call parses one command line and then pays, taps a view by id name, waits, writes a
 * shared preference, or invokes a NativeUtil method by reflection. settle runs the main looper,
 * turns started intents into live activities and destroys finishing ones until a pass changes
 * nothing. controllers holds the live activities in start order, so front is the newest. run feeds
 * in a script of such lines, skipping blanks and lines starting with #, and echoes each call and
 * every event it sees.
 */
package com.cmcm.arrowio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.cmcm.arrowio.pay.MainLayoutActivity;
import com.cmcm.arrowio.pay.PayAgentHolder;
import com.cmcm.arrowio.pay.PayCallBack;
import com.cmcm.arrowio.pay.YybPay;
import com.cmcm.arrowio.ysdk.YSDKCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host of the app under Robolectric: Android's part (it starts AppActivity and every activity
 * the app asks for, destroys those that finish, runs the main looper) and Unity's part (the calls
 * of the file named by -Dcalls, one a line). Not run by the normal test command; the tests use it
 * as their host too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Activities in start order; tests count them to tell whether the login screen is still open.
     */
    public final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The last dialog and toast already printed, so settle reports each one only once.
     */
    private Dialog shownDialog;
    private Toast shownToast;

    @Test
    public void run() throws Exception {
        start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                System.out.println("> " + line);
                call(line);
            }
        }
    }

    /** Starts the app as Android does, in a new process: the app's own statics start over. */
    public void start() {
        MainLayoutActivity.isFristRunLogic = false;
        MainLayoutActivity.sActivity = null;
        MainLayoutActivity.isFinishLogic = true;
        MainLayoutActivity.mAntiAddictExecuteState = false;
        YSDKCallback.needRet = null;
        YybPay.sInstance = null;
        // The new-task flag is required because the start comes from the Application context, not
        // from an activity.
        app.startActivity(new Intent(app, AppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
    }

    public Activity front() {
        // Throws IndexOutOfBoundsException when no activity is live.
        return controllers.get(controllers.size() - 1).get();
    }

    public void call(String line) throws Exception {
        // Splits off the command word: for "set userId 1001", words[0] is set, rest is "userId
        // 1001" and args is [userId, 1001].
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        switch (words[0]) {
            case "pay":
                PayAgentHolder.createInstance().getThirdPartyPay().pay(args[0], args[1], new PayCallBack() {
                    @Override
                    public void onPayCallbackSucced(String user, String productId, String orderId, int payType) {
                        System.out.println("pay succeeded: " + user + " " + productId + " order " + orderId + " type " + payType);
                    }

                    @Override
                    public void onPayCallbackFailed(int code) {
                        System.out.println("pay failed: " + code);
                    }
                });
                break;
            case "tap":
                // The rest names a view id resource, so "tap button2" clicks R.id.button2 in the
                // newest activity.
                front().findViewById(app.getResources().getIdentifier(rest, "id", app.getPackageName())).performClick();
                break;
            case "wait":
                // Steps in 50 ms slices of both real time and looper time, settling after each;
                // "wait 120" runs three steps, at 0, 50 and 100.
                for (long ms = 0; ms < Long.parseLong(rest); ms += 50) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    settle();
                }
                break;
            case "set":
                // The value is everything after the key, trimmed, so it may contain spaces; commit
                // writes synchronously, so the app sees it at once.
                PreferenceManager.getDefaultSharedPreferences(app).edit().putString(args[0], rest.substring(args[0].length()).trim()).commit();
                break;
            default:
                System.out.println("= " + callNativeUtil(words[0], rest, args));
        }
        settle();
    }

    private Object callNativeUtil(String name, String rest, String[] args) throws Exception {
        // Takes the first public method with this name whose parameter count equals the argument
        // count or is one. A single non-int parameter receives the whole rest, so JSON with spaces
        // passes intact, and int parameters are parsed, e.g. "showAd 1 1" calls showAd(1, 1).
        for (Method method : NativeUtil.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(name) || (types.length != args.length && types.length != 1)) {
                continue;
            }
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = types[i] == int.class ? (Object) Integer.parseInt(args[i]) : types.length == 1 ? rest : args[i];
            }
            return method.invoke(NativeUtil.getInstance(), values);
        }
        throw new IllegalArgumentException("no NativeUtil call " + name + " with " + args.length + " arguments");
    }

    /** Runs the main looper, starts the activities asked for and destroys those that finish, until nothing changes. */
    public void settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                changed = true;
                ComponentName component = intent.getComponent();
                // Intents without a component or for another package, such as the app settings
                // screen, are only printed.
                if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                    System.out.println("activity started: " + intent.getAction() + " " + intent.getData());
                    continue;
                }
                try {
                    Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
                    // setup takes the activity through create, start and resume.
                    controllers.add(Robolectric.buildActivity(type, intent).setup());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                System.out.println("activity started: " + component.getShortClassName());
            }
            // Iterates over a copy because finished controllers are removed from the list inside
            // the loop.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
                if (controller.get().isFinishing()) {
                    changed = true;
                    controllers.remove(controller);
                    // Finished activities get pause, stop and destroy, whose work may start or
                    // finish others, so the outer loop runs again.
                    controller.pause().stop().destroy();
                    System.out.println("activity finished: " + controller.get().getLocalClassName());
                }
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only alert dialogs are printed, since their title and message are read through the
        // AlertDialog shadow.
        if (dialog != shownDialog && dialog instanceof AlertDialog) {
            shownDialog = dialog;
            System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
        }
        if (ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
