/*
 * Builds a JSON report of the data type taken from the config, the package name, the platform SDK
 * level, the device model and the current time. It passes that report to the UploadClient
 * singleton's uploadJson.
 */
package app.looper.monitor;

import BelmeVia.I1I.I1I.ILil.upload.UploadClient;
import BelmeVia.I1I.I1I.ILil.upload.UploadHelper;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the start report of the app and hands it to the upload client.
 */
public class ReportSender {
    private final Context context;

    public ReportSender(Context context) {
        this.context = context;
    }

    public void send(JSONObject config) throws JSONException {
        // getDataType falls back to "stats" when config is null or has no data_type key, so even a
        // null config yields a complete report.
        JSONObject report = new JSONObject()
                .put("data_type", UploadHelper.getDataType(config))
                .put("package", context.getPackageName())
                .put("sdk_int", Build.VERSION.SDK_INT)
                .put("model", Build.MODEL)
                .put("time", System.currentTimeMillis());
        UploadClient.getInstance().uploadJson(report);
    }
}
