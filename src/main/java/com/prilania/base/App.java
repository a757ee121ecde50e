package com.prilania.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import BelmeVia.I1I.I1I.ILil.upload.DelayedUploadTask;

/**
 * The app: at start it readies the utilities and schedules the stats upload.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        DelayedUploadTask.schedule(this);
    }
}
