/*
 * Starts the app's shared services (refresh-layout header and footer, file logging, the app
 * initializer, dialog animation speed, crash reporting) and then follows every activity through
 * lifecycle callbacks on itself. The callbacks keep a creation-ordered activity list, a
 * started-activity counter and the current and top activity references; the finish and exit
 * helpers read that list. When the counter rises from 0 to 1 or falls back to 0, the foreground
 * flag changes and an EventBus message is posted, so subscribers learn the app's foreground or
 * background state.
 */
package com.valriren.talnotia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import initializer.AppInitializer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 全局Application
 */
public class SApplication extends Application implements Application.ActivityLifecycleCallbacks {

  /**
   * 单例
   */
  public static SApplication instance;
  /**
   * activity栈
   */
  public final ArrayList<Activity> activityStack = new ArrayList<>();
  /**
   * 当前应用程序是否处于前台
   */
  public static boolean appForeground = true;
  /**
   * Counts activities between onStart and onStop; the app counts as visible while this is above
   * zero.
   */
  public int startedActivityCount = 0;
  /**
   * Set only in onActivityResumed and cleared only when that same activity is destroyed, so after
   * onPause it still points at the paused activity.
   */
  public Activity currentActivity;
  /**
   * Set on both start and resume; when this activity is destroyed, onActivityDestroyed replaces it
   * with the newest activity still in activityStack.
   */
  public Activity topActivity;

  static {
    //设置全局的Header构建器
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(
        (context, layout) -> new ClassicsHeader(context).setTimeFormat(new SimpleDateFormat(
            "MM-dd HH:mm", Locale.getDefault())));
    //设置全局的Footer构建器
    SmartRefreshLayout.setDefaultRefreshFooterCreator(
        (context, layout) -> new ClassicsFooter(context));
  }

  /**
   * 获取单例
   */
  public static SApplication getApplication() {
    // Null until onCreate has run.
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Assigned before the rest of startup so code reached through the calls below can already use
    // getApplication().
    instance = this;
    //LogUtils
    LogUtils.init(this);
    // requireNonNull throws NullPointerException if getExternalCacheDir() returns null, and that
    // exception ends onCreate here.
    LogUtils.getConfig().setLogSwitch(true)
        .setLog2FileSwitch(true)
        .setDir(Objects.requireNonNull(getExternalCacheDir()).getAbsolutePath() + "/logs/");
    AppInitializer.init(this);
    // 修改对话框动画的默认时长
    XPopup.setAnimationDuration(120);
    // Callbacks reach only activities created after this point, which in a normal launch is every
    // activity.
    registerActivityLifecycleCallbacks(this);
    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
  }

  // Activity 生命周期回调方法
  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    // Appended in creation order, so the last element is the newest activity not yet destroyed.
    activityStack.add(activity);
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    startedActivityCount++;
    topActivity = activity;
    // Example: A starts (1), B starts (2), A stops (1): no event. Once every activity stops (0)
    // and one starts again (1), the foreground event is posted; because appForeground starts true,
    // the first launch posts nothing.
    if (startedActivityCount == 1) {
      // App 刚刚从后台进入前台
      if (!appForeground) {
        appForeground = true;
        // 通过 EventBus 传递前后台状态
        MessageEvent event = new MessageEvent("APP_STATUS_FOREGROUND");
        EventBus.getDefault().post(event);
      }
    }
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    currentActivity = activity;
    topActivity = activity;
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {
  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {
    startedActivityCount--;
    // Only the step from 1 to 0 counts as going to the background; the flag check stops a repeated
    // background event.
    if (startedActivityCount == 0) {
      // App 刚刚进入后台
      if (appForeground) {
        appForeground = false;
        // 通过 EventBus 传递前后台状态
        MessageEvent event = new MessageEvent("APP_STATUS_BACKGROUND");
        EventBus.getDefault().post(event);
      }
    }
  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    activityStack.remove(activity);
    if (topActivity == activity) {
      // 栈顶 Activity 被销毁时，取栈中最后一个
      topActivity = activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }
    if (currentActivity == activity) {
      currentActivity = null;
    }
  }

  // 结束指定的 Activity
  public void finishActivity(Activity activity) {
    // Activities already finishing are skipped; the entry is removed at once instead of waiting
    // for onActivityDestroyed, whose later remove then finds nothing.
    if (activity != null && !activity.isFinishing()) {
      activity.finish();
      activityStack.remove(activity);
    }
  }

  // 结束栈中第一个指定类的 Activity
  public void finishActivity(Class<? extends Activity> cls) {
    // Loops over the live list; the break right after finishActivity removes an element is what
    // keeps the iteration from going on over a changed list.
    for (Activity activity : activityStack) {
      if (activity.getClass().equals(cls)) {
        finishActivity(activity);
        break;
      }
    }
  }

  // 结束所有 Activity
  public void finishAllActivities() {
    // Iterates over a copy because finishActivity removes entries from activityStack during the
    // loop.
    for (Activity activity : new ArrayList<>(activityStack)) {
      finishActivity(activity);
    }
  }

  // 获取当前处于 onResume() 的 Activity
  public Activity getCurrentActivity() {
    return currentActivity;
  }

  // 获取栈顶 Activity
  public Activity getTopActivity() {
    return topActivity;
  }

  public List<Activity> getActivityStack() {
    // Returns the live list, so a caller's changes also change this class's tracking.
    return activityStack;
  }

  // 获取当前应用程序的前后台状态
  public boolean isAppForeground() {
    return appForeground;
  }

  // 结束所有 Activity 并退出应用程序
  public void exitApp() {
    for (Activity activity : new ArrayList<>(activityStack)) {
      finishActivity(activity);
    }
    // 结束应用程序进程
    android.os.Process.killProcess(android.os.Process.myPid());
    System.exit(0);
  }

  // 结束除指定类之外的所有 Activity
  public void finishAllExcept(Class<? extends Activity> exceptActivityClass) {
    for (Activity activity : new ArrayList<>(activityStack)) {
      // Exact class match: subclasses of exceptActivityClass are finished, and every instance of
      // that exact class is kept.
      if (!activity.getClass().equals(exceptActivityClass)) {
        finishActivity(activity);
      }
    }
  }
}
