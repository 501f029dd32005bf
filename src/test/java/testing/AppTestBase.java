package testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.quavafen.stepaward.business.test.TestUtils;
import com.quavafen.weather.module.dialog.sign.SignTimerController;
import com.quavafen.weather.module.step.StepCounter;
import com.quavafen.weather.module.weather.RemoteViewHandler;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * Base of the Robolectric tests. Each test gets a new Application and main looper, while the
 * libraries and the app keep state in static fields across tests: that state is set back here.
 * Each test has its own stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected StandInServer server;
    protected final List<ActivityController<?>> pages = new ArrayList<>();

    @Before public void resetStatics() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ARouter keeps the Application of its first init: pages it opens start from this test's one.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        // ButterKnife's click debouncer stays off when its re-enabling post was dropped with an
        // earlier test's main looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        EventBus.getDefault().removeAllStickyEvents();
        server = StandInServer.start();
    }

    @After public void dropLeftovers() {
        for (ActivityController<?> page : pages) page.pause().stop().destroy();
        // What registered on EventBus in this test goes (this Application's handlers, pages left
        // open, singletons); the singletons that hold this Application are made anew.
        EventBus bus = EventBus.getDefault();
        Map<Object, ?> subscribers = ReflectionHelpers.getField(bus, "typesBySubscriber");
        new ArrayList<>(subscribers.keySet()).forEach(bus::unregister);
        ReflectionHelpers.setStaticField(SignTimerController.class, "instance", null);
        ReflectionHelpers.setStaticField(RemoteViewHandler.class, "instance", null);
        ReflectionHelpers.setStaticField(StepCounter.class, "sInstance", null);
        TestUtils.setDebug(false);
        server.stop();
    }

    /** Sets the page up; it is closed after the test. */
    protected <T extends Activity> T open(ActivityController<T> page) {
        pages.add(page);
        return page.setup().get();
    }

    /** The page opened last, which must be of class page. */
    protected Intent opened(Class<?> page) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The text of the TextView id in an Activity or a Dialog. */
    protected static String text(Object in, int id) {
        return ((TextView) (in instanceof Activity ? ((Activity) in).findViewById(id) : ((Dialog) in).findViewById(id))).getText().toString();
    }
}
