/*
 * Adapter for the horizontal strip of forecast days: it shows each day's weekday, short date and
 * icon, and colours the background by the bean's selected flag. A row click first marks that row
 * as selected through setCurrentSelect and then tells the listener. The selection is stored on the
 * beans themselves. updateData copies references into its own list, so any other list holding the
 * same bean objects sees the same flags. setThemeColor swaps both background colours and redraws
 * every row.
 */
package com.quavafen.weather.module.weather;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavafen.stepaward.business.net.bean.weather.WeatherIndexBean;
import com.quavafen.weather.R;

import java.util.ArrayList;
import java.util.List;

public class DaysAdapter  extends RecyclerView.Adapter<DaysAdapter.ItemViewHolder> {
    /**
     * This list is the adapter's own, and updateData replaces its contents; the bean objects
     * inside it are shared with the caller's list.
     */
    private List<WeatherIndexBean.DaysWeatherInfosBean> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int selectColor = Color.parseColor("#0057AC");
    private int unSelectColor = Color.parseColor("#0063C3");

    public static interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void addItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null argument keeps the current rows, while an empty list clears them all.
     */
    public void updateData(List<WeatherIndexBean.DaysWeatherInfosBean> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_days_forecast, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        WeatherIndexBean.DaysWeatherInfosBean data = mData.get(position);

        holder.weekday.setText("周"+ data.getWeek());
        // Null or empty dates become "", so the length check below never sees null.
        String date = TextUtils.isEmpty(data.getDate()) ? "" : data.getDate();
        // Only an 8-character value is reshaped: its first four characters are dropped and the
        // rest is split into two pairs joined by "/", so "YYYYMMDD" becomes "MM/DD". Any other
        // length is shown unchanged.
        if(date.length() ==8){
            date = date.substring(4,data.getDate().length());
            String month = date.substring(0,2);
            String day = date.substring(2,4);
            date = month+"/"+day;
        }
        holder.date.setText(date);
        holder.itemView.setBackgroundColor(data.isSelected() ? selectColor : unSelectColor);

        Glide.with(holder.itemView.getContext())
                .load(data.getIconUrl())
                .error(R.drawable.main_cloud_icon)
                .into(holder.icon);

        // The selection is updated before the listener runs, so the listener already sees the new
        // row highlighted.
        holder.itemView.setOnClickListener((v) -> {
            setCurrentSelect(position);
            if(onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     *
     * @param selectColor   选中的背景色
     * @param unSelectColor 没有选中的背景色
     */
    public void setThemeColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Clears the flag on every bean and then sets it on one bean, so at most one row is selected.
     * A position outside the list throws from List.get.
     */
    public void setCurrentSelect(int selectPosition) {

        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelected(false);
        }
        mData.get(selectPosition).setSelected(true);
        notifyDataSetChanged();
    }


    /**
     * Looks up the three child views once per holder, so binding does not search the view tree
     * again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView weekday;
        private TextView date;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_icon);
            weekday = itemView.findViewById(R.id.tv_weekday);
            date = itemView.findViewById(R.id.tv_date);
        }
    }
}
