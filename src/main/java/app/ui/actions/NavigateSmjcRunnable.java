/*
 * Calls updateUI on the stored fragment each time it runs, so it can be scheduled to refresh the
 * page later. It keeps a reference to the fragment until it is dropped.
 */
package app.ui.actions;

import com.valriren.talnotia.ui.main.fragment.NavigateSmjcFragment;

public final class NavigateSmjcRunnable implements Runnable {
    public final int action;
    public final NavigateSmjcFragment fragment;

    public NavigateSmjcRunnable(NavigateSmjcFragment navigateSmjcFragment, int i) {
        this.action = i;
        this.fragment = navigateSmjcFragment;
    }

    @Override
    public final void run() {
        // The action value is ignored; every value refreshes the page.
        switch (action) {
            default:
                fragment.updateUI();
                return;
        }
    }
}
