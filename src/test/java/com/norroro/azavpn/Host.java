/*
 * Gives Robolectric tests an activity back stack and a service table that follow the intents the
 * app fires. launch() and step() turn recorded activity starts into ActivityControllers on the
 * activities deque. Intents that name no app class are kept in external instead. step() also
 * creates and starts recorded services, destroys stopped ones, and pops finished activities while
 * resuming the one below. runUntil(), run() and advance() repeat step() over wall-clock or looper
 * time. Each service class gets one instance, shared by start and bind.
 */
package com.norroro.azavpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import de.blinkt.openvpn.core.OpenVPNService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.strongswan.android.logic.VpnStateService;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Does the Android host's part that Robolectric only records: launches the app's started
 * activities (pausing the one below, resuming it when the top one finishes), creates and starts
 * started services, destroys stopped ones, hands each bound service's own binder to its caller,
 * and idles the main looper while Volley and Rx threads finish.
 */
public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * The head of the deque is the visible activity, since push, peek and pop all work on the
     * head.
     */
    public final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /**
     * Holds one controller per service class, created on first start or bind and removed when
     * stopped. Tests check whether a service is running by looking up its key.
     */
    public final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /** Started intents that leave the app (choosers, browser, store). */
    public final List<Intent> external = new ArrayList<>();

    public Host() {
        // Both VPN services are created here first, so their binders exist before any activity
        // binds them.
        bindable(new Intent(app, VpnStateService.class));
        bindable(new Intent(app, OpenVPNService.class).setAction(OpenVPNService.START_SERVICE));
    }

    /** Makes bindService(intent) deliver the service's real binder. */
    private void bindable(Intent intent) {
        Service service = service(intent.getComponent().getClassName());
        // Robolectric returns this binder for bindService calls with this intent, so the app talks
        // to the instance held in services.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), service.onBind(intent));
    }

    public <T extends Activity> T launch(Class<T> cls) {
        start(new Intent(app, cls));
        return cls.cast(top());
    }

    public Activity top() {
        return activities.isEmpty() ? null : activities.peek().get();
    }

    /** Runs the host until done holds or timeout ms have passed; false when it never held. */
    public boolean runUntil(BooleanSupplier done, long timeout) {
        // The timeout is measured in wall-clock time, not looper time. Each round steps, checks
        // the condition, then sleeps 20 ms so Volley and Rx threads can make progress.
        long end = System.currentTimeMillis() + timeout;
        while (true) {
            step();
            // The condition is checked after a step, so even one already true costs a single step.
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void run(long millis) {
        // A condition that never holds turns runUntil into a fixed wall-clock run of millis.
        runUntil(() -> false, millis);
    }

    /** Moves the app's clock on by millis, running what falls due (timers, delayed posts). */
    public void advance(long millis) {
        // idleFor moves the paused main looper's clock forward, running posts and timers that fall
        // due along the way.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        step();
    }

    void step() {
        // Idling first lets work posted by the last action run and record its service and activity
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication shadow = shadowOf(app);
        Intent intent;
        // Stops are handled before starts. A stop and a start recorded in the same step therefore
        // leave a freshly created instance.
        while ((intent = shadow.getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(className(intent));
            // A stop for a service never created here is ignored.
            if (controller != null) {
                controller.destroy();
            }
        }
        while ((intent = shadow.getNextStartedService()) != null) {
            service(className(intent));
            // startCommand gets flags 0 and start id 1 on every call.
            services.get(className(intent)).withIntent(intent).startCommand(0, 1);
        }
        // Robolectric hands started activities back newest first.
        Deque<Intent> started = new ArrayDeque<>();
        // Pushing reverses the order again, so the loop below starts activities in the order the
        // app fired them.
        while ((intent = shadow.getNextStartedActivity()) != null) {
            started.push(intent);
        }
        for (Intent next : started) {
            start(next);
        }
        // Finished activities are popped from the top, possibly several in a row. The one beneath
        // is restarted and resumed after each pop.
        while (!activities.isEmpty() && activities.peek().get().isFinishing()) {
            activities.pop().pause().stop().destroy();
            if (!activities.isEmpty()) {
                activities.peek().restart().resume();
            }
        }
        // Idling again lets the lifecycle callbacks just run finish the work they posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start(Intent intent) {
        Class<? extends Activity> cls = appClass(intent, Activity.class);
        if (cls == null) {
            // Intents with no component, or naming a class not on the classpath, are recorded
            // instead of launched.
            external.add(intent);
            return;
        }
        if (!activities.isEmpty()) {
            // The current top is paused and stopped, as when a new screen covers it.
            activities.peek().pause().stop();
        }
        // setup() takes the new activity through create, start and resume until it is visible.
        activities.push(Robolectric.buildActivity(cls, intent).setup());
    }

    private Service service(Class<?> cls) {
        ServiceController<? extends Service> controller = services.get(cls);
        if (controller == null) {
            // create() runs onCreate once. Start commands come only from step().
            controller = Robolectric.buildService(appClass(new Intent().setClass(app, cls), Service.class)).create();
            services.put(cls, controller);
        }
        return controller.get();
    }

    private Service service(String className) {
        try {
            return service(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Class<?> className(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T> Class<? extends T> appClass(Intent intent, Class<T> kind) {
        ComponentName component = intent.getComponent();
        // An implicit intent has no component and is treated as leaving the app.
        if (component == null) {
            return null;
        }
        try {
            // asSubclass throws ClassCastException for a class of the wrong kind. Only a class
            // that cannot be found gives null.
            return Class.forName(component.getClassName()).asSubclass(kind);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
