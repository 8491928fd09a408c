// Stand-in for AMap navigation's AMapNaviInfo: the dashboard only receives it and reads nothing of it.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
