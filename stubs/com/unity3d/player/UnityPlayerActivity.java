// 替身：Unity 引擎的 Activity，这里只是一个普通 Activity，不带引擎和它的视图
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
