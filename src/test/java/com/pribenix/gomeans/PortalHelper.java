package com.pribenix.gomeans;

import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the portal replacement of stubs/portal once per JVM, unless one already serves, and waits
 * for the app's answers from it.
 */
public class PortalHelper {
    static Process portal;
    static List<ActivityController<?>> opened = new ArrayList<>();

    public static synchronized void start() throws Exception {
        if (portal != null || serving()) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        portal = new ProcessBuilder(java, "stubs/portal/Portal.java").inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(portal::destroy));
        for (int i = 0; i < 300 && !serving(); i++) {
            Thread.sleep(100);
        }
    }

    static boolean serving() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A fresh device, so that the portal holds no ratings of this test's device.
     */
    public static void newDevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
    }

    /**
     * Runs the main looper until the condition holds, failing after 20 seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Opens the activity that an intent names, as the system would, and keeps it for closeAll.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Destroys what open opened, so that the shared progress bar and rating dialog let go of it.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
