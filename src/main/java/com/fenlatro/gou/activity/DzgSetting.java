package com.fenlatro.gou.activity;

import android.app.Activity;

/**
 * desc:配对hud
 */
public class DzgSetting extends Activity {
}
