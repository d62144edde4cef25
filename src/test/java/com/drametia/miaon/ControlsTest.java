/*
 * Checks MainActivity's UI and capability calls by what they return or by what they log under each
 * library's tag. Float view and customer-service results are read from ShadowLog with
 * GameTest.logs, so each assertion names a tag and a message prefix. idle() drains the main looper
 * before any logs are read.
 */
package com.drametia.miaon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drametia.miaon.facebook.QGMAgent;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ControlsTest extends GameTest {

    @Test
    public void floatViewIsShownAndRemoved() {
        MainActivity main = UnityHost.launch();
        main.CreateFlowView();
        main.RemoveFlowView();
        idle();
        // Exactly one entry each, so neither the create call nor the remove call repeats its work.
        assertEquals(Collections.singletonList("showFloatView"), logs("QuickGameManager", "showFloatView"));
        assertEquals(Collections.singletonList("closeFloatView"), logs("QuickGameManager", "closeFloatView"));
    }

    @Test
    public void exitGameFinishesTheActivity() {
        MainActivity main = UnityHost.launch();
        main.ExitGame();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void capabilitiesAreFixedAnswers() {
        MainActivity main = UnityHost.launch();
        // The answers are strings rather than booleans, in the same order as the calls listed
        // below.
        assertEquals(Arrays.asList("TRUE", "FALSE", "TRUE", "TRUE", "FALSE", "FALSE", "FALSE"),
                Arrays.asList(main.HasHjShare(), main.HasAntiAddictionQuery(), main.IsShowUserCenter(),
                        main.IsCanControlFlowView(), main.hasYSDKVPlayer(), main.canOpenBBS(), main.hasGaeaCostomService()));
    }

    @Test
    public void customServiceShowsTheSignedInPlayerAndRole() throws Exception {
        MainActivity main = UnityHost.launch();
        // Debug is switched on before the first showCustom, whose 'userData Is Null.' message is
        // then read from the unity tag.
        main.enableDebug(1);
        main.showCustom();
        idle();
        assertEquals(Collections.singletonList("userData Is Null."), logs("unity", "userData"));
        // With nobody signed in, the panel is not opened at all.
        assertEquals(Collections.emptyList(), logs("QKCustomService", "showCustomService"));

        main.Login();
        // The panel takes the role's name, id, server name, party, balance and VIP level;
        // productCode 30003 is not part of this array.
        main.UpdateRoleInfo("[\"createRole\",\"Hero\",\"r1\",\"Server 1\",\"2\",\"15\",\"s1\",\"300\",\"Knights\"]");
        main.showCustom();
        main.showFloatMenu();
        main.closeFloatMenu();
        idle();
        String uid = QGMAgent.Inst().GetUserData().getUid();
        assertEquals(Collections.singletonList("showCustomService uid=" + uid + " username=guest" + uid + " roleId=r1 roleName=Hero"
                + " roleServerName=Server 1 rolePartyName=Knights roleBalance=300 vipLevel=2 productCode=30003"),
                logs("QKCustomService", "showCustomService"));
        assertEquals(Collections.singletonList("showFloatMenu"), logs("QKCustomService", "showFloatMenu"));
        assertEquals(Collections.singletonList("closeFloatMenu"), logs("QKCustomService", "closeFloatMenu"));
    }
}
