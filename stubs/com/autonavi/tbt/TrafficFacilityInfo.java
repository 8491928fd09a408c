// Stand-in for AMap navigation's TrafficFacilityInfo: the dashboard only receives it and reads nothing of it.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
