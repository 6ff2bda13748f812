package app.main.helpers;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valriren.talnotia.ui.main.fragment.HomeFragment;
import com.valriren.talnotia.ui.main.fragment.MineFragment;
import com.valriren.talnotia.ui.main.fragment.NavigateSmjcFragment;
import com.valriren.talnotia.ui.main.fragment.NavigateSzcfFragment;

import java.util.ArrayList;
import java.util.Arrays;

public final class MainPagerAdapter extends FragmentStateAdapter {
    /**
     * This adapter's pages, the one createFragment made last for each tab position 0 to 3; null
     * until it is made.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(new Fragment[4]));

    public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new instance on each call. There is no bounds check, so a position outside 0 to 3
        // throws IndexOutOfBoundsException.
        Fragment fragment = position == 0 ? new HomeFragment() : position == 1 ? new NavigateSmjcFragment()
                : position == 2 ? new NavigateSzcfFragment() : new MineFragment();
        fragments.set(position, fragment);
        return fragment;
    }


    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    public Fragment getCurrentFragment(int position) {
        if (position >= 0 && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
