package sdk.stats.report.core;

import android.content.Context;

import java.io.File;

/**
 * Where the stats SDK keeps its files: reports not yet sent, and encoded requests.
 */
public final class ConfigProvider {
    private ConfigProvider() {
    }

    public static File getBaseDir(Context context) {
        return new File(context.getFilesDir(), "stats");
    }

    public static String getCacheFolder() {
        return "cache";
    }

    public static String getRequestFolder() {
        return "request";
    }
}
