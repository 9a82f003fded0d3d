/*
 * Makes no assertions: start only drives MainActivity through one session and prints what the
 * stubs log and toast, for reading by hand.
 */
package com.pelnorex.jh.vivo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// 启动：mvn -q test -Dtest=Launch。在 Robolectric 下启动 MainActivity，再扮演游戏脚本依次调用桥接方法
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Toasts already printed. call compares this with ShadowToast's running total, so each call
     * prints at most one new toast.
     */
    private int toasts;

    private void call(String name, Runnable bridge) {
        System.out.println("--- 游戏调用 " + name);
        bridge.run();
        // Only the latest text is printed, so if one bridge call shows two toasts, the first is
        // lost.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void start() {
        // Sends android.util.Log output, including the stub SDK and Unity lines, to the console.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        call("doLogin", activity::doLogin);
        call("updateUserInfo", () -> activity.updateUserInfo("R1", "10", "S1", "勇者", "一区"));
        // The time-based order number differs on each run, so the printed signature differs too.
        call("payOrder", () -> activity.payOrder("P" + System.currentTimeMillis(), "600", "钻石", "60颗钻石",
                "http://localhost/notify", "1", "10", "B1", "R1", "勇者", "一区"));
        call("queryMissOrder", activity::queryMissOrder);
        call("doExitGame", activity::doExitGame);
    }
}
