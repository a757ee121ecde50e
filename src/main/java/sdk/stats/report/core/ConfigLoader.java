/*
 * Parses the stats_config.json asset as UTF-8 into a JSONObject, stores it in the shared AppHelper
 * for getConfig, and returns it. Read and parse errors propagate to the caller.
 */
package sdk.stats.report.core;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the stats config from the asset stats_config.json.
 */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    public static JSONObject load(Context context) throws IOException, JSONException {
        try (InputStream in = context.getAssets().open("stats_config.json")) {
            JSONObject config = new JSONObject(ConvertUtils.inputStream2String(in, "UTF-8"));
            // Stored only after parsing succeeds, so a malformed file leaves the previous config
            // in place.
            AppHelper.getInstance().config = config;
            return config;
        }
    }
}
