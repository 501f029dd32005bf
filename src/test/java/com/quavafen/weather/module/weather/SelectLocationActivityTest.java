/*
 * Drives the location picker three ways: choosing a province, city and district by hand from its
 * list, granting the location permission so the located place is used, and refusing that
 * permission. The manual path opens the picker through its ARouter path from a host holding the
 * weather tab. It checks the prompt on each save as levels are picked, then sees the manual place
 * saved and the tab reloading for it. WeatherTesting.FedGeocoder replaces the geocoder, so a fix
 * set by locateAt() resolves to the given place.
 */
package com.quavafen.weather.module.weather;

import static com.quavafen.weather.module.weather.WeatherTesting.click;
import static com.quavafen.weather.module.weather.WeatherTesting.locateAt;
import static com.quavafen.weather.module.weather.WeatherTesting.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.weather.R;
import com.quavafen.weather.module.permission.EasyPermissionUtils;
import com.quavafen.weather.module.weather.model.LocationDataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import testing.AppTestBase;
import testing.Wait;

/** The location picker, by hand and automatic. */
@Config(shadows = WeatherTesting.FedGeocoder.class)
public class SelectLocationActivityTest extends AppTestBase {
    @Test public void savesAPlaceChosenByHandAndTheTabReloadsForIt() {
        FragmentActivity host = open(Robolectric.buildActivity(FragmentActivity.class));
        WeatherFragment tab = new WeatherFragment();
        // The weather tab is added before the picker opens, so it exists to reload once the manual
        // place is saved.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ARouter.getInstance().build("/weather/selectLocationActivity").withString("enter", "按钮点击").navigation(host);
        // The picker is built from the intent ARouter started from the host, so extras such as
        // enter reach it as they would in the app.
        SelectLocationActivity picker = open(Robolectric.buildActivity(SelectLocationActivity.class, shadowOf(host).getNextStartedActivity()));
        assertEquals("按钮点击", picker.enter);
        // The test server supplies the rows. The asserts below show that tapping rows 1, 1 and 0
        // leads to 南山区 in 深圳市.
        Wait.until(() -> picker.rvAddress.getAdapter().getItemCount() == 4);

        // Each save made before a level is chosen stops with a toast naming the missing level:
        // province first, then city, then district.
        click(picker.findViewById(R.id.btn_save));
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        tapItem(picker.rvAddress, 1);
        click(picker.findViewById(R.id.btn_save));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        tapItem(picker.rvAddress, 1);
        click(picker.findViewById(R.id.btn_save));
        assertEquals("请选择区县", ShadowToast.getTextOfLatestToast());
        tapItem(picker.rvAddress, 0);
        click(picker.findViewById(R.id.btn_save));

        assertTrue(picker.isFinishing());
        // After a manual choice the stored mode is 2; the automatic path in the next test stores
        // 1.
        assertEquals(2, LocationDataManager.getInstance(app).getLocationMode());
        assertEquals("南山区", LocationDataManager.getInstance(app).getManualData().getDistrict());
        Wait.until(() -> tab.tvRealTimeTemperature.length() > 0);
        assertEquals("深圳市南山区", tab.tvLocation.getText().toString());
    }

    @Test public void afterThePermissionIsGrantedUsesTheLocatedPlace() {
        SelectLocationActivity picker = open(Robolectric.buildActivity(SelectLocationActivity.class));
        // Opening the picker already requests the location permission with the main request code,
        // before any tap.
        assertEquals(EasyPermissionUtils.REQUEST_MAIN_PERMISSION_CODE, shadowOf(picker).getLastRequestedPermission().requestCode);
        locateAt(app, "浙江省", "杭州市", "西湖区");
        // The result is delivered by calling the callback directly, after locateAt has set the fix
        // and the geocoder answer it will read.
        picker.onRequestPermissionsResult(EasyPermissionUtils.REQUEST_MAIN_PERMISSION_CODE,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        Wait.until(() -> "杭州市西湖区".equals(picker.tvLocation.getText().toString()));

        ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
        // With GPS off, tapping automatic location only shows a toast. Setting the mode to 2
        // afterwards makes the next tap, with GPS on, visibly switch it to 1 and close the picker.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(picker.useAutoLocation);
        assertEquals("请开启定位开关，以获取地区天气", ShadowToast.getTextOfLatestToast());
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationDataManager.getInstance(app).setLocationMode(2);
        click(picker.useAutoLocation);
        assertEquals(1, LocationDataManager.getInstance(app).getLocationMode());
        assertTrue(picker.isFinishing());
    }

    @Test public void refusedPermissionLeadsToTheSettingsAndLocatesOnReturn_backCloses() {
        SelectLocationActivity picker = open(Robolectric.buildActivity(SelectLocationActivity.class));
        picker.onRequestPermissionsResult(EasyPermissionUtils.REQUEST_MAIN_PERMISSION_CODE,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提醒", shadowOf(tips).getTitle().toString());
        // The positive button of the reminder dialog starts this app's details page in Settings
        // for a result.
        click(tips.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).getNextStartedActivityForResult().intent.getAction());

        // Locating without the permission fails with type 0, shown as a request to grant it.
        picker.onActivityResult(SelectLocationActivity.REQUEST_CODE_SETTING, 0, null);
        // Returning from Settings with result code 0 and no data makes the picker try locating
        // again.
        Wait.until(() -> "授予定位权限".equals(picker.useAutoLocation.getText().toString()));
        assertEquals("定位失败，请手动选择", picker.tvLocation.getText().toString());
        click(picker.findViewById(R.id.iv_back));
        assertTrue(picker.isFinishing());
    }
}
