// Stand-in for AMap navigation's AimLessModeStat: aimless-mode statistics, distance in metres and
// time in seconds.
package com.amap.api.navi.model;

public class AimLessModeStat {
    private int aimlessModeDistance;
    private int aimlessModeTime;

    public int getAimlessModeDistance() {
        return aimlessModeDistance;
    }

    public void setAimlessModeDistance(int aimlessModeDistance) {
        this.aimlessModeDistance = aimlessModeDistance;
    }

    public int getAimlessModeTime() {
        return aimlessModeTime;
    }

    public void setAimlessModeTime(int aimlessModeTime) {
        this.aimlessModeTime = aimlessModeTime;
    }
}
