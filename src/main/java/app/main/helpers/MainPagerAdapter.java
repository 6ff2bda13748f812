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

public final class MainPagerAdapter extends FragmentStateAdapter {
    /**
     * One shared instance per page is created at class load and reused by every adapter. The
     * insertion order fixes tab positions 0 to 3.
     */
    public static final ArrayList<Fragment> fragments = new ArrayList<>();

    static {
        fragments.add(new HomeFragment());
        fragments.add(new NavigateSmjcFragment());
        fragments.add(new NavigateSzcfFragment());
        fragments.add(new MineFragment());
    }

    public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // There is no bounds check, so a position outside 0 to 3 throws IndexOutOfBoundsException.
        return fragments.get(position);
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
