/*
 * Holds app-wide state in statics and on the single instance set in onCreate. The session objects
 * are created at class load. The paths, device id and screen size are filled by onCreate, so they
 * are unset before it runs. Every path name points at one folder, and the video proxy is built on
 * first request and shared by all its alias getters. Activities register through addActivity so
 * that the exit, logout and reset calls can close them together.
 */
package com.nordetor.dmxgnyytbkt.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.danikula.videocache.HttpProxyCacheServer;
import com.nordetor.app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import app.util.AppSettings;

/**
 * The application: the session object, the device id, the screen size, the download/cache folder
 * and the list of open activities.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; the static getters depend on it.
     */
    private static MyApplication instance;

    /**
     * One session object under both names, made with the class so it exists before any activity.
     */
    public static AppSettings appSettings = AppSettings.getInstance();
    /**
     * The same object as appSettings, not a copy, so a change made through either name shows in
     * both.
     */
    public static AppSettings currentUser = appSettings;
    /** The old screens' user object, kept in step with appSettings when a screen starts. */
    public static NewUserInfo m_User = new NewUserInfo();
    public static Context applicationContext;

    /** HMAC key of the request signature. */
    public static String signKey = "kaouyu";

    /**
     * The one folder for downloaded and cached files ("<bookId>_<file>"); every name ends in "/".
     */
    public static String filePath;
    public static String imageCachePath;
    public static String cacheDir;
    public static String photoCacheDir;
    /** The module files' names for the same folder. */
    public static String downloadPath, basePath, mediaDir, audioPath, cachePath, videoCacheDir, localAudioDir, fileDir,
            localPath, dataPath, downloadDir, audioDir, dataDir, m_cachepath, photoDir, cachePrefix,
            mediaCacheDir, localDir, audioCacheDir, imageCacheDir, localMediaDir, savePath, audioCachePath;

    public int screenWidth;
    public int screenHeight;
    /** The screen height under the name the phonetics files read. */
    public int screenSize;

    /**
     * The device id sent with payment and account calls (AppUtils.getUniqueId). A field, since
     * Context already has a getDeviceId() of its own.
     */
    public String m_DeviceID;
    private HttpProxyCacheServer proxy;
    private final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
        // Initializes xUtils with the application before any of its calls are made.
        x.Ext.init(this);
        m_DeviceID = AppUtils.getUniqueId(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Height in pixels, the same as screenHeight, taken once at start and not updated
        // afterwards.
        screenSize = dm.heightPixels;

        // Under internal storage from getFilesDir, so the folder needs no storage permission and
        // is removed with the app's data.
        String dir = getFilesDir() + "/cache/";
        new File(dir).mkdirs();
        filePath = dir;
        imageCachePath = dir;
        cacheDir = dir;
        photoCacheDir = dir;
        // The chained assignment gives all these names the same string, so moving the folder means
        // changing dir only.
        downloadPath = basePath = mediaDir = audioPath = cachePath = videoCacheDir = localAudioDir = fileDir =
                localPath = dataPath = downloadDir = audioDir = dataDir = m_cachepath = photoDir = cachePrefix
                = mediaCacheDir = localDir = audioCacheDir = imageCacheDir = localMediaDir = savePath =
                audioCachePath = dir;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication getApp() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    /** The screen size fields (screenHeight, screenSize) are on the application object. */
    public static MyApplication getScreenInfo() {
        return instance;
    }

    public static HttpProxyCacheServer getProxy() {
        // Created on the first call and then reused, so every proxy getter shares one server and
        // one cache.
        if (instance.proxy == null) {
            instance.proxy = new HttpProxyCacheServer(instance);
        }
        return instance.proxy;
    }

    public static HttpProxyCacheServer getProxyCache() {
        return getProxy();
    }

    public static HttpProxyCacheServer getHttpProxy() {
        return getProxy();
    }

    public static HttpProxyCacheServer getProxyServer() {
        return getProxy();
    }

    public static HttpProxyCacheServer getProxyInstance() {
        return getProxy();
    }

    public static HttpProxyCacheServer HttpProxyCacheServer() {
        return getProxy();
    }

    public String getProxyUrl(String url) {
        // Returns an address that streams url through the shared proxy cache.
        return getProxy().getProxyUrl(url);
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public void finishAllActivities() {
        // Iterates over a copy so that a removeActivity call made while finishing cannot change
        // the list under the loop.
        for (Activity activity : new ArrayList<>(activityList)) {
            // Skips activities that are already finishing, so none is finished twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared afterwards so that activities which never call removeActivity are not held on
        // to.
        activityList.clear();
    }

    /**
     * Closes every screen. The process is left to the host.
     */
    public void exitApp() {
        finishAllActivities();
    }

    /**
     * Closes every screen; the user and the book stay, so the caller can start LoginActivity.
     */
    public void logout() {
        finishAllActivities();
    }

    /**
     * Closes every screen before the flow starts again; pageIndex and curBook stay as the caller
     * set them.
     */
    public void clearSession() {
        finishAllActivities();
    }

    /**
     * reset and clearUserData below both only close screens, like clearSession.
     */
    public void reset() {
        clearSession();
    }

    public void clearUserData() {
        clearSession();
    }
}
