package BelmeVia.I1I.I1I.ILil.upload;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Talks to the stats server. Its address is a setting: the system property "stats.server".
 */
public final class UploadHelper {
    public static final String DEFAULT_SERVER = "https://stats.report.example/upload";

    private UploadHelper() {
    }

    public static String getDataType(JSONObject config) {
        return config == null ? "stats" : config.optString("data_type", "stats");
    }

    /** File suffix of a report kept until it is sent. */
    public static String getCacheOptions() {
        return ".json";
    }

    /** File suffix of an encoded request. */
    public static String getRequestOptions() {
        return ".req";
    }

    /** Posts the JSON body; the result is a success for a 2xx answer. */
    public static Result post(String dataType, String body) {
        HttpURLConnection connection = null;
        try {
            String server = System.getProperty("stats.server", DEFAULT_SERVER);
            URL url = new URL(server + "?data_type=" + URLEncoder.encode(dataType, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            return new Result(code >= 200 && code < 300);
        } catch (IOException e) {
            return new Result(false);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static final class Result {
        private final boolean success;

        Result(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
