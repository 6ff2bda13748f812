/*
 * Records the page at the start of a drag and, on each selection, asks the guard whether to undo
 * it.
 */
package app.concurrent;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PageChangeGuard guard;

    public PageChangeListener(PageChangeGuard guard) {
        this.guard = guard;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            guard.lastPage =
                    guard.viewPager.getCurrentItem();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While a decision is pending, every selection is ignored, including the snap-back below.
        if (guard.interceptPending) {
            return;
        }

        if (guard.shouldIntercept(guard.lastPage, position)) {
            guard.interceptPending = true;
            // The snap-back happens before onIntercept, with interceptPending already set, so it
            // is not checked again.
            guard.viewPager.setCurrentItem(guard.lastPage, false);
            guard.onIntercept(guard.lastPage, position);
        }
    }
}
