package sdk.stats.report.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;

/**
 * The app the stats SDK runs in: its context, process and the loaded config.
 */
public final class AppHelper {
    private static final AppHelper INSTANCE = new AppHelper();
    volatile JSONObject config;

    private AppHelper() {
    }

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    public String getProcessName() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? Application.getProcessName() : ProcessUtils.getCurrentProcessName();
    }

    /** The config that {@link ConfigLoader#load} read last, or null before it. */
    public JSONObject getConfig() {
        return config;
    }
}
