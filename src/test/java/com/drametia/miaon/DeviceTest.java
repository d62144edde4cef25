/*
 * Exercises MainActivity's device and file calls against Robolectric's shadow services:
 * crash-report settings, battery, telephony, Wi-Fi, vibration, restart scheduling and zip
 * extraction. Each test seeds a shadow with known values, then compares what the activity returns,
 * logs or sends to Unity. The restart test installs a SecurityManager so that System.exit throws
 * instead of ending the JVM. The unzip tests poll for the completion message because extraction
 * finishes asynchronously.
 */
package com.drametia.miaon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.drametia.miaon.push.LogMan;

import org.junit.Test;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DeviceTest extends GameTest {

    @Test
    public void crashReportSettingsAreKeptAndANonNumericTagIsOnlyLogged() {
        MainActivity main = UnityHost.launch();
        main.enableDebug(1);
        main.SetAppChannel("googleplay");
        main.SetAppVersion("1.2.7");
        main.SetUserSceneTag("12");
        // 12a cannot be parsed as an int, so userSceneTag stays at 12 and only a
        // NumberFormatException is logged under the unity tag.
        main.SetUserSceneTag("12a");
        main.SetUserId("u1");
        // CrashReport logs each setting it keeps, so the package and enabled lines written at
        // launch come first.
        assertEquals(Arrays.asList("package=com.drametia.miaongp", "enabled=true", "appChannel=googleplay",
                "appVersion=1.2.7", "userSceneTag=12", "userId=u1"), logs("CrashReport", ""));
        assertEquals(1, logs("unity", "java.lang.NumberFormatException").size());
    }

    @Test
    public void deviceQueriesReadTheDevice() {
        MainActivity main = UnityHost.launch();
        assertEquals("35", main.GetOSVersion());
        // The level is read from the sticky ACTION_BATTERY_CHANGED broadcast; only EXTRA_LEVEL is
        // set here, and 42 comes back unchanged.
        main.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
        assertEquals(42, main.GetBatteryLevel());

        TelephonyManager telephony = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("356938035643809");
        assertEquals("356938035643809", main.GetIMEI());
        shadowOf(telephony).setAllCellInfo(Arrays.asList(
                CellInfoLteBuilder.newBuilder().setRegistered(true).setCellSignalStrength(
                        CellSignalStrengthLteBuilder.newBuilder().setRsrp(-80).build()).build(),
                CellInfoGsmBuilder.newBuilder().setRegistered(true).setCellSignalStrength(
                        CellSignalStrengthGsmBuilder.newBuilder().setRssi(-97).build()).build()));
        assertEquals(3, main.GetTeleSignalStrength()); // the last cell's level, not the first's 4

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("02:11:22:33:44:55");
        shadowOf(wifi).setMacAddress("02:aa:bb:cc:dd:ee");
        shadowOf(wifi).setRssi(-50);
        shadowOf((WifiManager) main.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // At -50 dBm the Wi-Fi level is 4; with no connection info set, the next test gets -100
        // instead.
        assertEquals(4, main.GetWIFISignalStrength());
        // The MAC comes from the WifiInfo's own address, not from the BSSID set above.
        assertEquals("02:aa:bb:cc:dd:ee", main.GetMacAddr());

        main.Vibrate(300);
        assertEquals(300, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // enableDebug(1) sets LogMan.bOpenDebug and enableDebug(2) clears it; GameTest resets the
        // flag before each test.
        main.enableDebug(1);
        assertTrue(LogMan.bOpenDebug);
        main.enableDebug(2);
        assertFalse(LogMan.bOpenDebug);
    }

    @Test
    public void deviceQueriesFallBackWhenTheDeviceHasNothingToTell() {
        MainActivity main = UnityHost.launch();
        TelephonyManager telephony = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the IMEI falls back to an empty string, and with no cell list
        // the telephony signal falls back to 0.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        shadowOf(telephony).setAllCellInfo(null);
        assertEquals("", main.GetIMEI());
        assertEquals(-100, main.GetWIFISignalStrength());
        assertEquals(0, main.GetTeleSignalStrength());
    }

    @Test
    public void restartSchedulesTheLauncherHalfASecondAheadThenExits() {
        MainActivity main = UnityHost.launch();
        // Allows every permission check except exit, so RestartApp's System.exit surfaces as a
        // SecurityException that carries the exit status.
        SecurityManager noExit = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        // Taken before the call so the alarm's trigger time can be bounded from below and from
        // above.
        long before = System.currentTimeMillis();
        System.setSecurityManager(noExit);
        try {
            main.RestartApp();
            fail();
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Cleared even when an assertion fails, so the no-exit manager never reaches other
            // tests.
            System.setSecurityManager(null);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // If RestartApp ran at time t, the trigger is t + 500 ms, which lies between before + 500
        // and now + 500.
        assertTrue(alarm.getTriggerAtMs() >= before + 500 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 500);
        // The alarm's pending intent starts the launcher screen, not MainActivity.
        assertEquals(PermissionRequireActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void unzipExtractsEachFileAndReportsProgressThenCompletion() throws Exception {
        File folder = Files.createTempDirectory("unzip").toFile();
        // Three entries, two files and one directory, so progress reports a total of 3.
        File zip = zip(folder, "a.txt", "dir/", "dir/b.txt");
        MainActivity main = UnityHost.launch();
        main.UnZipFile(zip.getPath(), folder.getPath() + "/out/");
        waitForCompletion();
        // Progress carries the total, then the entry reached; the list shows reports after entry 1
        // and entry 3 only, and on success the completion carries an empty second parameter.
        assertEquals(Arrays.asList(
                "PatcherMain UnZipCallback {\"title\":\"progress\",\"parameter\":[\"3\",\"1\"]}",
                "PatcherMain UnZipCallback {\"title\":\"progress\",\"parameter\":[\"3\",\"3\"]}",
                "PatcherMain UnZipCallback {\"title\":\"completion\",\"parameter\":[\"finished\",\"\"]}"), sent());
        // Each file holds its own name, as zip() writes it, so this content shows the right entry
        // landed at the right path.
        assertEquals("dir/b.txt", new String(Files.readAllBytes(new File(folder, "out/dir/b.txt").toPath())));
        assertTrue(new File(folder, "out/a.txt").isFile());
    }

    @Test
    public void unzipRefusesAnEntryOutsideTheFolder() throws Exception {
        File folder = Files.createTempDirectory("unzip").toFile();
        // ../evil.txt would resolve to the temp folder itself, outside out/.
        File zip = zip(folder, "../evil.txt");
        UnityHost.launch().UnZipFile(zip.getPath(), folder.getPath() + "/out/");
        waitForCompletion();
        // The refusal still arrives as a completion message, with the reason in the second
        // parameter; the slash shows as backslash-slash in the JSON, and no progress line is sent.
        assertEquals(Arrays.asList("PatcherMain UnZipCallback {\"title\":\"completion\","
                + "\"parameter\":[\"finished\",\"Invalid zip entry: ..\\/evil.txt\"]}"), sent());
        assertFalse(new File(folder, "evil.txt").exists());
    }

    /** A zip of these entries, each file holding its own name. */
    private static File zip(File folder, String... entries) throws Exception {
        File zip = new File(folder, "patch.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                // Directory entries, those ending in '/', get no bytes; every other entry holds
                // its own name in the platform's default charset.
                out.write(entry.endsWith("/") ? new byte[0] : entry.getBytes());
            }
        }
        return zip;
    }

    /**
     * Polls every 100 ms for up to 100 rounds, about 10 seconds, until the last message sent
     * mentions completion; after that it returns either way and leaves the assertions to fail.
     */
    private void waitForCompletion() throws InterruptedException {
        for (int i = 0; i < 100 && (lastSent() == null || !lastSent().contains("completion")); i++) {
            Thread.sleep(100);
        }
    }
}
