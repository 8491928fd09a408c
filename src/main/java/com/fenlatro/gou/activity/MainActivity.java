/*
 * Launcher activity whose whole content is the dashboard fragment.
 */
package com.fenlatro.gou.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.fenlatro.gou.fragment.nav.DashboardViewFragment;

/**
 * desc:启动页，显示仪表盘
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the old dashboard and a second add would stack another one on it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DashboardViewFragment.newInstance())
                    .commit();
        }
    }
}
