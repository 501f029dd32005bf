/*
 * Lets the user choose a province, city and district from a bundled address tree, or use the
 * device's located position, and saves the choice. initView registers with EventBus, sets up a
 * four-column grid, loads address.json on a worker thread and starts location if both location
 * permissions are held. A single adapter drills down through the levels: each item click reports
 * the level it came from, and the activity records the index at that level, writes the name into
 * the matching header and swaps in the child list. Location results arrive as sticky LocationData
 * or LocateFailedEvent events that set locationData. Save posts a mode-2 LocationData, auto
 * location re-posts the located one as sticky with mode 1, and both then finish the screen.
 */
package com.quavafen.weather.module.weather;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.stepaward.base.thread.ThreadUtils;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.location.LocateFailedEvent;
import com.quavafen.stepaward.business.location.LocateHelper;
import com.quavafen.stepaward.business.location.LocationData;
import com.quavafen.stepaward.business.sensorsAnalytics.SensorsAnalyticsUtil;
import com.quavafen.stepaward.business.utils.LocationUtils;
import com.quavafen.stepaward.business.utils.SettingPage;
import com.quavafen.weather.R;
import com.quavafen.weather.module.permission.EasyPermissionUtils;
import com.quavafen.weather.module.weather.model.LocationDataManager;
import com.quavafen.weather.module.weather.model.bean.LocalAddressBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 选择地址
 */
@Route(path = "/weather/selectLocationActivity")
public class SelectLocationActivity extends BaseActivity {

    /**
     * Passed to SettingPage.start; onActivityResult restarts location when a result with this code
     * comes back.
     */
    public static final int REQUEST_CODE_SETTING = 101;

    /**
     * Filled from the "enter" Intent extra before initView runs and sent as dlg_enter in every
     * location_dlg analytics event.
     */
    @Autowired
    String enter;

    @BindView(R.id.tv_location)
    TextView tvLocation; //当前城市
    @BindView(R.id.tv_province)
    TextView tvProvince; //一级地址
    @BindView(R.id.tv_city)
    TextView tvCity; //二级地址
    @BindView(R.id.tv_area)
    TextView tvDistrict; //三级地址

    @BindView(R.id.use_auto_location)
    TextView useAutoLocation; //自动定位

    @BindView(R.id.rv_address)
    RecyclerView rvAddress; //列表

    /**
     * Top-level province list. The adapter holds this same list object until updateSelectData
     * swaps it, so refilling it in place and notifying redraws the province level.
     */
    private List<LocalAddressBean> data = new ArrayList<>();

    /**
     * The three indexes use -1 for "not chosen". citySelectedIndex indexes the chosen province's
     * area list and districtSelectedIndex indexes the chosen city's area list; Save reads them to
     * find a missing level.
     */
    private int provinceSelectedIndex = -1;
    private int citySelectedIndex = -1;
    private int districtSelectedIndex = -1;

    private AddressAdapter addressAdapter;
    private AlertDialog alertDialog;
    /**
     * Last automatic result (mode other than 2). It is null until one arrives and is reset on a
     * location failure; the auto-location click depends on it.
     */
    private LocationData locationData;

