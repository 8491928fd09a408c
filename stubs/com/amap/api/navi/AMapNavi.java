// Stand-in for AMap's navigation engine (AMapNavi), whose served build needs Android native
// libraries and a device: it keeps the registered listeners and its mode, and produces no data of
// its own. The engine's callbacks reach the listeners that are added here.
package com.amap.api.navi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new ArrayList<>();
    /** The aimless mode that runs, 0 while none does. */
    private int aimlessMode;
    private boolean useInnerVoice;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void startAimlessMode(int mode) {
        aimlessMode = mode;
    }

    public int getAimlessMode() {
        return aimlessMode;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public List<AMapNaviListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    public void stopNavi() {
        aimlessMode = 0;
    }

    /** Ends the engine: listeners are dropped and the next getInstance makes a new one. */
    public void destroy() {
        listeners.clear();
        aimlessMode = 0;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
