package testing;

import android.app.Application;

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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;

/**
 * Base of the Robolectric tests. Each test gets a new Application and main looper, while the
 * libraries and the app keep state in static fields across tests: that state is set back here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before public void resetStatics() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ARouter keeps the Application of its first init: pages it opens start from this test's one.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        // ButterKnife's click debouncer stays off when its re-enabling post was dropped with an
        // earlier test's main looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After public void dropLeftovers() {
        // What registered on EventBus in this test goes (this Application's handlers, pages left
        // open, singletons); the singletons that hold this Application are made anew.
        EventBus bus = EventBus.getDefault();
        Map<Object, ?> subscribers = ReflectionHelpers.getField(bus, "typesBySubscriber");
        new ArrayList<>(subscribers.keySet()).forEach(bus::unregister);
        ReflectionHelpers.setStaticField(SignTimerController.class, "instance", null);
        ReflectionHelpers.setStaticField(RemoteViewHandler.class, "instance", null);
        ReflectionHelpers.setStaticField(StepCounter.class, "sInstance", null);
        TestUtils.setDebug(false);
    }
}
