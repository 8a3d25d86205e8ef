/*
 * Robolectric tests of signing up, resetting a password and logging out, run against the
 * replacement server that AppTest sets up. The helpers fill fields directly and click. Each test
 * waits for the screen's toast, because server answers arrive asynchronously, and reads the next
 * started activity to see where the app went. Verification codes are read back from the server
 * under EMAIL.
 */
package com.dornenex.taiwuhealth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.dornenex.taiwuhealth.db.manage.DBManager;
import com.dornenex.taiwuhealth.ui.MainActivity;
import com.dornenex.taiwuhealth.ui.activity.HelloViewPageActivity;
import com.dornenex.taiwuhealth.ui.activity.LoginActivity;
import com.dornenex.taiwuhealth.ui.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {
    /**
     * The same address is typed into the forms and used to look up codes and accounts on the
     * server.
     */
    static final String EMAIL = "ann@example.com";

    /**
     * setText fills the field directly, with no key events.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Only the latest toast is compared, so an older matching toast does not count once a newer
     * one has been shown.
     */
    static boolean toastIs(Activity a, int id) {
        return a.getString(id).equals(ShadowToast.getTextOfLatestToast());
    }

    /** Fills the register (or reset) form, asks for a code and sends the form with it. */
    void sendForm(RegisterActivity register, String code, String password) {
        type(register, R.id.rg_et_email, EMAIL);
        type(register, R.id.rg_et_upPassword, password);
        type(register, R.id.rg_et_confirmPassword, password);
        type(register, R.id.rg_et_verification, code);
        click(register, R.id.tv_confirm);
    }

    String askCode(RegisterActivity register) {
        type(register, R.id.rg_et_email, EMAIL);
        click(register, R.id.tv_rg_send);
        // The code is read from the server only after the success toast, because the request
        // finishes off the main thread.
        assertTrue(waitFor(() -> toastIs(register, R.string.sendSuccess)));
        return server.lastCode(EMAIL);
    }

    /**
     * Lets another test reuse this login flow by pointing this instance at that test's server
     * first.
     */
    Intent loginFor(AppTest test, String password) {
        this.server = test.server;
        return login(password);
    }

    Intent login(String password) {
        // Old toasts are cleared so that a result toast from an earlier login cannot end this
        // wait.
        ShadowToast.reset();
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.login_et_email, EMAIL);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login_btn);
        // The wait ends on either outcome and its result is ignored. The started activity, or null
        // after a failed login, tells the caller what happened.
        waitFor(() -> toastIs(login, R.string.loginSuccess) || toastIs(login, R.string.loginFail));
        return next(login);
    }

    @Test
    public void registerWithTheMailedCodeThenLogIn() {
        Bundle b = new Bundle();
        b.putInt("PARAMS_LOGIN", 1);
        RegisterActivity register = start(RegisterActivity.class, b);
        String code = askCode(register);
        assertNotNull(code);
        click(register, R.id.cb_login);
        sendForm(register, "000000", "secret1");
        // A wrong code is rejected first, and the mailed code still works afterwards, so a failed
        // attempt does not use up the real code.
        assertTrue(waitFor(() -> toastIs(register, R.string.signCodeError)));
        sendForm(register, code, "secret1");
        assertTrue(waitFor(() -> toastIs(register, R.string.signInSuccess)));
        assertEquals(LoginActivity.class.getName(), next(register).getComponent().getClassName());

        // After a wrong password no activity is started and loginFail is shown; the right password
        // opens HelloViewPageActivity and records the login.
        assertEquals(null, login("wrong12"));
        assertTrue(ShadowToast.getTextOfLatestToast().equals(register.getString(R.string.loginFail)));
        assertEquals(HelloViewPageActivity.class.getName(), login("secret1").getComponent().getClassName());
        assertTrue(settings().getLoginStatus());
    }

    @Test
    public void resetPasswordLetsTheNewOneLogIn() {
        // The account exists on the server with its old password before the reset starts.
        server.addAccount(EMAIL, "oldpass", "uid-1");
        Bundle b = new Bundle();
        b.putBoolean("PARAMS_REPAIR_PASSWORD", true);
        RegisterActivity reset = start(RegisterActivity.class, b);
        // A quick double tap on "send": two requests, each with its loading dialog; once both
        // answers are in, no dialog is left on screen.
        type(reset, R.id.rg_et_email, EMAIL);
        // Idling first lets the screen's startup work finish, and the toast count starts again
        // from zero.
        ShadowLooper.idleMainLooper();
        ShadowToast.reset();
        reset.findViewById(R.id.tv_rg_send).performClick();
        // Exactly one main-thread task runs between the taps instead of idling the looper, so the
        // second tap comes before the first answer is handled.
        shadowOf(Looper.getMainLooper()).runOneTask();
        reset.findViewById(R.id.tv_rg_send).performClick();
        // One toast per answer shows that both requests were answered.
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() == 2));
        // getShownDialogs lists every dialog shown so far, not just the latest, so both loading
        // dialogs are checked.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
        // After two requests the server's latest code is the one the form must accept.
        String code = server.lastCode(EMAIL);
        sendForm(reset, code, "newpass");
        assertTrue(waitFor(() -> toastIs(reset, R.string.passwordRepairSuccess)));
        // On success the reset screen finishes with result code 3.
        assertEquals(3, shadowOf(reset).getResultCode());
        assertNotNull(login("newpass"));
    }

    @Test
    public void logoutReturnsToLoginWithLocalDataCleared() {
        ProfileTest.createFirstUser("Ann");
        // The login status and email are set locally, so the main screen opens as if the user were
        // logged in, without a server round trip.
        settings().setLoginStatus(true);
        settings().setEmail(EMAIL);
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.rb_personal);
        click(main, R.id.btn_Login);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the logout dialog clears the login status and uid and deletes every local
        // user, and then the app returns to LoginActivity.
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertFalse(settings().getLoginStatus());
        assertEquals("", settings().getUid());
        assertTrue(DBManager.queryUserInfoAll().isEmpty());
    }
}
