/*
 * Login screen that sets up YSDK once per process, then offers QQ and WX login buttons and asks
 * for the phone-state and fine-location permissions. On the first creation it initialises YSDK and
 * registers listeners for login, crash reports, anti-addiction notices and the closing of the
 * registration window. A successful login resumes any purchase waiting in YybPay. After 1.5 s it
 * also finishes whichever instance sActivity holds, unless an anti-addiction prompt has cleared
 * isFinishLogic. Anti-addiction notices go through executeInstruction, which shows a dialog or a
 * web popup. mAntiAddictExecuteState keeps only one prompt open at a time, and changeExecuteState
 * re-enables the delayed finish when that prompt closes.
 */
package com.cmcm.arrowio.pay;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cmcm.arrowio.ad.YouLiangHuiInterstitialAD;
import com.cmcm.arrowio.ad.YouLiangHuiVideoAd;
import com.cmcm.arrowio.ysdk.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 应用宝腾讯登录
 */
public class MainLayoutActivity extends Activity {

    public AntiAddictRet antiAddictRetNeed = null;

    /**
     * Set on the first onCreate so that YSDK init and listener registration run once per process.
     * Later instances, such as the one reopened after the registration window closes, skip
     * straight to the layout.
     */
    public static boolean isFristRunLogic=false;

    /**
     * Holds the most recently created instance and is reassigned on every onCreate. The delayed
     * finish, ClosePanel, the window-close listener and executeInstruction all act on whatever it
     * holds at that moment.
     */
    public static Activity sActivity=null;

    /**
     * Finishes the login screen held in sActivity. It needs onCreate to have run at least once,
     * because sActivity starts as null.
     */
    public static void ClosePanel(){

        sActivity.finish();
    }

    //标识 应用宝 防沉迷是否执行
    public static boolean mAntiAddictExecuteState = false;

    /**
     * Gates the delayed finish after login. It is cleared when an instruction of type 1, 2 or 3
     * arrives and set back to true by changeExecuteState(false) when that prompt is dismissed.
     */
    public static boolean isFinishLogic=true;

    /**
     * Static, so the listener built on the first creation stays referenced. It is handed to YSDK
     * later in the same block.
     */
    public static AntiAddictListener antiAddictListener = null;

