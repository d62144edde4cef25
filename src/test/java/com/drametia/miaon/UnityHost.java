package com.drametia.miaon;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The game's side, as Unity plays it: launches the app, then calls MainActivity's public methods
 * as listed in the file given by -Dcalls, one call a line: the method's name, then its arguments,
 * separated by '|'. What the program sends back to Unity is printed by UnitySendMessage.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    /**
     * Starts the app from its launcher screen, answers the permission request as a user who
     * grants it, and opens the MainActivity that the launcher screen starts.
     */
    static MainActivity launch() {
        ActivityController<PermissionRequireActivity> launcher = Robolectric.buildActivity(PermissionRequireActivity.class).setup();
        ShadowActivity shadow = shadowOf(launcher.get());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        shadow.getNextStartedActivity(); // the system's permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        launcher.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]); // each 0, PERMISSION_GRANTED
        return Robolectric.buildActivity(MainActivity.class, shadow.getNextStartedActivity()).setup().get();
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity main = launch();
        main.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] parts = line.split("\\|", -1);
            System.out.println("> " + line);
            Set<Thread> running = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
            try {
                Object result = call(main, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
                if (result != null) {
                    System.out.println("returns " + result);
                }
            } catch (InvocationTargetException e) {
                System.out.println("throws " + e.getCause());
            }
            shadowOf(Looper.getMainLooper()).idle();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!running.contains(thread) && !thread.isDaemon()) {
                    thread.join(10000);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Calls the public method of that name and number of arguments, as Unity does. */
    private static Object call(MainActivity main, String name, String[] args) throws Exception {
        for (Method method : MainActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(name) && types.length == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = types[i] == int.class ? (Object) Integer.parseInt(args[i]) : args[i];
                }
                return method.invoke(main, values);
            }
        }
        throw new NoSuchMethodException(name + " with " + args.length + " arguments");
    }
}
