// 替身：vivo 联运 SDK，不连 vivo 的服务；每次调用记到日志（tag VivoUnionSDK），并当场回调
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static VivoAccountCallback accountCallback;
    // 支付替身默认回未支付（失败码 -2）
    private static int payResultCode = -2;

    // 只供测试设置支付替身回的结果码
    public static void setPayResultCode(int code) {
        payResultCode = code;
    }

    /**
     * Context and debug are ignored; only appId is logged.
     */
    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "initSdk: appId=" + appId);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    // 替身登录：每次给出新的 openId 和 token
    public static void login(Activity activity) {
        String openId = UUID.randomUUID().toString();
        String authToken = UUID.randomUUID().toString();
        Log.i(TAG, "login: openId=" + openId + ", authToken=" + authToken);
        accountCallback.onVivoAccountLogin("vivo_" + openId.substring(0, 8), openId, authToken);
    }

    // 只供测试模拟玩家在 SDK 里注销账号
    public static void logout() {
        accountCallback.onVivoAccountLogout(0);
    }

    /**
     * Ignores authToken and always calls verifyOk, so verifyFailed never fires in this stub.
     */
    public static void doAuthentication(AuthenticCallback callback, Activity activity, String authToken) {
        Log.i(TAG, "doAuthentication");
        callback.verifyOk();
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        callback.onRealNameStatus("vivo".equalsIgnoreCase(Build.MANUFACTURER) ? 0 : 5);
    }

    public static void reportRoleInfo(VivoRoleInfo info) {
        Log.i(TAG, "reportRoleInfo: roleId=" + info.roleId + ", roleLevel=" + info.roleLevel + ", roleName=" + info.roleName
                + ", serverId=" + info.serverId + ", serverName=" + info.serverName);
    }

    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        Log.i(TAG, "payV2: cpOrderNumber=" + info.params.get("cpOrderNumber") + ", orderAmount=" + info.params.get("orderAmount")
                + ", uid=" + info.uid + ", signature=" + info.vivoSignature);
        callback.onVivoPayResult(payResultCode, new OrderResultInfo(UUID.randomUUID().toString()));
    }

    // 替身不经手任何支付，所以没有漏单
    public static void queryMissOrderResult(String openId) {
        Log.i(TAG, "queryMissOrderResult: openId=" + openId + ", 没有漏单");
    }

    // 替身中玩家总是确认退出
    public static void exit(Activity activity, VivoExitCallback callback) {
        Log.i(TAG, "exit");
        callback.onExitConfirm();
    }
}