    /**
     * Error type of the last LocateFailedEvent; 0 makes the auto button ask for permission.
     */
    private int locationFailType = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_location;
    }

    @Override
    public void initView() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so keep the two calls together.
        EventBus.getDefault().register(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectLocationActivity.this, 4, LinearLayoutManager.VERTICAL, false);
        rvAddress.setLayoutManager(gridLayoutManager);

        // The adapter starts on the shared data list, which is still empty here because loading is
        // asynchronous.
        addressAdapter = new AddressAdapter(data, getApplicationContext());
        rvAddress.setAdapter(addressAdapter);

        // The province header starts highlighted because the adapter starts at STATE_PROVINCE.
        tvProvince.setSelected(true);
        addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int state, LocalAddressBean bean) {
                // All headers are un-highlighted first, and each branch below highlights the next
                // level still to choose.
                tvProvince.setSelected(false);
                tvCity.setSelected(false);
                tvDistrict.setSelected(false);

                // Example: tapping the province at position 3 whose area list is non-empty stores
                // 3, shows its name, sets the city header to "请选择" and loads that area list as the
                // city level. A province with a null or empty area hides the city header, and the
                // adapter stays on the province level.
                if (state == AddressAdapter.STATE_PROVINCE) {
                    provinceSelectedIndex = position;

                    tvProvince.setText(bean.getName());

                    if (bean.getArea() != null && bean.getArea().size() > 0) {
                        tvCity.setText("请选择");
                        tvCity.setSelected(true);
                        tvCity.setVisibility(View.VISIBLE);
                        addressAdapter.updateSelectData(AddressAdapter.STATE_CITY, bean.getArea());
                    } else {
                        tvCity.setText("");
                        tvCity.setVisibility(View.INVISIBLE);
                    }
                } else if (state == AddressAdapter.STATE_CITY) {
                    citySelectedIndex = position;
                    tvCity.setText(bean.getName());

                    if (bean.getArea() != null && bean.getArea().size() > 0) {
                        tvDistrict.setText("请选择");
                        tvDistrict.setSelected(true);
                        tvDistrict.setVisibility(View.VISIBLE);
                        addressAdapter.updateSelectData(AddressAdapter.STATE_DISTRICT, bean.getArea());
                    } else {
                        tvDistrict.setText("");
                        tvDistrict.setVisibility(View.INVISIBLE);
                    }
                } else if (state == AddressAdapter.STATE_DISTRICT) {
                    // District is the deepest level, so the list is not swapped; it is only
                    // redrawn so the bean's new selected flag shows.
                    tvDistrict.setSelected(true);
                    districtSelectedIndex = position;
                    tvDistrict.setText(bean.getName());
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });

        loadLocalJsonData();

        // A missing coarse or fine permission triggers a request; the outcome is handled in
        // onRequestPermissionsResult, which starts location on a grant.
        if (EasyPermissionUtils.checkNoPermission(getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION") || EasyPermissionUtils.checkNoPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION")) {
            EasyPermissionUtils.requestLocationPermission(this);
        } else {
            tvLocation.setText("定位中...");
            useAutoLocation.setText("使用自动定位");
            // The outcome comes back asynchronously as a LocationData or LocateFailedEvent through
            // EventBus.
            LocateHelper.getInstance(getApplicationContext()).startLocation();
        }

        // Records that the screen was shown; a JSONException is only printed.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dlg_state", "展示");
            jsonObject.put("dlg_enter", enter);
            SensorsAnalyticsUtil.trackEvent("location_dlg", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the bundled address.json into a tree of LocalAddressBean (province, then area, then
     * area). The contents of data are replaced in place and redrawn on the UI thread.
     * On IOException, a zero size or a null parse result, the list is left as it was.
     */
    private void loadLocalJsonData() {
        ThreadUtils.runInGlobalWorkThread(() -> {
            try (InputStream inputStream = getAssets().open("address.json")) {
                // available() sizes the buffer, and an empty asset skips parsing.
                int size = inputStream.available();

                if (size > 0) {
                    byte[] buffer = new byte[size];
                    inputStream.read(buffer);
                    String json = new String(buffer, "UTF-8");
                    // fastjson builds the nested tree, where each bean's area list holds its
                    // children.
                    ArrayList<LocalAddressBean> provinces = com.alibaba.fastjson.JSONObject.parseObject(json, new TypeReference<ArrayList<LocalAddressBean>>() {
                    });

                    if (provinces != null) {
                        // The shared list and the adapter are changed on the UI thread, because
                        // RecyclerView must only be updated there.
                        ThreadUtils.runInUIThread(() -> {
                            data.clear();
                            data.addAll(provinces);
                            addressAdapter.notifyDataSetChanged();
                        });
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The binding routes six views here, but no branch handles tv_area, so tapping the district
     * header has no effect.
     */
    @OnClick({R.id.iv_back, R.id.btn_save, R.id.tv_province, R.id.tv_area, R.id.tv_city, R.id.use_auto_location})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            handleBackPressed();

        } else if (id == R.id.btn_save) {
            // Checks run in order: province, then city if the province has cities, then district
            // if that city has districts. A province without an area list passes with only a
            // province chosen.
            if (provinceSelectedIndex == -1) {
                Toast.makeText(SelectLocationActivity.this, "请选择省份", Toast.LENGTH_SHORT).show();
                return;
            }

            if (data.get(provinceSelectedIndex).getArea() != null && data.get(provinceSelectedIndex).getArea().size() > 0 && citySelectedIndex == -1) {
                Toast.makeText(SelectLocationActivity.this, "请选择城市", Toast.LENGTH_SHORT).show();
                return;
            }

            if (data.get(provinceSelectedIndex).getArea() != null && data.get(provinceSelectedIndex).getArea().size() > 0 && citySelectedIndex != -1) {
                if (data.get(provinceSelectedIndex).getArea().get(citySelectedIndex).getArea() != null
                        && data.get(provinceSelectedIndex).getArea().get(citySelectedIndex).getArea().size() > 0 && districtSelectedIndex == -1) {
                    Toast.makeText(SelectLocationActivity.this, "请选择区县", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The saved names come from the header texts, which hold bean names rather than short
            // names. Levels that were skipped hold "".
            LocationData locationData = new LocationData();
            // Mode 2 marks a manual choice. onLocationDataChanged ignores mode 2, so this post
            // does not replace locationData.
            locationData.setMode(2);
            locationData.setProvince(tvProvince.getText().toString());
            locationData.setCity(tvCity.getText().toString());
            locationData.setDistrict(tvDistrict.getText().toString());
            LocationDataManager.getInstance(getApplicationContext()).setLocationMode(2);

            LocationDataManager.getInstance(getApplicationContext()).saveManualData(locationData);
            // A plain post, unlike the sticky post used by auto location, so only subscribers
            // registered now receive it.
            EventBus.getDefault().post(locationData);

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("dlg_state", "保存手动定位");
                jsonObject.put("dlg_enter", enter);
                jsonObject.put("save_location", locationData.getProvince() + "-" + locationData.getCity() + "-" + locationData.getDistrict());
                SensorsAnalyticsUtil.trackEvent("location_dlg", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            finish();
        } else if (id == R.id.tv_province) {
            if (data == null) {
                return;
            }

            // Going back to the province level clears the lower headers and indexes, so Save asks
            // for them again; provinceSelectedIndex is kept until a new province is tapped.
            tvCity.setText("");
            tvCity.setVisibility(View.INVISIBLE);
            tvDistrict.setText("");
            tvDistrict.setVisibility(View.INVISIBLE);
            citySelectedIndex = -1;
            districtSelectedIndex = -1;

            addressAdapter.updateSelectData(AddressAdapter.STATE_PROVINCE, data);
            view.setSelected(true);

        } else if (id == R.id.tv_city) {
            // Reloads the city level for the current province and clears the district choice.
            if (data == null || data.get(provinceSelectedIndex).getArea() == null) {
                return;
            }
            tvDistrict.setText("");
            tvDistrict.setVisibility(View.INVISIBLE);
            districtSelectedIndex = -1;

            addressAdapter.updateSelectData(AddressAdapter.STATE_CITY, data.get(provinceSelectedIndex).getArea());
            view.setSelected(true);

        } else if (id == R.id.use_auto_location) {
            if (EasyPermissionUtils.checkNoPermission(getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION") || EasyPermissionUtils.checkNoPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION")) {

                // When the system says a rationale should be shown, the dialog leads to the
                // settings page; otherwise the permission is requested again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    showTipsDialog();
                } else {
                    EasyPermissionUtils.requestLocationPermission(this);
                }
            } else {
                // With location services off, only a toast is shown and the screen stays open.
                if (!LocationUtils.isLocationEnabled(getApplicationContext())) {
                    Toast.makeText(SelectLocationActivity.this, "请开启定位开关，以获取地区天气", Toast.LENGTH_SHORT).show();
                    return;
                }

                // No usable result yet, or the last attempt failed: location is restarted, and a
                // later LocationData event fills locationData for the next tap.
                if (locationData == null) {
                    LocateHelper.getInstance(getApplicationContext()).startLocation();
                    Toast.makeText(SelectLocationActivity.this, "获取地址失败，请手动选择", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Mode 1 marks automatic location. The sticky post also reaches subscribers that
                // register after this screen finishes.
                LocationDataManager.getInstance(getApplicationContext()).setLocationMode(1);
                EventBus.getDefault().postSticky(locationData);

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("dlg_state", "自动定位");
                    jsonObject.put("dlg_enter", enter);
                    SensorsAnalyticsUtil.trackEvent("location_dlg", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                finish();
            }
        }
    }

    /**
     * Builds the dialog once and reuses it, showing it only when it is not already visible. The
     * positive button opens settings with REQUEST_CODE_SETTING, whose result restarts location.
     */
    private void showTipsDialog() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("提醒")
                    .setMessage("使用自动定位，需先授予定位权限")
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .setPositiveButton("去授权", (dialog, which) -> {
                        SettingPage.start(SelectLocationActivity.this, REQUEST_CODE_SETTING);
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .create();
        }

        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Sticky, so a LocationData posted before register in initView is delivered on registration.
     * Manual (mode 2) data is skipped, so only automatic results update locationData and the
     * current-city text.
     */
    @Subscribe(sticky = true)
    public void onLocationDataChanged(LocationData locationData) {
        if (locationData.getMode() != 2) {
            this.locationData = locationData;
            tvLocation.setText(locationData.getCity() + locationData.getDistrict());
            useAutoLocation.setText("使用自动定位");
        }
    }

    @Subscribe(sticky = true)
    public void onLocationFail(LocateFailedEvent event) {
        tvLocation.setText("定位失败，请手动选择");
        locationFailType = event.getErrorType();
        locationData = null;

        if (locationFailType == 0) {
            useAutoLocation.setText("授予定位权限");
        } else {
            useAutoLocation.setText("重新定位");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code restarts location once the user returns from settings.
        if (requestCode == REQUEST_CODE_SETTING) {
            LocateHelper.getInstance(SelectLocationActivity.this).startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the two location permissions are acted on. A grant starts location, a denial shows
        // the settings dialog, and both outcomes are recorded in statistics.
        EasyPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, (requestPermission, result) -> {
            if (requestPermission.equals("android.permission.ACCESS_COARSE_LOCATION") || requestPermission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                if (result) {
                    LocateHelper.getInstance(getApplicationContext()).startLocation();
                } else {
                    showTipsDialog();
                }

                EasyPermissionUtils.statisticsPermission(SelectLocationActivity.this, "定位权限", (result ? "获取成功" : "获取失败"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void handleBackPressed() {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops sticky events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves all three levels from one list. currentSelectState tells the listener which level a
     * clicked item belongs to.
     */
    public static class AddressAdapter extends RecyclerView.Adapter<ViewHolder> {

        public static final int STATE_PROVINCE = 0;
        public static final int STATE_CITY = 1;
        public static final int STATE_DISTRICT = 2;

        private int currentSelectState = STATE_PROVINCE;

        /**
         * Starts as the activity's data list and is replaced by updateSelectData.
         */
        private List<LocalAddressBean> list;
        private Context mContext;
        private OnItemClickListener onItemClickListener;

        public AddressAdapter(List<LocalAddressBean> list, Context context) {
            this.list = list;
            mContext = context;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Replaces both the level and the list, then redraws every item.
         */
        public void updateSelectData(int state, List<LocalAddressBean> data) {
            currentSelectState = state;
            list = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_location, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LocalAddressBean bean = list.get(position);
            // The short name is preferred; an empty or null shortName falls back to name.
            holder.text.setText(TextUtils.isEmpty(bean.getShortName()) ? bean.getName() : bean.getShortName());
            // The selected flag lives on the bean, so it is still there when the user returns to a
            // level.
            holder.text.setSelected(bean.isSelectd());
            // A click clears every flag in the current list and sets only the clicked one. Nothing
            // is redrawn here; the redraw comes from the listener's updateSelectData or
            // notifyDataSetChanged.
            holder.itemView.setOnClickListener(v -> {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelectd(false);
                }

                list.get(position).setSelectd(true);

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, currentSelectState, bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list, such as a null area list passed to updateSelectData, shows zero items.
            if (list == null) {
                return 0;
            }

            return list.size();
        }

        public interface OnItemClickListener {
            void onItemClick(int position, int state, LocalAddressBean bean);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
        }
    }
}