    public String LOG_TAG="应用宝执行";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // The static flag outlives the activity, so this block runs only for the first instance in
        // the process.
        if(isFristRunLogic==false) {//只在应用宝防沉迷第一次进入游戏时执行一次
            isFristRunLogic = true;
            sActivity = this;
            // YSDK is initialised and told the game activity class before any listener is set.
            YSDKApi.init();
            YSDKApi.setMainActivity("com.cmcm.arrowio.AppActivity");

            //建议游戏在OnCreate时实现了相应的应用宝防沉迷监听方法后就运行起来，这样能收到应用宝游戏防沉迷数据
            antiAddictListener = new AntiAddictListener() {
                // Both notifications pass the instruction unchanged to executeInstruction, which
                // chooses a dialog or a web popup from its type.
                @Override
                public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
                    System.out.println("应用宝执行============================7777777==");
                    //防沉迷登录限制通知
                    MainLayoutActivity.executeInstruction(antiAddictRet);
                }

                @Override
                public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
                    //防沉迷游戏中限制通知
                    System.out.println("应用宝执行============================8888888==");
                    MainLayoutActivity.executeInstruction(antiAddictRet);
                }
            };


            //应用宝登录监听
            YSDKApi.setUserListener(new UserListener() {

                @Override
                public void OnLoginNotify(UserLoginRet userLoginRet) {
                    //打印登录回包信息
                    System.out.println("应用宝执行============================88888888==" + userLoginRet.flag);

                    // Stored so that YybPay.pay can tell whether the last login succeeded (flag
                    // 0). Every flag, failures included, overwrites it.
                    YSDKCallback.needRet = userLoginRet;

                    // Flag 0 is success. Each listed failure flag logs and calls YSDKApi.logout,
                    // so the next button press starts a fresh login. Flag 3105 and any unlisted
                    // flag do nothing.
                    switch (userLoginRet.flag) {

                        case 0: //登录成功
                            // If pay was called before login finished, the purchase resumes here
                            // with the product and callback that pay stored.
                            if (YybPay.getInstance().isHaveCallPay()) {
                                YybPay.getInstance().buyGoods();
                            }
                            Log.d(LOG_TAG, "应用宝执行用户成功登陆了=======1111==========");
                            Log.d(LOG_TAG, "应用宝执行flag: " + userLoginRet.flag);
                            Log.d(LOG_TAG, "应用宝执行platform: " + userLoginRet.platform);
                            // Finishing is checked only after 1500 ms. An anti-addiction
                            // instruction that arrives in that window sets isFinishLogic to false
                            // and keeps the login screen open while its prompt shows.
                            new Handler().postDelayed(new Runnable(){
                                /**
                                 * 延迟关闭登录界面
                                 */
                                public void run() {

                                    Log.d(LOG_TAG, "应用宝执行延迟逻辑========== ");
                                    if (MainLayoutActivity.isFinishLogic == true){

                                        // Closes the instance sActivity holds when the delay
                                        // expires, which is not necessarily the one shown when
                                        // login began.
                                        sActivity.finish();

                                    }

                                }

                            }, 1500);

                            break;
                        case 1002: //QQ登录失败
                            Log.d(LOG_TAG, "应用宝执行QQ_LoginFail=======222222==========");
                            YSDKApi.logout();
                            break;
                        case 1003:
                            Log.d(LOG_TAG, "应用宝执行QQ_NetworkErr=======222222==========");
                            //无网络，请重试
                            YSDKApi.logout();
                            break;
                        case 1004:
                            Log.d(LOG_TAG, "应用宝执行QQ_NotInstall=======222222==========");
                            //手Q未安装
                            YSDKApi.logout();
                            break;
                        case 1005:
                            Log.d(LOG_TAG, "应用宝执行QQ_NotSupportApi=======222222==========");
                            //手Q关联接口不支持
                            YSDKApi.logout();
                            break;

                        case 2000:
                            Log.d(LOG_TAG, "应用宝执行WX_NotInstall=======222222==========");
                            //微信未安装
                            YSDKApi.logout();
                            break;
                        case 2001:
                            Log.d(LOG_TAG, "应用宝执行WX_NotSupportApi=======222222==========");
                            //微信关联接口不支持
                            YSDKApi.logout();
                            break;
                        case 2002:
                            Log.d(LOG_TAG, "应用宝执行WX_UserCancel=======222222==========");
                            //微信登录用户取消
                            YSDKApi.logout();
                            break;
                        case 2003:
                            Log.d(LOG_TAG, "应用宝执行WX_UserDeny=======222222==========");
                            //微信登录用户拒绝
                            YSDKApi.logout();
                            break;
                        case 2004:
                            Log.d(LOG_TAG, "应用宝执行WX_LoginFail=======222222==========");
                            //微信登录失败
                            YSDKApi.logout();
                            break;
                        case 1001:
                            Log.d(LOG_TAG, "应用宝执行QQ_UserCancel=======222222==========");
                            //QQ登录用户取消
                            YSDKApi.logout();
                            break;
                        case 3100:
                            Log.d(LOG_TAG, "应用宝执行Login_TokenInvalid=======222222==========");
                            //本地票据失效
                            YSDKApi.logout();
                            break;
                        case 3101:
                            Log.d(LOG_TAG, "应用宝执行Login_NotRegisterRealName=======222222==========");
                            //需要实名注册
                            YSDKApi.logout();
                            break;
                        case 3103:
                            System.out.println("应用宝执行============================99999=需要实名制=");
                            YSDKApi.logout();
                            break;
                        case 3105:
                            break;
                    }
                }

                @Override
                public void OnRelationNotify(UserRelationRet userRelationRet) {
                    //分享邀请，直接忽略

                }

                @Override
                public void OnWakeupNotify(WakeupRet wakeupRet) {
                    //分享邀请，直接忽略

                }
            });


            //设置应用宝崩溃监听
            YSDKApi.setBuglyListener(new BuglyListener() {
                @Override
                public String OnCrashExtMessageNotify() {
                    Log.d(LOG_TAG, String.format(Locale.CHINA, "OnCrashExtMessageNotify called"));
                    //返回带当前时间的附加信息
                    Date curDate = new Date();
                    String str = "new Upload extra crashing message for bugly on ";
                    // The extra crash text is the fixed message plus the current time as
                    // yyyy-MM-dd HH:mm:ss, in the default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    str += sdf.format(curDate);

                    return str;
                }

                @Override
                public byte[] OnCrashExtDataNotify() {
                    //暂时没有具体内容
                    return null;
                }
            });

            // antiAddictListener was created earlier in this same block, so it is non-null when
            // registered here.
            YSDKApi.setAntiAddictListener(antiAddictListener);

            //设置防沉迷弹窗关闭监听
            YSDKApi.setAntiRegisterWindowCloseListener(new AntiRegisterWindowCloseListener() {
                // When the anti-addiction registration window closes, a new login screen is
                // started from sActivity. Since isFristRunLogic is already true, that instance
                // only reassigns sActivity, sets the layout and rechecks permissions.
                @Override
                public void onWindowClose() {
                    //重新打开登录界面
                    sActivity.startActivity(new Intent().setClass(sActivity, MainLayoutActivity.class));

                }
            });


            // Called last, after every listener above is in place.
            YSDKApi.setAntiAddictGameStart();

        }

        //当前登录界面，登录成功后延迟关闭的就是它
        sActivity=this;

        // Everything from here on runs on every creation, not only the first.
        System.out.println("应用宝执行onLoginLimitNotify=开始了应用宝的防沉迷系统=======");

        setContentView(R.layout.main_layout);
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("应用宝执行我点击了QQ登录的按钮=======");
                // Starts QQ login; the result arrives in OnLoginNotify above.
                YSDKApi.login(ePlatform.QQ);
            }
        });
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("应用宝执行我点击了wei信登录登录的按钮=======");
                // Starts WX login; the result arrives in the same OnLoginNotify handler.
                YSDKApi.login(ePlatform.WX);
            }
        });
        checkAndRequestPermission();

    }


    /**
     * 执行游戏防沉迷指令
     */
    public static void executeInstruction(final AntiAddictRet antiAddictRet) {
        System.out.println("应用宝执行onLoginLimitNotify.ruleFamily===222222222==antiAddictRet.type" + antiAddictRet.type);
        // modal is copied into a final local so the click handlers can read it later. A modal of 1
        // makes dismissing the prompt exit the process.
        final int modal = antiAddictRet.modal;
        //登录界面已关闭时，提示显示在游戏界面上
        final Activity activity = sActivity.isFinishing() ? YybPay.getInstance().getActivity() : sActivity;
        // Types 1 to 3 are the only ones that show a prompt. Clearing isFinishLogic stops a
        // pending post-login finish from closing the screen meanwhile. This happens even if a
        // prompt is already open; all other types reach default and change nothing.
        if (antiAddictRet.type == 1 || antiAddictRet.type == 2 || antiAddictRet.type == 3) {
            isFinishLogic = false;
        }

        switch (antiAddictRet.type) {
            case 1:
            case 2: {
                //判断当前是否正在执行指令
                if (!mAntiAddictExecuteState) {
                    //设置指令正在执行
                    mAntiAddictExecuteState = true;
                    //弹出提示框
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Title and content are shown exactly as the instruction supplies them.
                    builder.setTitle(antiAddictRet.title);
                    builder.setMessage(antiAddictRet.content);
                    builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // A modal of 1 ends the process with System.exit(0) before the state
                            // is reset. Any other value only clears the busy flag, so a later
                            // instruction can show.
                            if (1 == modal) {
                                System.exit(0);
                            }
                            changeExecuteState(false);
                        }
                    });
                    // Back and outside taps cannot close the dialog, so its button handler is the
                    // only way to close it and reset the state.
                    builder.setCancelable(false);
                    builder.show();
                    // Reported after show(), with the current wall-clock milliseconds.
                    // Instructions skipped because a prompt is already open are not reported.
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
                break;
            }
            // Type 3 loads the instruction's url into a JavaScript-enabled WebView inside a popup.
            case 3: {
                if (!mAntiAddictExecuteState) {
                    //设置指令正在执行
                    mAntiAddictExecuteState = true;
                    View popView = View.inflate(activity, R.layout.pop_window_web_layout, null);
                    WebView popWebView = popView.findViewById(R.id.pop_window_webview);
                    Button popClose = popView.findViewById(R.id.pop_window_close);

                    popWebView.getSettings().setJavaScriptEnabled(true);
                    // A plain WebViewClient keeps link navigation inside this WebView instead of
                    // opening another app.
                    popWebView.setWebViewClient(new WebViewClient());
                    popWebView.loadUrl(antiAddictRet.url);

                    // The size is fixed at 1000 by 1000 pixels whatever the screen size.
                    final PopupWindow popWindow = new PopupWindow(popView, 1000, 1000);
                    popWindow.setTouchable(true);
                    // With outside touches off, the close button is the only dismissal path in
                    // this code.
                    popWindow.setOutsideTouchable(false);
                    popWindow.setBackgroundDrawable(new BitmapDrawable());
                    popClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same rule as the dialog: modal 1 exits the process; otherwise the
                            // popup is dismissed and the busy flag is cleared.
                            if (1 == modal) {
                                System.exit(0);
                            }
                            popWindow.dismiss();
                            changeExecuteState(false);
                        }
                    });
                    popWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);
                    YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 改变防沉迷指令执行状态
     */
    private static void changeExecuteState(boolean state) {
        // The two flags move together. For example, changeExecuteState(false) after a dismissed
        // dialog lets a later delayed finish close the screen again, while true would block both a
        // new prompt and the finish.
        mAntiAddictExecuteState = state;
        //提示结束后，登录成功可以再次关闭登录界面
        isFinishLogic = !state;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each time a login screen is destroyed, both ad singletons are initialised with the game
        // activity that YybPay.onCreate stored, not with this screen.
        YouLiangHuiInterstitialAD.getInstance().onCreateInit(YybPay.getInstance().getActivity());
        YouLiangHuiVideoAd.getInstance().onCreateInit(YybPay.getInstance().getActivity());
    }

    /**
     * Collects only the permissions not yet granted (phone state, then fine location) and requests
     * them together under code 1024, which onRequestPermissionsResult matches. If both are already
     * granted, nothing is requested.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // 设置需要请求的权限
        List<String> permissions = new ArrayList<>();

        // 读取手机状态权限
        if(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
            System.out.print("checkAndRequestPermissioncheckAndRequestPermissioncheckAndRequestPermission===111111==");
        }

        if(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            System.out.print("checkAndRequestPermissioncheckAndRequestPermissioncheckAndRequestPermission=333333====");
        }

        // 检查权限列表大小，大于零才需要请求权限
        if(permissions.size() != 0) {
            String[] p = new String[permissions.size()];
            permissions.toArray(p);
            requestPermissions(p, 1024);
        }
    }

    /**
     * 检查所有权限是否都已获取，有被拒绝的返回false
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Any single denial returns false; an empty grantResults array returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Any denial, for example phone state granted but location denied, shows a toast. It then
        // opens this app's system settings page through a package: URI built from
        // getPackageName().
        if (requestCode == 1024) {
            if (!hasAllPermissionsGranted(grantResults)) {
                // 提示并引导用户打开应用需要的权限
                Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG)
                        .show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        System.out.println("onActivityResult应用宝执行==requestCode===="+ requestCode+"resultCode"+resultCode);

        // Every result is passed on to YSDK, whatever its requestCode.
        YSDKApi.onActivityResult(requestCode, resultCode, intent);
    }

}
