/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here), written
 * from the app's callers: a bottom dialog with two or three linked WheelViews. Moving a wheel
 * refills the wheels to its right from the chosen item's sub-list (from their first item); confirm
 * reports the chosen indices to OnOptionsSelectListener (0 for a wheel that is not there).
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private int select1;
    private int select2;
    private int select3;

    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.items1 = options1Items;
        this.items2 = options2Items;
        this.items3 = options3Items;
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select1 = option1;
        select2 = option2;
        select3 = option3;
    }

    @Override
    protected void addWheels() {
        wheel1 = newWheel();
        if (items2 != null) {
            wheel2 = newWheel();
        }
        if (items2 != null && items3 != null) {
            wheel3 = newWheel();
        }
        wheel1.setOnItemSelectedListener(index -> refill(index, 0, 0));
        if (wheel3 != null) {
            wheel2.setOnItemSelectedListener(index -> refill(wheel1.getCurrentItem(), index, 0));
        }
    }

    @Override
    protected void fillWheels() {
        wheel1.setAdapter(new ListAdapter<>(items1));
        wheel1.setCurrentItem(select1);
        refill(wheel1.getCurrentItem(), select2, select3);
    }

    /** Fills wheel 2 from the sub-list of item index1 and wheel 3 from that of wheel 2's item. */
    private void refill(int index1, int index2, int index3) {
        if (wheel2 != null) {
            wheel2.setAdapter(new ListAdapter<>(subList(items2, index1)));
            wheel2.setCurrentItem(index2);
        }
        if (wheel3 != null) {
            wheel3.setAdapter(new ListAdapter<>(subList(subList(items3, index1), wheel2.getCurrentItem())));
            wheel3.setCurrentItem(index3);
        }
    }

    private static <E> List<E> subList(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return lists.get(index);
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    wheel2 == null ? 0 : wheel2.getCurrentItem(),
                    wheel3 == null ? 0 : wheel3.getCurrentItem(), v);
        }
    }

    private static final class ListAdapter<E> implements WheelAdapter<E> {
        private final List<E> items;

        ListAdapter(List<E> items) {
            this.items = items == null ? Collections.<E>emptyList() : items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public E getItem(int index) {
            return items.get(index);
        }
    }
}
