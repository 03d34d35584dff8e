/*
 * Launches the app's launcher intent under Robolectric against the stub server set up by
 * AppLauncher.server(). It checks that MainActivity comes to the front and that its visible texts
 * include the guest nickname and a product title the server supplies. The shared Host is closed
 * after each test so the next one starts without open activities.
 */
package com.welvilor.estudy.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welvilor.estudy.mob.main.MainActivity;
import com.welvilor.estudy.mob.start.AppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppLauncher.Host host = new AppLauncher.Host();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void launcherShowsHomeWithServerProducts() throws Exception {
        AppLauncher.server();
        Activity front = host.launch(AppLauncher.launcherIntent());

        assertEquals(MainActivity.class, front.getClass());
        List<String> texts = AppLauncher.texts(front);
        assertTrue(texts.toString(), texts.contains("游客"));
        assertTrue(texts.toString(), texts.contains("人教口语"));
    }
}
