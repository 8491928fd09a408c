// Stand-in for AMap navigation's AMapNaviLocation: a position fix of the navigation engine; the
// dashboard reads its speed (km/h).
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private float speed;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
