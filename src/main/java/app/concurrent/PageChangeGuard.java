/*
 * Lets a subclass veto ViewPager2 page changes. When shouldIntercept returns true, the listener
 * snaps back and calls onIntercept, and the subclass then resolves it with allowChange or
 * denyChange.
 */
package app.concurrent;

import androidx.viewpager2.widget.ViewPager2;

public class PageChangeGuard {
    public final ViewPager2 viewPager;
    public boolean interceptPending = false;
    public int lastPage = 0;

    public PageChangeGuard(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        this.viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
    }

    /**
     * 用户尝试滑动时是否拦截
     */
    public boolean shouldIntercept(int fromPage, int toPage) {
        return false; // 默认不拦截
    }

    /**
     * 拦截发生时回调
     */
    public void onIntercept(int fromPage, int toPage) {
        // 默认空实现
    }

    /**
     * 拒绝切换，清除拦截状态
     */
    public void denyChange() {
        interceptPending = false;
    }

    /**
     * 允许切换到目标页
     */
    public void allowChange(int toPage) {
        // lastPage is set before moving, so the selection this triggers is checked as toPage to
        // toPage.
        interceptPending = false;
        lastPage = toPage;
        viewPager.setCurrentItem(toPage, true);
    }
}
