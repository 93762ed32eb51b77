/*
 * Process-wide static helpers for an SDK: a cached application Context, database configurations
 * for the HTTP cache and cookie stores, default image options, a connectivity check, and activity
 * lookup and app exit. context() is the hub: it returns a registered Context or falls back to
 * getApplicationByReflect and caches the result, and getImageDefaultOption, isConnected and
 * getResources all depend on it. getActivitiesByApplication reads the framework's internal
 * activity records by reflection and feeds both findActivityByClass and exit.
 */
package com.ixtalor.sdk.core.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.ixtalor.sdk.core.db.DbManager;
import com.ixtalor.sdk.core.ex.DbException;
import com.ixtalor.sdk.core.image.ImageOptions;
import com.ixtalor.sdk.core.util.LogHelper;
import com.ixtalor.sdk.core.util.ResHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class ApplicationWrapper {
    /**
     * Holds the single Context that every static helper shares; the AtomicReference lets register
     * and context() run from any thread, with the last write winning.
     */
    private static final AtomicReference<Context> CONTEXT_PROVIDER = new AtomicReference<>();

    public static void register(Context context) {
        // A null argument is ignored, so a stored Context is never cleared; any non-null Context,
        // even an Activity, replaces the current one.
        if (context == null) {
            return;
        }
        CONTEXT_PROVIDER.set(context);
    }

    public static Context context() {
        Context context = CONTEXT_PROVIDER.get();
        if (context != null) {
            return CONTEXT_PROVIDER.get();
        }
        // Fallback when nothing was registered: the Application is found by reflection and its
        // application context is cached, so later calls skip reflection; a NullPointerException is
        // thrown if reflection yields nothing.
        Application application = getApplicationByReflect();
        if (application == null) {
            throw new NullPointerException("XTSDK-v2.1.7获取到的Context为空!");
        }
        CONTEXT_PROVIDER.set(application.getApplicationContext());
        return CONTEXT_PROVIDER.get();
    }

    /*** 通过反射获取Application Start ****/
    public static Application getApplicationByReflect() {
        try {
            // Calls the hidden static ActivityThread.currentActivityThread() and then
            // getApplication() on the result; the listed reflection failures are logged and end in
            // a null return, which callers must handle.
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Object activityThread = clazz.getMethod("currentActivityThread").invoke(null);
            Object application = clazz.getMethod("getApplication").invoke(activityThread);
            return (Application) application;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException |
                 ClassNotFoundException e) {
            LogHelper.e(e.getMessage());
        }
        return null;
    }
    /**** End 通过反射获取Application **/

    public static DbManager.DaoConfig getHttpCacheDbConfig() {
        // The cache database is at version 2, and on any version change the upgrade listener drops
        // the whole database instead of migrating it, so cached responses are simply discarded.
        return new DbManager.DaoConfig()
                .setDbName("http_cache.db")
                .setDbVersion(2)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) throws DbException {
                        // Write-ahead logging is enabled on every open, so reads can proceed while
                        // a write is in progress.
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion)
                            throws DbException {
                        try {
                            // A failed drop is only logged, and the upgrade continues.
                            db.dropDb();
                        } catch (DbException ex) {
                            LogHelper.e(ex.getMessage(), ex);
                        }
                    }
                });
    }

    // 获取cookie存储配置
    public static DbManager.DaoConfig getHttpCookieDbConfig() {
        // Cookie store at version 1 with the same drop-on-upgrade rule, but it has no open
        // listener, so write-ahead logging is not enabled here.
        return new DbManager.DaoConfig()
                .setDbName("http_cookie.db")
                .setDbVersion(1)
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion)
                            throws DbException {
                        try {
                            db.dropDb();
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 图片默认加载
    public static ImageOptions getImageDefaultOption() {
        // Resolves the drawable id by name through ResHelper, and that image is shown when loading
        // fails.
        int failureDrawableId = ResHelper.getDrawable(context(), "xt_icon_sdk_logo");
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setFailureDrawableId(failureDrawableId)
                .setIgnoreGif(false)
                .build();
        return options;
    }

    public static boolean isConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false both when there is no active network and when the active one is not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /********************** 通过Class查找 Activity start ***************/
    public static Activity findActivityByClass(Class<?> tClass) {
        for (Activity activity : getActivitiesByApplication()) {
            // The match is exact class identity, so subclasses of tClass are skipped; the first
            // hit in the map's iteration order wins, and null is returned when nothing matches.
            if (activity.getClass() == tClass) {
                return activity;
            }
        }
        return null;
    }
    /********************** End 通过Class查找Activity  end *****************/

    /** 获取当前进程中Activity栈 Start **/
    public static List<Activity> getActivitiesByApplication() {
        List<Activity> activities = new ArrayList<>();
        Application application = getApplicationByReflect();
        if (application == null) {
            return activities;
        }
        try {
            // Follows private fields Application.mLoadedApk, then LoadedApk.mActivityThread, then
            // ActivityThread.mActivities, a map of records that each hold an activity field; any
            // missing field or access error jumps to the catch, which prints a message and returns
            // the activities collected so far.
            Field mLoadedApkField = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mLoadedApk = mLoadedApkField.get(application);
            Field mActivityThreadField = mLoadedApk.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mActivityThread = mActivityThreadField.get(mLoadedApk);
            Field mActivitiesField = mActivityThread.getClass().getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Object activityMap = mActivitiesField.get(mActivityThread);
            if (activityMap instanceof Map) {
                Map<Object, Object> mActivitiesMap = (Map<Object, Object>) activityMap;
                for (Map.Entry<Object, Object> entry : mActivitiesMap.entrySet()) {
                    Object activityClientRecord = entry.getValue();
                    Class<?> activityClientRecordClass = activityClientRecord.getClass();
                    Field activityField = activityClientRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Object baseActivity = activityField.get(activityClientRecord);
                    activities.add((Activity) baseActivity);
                }
            }
        } catch (Exception e) {
            System.out.println("获取当前进程中Activity栈异常" + e.getMessage());
        }
        return activities;
    }

    /** 返回到桌面并结束 **/
    public static void exit(Activity activity) {
        if (activity != null) {
            // The home screen is launched first, with NEW_TASK because it starts a separate task,
            // so the user lands on the launcher; this step is skipped when activity is null.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(home);
        }
        // Finishes every activity found, then kills this process by its own pid, with System.exit
        // as a further step.
        for (Activity mActivity : getActivitiesByApplication()) {
            mActivity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /** Resources 获取 **/
    public static Resources getResources() {
        // Goes through context(), so it throws the same NullPointerException when no Context can
        // be obtained.
        return context().getResources();
    }

}
