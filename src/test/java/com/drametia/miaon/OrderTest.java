/*
 * Checks the role, pay and share calls, which take JSON arrays of strings and pass their fields on
 * to QuickGameManager; the tests read the fields back from its log lines. Pay and share do nothing
 * until UpdateRoleInfo has stored a role, so ROLE is set first wherever a result is expected. One
 * test sets the manager's private paid flag by reflection to reach the paid answer.
 */
package com.drametia.miaon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drametia.miaon.facebook.QGMAgent;
import com.torrora.android.sdk.QuickGameManager;

import org.json.JSONException;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

public class OrderTest extends GameTest {

    /**
     * By position: call kind, role name, role id, server name, VIP level, role level, server id,
     * balance and party name, as the expected log in the first test maps them.
     */
    private static final String ROLE = "[\"createRole\",\"Hero\",\"r1\",\"Server 1\",\"2\",\"15\",\"s1\",\"300\",\"Knights\"]";
    /**
     * The last field, 600, shows up as amount=6.0 in the pay log, so it is divided by 100; o1 is
     * the order id and extra is echoed back in the paid answer.
     */
    private static final String ORDER = "[\"60 gems\",\"o1\",\"extra\",\"\",\"gem60\",\"USD\",\"600\"]";

    @Test
    public void roleReachesTheSdkFlaggedAsCreationOnlyForCreateRole() throws Exception {
        MainActivity main = UnityHost.launch();
        main.UpdateRoleInfo(ROLE);
        idle();
        main.UpdateRoleInfo(ROLE.replace("createRole", "levelUp"));
        idle();
        String role = " roleId=r1 roleName=Hero roleLevel=15 vipLevel=2 serverId=s1 serverName=Server 1 rolePartyName=Knights roleBalance=300";
        assertEquals(Arrays.asList("updateRoleInfo create=true" + role, "updateRoleInfo create=false" + role),
                logs("QuickGameManager", "updateRoleInfo"));
    }

    @Test
    public void malformedRoleIsSkippedAndShortRoleThrows() throws Exception {
        MainActivity main = UnityHost.launch();
        // Unparsable JSON is dropped without an exception, while a well-formed array that is too
        // short throws JSONException to the caller.
        main.UpdateRoleInfo("{not json");
        try {
            main.UpdateRoleInfo("[\"createRole\",\"Hero\"]");
            fail();
        } catch (JSONException expected) {
        }
        idle();
        // Neither call reaches the manager.
        assertEquals(Collections.emptyList(), logs("QuickGameManager", "updateRoleInfo"));
    }

    @Test
    public void payNeedsARoleAndAnswersUnpaidWithAGeneratedOrderId() throws Exception {
        MainActivity main = UnityHost.launch();
        main.Login();
        // Without a role, pay sends nothing: the single message counted is the login answer.
        main.PayByOrderInfo(ORDER.replace("o1", ""));
        idle();
        assertEquals(1, sent().size());

        main.UpdateRoleInfo(ROLE);
        main.PayByOrderInfo(ORDER.replace("o1", ""));
        idle();
        // With an empty order id, the program generates one of 32 lowercase hex digits.
        assertTrue(lastSent(), lastSent().matches("MainCamera HJResultCallBack sdkpay:createzplayordersuccess:[0-9a-f]{32}"));
        // substring(59) skips the 59-character prefix 'MainCamera HJResultCallBack
        // sdkpay:createzplayordersuccess:', leaving just the generated id.
        assertTrue(logs("QuickGameManager", "pay").contains("pay order=" + lastSent().substring(59) + " amount=6.0 role=r1"));
    }

    @Test
    public void paidOrderAnswersPaySuccessWithTokenAndExtras() throws Exception {
        MainActivity main = UnityHost.launch();
        Field paid = QuickGameManager.class.getDeclaredField("paid");
        paid.setAccessible(true);
        // With the manager's paid field set to true, the answer is paysuccess instead of
        // createzplayordersuccess.
        paid.set(QuickGameManager.getInstance(), true);
        main.Login();
        main.UpdateRoleInfo(ROLE);
        main.PayByOrderInfo(ORDER);
        idle();
        // The given order id o1 is echoed back with the login token and the extra field.
        assertEquals("MainCamera HJResultCallBack sdkpay:paysuccess:o1:" + QGMAgent.Inst().GetUserData().getToken() + ":extra", lastSent());
    }

    @Test
    public void shareSendsTheRolesServerAndIdOnceThereIsARole() throws Exception {
        MainActivity main = UnityHost.launch();
        main.Share();
        idle();
        main.UpdateRoleInfo(ROLE);
        main.Share();
        idle();
        assertEquals(Collections.singletonList("share serverId=s1 roleId=r1"), logs("QuickGameManager", "share"));
    }
}
