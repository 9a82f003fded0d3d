/*
 * Connects a Unity game to the vivo union SDK: onCreate initializes the SDK with Config.APP_ID and
 * registers mAccountCallback, and public methods that the game calls start login, payment, role
 * reporting, real-name checks and exit. A successful login stores the uid in mUid and forwards uid
 * and token as JSON to the Unity object "AndroidCallBack". doLogin, payOrder and launchAuthentic
 * all read mUid, so payment and authentication only proceed after a login callback has arrived.
 * Payment outcomes come back through mVivoPayCallback and are shown only as toasts, not sent to
 * Unity.
 */
package com.pelnorex.jh.vivo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelnorex.jh.vivo.bean.OrderBean;
import com.pelnorex.jh.vivo.bean.RoleInfoBean;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

    private String openId;
    private static final String TAG = "MainActivity";
    /**
     * Logged-in uid; the empty string means not logged in. It is set by onVivoAccountLogin,
     * cleared by onVivoAccountLogout, and checked by doLogin, payOrder and launchAuthentic.
     */
    private String mUid = "";
    private VivoPayInfo mVivoPayInfo;
    private String cpOrderAmount;
    /**
     * Product id of the most recent payOrder call, kept only so the pay callback can log it.
     */
    private String cpPayOrderNumber;
    private static final int WX_PAY = 1;
    private static final int AL_PAY = 2;

    private static String goodName;
    private static String goodDesc;
    private static int amount;

    private static String roleId;
    private static String roleName;
    private static String serviceName;
    private static String buluoId;
    private static String vip;
    private static int level;


    /**
     * Maps the SDK result code to a toast: 0 is success, -1 is cancel, -100 is an unknown state
     * the user should query, and any other code counts as failure.
     */
    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {

        @Override
        public void onVivoPayResult(int i, OrderResultInfo orderResultInfo) {
            Log.i(TAG, "onVivoPayResult: " + orderResultInfo.getTransNo());
            Log.i(TAG, "CpOrderNumber: " + cpPayOrderNumber + " i = " + i);

            switch (i) {
                case 0:
                    Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    Log.i(TAG, "sendCompleteOrderNotification: " + orderResultInfo.getTransNo());
                    break;
                case -1:
                    Toast.makeText(MainActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
                case -100:
                    Toast.makeText(MainActivity.this, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String userName, String uid, final String authToken) {
            // Stored before the JSON is built, so mUid stays set even if the Unity message below
            // is never sent.
            mUid = uid;
            Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

            // 要传递的数据
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("uid", uid);
                jsonObj.put("token", authToken);

                // Calls the Unity method loginCall on the GameObject AndroidCallBack with a
                // payload like {"uid":"u1","token":"t1"}; if put throws JSONException, nothing
                // reaches Unity.
                UnityPlayer.UnitySendMessage("AndroidCallBack", "loginCall", jsonObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVivoAccountLogout(int i) {
            // 账号注销
            mUid = "";
        }

        @Override
        public void onVivoAccountLoginCancel() {
            // 登录取消
        }
    };

    // 实名鉴权，需先登录
    public void launchAuthentic() {
        // Refuses authentication until a login callback has filled mUid.
        if (TextUtils.isEmpty(mUid)) {
            Toast.makeText(this, "鉴权失败，请先登录", Toast.LENGTH_SHORT).show();
            return;
        }

        String authToken = "abcdefghijklmnopqrstuvwxyz";
        VivoUnionSDK.doAuthentication(new AuthenticCallback() {
            @Override
            public void verifyOk() {
                Toast.makeText(MainActivity.this, "鉴权成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void verifyFailed(int code) {
                Toast.makeText(MainActivity.this, "鉴权失败 code = " + code, Toast.LENGTH_SHORT).show();
            }
        }, this, authToken);
    }

    public void loginVivoAccount() {

    }

    public void payAfterLogin() {


    }

    // 开始查询补单
    public void queryMissOrder() {
        VivoUnionSDK.queryMissOrderResult(null);
    }

    public void fillRealName() {
        VivoUnionSDK.fillRealNameInfo(this, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int result) {
                // Result codes 0 to 5 each show a toast; any other value shows nothing.
                switch (result) {
                    case 0:
                        Toast.makeText(MainActivity.this, "用户已实名制", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(MainActivity.this, "实名制成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(MainActivity.this, "实名制失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(MainActivity.this, "实名状态未知", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        Toast.makeText(MainActivity.this, "apk版本不支持，请去应用商店更新vivo服务安全插件", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(MainActivity.this, "非vivo手机不支持", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }


    /**
     * 启动游戏
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("tag", "初始化--------------------------------------------------");
        //初始化SDK
        VivoUnionSDK.initSdk(this, Config.APP_ID, false);
        //注册登录回调
        VivoUnionSDK.registerAccountCallback(this, mAccountCallback);
        //获取设备信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPhoneStateBack = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (hasPhoneStateBack != PackageManager.PERMISSION_GRANTED) {//无权限时 申请权限
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            }
        }
    }


    //拦截安卓的退出
    @Override
    public void onBackPressed() {
        // The activity finishes only when the user confirms in the SDK exit dialog; cancelling
        // leaves the game running.
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                finish();
            }

            @Override
            public void onExitCancel() {

            }
        });
    }

    public void doExitGame() {
        // Unlike onBackPressed, confirming here does not finish the activity; it sends
        // "exitGameCall" with an empty string so Unity handles the exit itself.
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                //通知Unity退出
                UnityPlayer.UnitySendMessage("AndroidCallBack", "exitGameCall", "");
            }

            @Override
            public void onExitCancel() {
            }
        });
    }

    //游戏调用的登录方法，已登录时不再拉起
    public void doLogin() {
        Log.e("tag", "来了");
        // A non-empty mUid means a login already succeeded, so the SDK login UI is not opened
        // again until logout clears mUid.
        if (!TextUtils.isEmpty(mUid)) {
            Log.e("tag", "登录过了");
            Toast.makeText(MainActivity.this, "已登录成功，禁止重复登录", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("tag", "来了");
            VivoUnionSDK.login(MainActivity.this);
        }
    }

    //Java 调用Unity方法
    public static void loginCall(String s) {
        // Static so it can be reached without an activity instance; it forwards s unchanged to the
        // same Unity target as the login callback.
        UnityPlayer.UnitySendMessage("AndroidCallBack", "loginCall", s);
    }


    //用户进入游戏后 更新用户角色
    public void updateUserInfo(String roleId, String roleGrade, String severId, String roleName, String severName) {
        // VivoRoleInfo receives its arguments in a different order from this method's parameters:
        // roleName comes before severId, so both positions must be kept in step if either
        // signature changes.
        VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(roleId, roleGrade, roleName, severId, severName));
    }

    //游戏支付/充值
    public void payOrder(String productid,
                         String amount,
                         String productName,
                         String productDes,
                         String notifyUrl,
                         String jhVip,
                         String jhLevel,
                         String jhBuluoId,
                         String jhRoleId,
                         String jhRoleName,
                         String jhServiceName) {

        // Without a login the call shows a toast and returns; no message is sent back to Unity.
        if (TextUtils.isEmpty(mUid)) {
            Toast.makeText(MainActivity.this, "支付失败，请先登录", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("T", amount);
            // The role balance is always reported as "0".
            String balance = "0";
            RoleInfoBean roleInfoBean = new RoleInfoBean(balance, jhVip, jhLevel, jhBuluoId, jhRoleId, jhRoleName, jhServiceName);
            // productid fills both of the first two OrderBean arguments, so those two fields
            // always hold the same value.
            OrderBean orderBean = new OrderBean(productid, productid, notifyUrl, amount, productName, productDes, roleInfoBean);
            // The SDK pay request is built from the logged-in uid and the order; the SDK reports
            // the result asynchronously through mVivoPayCallback.
            VivoPayInfo vivoPayInfo = VivoSign.createPayInfo(mUid, orderBean);
            // Recorded before payV2 so the value is already in place when the callback logs it.
            cpPayOrderNumber = productid;

            VivoUnionSDK.payV2(this, vivoPayInfo, mVivoPayCallback);

        }
    }


    //用于Java回调 Unity
    public static void sendU3dMsg(String s) {
        // Sends s to the Unity method "showMeg" on AndroidCallBack, which is the general path for
        // Java-to-Unity text.
        UnityPlayer.UnitySendMessage("AndroidCallBack", "showMeg", s);
    }
}
