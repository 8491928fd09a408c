/*
 * Drives a driving dashboard that shows current and maximum speed, altitude, trip distance,
 * average speed, a clock, the battery level and an icon for the next camera or speed limit. AMap
 * navigation in aimless mode and a separate AMap location client feed it through their callbacks.
 * Speed and traffic-facility callbacks wrap their values in Messages for mHandler, which does all
 * view updates; the other callbacks write fields that the once-a-second refresh message later
 * renders. Two worker threads post the periodic refresh and the delayed icon reset, and a Timer
 * waits for the first location fix before swapping the satellite-search animation for the gauge.
 * onViewCreated starts these workers and registers the listeners, and onDestroy stops them.
 */
package com.fenlatro.gou.fragment.nav;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.fenlatro.gou.BApp;
import com.fenlatro.gou.R;
import com.fenlatro.gou.activity.DzgSetting;
import com.fenlatro.gou.activity.HomeMap;
import com.fenlatro.gou.utils.AppUtils;
import com.fenlatro.gou.view.BatteryView;
import com.github.anastr.speedviewlib.SpeedView;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements both AMap listener interfaces itself, so this one object receives navigation
 * callbacks (speed, traffic facilities, aimless statistics) and location-client callbacks
 * (altitude, first fix).
 */
public class DashboardViewFragment extends Fragment implements AMapNaviListener, AMapLocationListener {
    public static final String TAG = "wlx";
    private double altitude = 0;                    //海拔
    private float maxSpeed = 0;                     //最大速度
    private double totalTravel = 0;                 //总里程
    private float averageSpeed = 0;                 //平均速度
    private int power;                              //电量
    /**
     * Written by mHandler on the main thread and polled by HintImageThread on its own thread,
     * hence volatile; true while a camera or limit icon is on screen and waiting to be reset.
     */
    private volatile boolean isHaveHint = false;
    private AMapNavi aMapNavi;
    /**
     * Set by onLocationChanged and consumed once by the Timer task, which clears it after hiding
     * the search screen.
     */
    private volatile boolean isLocated = false;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Two fixed decimals for distance and average speed, for example 1500 m shown as "1.50 km".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    private SpeedView speedView;
    private TextView travelView;
    private TextView altitudeView;
    private TextView maxSpeedView;
    private TextView averageSpeedView;
    private ImageView hintImage;
    private ImageView img_add_dog;
    private ImageView img_hud;
    /**
     * 测试数据
     */
    private TextView testSpeed;
    /**
     * 水平方向进度条
     */
    private BatteryView horizontalBattery;
    /**
     * Created as a daemon timer, so its thread does not keep the process alive; it is used only by
     * the satellite-search task and is cancelled once a fix arrives or in onDestroy.
     */
    private Timer timer = new Timer(true);//定义一个定时器

    private TimeThread refreshPerSecond = new TimeThread();//每一秒刷新的一个线程

    /**
     * Started in onViewCreated and interrupted in onDestroy, like refreshPerSecond.
     */
    private HintImageThread hintImageThread = new HintImageThread();
    public TextView set_time;
    FrameLayout container_search_satellite;
    ImageView search_satellite;
    TextView search_satellite_status;
    //每一秒刷新的相关的参数
    public static final int MSG_UPDATE_TIME = 1004;
    /**
     * Message ids for mHandler; HintImageThread sends 999, which matches none of them, so it lands
     * in the default branch that clears the icon.
     */
    public static final int MSG_SPEED_HINT = 1003;
    public static final int MSG_CAMERA_HINT = 1001;
    public static final int MSG_SPEED_LIMITED_HINT = 1002;
    //动画
    Animation animation;

    private static final int REQUEST_LOCATION = 1024;

