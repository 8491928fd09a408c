package com.fenlatro.gou.activity;

import android.app.Activity;

/**
 * desc:地图页
 */
public class HomeMap extends Activity {
}
