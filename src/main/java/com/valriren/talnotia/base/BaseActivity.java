/*
 * Base activity: in onCreate it inflates the subclass layout, applies a transparent status bar and
 * a hidden navigation bar, binds views with ButterKnife, can register with EventBus, and then
 * calls initView and initData in that order. Touches outside a focused EditText clear its focus
 * and hide the soft keyboard. onDestroy undoes the binding and the EventBus registration. A
 * "refreshToken" network event restarts the task at LoginActivity.
 */
package com.valriren.talnotia.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.network.eventmessage.OkMessageEvent;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import listener.GlobalLayoutListener;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate; it is null before super.onCreate has run.
     */
    public Context mContext;
  //ButterKnife解绑bind()
  public Unbinder unbinder;

  public static final int defaultFlag = 0;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      int layoutResID = getLayoutResID();
      mContext = this;
      // A layout ID of 0 skips everything below: no content view, no binding, no EventBus
      // registration, and initView and initData are never called.
      if (layoutResID != 0) {
          setContentView(getLayoutResID());
          // 沉浸式状态栏
          setupImmersionBar();
          // Bound after setContentView so the annotated views exist in the hierarchy.
          unbinder = ButterKnife.bind(this);
          if(useEventBus()){
              EventBus.getDefault().register(this);
          }
          // initView runs after binding and registration, and initData after the layout listener
          // is attached, so subclasses can rely on views being present.
          initView(savedInstanceState);

          View view = getWindow().getDecorView();
          ViewTreeObserver observer = view.getViewTreeObserver();
          observer.addOnGlobalLayoutListener(new GlobalLayoutListener(this, view));

          initData();
        }
  }

  public final void setupImmersionBar() {

    ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar()//透明导航栏
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)//隐藏导航栏
            .statusBarDarkFont(true)//状态栏字体深色（亮色模式）
            .navigationBarDarkIcon(true)//导航栏图标深色（亮色模式）
            .init();

  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only the start of a gesture is checked, so a keyboard is hidden at most once per touch.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      // Returns true only when the focused view is an EditText, so v is non-null inside this
      // block.
      if (isShouldHideKeyboard(v, ev)) {
        IBinder token = null;
        token = v.getWindowToken();
        if (v instanceof EditText) {
          v.clearFocus();
        }
        if (token != null) {
          InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          if (im != null) {
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
          }
        }
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Strict comparisons put a touch on the edge outside. Example: field at left 100, top 200,
   * 300×50 gives right 400, bottom 250; touch (150,220) returns false, (150,300) or (100,220)
   * returns true.
   */
  private boolean isShouldHideKeyboard(View v, MotionEvent event) {
    if (v instanceof EditText) {
      int[] leftTop = {0, 0};
      //获取输入框当前的location位置
      v.getLocationInWindow(leftTop);
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      return !(event.getX() > left) || !(event.getX() < right)
              || !(event.getY() > top) || !(event.getY() < bottom);
    }
    return false;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Applies the bar settings again on each resume.
    ImmersionBar.with(this).init();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unbinder.EMPTY is skipped here and has no unbind call.
    if (unbinder != null && unbinder != Unbinder.EMPTY) {
      unbinder.unbind();
    }
    this.unbinder = null;
    if(useEventBus()){
        EventBus.getDefault().unregister(this);
    }
  }

    /**
     * Empty default for subclasses to override; like the handler below, it receives events only
     * when useEventBus() returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OkMessageEvent event) {
        // Starts LoginActivity with NEW_TASK and CLEAR_TASK, which clears every activity of the
        // current task.
        if(event.getEventType().equals("refreshToken")){
            Intent intent = new Intent(SApplication.getApplication(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
            startActivity(intent);
        }
    }

    /**
     * Subclasses return true to be registered in onCreate and unregistered in onDestroy.
     */
    public boolean useEventBus(){
      return false;
    }

  /**
   * Returning 0 turns off the setup in onCreate.
   */
  @LayoutRes
  public abstract int getLayoutResID();

  public abstract void initView(Bundle savedInstanceState);

  public abstract void initData();
}
