/*
 * A confirmation dialog for the located place, built on the shared dialog_weather layout. On
 * success it shows city plus district, or the province when both are empty. Its left button opens
 * manual selection and its right button confirms. On failure the roles swap, so the right button
 * opens manual selection and the left one cancels. Both selection buttons use the same route and
 * then dismiss.
 */
package com.quavafen.weather.module.weather.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.location.LocationData;
import com.quavafen.weather.R;

/**
 * 定位地址确认弹窗: shows the located place, or that locating failed, and offers to pick one by hand.
 */
public class LocationTipsDialog extends Dialog {

    public LocationTipsDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_weather);
        // A transparent window background lets the layout's own background shape show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void show(boolean isLocationSuccess, LocationData locationData) {
        TextView title = findViewById(R.id.tv_title);
        TextView content = findViewById(R.id.tv_content);
        TextView cancel = findViewById(R.id.btn_cancel);
        TextView ok = findViewById(R.id.btn_ok);
        // Opens the location selection page with the extra enter set to the popup's label, then
        // closes this dialog.
        View.OnClickListener select = v -> {
            ARouter.getInstance().build("/weather/selectLocationActivity").withString("enter", "定位弹窗").navigation(getContext());
            dismiss();
        };
        if (isLocationSuccess) {
            // For example, empty city and district strings give an empty place, so the province is
            // shown instead.
            String place = locationData.getCity() + locationData.getDistrict();
            title.setText("定位成功");
            content.setText("当前位置：" + (TextUtils.isEmpty(place) ? locationData.getProvince() : place));
            cancel.setText("手动选择");
            cancel.setOnClickListener(select);
            ok.setText("确定");
            ok.setOnClickListener(v -> dismiss());
        } else {
            title.setText("定位失败");
            content.setText("未能获取您的位置，请手动选择城市");
            cancel.setText("取消");
            cancel.setOnClickListener(v -> dismiss());
            ok.setText("手动选择");
            ok.setOnClickListener(select);
        }
        show();
    }
}
