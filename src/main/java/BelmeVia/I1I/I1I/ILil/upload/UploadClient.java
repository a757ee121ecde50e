/*
 * Lazily creates one client bound to the app context and offers three ways to handle a JSON
 * report. It can cache the report and then post it synchronously, save it to a request folder and
 * return the result, or post it on an executor with no cache. Each path skips null or empty
 * objects and takes its data type from the current config.
 */
package BelmeVia.I1I.I1I.ILil.upload;

import sdk.stats.report.core.AppHelper;
import sdk.stats.report.core.ConfigProvider;
import sdk.stats.report.core.ExecutorHelper;
import sdk.stats.report.core.FileUtils;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadClient {

  @SuppressLint("StaticFieldLeak")
  private static volatile UploadClient instance = null;
  private volatile Context appContext;

  private UploadClient(@NonNull Context context) {
    this.appContext = context;
  }

  public static UploadClient getInstance() {
    if (instance == null) {
      instance = new UploadClient(AppHelper.getContext());
    }
    return instance;
  }

  public void uploadJson(JSONObject json) {
    if (json == null || json.length() <= 0) {
      return;
    }
    try {
      String dataType = UploadHelper.getDataType(AppHelper.getInstance().getConfig());
      //缓存上报内容
      String filePath = FileUtils.saveToCache(
          ConfigProvider.getBaseDir(appContext),
          ConfigProvider.getCacheFolder(),
          dataType,
          json,
          UploadHelper.getCacheOptions()
      );
      // This changes the caller's own object, so the caller sees upload_scene after the call.
      json.put("upload_scene", "direct");
      if (UploadHelper.post(
          dataType, json.toString()
      ).isSuccess()) {
        //上报成功,删除对应文件
        FileUtils.deleteFile(filePath);
      }
    } catch (Throwable ignore) {
    }
  }

  /*
   * 处理请求内容并且返回数据，失败时返回 null
   */
  @Nullable
  public String encodeRequest(JSONObject json) {
    if (json == null || json.length() <= 0) {
      return null;
    }
    try {
      String dataType = UploadHelper.getDataType(AppHelper.getInstance().getConfig());
      // Returns what saveToCache returns, or null when json is empty or any step throws.
      return FileUtils.saveToCache(
          ConfigProvider.getBaseDir(appContext),
          ConfigProvider.getRequestFolder(),
          dataType,
          json,
          UploadHelper.getRequestOptions()
      );
    } catch (Throwable t) {
      return null;
    }
  }

  /*
   * 异步上报数据
   */
  public void uploadAsync(final JSONObject json) {
    if (json == null || json.length() == 0) {
      return;
    }

    ExecutorHelper.execute(new Runnable() {
      @Override
      public void run() {
        String dataType = UploadHelper.getDataType(AppHelper.getInstance().getConfig());
        try {
          json.put("upload_scene", "direct");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // The post result is ignored, so async uploads are neither cached nor retried.
        UploadHelper.post(dataType, json.toString());
      }
    });
  }
}
