/*
 * Shows numbered gear cells in a RecyclerView, each an equal share of 92% of the screen width,
 * with the cell at selectedIndex marked selected. Each bind labels the cell with its gear number
 * and current value and places a pointer by gear. It also attaches a click listener for that
 * position, which calls itemClickListener and redraws every cell. updateData lets other code move
 * the selection and redraw.
 */
package app.ui.gear;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valriren.core.utils.ScreenUtils;
import com.valriren.talnotia.R;

public final class BoostGearAdapter extends RecyclerView.Adapter<BoostGearAdapter.GearViewHolder> {
    public final int itemCount;
    public int selectedIndex;
    public final int itemWidth;
    public final int step;
    /**
     * This can be null. The four-argument constructor leaves it null, and then taps do nothing.
     */
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(int selectedIndex) {
        // The index is not range-checked. A value outside 0 to itemCount-1 leaves no cell
        // selected.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public BoostGearAdapter(Context context, int selectedIndex, int itemCount, int step, ItemClickListener listener) {
        itemClickListener = listener;
        this.selectedIndex = selectedIndex;
        this.itemCount = itemCount; // 总档位
        this.step = step; // 步进
        // 档位计算
        this.itemWidth = (int) (ScreenUtils.getScreenWidth(context) * 0.92 / itemCount);// 每个档位宽度
    }

    public BoostGearAdapter(Context context, int selectedIndex, int itemCount, int step) {
        this.selectedIndex = selectedIndex;
        this.itemCount = itemCount;
        this.step = step;
        this.itemWidth = (int) (ScreenUtils.getScreenWidth(context) * 0.92 / itemCount);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull GearViewHolder holder, final int position) {
        // Positions are zero-based but gears are one-based. With step 5, position 2 shows gear "3"
        // and "15μA".
        holder.valueText.setText((position + 1) * step + "μA");
        holder.gearText.setText(String.valueOf(position + 1));
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.itemView.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams frameParams = (ConstraintLayout.LayoutParams) holder.pointer.getLayoutParams();
        // The bias falls as the gear rises and sits at the middle of each band. With 10 gears,
        // position 0 gives 0.95 and position 9 gives 0.05.
        frameParams.verticalBias = 1.0F - (float) (position + 0.5) / itemCount;
        holder.pointer.setLayoutParams(frameParams);

        if (selectedIndex == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

        // A new listener on each bind fixes this position and replaces the one set in
        // GearViewHolder, so taps go through this path.
        holder.itemView.setOnClickListener(new GearItemClickListener(this, position));
    }

    @NonNull
    @Override
    public GearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_boost_gear, parent, false);
        return new GearViewHolder(itemView);
    }

    public final class GearViewHolder extends RecyclerView.ViewHolder {
        public TextView valueText;
        public TextView gearText;
        public FrameLayout pointer;
        final BoostGearAdapter adapter;

        public GearViewHolder(@NonNull View itemView) {
            super(itemView);
            adapter = BoostGearAdapter.this;
            valueText = itemView.findViewById(R.id.item_layout_boost_gear_tv_value);
            gearText = itemView.findViewById(R.id.item_layout_boost_gear_tv_gear);
            pointer = itemView.findViewById(R.id.item_layout_boost_gear_fl_pointer);
            itemView.setOnClickListener(new DialogClickListener(this, 0));
        }
    }
}
