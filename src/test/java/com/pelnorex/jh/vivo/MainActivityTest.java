/*
 * Robolectric tests of MainActivity that check it only through side effects: lines logged by the
 * stub VivoUnionSDK and UnityPlayer, MainActivity's own log, the latest toast and the activity's
 * state. setUp builds a new activity before each test, so initSdk and the permission request have
 * already happened when a test body starts.
 */
package com.pelnorex.jh.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // 某个 tag 下以 prefix 开头的日志
    private static List<String> logs(String tag, String prefix) {
        // Filters one tag's messages by prefix, so that, e.g., only the payV2 lines of the stub
        // SDK are compared.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    private static String toast() {
        // Returns only the most recent toast, so each check must follow the call it is about.
        return ShadowToast.getTextOfLatestToast();
    }

    private void pay(String vip) {
        // Every field is fixed except the argument passed as vip, which lets one test compare
        // signatures with and without that field.
        activity.payOrder("P1", "600", "钻石", "60颗钻石", "http://localhost/notify", vip, "10", "B1", "R1", "勇者", "一区");
    }

    @Test
    public void startInitsSdkAndAsksPhoneState() {
        // Setup must log initSdk exactly once, with the appId from Config.
        assertEquals(List.of("initSdk: appId=" + Config.APP_ID), logs("VivoUnionSDK", "initSdk"));
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // The launch intent must resolve to MainActivity, so the manifest has to declare it as the
        // launcher.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void loginSendsSdkUidAndTokenOnce() throws Exception {
        activity.doLogin();
        assertEquals("登录成功", toast());
        // Drops the 26-character prefix "AndroidCallBack.loginCall " and parses the rest as JSON.
        // Its uid and token must equal the openId and authToken the stub generated.
        JSONObject json = new JSONObject(logs("Unity", "AndroidCallBack.loginCall ").get(0).substring(26));
        assertEquals(List.of("login: openId=" + json.getString("uid") + ", authToken=" + json.getString("token")),
                logs("VivoUnionSDK", "login"));

        // A second login is refused before the SDK is reached, so the SDK login count stays at 1.
        activity.doLogin();
        assertEquals("已登录成功，禁止重复登录", toast());
        assertEquals(1, logs("VivoUnionSDK", "login").size());

        // After the stub reports a logout, paying fails as if logged out and login is accepted
        // again.
        VivoUnionSDK.logout();
        pay("1");
        assertEquals("支付失败，请先登录", toast());
        activity.doLogin();
        assertEquals(2, logs("VivoUnionSDK", "login").size());
    }

    @Test
    public void authenticationNeedsLogin() {
        // Refused by the activity before login; after login the stub always verifies.
        activity.launchAuthentic();
        assertEquals("鉴权失败，请先登录", toast());
        activity.doLogin();
        activity.launchAuthentic();
        assertEquals("鉴权成功", toast());
    }

    @Test
    public void realNameOnlyOnVivoPhones() {
        // The test expects Robolectric's default manufacturer not to be vivo; the stub gives 0
        // only for vivo.
        activity.fillRealName();
        assertEquals("非vivo手机不支持", toast());
        ShadowBuild.setManufacturer("vivo");
        activity.fillRealName();
        assertEquals("用户已实名制", toast());
    }

    @Test
    public void roleReportKeepsEachField() {
        // Arguments go roleId, level, serverId, roleName, serverName; the log shows each lands in
        // its own VivoRoleInfo field.
        activity.updateUserInfo("R1", "10", "S1", "勇者", "一区");
        assertEquals(List.of("reportRoleInfo: roleId=R1, roleLevel=10, roleName=勇者, serverId=S1, serverName=一区"),
                logs("VivoUnionSDK", "reportRoleInfo"));
    }

    @Test
    public void payNeedsLogin() {
        pay("1");
        assertEquals("支付失败，请先登录", toast());
        // No payV2 line means an order made while logged out never reaches the SDK.
        assertTrue(logs("VivoUnionSDK", "payV2").isEmpty());
    }

    // 期望的签名用 md5sum 在代码之外算出
    @Test
    public void paySignsOrderAndSkipsEmptyValues() {
        activity.doLogin();
        // substring(14, 50) cuts the 36-character UUID openId out of "login: openId=...". payV2
        // must use it as uid.
        String uid = logs("VivoUnionSDK", "login").get(0).substring(14, 50);
        pay("1");
        // Same order but with an empty vip. The second signature must differ because the empty
        // field is dropped before signing.
        pay("");
        assertEquals(List.of(
                "payV2: cpOrderNumber=P1, orderAmount=600, uid=" + uid + ", signature=185c9177cb009af42312d7bfe123eee1",
                "payV2: cpOrderNumber=P1, orderAmount=600, uid=" + uid + ", signature=8b1f5e14938b66484f58d54e72df8f97"),
                logs("VivoUnionSDK", "payV2"));
        // The stub's default code, -2, makes both payments fail.
        assertEquals("支付失败", toast());
        // MainActivity logs the order number with the SDK's result code.
        assertEquals("CpOrderNumber: P1 i = -2", logs("MainActivity", "CpOrderNumber").get(0));
    }

    @Test
    public void paidOrderShowsSuccess() {
        activity.doLogin();
        VivoUnionSDK.setPayResultCode(0);
        // payResultCode is a static field of the stub, so finally restores -2 even if pay throws.
        try {
            pay("1");
        } finally {
            VivoUnionSDK.setPayResultCode(-2);
        }
        assertEquals("支付成功", toast());
    }

    @Test
    public void missOrderQueryReachesSdk() {
        // Needs no login. The query reaches the SDK exactly once.
        activity.queryMissOrder();
        assertEquals(1, logs("VivoUnionSDK", "queryMissOrderResult").size());
    }

    @Test
    public void exitConfirmedBySdk() {
        // The stub confirms exit at once and the game gets exitGameCall with an empty message. The
        // activity only starts finishing on the back press that follows.
        activity.doExitGame();
        assertEquals(List.of("AndroidCallBack.exitGameCall "), logs("Unity", "AndroidCallBack.exitGameCall"));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messagesReachGame() {
        // The static bridges pass text unchanged to the GameObject AndroidCallBack: loginCall as
        // loginCall, sendU3dMsg as showMeg.
        MainActivity.loginCall("a");
        MainActivity.sendU3dMsg("b");
        assertEquals(List.of("AndroidCallBack.loginCall a", "AndroidCallBack.showMeg b"), logs("Unity", "AndroidCallBack."));
    }
}
