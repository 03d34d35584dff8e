package com.welvilor.estudy.mob.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;
import stubserver.StubServer;

/**
 * The app's start under Robolectric, its host. Starts the stub API server and points the app's
 * HTTP traffic at it through the JVM proxy setting, then launches SplashActivity through
 * AndroidApplication as Android would, starting each activity the app asks for in turn and binding
 * each service of its manifest that it binds. Prints
 * the activity in front and the texts on its screen, and saves a PNG of the screen.
 *
 * Run: mvn -B test -Dtest=AppLauncher   (the PNG goes to target/screen.png)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {
    private static StubServer server;

    /** The stub server of this process, started once; the proxy setting points the app at it. */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            server = new StubServer(0).start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Background work of the app (RxJava's schedulers) that has not ended yet. */
    private static final AtomicInteger pending = new AtomicInteger();

    static {
        System.setProperty("robolectric.bindRealServices", "true"); // a service of the manifest that the app binds is created
        RxJavaHooks.setOnScheduleAction(action -> {
            pending.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
    }

    /**
     * The host's part: starts, pauses, resumes and destroys the app's activities as Android would, and hands the
     * result of one started for a result to the activity that asked for it.
     */
    public static class Host {
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private final Map<ActivityController<? extends Activity>, String> states = new HashMap<>();
        /** Activities started for a result: handing their result to the activity that asked for it. */
        private final Map<ActivityController<? extends Activity>, Runnable> results = new HashMap<>();
        /** Intents for activities outside the app (installer, camera, other apps), not started. */
        public final List<Intent> outside = new ArrayList<>();

        /** Each run is a new app process: Glide, built once per JVM, starts anew with this run's HTTP client. */
        public Host() {
            try {
                Method tearDown = Glide.class.getDeclaredMethod("tearDown");
                tearDown.setAccessible(true);
                tearDown.invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        public Activity launch(Intent intent) {
            start(intent);
            return settle();
        }

        /** Runs the main thread until the app's requests are answered and no activity is pending. */
        public Activity settle() {
            for (int quiet = 0, round = 0; quiet < 20 && round < 1500; round++) {
                quiet = step() ? 0 : quiet + 1;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return front();
        }

        /** Destroys the activities still open and the services bound, as Android does when the task is removed. */
        public void close() {
            for (int i = stack.size() - 1; i >= 0; i--) {
                stop(stack.get(i));
                stack.get(i).destroy();
            }
            stack.clear();
            Application app = RuntimeEnvironment.getApplication();
            for (ServiceConnection connection : new ArrayList<>(shadowOf(app).getBoundServiceConnections())) {
                app.unbindService(connection); // a service goes with its last connection
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        public Activity front() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        }

        /**
         * Makes the activity in front anew from its saved state, as Android does when it reclaimed the app's
         * process while another app (a camera) was in front.
         */
        public Activity reclaim() {
            ActivityController<? extends Activity> old = stack.remove(stack.size() - 1);
            Bundle saved = new Bundle();
            stop(old);
            old.saveInstanceState(saved).destroy();
            states.remove(old);
            ActivityController<? extends Activity> again = Robolectric.buildActivity(old.get().getClass(), old.getIntent());
            stack.add(again);
            again.setup(saved);
            states.put(again, "resumed");
            return settle();
        }

        private boolean step() {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || pending.get() > 0
                    || ApiClient.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
            for (ShadowLooper main = shadowOf(Looper.getMainLooper()); !main.isIdle(); ) {
                main.runOneTask();
                separateProcess();
            }
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                start(next);
                busy = true;
            }
            Runnable result = null;
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller.get().isFinishing()) {
                    stop(controller);
                    controller.destroy();
                    stack.remove(controller);
                    result = results.containsKey(controller) ? results.remove(controller) : result;
                    busy = true;
                }
            }
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                if ("stopped".equals(states.get(top))) {
                    top.restart();
                }
                if (result != null) {
                    result.run(); // the caller hears the result before it resumes
                }
                if (!"resumed".equals(states.get(top))) {
                    top.resume();
                    states.put(top, "resumed");
                }
            }
            return busy;
        }

        /**
         * FileDownloader's download service is declared in a process of its own; in this one JVM it shares the
         * app's statics and takes them over when it is created (its context, and the message flow, which would
         * then send its news back to itself). The app's side takes them back before the service hears a call.
         */
        private static void separateProcess() {
            if (FileDownloadHelper.getAppContext() instanceof Service) {
                FileDownloadHelper.holdContext(RuntimeEnvironment.getApplication());
                MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
            }
        }

        private void start(Intent intent) {
            ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
            Class<? extends Activity> type = null;
            try {
                if (info != null && RuntimeEnvironment.getApplication().getPackageName().equals(info.packageName)) {
                    type = Class.forName(info.name).asSubclass(Activity.class);
                }
            } catch (ClassNotFoundException e) {
                type = null;
            }
            if (type == null) {
                outside.add(intent);
                return;
            }
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null && "resumed".equals(states.get(below))) {
                below.pause();
                states.put(below, "paused");
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            IntentForResult request = below == null ? null : shadowOf(below.get()).peekNextStartedActivityForResult();
            if (request != null && request.intent == intent && request.requestCode >= 0) {
                Activity caller = below.get();
                ShadowActivity callee = shadowOf(controller.get());
                results.put(controller, () -> shadowOf(caller).receiveResult(intent, callee.getResultCode(), callee.getResultIntent()));
            }
            stack.add(controller);
            controller.setup();
            states.put(controller, "resumed");
            if (below != null && stack.contains(below)) {
                stop(below);
            }
        }

        private void stop(ActivityController<? extends Activity> controller) {
            if ("resumed".equals(states.get(controller))) {
                controller.pause();
            }
            if (!"stopped".equals(states.get(controller))) {
                controller.stop();
            }
            states.put(controller, "stopped");
        }
    }

    /** The launcher intent, as the home screen sends it. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** The texts shown on the activity's screen, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws IOException {
        System.out.println("stub server on port " + server().getPort());
        Activity front = new Host().launch(launcherIntent());
        System.out.println("activity: " + front.getClass().getName());
        for (String text : texts(front)) {
            System.out.println("  " + text);
        }
        File png = new File("target/screen.png");
        screenshot(front, png);
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
