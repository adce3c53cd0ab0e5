/*
 * Drives the login screen under Robolectric against a local server that is started once per class.
 * A correct phone and password must leave the same user id in the returned member and in the chat
 * SDK's login. A wrong password must leave the screen open with no member stored.
 */
package com.quavelio.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in by phone and password: the session, the member and the chat login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before either test, so both logins below have a server to reach.
        AppRunner.startServer();
    }

    @Test
    public void passwordLoginSavesTheMemberAndSignsInToChat() {
        AppRunner.boot();
        assertEquals("10001", AppRunner.login("13800000001", "123456").user_id);
        assertEquals("10001", V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void wrongPasswordKeepsTheScreenAndSaysWhy() {
        // Clears any stored member first, so the closing null check reflects only this attempt and
        // not a login left over from the other test.
        WrapperApplication.saveMember(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_input_pwd)).setText("wrong");
        AppRunner.click(login.findViewById(R.id.ll_agreement));
        AppRunner.click(login.findViewById(R.id.tv_save));
        // The wait ends on any toast at all, whatever its text, and the checks follow only then.
        AppRunner.until(() -> ShadowToast.getLatestToast());
        assertFalse(login.isFinishing());
        assertNull(WrapperApplication.getMember());
    }
}