    public static DashboardViewFragment newInstance() {
        DashboardViewFragment fragment = new DashboardViewFragment();
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Registers the navigation listener again whenever the fragment becomes visible after
        // being hidden.
        if (!hidden) {
            aMapNavi.addAMapNaviListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_dsview_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        hintImage = view.findViewById(R.id.hint_image);
        horizontalBattery = view.findViewById(R.id.horizontalBattery);
        altitudeView = view.findViewById(R.id.hai_bai);
        maxSpeedView = view.findViewById(R.id.max_speed);
        travelView = view.findViewById(R.id.travel_distance);
        averageSpeedView = view.findViewById(R.id.average_speed);
        testSpeed = view.findViewById(R.id.test_speed);
        speedView = view.findViewById(R.id.speedView);
        set_time = view.findViewById(R.id.set_time);
        refreshPerSecond.start();
        hintImageThread.start();
        // Shows a full bar until the first once-a-second refresh reads the real battery level.
        horizontalBattery.setPower(100);
        // The gauge stays hidden during the satellite search and is shown by the Timer task or,
        // further down, when the search was already completed once.
        speedView.setVisibility(View.GONE);
        container_search_satellite = view.findViewById(R.id.container_search_satellite);
        search_satellite = view.findViewById(R.id.search_satellite);
        search_satellite_status = view.findViewById(R.id.search_statellite_status);
        search_satellite_status.setText(R.string.search_tips);

        search_satellite.startAnimation(fAnimation());
        // The application object remembers whether the search screen was already dismissed; if
        // not, the task polls every second after a 1600 ms delay, otherwise the gauge and hint
        // icon are shown at once.
        if (!((BApp) getActivity().getApplication()).isRadarShow()) {
            timer.schedule(task, 1600, 1000);
        } else {
            container_search_satellite.setVisibility(View.INVISIBLE);
            search_satellite_status.setVisibility(View.INVISIBLE);
            speedView.setVisibility(View.VISIBLE);
            hintImage.setVisibility(View.VISIBLE);
        }

        init(view);
        speedView.setWithIndicatorLight(true);
        speedView.setTickRotation(true);
        speedView.setMinSpeed(0);
        speedView.setMaxSpeed(200);
        speedView.setTickNumber(11);
        // Runs after init, so restored trip values replace the zero defaults; totalTravel is then
        // overwritten by the next aimless statistics callback anyway.
        if (savedInstanceState != null) {
            //恢复数据
            maxSpeed = savedInstanceState.getFloat("maxSpeed");
            totalTravel = savedInstanceState.getDouble("travel");
            altitude = savedInstanceState.getDouble("altitude");
        }
    }

    /**
     * Keys here must match the ones read back in onViewCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat("maxSpeed", maxSpeed);
        outState.putDouble("travel", totalTravel);
        outState.putDouble("altitude", altitude);
    }

    /**
     * Gets the navigation singleton, starts aimless mode so speed and facility callbacks arrive
     * without a route, wires the two toolbar icons to their screens, and starts high-accuracy
     * location updates every 2000 ms for altitude and the first fix.
     */
    private void init(View view) {
        aMapNavi = AMapNavi.getInstance(getActivity());
        aMapNavi.startAimlessMode(3);
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.setUseInnerVoice(true);
        img_add_dog = view.findViewById(R.id.img_add_dog);
        img_hud = view.findViewById(R.id.img_hud);
        img_hud.setOnClickListener((x) -> {
            //配对hud
            Intent intent = new Intent(getContext(), DzgSetting.class);
            startActivity(intent);
        });
        img_add_dog.setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), HomeMap.class);
            startActivity(intent);
        });
        locationClient = new AMapLocationClient(getActivity());
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);
        // The permission request is asynchronous; location starts right after it without waiting
        // for the user's answer.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        locationClient.startLocation();
    }

    /**
     * Builds the spinning animation once and returns the cached instance on later calls.
     */
    public Animation fAnimation() {
        if (animation != null) {
            return animation;
        }
        // Rotating from 360 to 0 degrees around the view's centre turns it counter-clockwise, one
        // full turn per 1000 ms, at constant speed because of the linear interpolator.
        animation = new RotateAnimation(360f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);//设置动画
        animation.setDuration(1000);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);//设置重复次数
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    /**
     * Reads the charge percentage into power; below API 21 nothing is read and power keeps its
     * last value, which starts at 0.
     */
    private void batteryRefresh() {
        if (getActivity() != null) {
            BatteryManager batteryManager = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //通过代码获取电池当前电量，Android 5.0 新特性。
                power = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }
        }
    }

    /**
     * 获取海拔
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        // Altitude keeps its previous value when a fix carries none.
        if (aMapLocation.hasAltitude()) {
            altitude = aMapLocation.getAltitude();
        }
        // Any non-null fix counts as located, which lets the Timer task end the satellite search.
        isLocated = true;
    }


    /**
     * 获取速度
     *
     * @param aMapNaviLocation
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        // Only the speed is forwarded; it is boxed as a Float, which the MSG_SPEED_HINT branch
        // unboxes with a float cast.
        if (aMapNaviLocation != null) {
            Message msg = new Message();
            msg.what = MSG_SPEED_HINT;
            msg.obj = aMapNaviLocation.getSpeed();
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 先在这里接收消息，然后改界面
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CAMERA_HINT:
                    int type = (int) msg.obj;
                    // Facility types other than 4, 5, 11 and 92 leave the current icon unchanged
                    // and do not start the reset timer.
                    switch (type) {
                        case 4://测速摄像头信息
                        case 11://电子巡逻信息
                            hintImage.setImageResource(R.drawable.icon_flow_spd);
                            isHaveHint = true;
                            break;
                        case 5://监控摄像信息--
                            hintImage.setImageResource(R.drawable.icon_camera);
                            isHaveHint = true;
                            break;
                        case 92://红绿灯摄像信息
                            hintImage.setImageResource(R.drawable.icon_traffic_light);
                            isHaveHint = true;
                            break;
                    }
                    break;
                case MSG_SPEED_LIMITED_HINT:
                    int limited = (int) msg.obj;
                    // Only limits from 40 to 120 in steps of 10 have an icon; any other value,
                    // including 0, leaves the icon as it is.
                    switch (limited) {
                        case 120:
                            hintImage.setImageResource(R.drawable.icon_spd_120);
                            isHaveHint = true;
                            break;
                        case 110:
                            hintImage.setImageResource(R.drawable.icon_spd_110);
                            isHaveHint = true;
                            break;
                        case 100:
                            hintImage.setImageResource(R.drawable.icon_spd_100);
                            isHaveHint = true;
                            break;
                        case 90:
                            hintImage.setImageResource(R.drawable.icon_spd_90);
                            isHaveHint = true;
                            break;
                        case 80:
                            hintImage.setImageResource(R.drawable.icon_spd_80);
                            isHaveHint = true;
                            break;
                        case 70:
                            hintImage.setImageResource(R.drawable.icon_spd_70);
                            isHaveHint = true;
                            break;
                        case 60:
                            hintImage.setImageResource(R.drawable.icon_spd_60);
                            isHaveHint = true;
                            break;
                        case 50:
                            hintImage.setImageResource(R.drawable.icon_spd_50);
                            isHaveHint = true;
                            break;
                        case 40:
                            hintImage.setImageResource(R.drawable.icon_spd_40);
                            isHaveHint = true;
                            break;
                        default:
                            break;
                    }
                    break;
                case MSG_SPEED_HINT:
                    float speed = (float) msg.obj;
                    // The gauge and test label get the truncated value (57.9 becomes 57), while
                    // maxSpeed keeps the unrounded float.
                    int j = Float.valueOf(speed).intValue();
                    speedView.speedTo(j, 500);
                    testSpeed.setText(j + " km/h");

                    if (speed > maxSpeed) {
                        maxSpeed = speed;
                    }
                    break;
                case MSG_UPDATE_TIME:

                    // The "hh" pattern gives a 12-hour clock with no AM/PM marker.
                    CharSequence time = DateFormat.format("hh:mm", System.currentTimeMillis());
                    set_time.setText(time);
                    // Altitude equal to this exact constant is shown as "0 m"; any other value is
                    // shown unrounded.
                    altitudeView.setText(altitude == -10001.099609375 ? "0 m" : altitude + " m");
                    maxSpeedView.setText(maxSpeed + " km/h");
                    // Distance arrives in metres, so 12340 is shown as "12.34 km".
                    travelView.setText(df.format(totalTravel / 1000) + " km");
                    averageSpeedView.setText(df.format(averageSpeed) + " km/h");
                    // The battery is re-read on every refresh, so the bar follows the level once a
                    // second.
                    batteryRefresh();
                    horizontalBattery.setPower(power);
                    break;
                // Reached by the 999 message from HintImageThread: the compass image replaces the
                // hint and isHaveHint goes false, which stops further reset messages.
                default:
                    Log.i("TAG", "NO");
                    hintImage.setImageResource(R.drawable.back_compass);
                    isHaveHint = false;
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before stop and destroy, so no callback reaches this fragment
        // during teardown. The location client, the timer and both refresh threads end here too.
        aMapNavi.removeAMapNaviListener(this);
        aMapNavi.stopNavi();
        aMapNavi.destroy();
        locationClient.onDestroy();
        timer.cancel();
        refreshPerSecond.interrupt();
        hintImageThread.interrupt();
    }

    /**
     * The interface requires every callback below; those left empty are not used by the dashboard,
     * which only consumes location, traffic facility and aimless statistics events.
     */
    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        if (aMapNaviTrafficFacilityInfos == null) {
            return;
        }
        // Each facility produces two messages in order, type then limit, so a limit icon replaces
        // the camera icon; for example type 4 with limit 80 ends showing the 80 icon.
        for (AMapNaviTrafficFacilityInfo info : aMapNaviTrafficFacilityInfos) {
            //摄像头信息 用来区别显示不同的图片，依次是
            //1 	限高信息播报
            //2 	公交车道信息播报
            //3 	掉头车道信息播报
            //4 测速摄像信息
            //5 监控摄像信息--
            //11 电子巡逻信息
            //92 红绿灯摄像信息
            int broadcastType = info.getBroadcastType();

            Message msg = new Message();
            msg.what = MSG_CAMERA_HINT;
            msg.obj = broadcastType;
            mHandler.sendMessage(msg);
            //获取摄像头限速
            int limitedSpeed = info.getLimitSpeed();
            Message msg1 = new Message();
            msg1.what = MSG_SPEED_LIMITED_HINT;
            msg1.obj = limitedSpeed;
            mHandler.sendMessage(msg1);
        }
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
        // This single-facility overload forwards only the speed limit, not the facility type.
        if (aMapNaviTrafficFacilityInfo != null) {
            //获取摄像头限速
            int limitedSpeed = aMapNaviTrafficFacilityInfo.getLimitSpeed();
            Message msg1 = new Message();
            msg1.what = MSG_SPEED_LIMITED_HINT;
            msg1.obj = limitedSpeed;
            mHandler.sendMessage(msg1);
        }
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        // Distance is kept in metres and divided by 1000 only when displayed.
        totalTravel = aimLessModeStat.getAimlessModeDistance();
        // Metres per second times 3.6 gives km/h: 1800 m over 600 s is 3 m/s, shown as 10.8 km/h.
        // A zero time makes the float division give Infinity, or NaN when the distance is also 0,
        // instead of throwing.
        averageSpeed = ((float) aimLessModeStat.getAimlessModeDistance() / aimLessModeStat.getAimlessModeTime()) * 3.6f;
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onArriveDestination() {

    }

    /**
     * 每一秒刷新界面的线程
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            // Sends one refresh a second until it is interrupted.
            do {
                // An interrupt during the sleep ends the thread through the catch; the loop
                // condition covers an interrupt that arrives between sleeps.
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = MSG_UPDATE_TIME;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    return;
                }
            } while (!isInterrupted());
        }
    }

    /**
     * 延时隐藏图标
     */
    class HintImageThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    // The reset is sent 3000 ms after the thread sees a hint; a new hint arriving
                    // during that sleep does not extend it.
                    if (isHaveHint) {
                        Thread.sleep(3000);
                        Message msg = new Message();
                        msg.what = 999;
                        mHandler.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    return;
                }
            } while (!isInterrupted());
        }
    }

    /**
     * 检查权限是否开启
     */
    private void checkLocationPermission() {
        // Only prints messages and returns nothing, so callers cannot act on the outcome.
        final boolean isLocServiceEnable = AppUtils.isLocServiceEnable(getContext());
        if (!isLocServiceEnable) {
            System.out.println("没有开启定位权限");
        } else {
            int COARSE_LOCATION = AppUtils.checkOp(getContext(), 2, AppOpsManager.OPSTR_FINE_LOCATION);
            int FINE_LOCATION = AppUtils.checkOp(getContext(), 1, AppOpsManager.OPSTR_FINE_LOCATION);
            if (AppOpsManager.MODE_IGNORED == COARSE_LOCATION || AppOpsManager.MODE_IGNORED == FINE_LOCATION) {

                System.out.println("没有开启定位权限111111111");
            }

        }
    }

    TimerTask task = new TimerTask() {
        public void run() {
            Activity mActivity = getActivity();
            // The timer thread can fire after the fragment has left its activity, when there is no
            // activity to post to.
            if (mActivity == null) {
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // The body runs at most once per tick because it clears isLocated; it hides
                    // the search screen, shows the gauge and hint icon, stops the timer and sets
                    // the application flag so later dashboards skip the search.
                    while (isLocated) {
                        container_search_satellite.setVisibility(View.INVISIBLE);
                        search_satellite_status.setVisibility(View.INVISIBLE);
                        speedView.setVisibility(View.VISIBLE);
                        timer.cancel();
                        hintImage.setVisibility(View.VISIBLE);
                        isLocated = false;
                        ((BApp) mActivity.getApplication()).setRadarShow(true);
                    }
                }
            });
        }
    };
}
