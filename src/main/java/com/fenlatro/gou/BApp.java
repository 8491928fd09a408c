/*
 * Holds, for the life of the process, one flag that the dashboard sets once the satellite-search
 * screen has been shown; it starts false.
 */
package com.fenlatro.gou;

import android.app.Application;

/**
 * desc:应用，记住雷达（搜星）页是否已经显示过
 */
public class BApp extends Application {
    private boolean radarShow = false;

    public boolean isRadarShow() {
        return radarShow;
    }

    public void setRadarShow(boolean radarShow) {
        this.radarShow = radarShow;
    }
}
