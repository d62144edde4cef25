/*
 * Shared base for the MainActivity tests. It captures System.out, where the UnitySendMessage lines
 * are printed, parses them back into messages, and reads Android log lines by tag. Before each
 * test it clears the QuickGameManager singleton and the LogMan debug flag so that no state from an
 * earlier test carries over.
 */
package com.drametia.miaon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drametia.miaon.push.LogMan;
import com.torrora.android.sdk.QuickGameManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Listens as Unity does to what the program sends, on a device where nobody has signed in. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    /**
     * Grows for the whole test; sent() parses it again on every call.
     */
    private final ByteArrayOutputStream unity = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void listenAsUnity() throws Exception {
        stdout = System.out;
        // Autoflush is on, so each println is in the buffer as soon as it is printed.
        System.setOut(new PrintStream(unity, true));
        Field instance = QuickGameManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The static field is nulled so that no manager from an earlier test is reused.
        instance.set(null, null);
        LogMan.bOpenDebug = false;
    }

    @After
    public void stopListening() {
        System.setOut(stdout);
    }

    /** Each message sent to Unity, as "object method message". */
    List<String> sent() {
        List<String> messages = new ArrayList<String>();
        // Lines without the prefix, such as other console output, are skipped.
        for (String line : unity.toString().split("\n")) {
            if (line.startsWith("UnitySendMessage ")) {
                messages.add(line.substring("UnitySendMessage ".length()));
            }
        }
        return messages;
    }

    String lastSent() {
        List<String> messages = sent();
        // Returns null, not an empty string, when nothing has been sent.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** What a part logged under its tag, each line that starts with the prefix. */
    static List<String> logs(String tag, String prefix) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // An empty prefix matches every message for the tag.
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    static void idle() {
        // Runs the tasks queued on the main looper so that posted work is done before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
