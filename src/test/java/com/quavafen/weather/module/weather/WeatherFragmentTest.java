/*
 * Hosts the weather tab in a plain activity and checks it against the test server's weather
 * answers in three cases. The first is a located place with data, a reload on pull, and a
 * notification that matches the tab. The second is no place, then an unsupported region, then a
 * refresh the server refuses. The third is the dialogs shown once a place is set. host() marks the
 * fragment visible before adding it, and setUp empties the record of reported requests so each
 * test sees only its own.
 */
package com.quavafen.weather.module.weather;

import static com.quavafen.weather.module.weather.WeatherTesting.click;
import static com.quavafen.weather.module.weather.WeatherTesting.locateAt;
import static com.quavafen.weather.module.weather.WeatherTesting.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.stepaward.business.location.LocateHelper;
import com.quavafen.weather.R;
import com.quavafen.weather.module.main.event.DialogPriorityEvent;
import com.quavafen.weather.module.weather.dialog.LocationTipsDialog;
import com.quavafen.weather.module.weather.dialog.WholeHourTipsDialog;
import com.quavafen.weather.module.weather.model.ThemeColorChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import standin.Refusal;
import standin.WeatherApi;
import testing.AppTestBase;
import testing.Wait;

/** The weather tab, hosted in a plain activity, against the stand-in server. */
@Config(shadows = WeatherTesting.FedGeocoder.class)
public class WeatherFragmentTest extends AppTestBase {
    private WeatherFragment fragment;

    @Before public void setUp() {
        WeatherApi.REPORTED.clear();
    }

    private void host() {
        FragmentActivity activity = open(Robolectric.buildActivity(FragmentActivity.class));
        fragment = new WeatherFragment();
        // The hint is set before the commit, so the fragment is already marked as the shown tab
        // when its lifecycle starts.
        fragment.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private String text(TextView view) {
        return view.getText().toString();
    }

    @Test public void showsTheWeatherOfTheLocatedPlaceAndReloadsOnPull() {
        locateAt(app, "广东省", "深圳市", "南山区");
        // Locating starts before the tab exists; the tab must still pick up the place found and
        // show it as city plus district.
        LocateHelper.getInstance(app).startLocation();
        host();
        Wait.until(() -> fragment.tvRealTimeTemperature.length() > 0);
        assertEquals("深圳市南山区", text(fragment.tvLocation));
        assertEquals(View.GONE, fragment.loadingLayout.getVisibility());
        // Low and high with degree signs, either of which may be negative, for example -3°~8°.
        assertTrue(text(fragment.tvTodayForecastTemperatureRange).matches("-?\\d+°~-?\\d+°"));
        // One child per hour, 24 in all.
        assertEquals(24, fragment.hourTrendLayout.getChildCount());
        assertEquals(5 + 2, fragment.rvLifeIndex.getAdapter().getItemCount());
        assertEquals("#1F86C8", EventBus.getDefault().getStickyEvent(ThemeColorChangedEvent.class).themeColorStr);
        // The first request body the server recorded must carry the located district.
        assertEquals("南山区", WeatherApi.REPORTED.values().iterator().next().optString("district"));
        // The notification's RemoteViews are inflated against the app so its temperature can be
        // compared with the tab's.
        View notification = RemoteViewHandler.getInstance(app).getRemoteView().apply(app, null);
        assertEquals(text(fragment.tvRealTimeTemperature), text(notification.findViewById(R.id.tv_temperature)));

        WeatherApi.REPORTED.clear();
        // Clearing the record first makes the wait below prove that the pull sent a new request.
        fragment.smartRefreshLayout.autoRefresh();
        Wait.until(() -> !WeatherApi.REPORTED.isEmpty());
    }

    @Test public void promptsForAPlaceThenShowsUnsupportedAndFailure() {
        host();
        // Runs two seconds of main-looper time so delayed posts run. With no place known, the tab
        // then shows the prompt to select one.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, fragment.tvTipSelect.getVisibility());
        assertEquals(View.GONE, fragment.tvTips.getVisibility());

        // A sticky place reaches the tab directly. For this place the not-supported layout
        // replaces the weather scroll view.
        EventBus.getDefault().postSticky(place("西藏自治区", "拉萨市", "城关区", 1));
        Wait.until(() -> fragment.llNoSupportDistrictLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.weatherScrollView.getVisibility());

        // From here the weather index endpoint throws a Refusal, so the pulled refresh fails and
        // the tab shows its failure toast.
        server.on("currency-service-api/api/weather/getWeatherIndex", c -> { throw new Refusal("服务繁忙"); });
        fragment.smartRefreshLayout.autoRefresh();
        Wait.until(() -> "刷新失败，稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test public void confirmsTheLocatedPlaceThenGivesTheDailyTip() {
        host();
        EventBus.getDefault().postSticky(place("浙江省", "杭州市", "西湖区", 1));
        Wait.until(() -> fragment.tvRealTimeTemperature.length() > 0);
        // Posting DialogPriorityEvent with 4 brings up the confirm dialog for the place now shown.
        EventBus.getDefault().postSticky(new DialogPriorityEvent(4));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof LocationTipsDialog && confirm.isShowing());
        assertEquals("当前位置：杭州市西湖区", text(confirm.findViewById(R.id.tv_content)));

        // Confirming the place leads to the hourly tip, whose text begins with the tab's current
        // weather text.
        click(confirm.findViewById(R.id.btn_ok));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof WholeHourTipsDialog && tip.isShowing());
        assertTrue(text(tip.findViewById(R.id.tv_content)).startsWith(text(fragment.tvRealTimeWeather)));
    }
}
