// Stand-in for AMap navigation's AMapNaviTrafficFacilityInfo: a facility ahead (camera, traffic
// light) with its broadcast type and speed limit.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
    private int broadcastType;
    private int limitSpeed;

    public int getBroadcastType() {
        return broadcastType;
    }

    public void setBroadcastType(int broadcastType) {
        this.broadcastType = broadcastType;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    public void setLimitSpeed(int limitSpeed) {
        this.limitSpeed = limitSpeed;
    }
}
