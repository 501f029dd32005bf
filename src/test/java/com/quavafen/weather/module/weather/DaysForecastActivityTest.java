/*
 * Opens the multi-day forecast with a place already posted, waits until the pager holds 15 day
 * pages, and checks that the day strip and the pager follow each other both ways while the
 * selected row is highlighted. After a recreate the pages are built again, and the back arrow
 * finishes the activity. rowColor() reads a row's background colour after laying the strip out.
 * shownDay() finds the day fragment that is visible and has its views bound.
 */
package com.quavafen.weather.module.weather;

import static com.quavafen.weather.module.weather.WeatherTesting.click;
import static com.quavafen.weather.module.weather.WeatherTesting.place;
import static com.quavafen.weather.module.weather.WeatherTesting.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quavafen.weather.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testing.AppTestBase;
import testing.Wait;

/** The multi-day forecast of the located place. */
public class DaysForecastActivityTest extends AppTestBase {
    @Test public void showsEveryDayTheServerGivesAndSwitchesByStripAndSwipe() {
        // Posted sticky before the activity is built, so a subscriber that registers during
        // creation still receives the place.
        EventBus.getDefault().postSticky(place("广东省", "深圳市", "南山区", 1));
        ActivityController<DaysForecastActivity> controller = Robolectric.buildActivity(DaysForecastActivity.class);
        DaysForecastActivity page = open(controller);
        Wait.until(() -> page.viewPager.getAdapter().getCount() == 15);
        assertEquals(15, page.rvDays.getAdapter().getItemCount());
        assertEquals("深圳市南山区", page.tvLocation.getText().toString());

        tapItem(page.rvDays, 3);
        assertEquals(3, page.viewPager.getCurrentItem());
        // The colour of the row just tapped stands for the selected look. Moving the pager to 8
        // must give row 8 that colour and take it away from row 3.
        int selected = rowColor(page, 3);
        page.viewPager.setCurrentItem(8);
        assertEquals(selected, rowColor(page, 8));
        assertNotEquals(selected, rowColor(page, 3));
        Wait.until(() -> shownDay(page) != null);
        DaysForecastFragment day = shownDay(page);
        assertEquals(View.GONE, day.llLifeIndex.getVisibility());
        assertTrue(day.tvDayTemperature.length() > 0);

        controller.recreate(); // a rotation rebuilds the day pages
        DaysForecastActivity turned = controller.get();
        Wait.until(() -> turned.viewPager.getAdapter().getCount() == 15);
        click(turned.findViewById(R.id.iv_back));
        assertTrue(turned.isFinishing());
    }

    private int rowColor(DaysForecastActivity page, int position) {
        return ((ColorDrawable) WeatherTesting.row(page.rvDays, position).getBackground()).getColor();
    }

    private DaysForecastFragment shownDay(DaysForecastActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // getUserVisibleHint picks the page the pager shows, and the null check on llLifeIndex
            // skips fragments whose views are not bound yet.
            if (f instanceof DaysForecastFragment && f.getUserVisibleHint() && ((DaysForecastFragment) f).llLifeIndex != null) {
                return (DaysForecastFragment) f;
            }
        }
        return null;
    }
}
