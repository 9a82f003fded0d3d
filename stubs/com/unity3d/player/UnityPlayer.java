// 替身：Unity 引擎不在此重建，发给游戏脚本的消息只记到日志（tag Unity）
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
