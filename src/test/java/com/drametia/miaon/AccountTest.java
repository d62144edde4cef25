/*
 * Drives MainActivity's account calls the way the game does and checks the strings it sends back,
 * which GameTest reads from the captured UnitySendMessage lines. Each test launches through
 * UnityHost.launch, which grants the permission request, then makes its calls and runs idle() so
 * work queued on the main looper has finished before lastSent() is read. Answers go to the object
 * and method named by InitCallBackFuncInfo; in tests that never call it, they go to MainCamera's
 * HJResultCallBack.
 */
package com.drametia.miaon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.drametia.miaon.facebook.QGMAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class AccountTest extends GameTest {

    @Test
    public void callbackTargetGetsInitSuccessAndLaterAnswers() {
        MainActivity main = UnityHost.launch();
        // The init answer is asserted with no idle() in between, so it is already sent when this
        // call returns; the logout answer below is read only after idle().
        main.InitCallBackFuncInfo("Game", "OnSdk", "FALSE");
        assertEquals("Game OnSdk init:success", lastSent());
        main.LogOut();
        idle();
        assertEquals("Game OnSdk logout:success", lastSent());
    }

    @Test
    public void signInAnswersWithTheSignedInAccount() {
        MainActivity main = UnityHost.launch();
        main.Login();
        idle();
        String uid = QGMAgent.Inst().GetUserData().getUid();
        String token = QGMAgent.Inst().GetUserData().getToken();
        // The login answer is colon-separated: status 1, the token, channel 10001, the uid, the
        // call kind, the user name (guest followed by the uid) and the uid again.
        assertEquals("MainCamera HJResultCallBack login:1:" + token + ":10001:" + uid + ":login:guest" + uid + ":" + uid, lastSent());

        main.SwitchAccount();
        idle();
        assertTrue(lastSent().startsWith("MainCamera HJResultCallBack login:1:"));
        main.freeLogin();
        // freeLogin is checked with no idle() and tags the kind as freeLogin; a total of three
        // messages means launch itself sent nothing, and Login, SwitchAccount and freeLogin sent
        // one each.
        assertTrue(lastSent().endsWith(":freeLogin:guest" + QGMAgent.Inst().GetUserData().getUid() + ":" + QGMAgent.Inst().GetUserData().getUid()));
        assertEquals(3, sent().size());
    }

    @Test
    public void signOutAnswersLogoutAndForgetsTheAccount() {
        MainActivity main = UnityHost.launch();
        main.Login();
        main.LogOut();
        idle();
        assertEquals("MainCamera HJResultCallBack logout:success", lastSent());
        // After logout the account summary is the empty string again, the same as before any
        // sign-in.
        assertEquals("", main.getUser_2());
    }

    @Test
    public void accountQueriesDescribeTheSignedInAccount() {
        MainActivity main = UnityHost.launch();
        // ANDROID_ID is written before the queries so that getDeviceId_2 has a known value to
        // return.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("", main.getUser_2());
        assertEquals("", main.getUserBindInfo());
        main.Login();
        idle();
        String uid = QGMAgent.Inst().GetUserData().getUid();
        assertEquals("uid=" + uid + " userName=guest" + uid + " openType=login", main.getUser_2());
        // A fresh guest account reports six binding flags, each false.
        assertEquals("uid=" + uid + " bound=[false, false, false, false, false, false]", main.getUserBindInfo());
        assertEquals("a1b2c3", main.getDeviceId_2());
        assertEquals(Locale.getDefault().getCountry(), main.getCountryInfo());
        assertEquals("10001", main.GetChannel());
    }

    @Test
    public void userCenterReportsTheBindStateToUnity() {
        MainActivity main = UnityHost.launch();
        main.Login();
        main.EnterUserCenter();
        idle();
        // The bind report is the uid followed by three 0 fields.
        assertEquals("MainCamera HJResultCallBack BindUser:" + QGMAgent.Inst().GetUserData().getUid() + ":0:0:0", lastSent());
    }

    @Test
    public void tipToastShowsOnlyWhileTipsAreOn() {
        MainActivity main = UnityHost.launch();
        QGMAgent.Inst().ShowTaost("hidden");
        // Only the exact string TRUE turns tips on: lowercase true still leaves the toast hidden,
        // and so does any toast shown before the first init call.
        main.InitCallBackFuncInfo("Game", "OnSdk", "true");
        QGMAgent.Inst().ShowTaost("hidden too");
        idle();
        assertNull(ShadowToast.getLatestToast());
        main.InitCallBackFuncInfo("Game", "OnSdk", "TRUE");
        QGMAgent.Inst().ShowTaost("shown");
        idle();
        assertEquals("shown", ShadowToast.getTextOfLatestToast());
    }
}
