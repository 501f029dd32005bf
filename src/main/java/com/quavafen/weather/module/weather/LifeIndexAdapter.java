/*
 * Shows life-index entries and ad entries in one list, with every life-index entry placed before
 * every ad entry. A position below the life-index count reads mNormalData, and any later position
 * reads mAdConfigData after subtracting that count. updateData replaces both lists and refreshes
 * the whole list. Both row types use the same layout and holder, and only ad rows get a click
 * handler.
 */
package com.quavafen.weather.module.weather;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.quavafen.stepaward.business.net.bean.weather.LifeIndexBean;
import com.quavafen.stepaward.business.net.bean.weather.WeatherIndexBean;
import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.core.SceneAdSdk;

import java.util.ArrayList;
import java.util.List;

public class LifeIndexAdapter extends RecyclerView.Adapter<LifeIndexAdapter.ItemViewHolder> {

    private static final int ITEM_TYPE_NORMAL = 1;
    /**
     * The value 2 only has to differ from ITEM_TYPE_NORMAL so the two kinds of row are kept apart.
     */
    private static final int ITEM_TYPE_AD = 1 << 1;

    private List<LifeIndexBean> mNormalData = new ArrayList<>();
    private List<WeatherIndexBean.AdConfigListBean> mAdConfigData = new ArrayList<>();

    /**
     * Both lists are cleared and refilled, so each call replaces the old contents. A null argument
     * leaves that list empty.
     */
    public void updateData(List<LifeIndexBean> normalList, List<WeatherIndexBean.AdConfigListBean> adConfigList) {
        mNormalData.clear();
        mAdConfigData.clear();
        if (normalList != null) {
            mNormalData.addAll(normalList);
        }
        if (adConfigList != null) {
            mAdConfigData.addAll(adConfigList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used here because both kinds of row inflate the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_life_index, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        if (holder.getItemViewType() == ITEM_TYPE_NORMAL) {
            LifeIndexBean bean = mNormalData.get(position);
            holder.title.setText(bean.getTitle());
            holder.label.setText(bean.getLabel());
            Glide.with(holder.itemView.getContext()).load(bean.getRes()).into(holder.icon);
        } else if (holder.getItemViewType() == ITEM_TYPE_AD) {
            // Ad rows come after the life-index rows, so the life-index count is subtracted: with
            // 6 life-index entries and 2 ads, position 7 reads ad index 1.
            WeatherIndexBean.AdConfigListBean bean = mAdConfigData.get(position - mNormalData.size());
            holder.title.setText(bean.getTitle());
            Glide.with(holder.itemView.getContext()).load(bean.getIconUrl()).into(holder.icon);
            // Ads with type 1 open the jump URL through ARouter as a URI. Any other type passes
            // the URL to SceneAdSdk.launch.
            holder.itemView.setOnClickListener(v -> {
                if (bean.getType() == 1) {
                    ARouter.getInstance().build(Uri.parse(bean.getJumpUrl())).navigation();
                } else {
                    SceneAdSdk.launch(v.getContext(), bean.getJumpUrl());
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With 6 life-index entries, positions 0 to 5 are normal rows and position 6 onward are ad
        // rows.
        return position < mNormalData.size() ? ITEM_TYPE_NORMAL : ITEM_TYPE_AD;
    }

    @Override
    public int getItemCount() {
        return mNormalData.size() + mAdConfigData.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView label;
        private ImageView icon;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            label = itemView.findViewById(R.id.tv_label);
        }
    }
}
