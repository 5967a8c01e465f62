package com.apps.radheradheofficial;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import com.apps.radheradheofficial.Activity.*;
import com.apps.radheradheofficial.helper.SharedPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    private final SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private static void signIn(LoginActivity login, String email, String password) {
        type(login, R.id.si_email, email);
        type(login, R.id.si_password, password);
        login.findViewById(R.id.signinbtn).performClick();
    }

    /**
     * The screen finishes only after the server's answer arrives, hence the wait before the
     * started intent is read.
     */
    private static void assertOpensBilling(LoginActivity login) {
        waitFor(login::isFinishing);
        Intent next = nextStarted();
        assertEquals(BillingDetail_Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signInStoresTheCustomerAndOpensBilling() {
        LoginActivity login = start(LoginActivity.class);
        signIn(login, "demo@example.com", "radhe123");
        assertOpensBilling(login);
        assertEquals("1", pref.getLoginId());
        assertEquals("demo@example.com", pref.getEmail());
    }

    @Test
    public void signInChecksTheFieldsAndTheServerAnswer() {
        LoginActivity login = start(LoginActivity.class);
        // demo@example, with no dot after the @, is refused locally.
        signIn(login, "demo@example", "radhe123");
        assertEquals("Please, Enter Valid Email", ShadowToast.getTextOfLatestToast());
        signIn(login, "demo@example.com", "");
        assertEquals("Please,Enter password", ShadowToast.getTextOfLatestToast());
        signIn(login, "demo@example.com", "wrong-password");
        waitFor(() -> " !Oops something went wrong. please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in stores no login id.
        assertEquals("", pref.getLoginId());
        assertNull(nextStarted());
    }

    @Test
    public void signUpCreatesACustomerWhoCanSignIn() {
        long n = System.nanoTime();
        // nanoTime keeps the email and user name new on each run, so the server has no account for
        // them yet.
        String email = "bhakt" + n + "@mail.example-1.com"; // a subdomain, a digit and a hyphen
        LoginActivity signUp = start(LoginActivity.class);
        signUp.findViewById(R.id.tv_signup).performClick();
        int[] fields = {R.id.sup_fname, R.id.sup_lname, R.id.sup_uname, R.id.sup_mobile, R.id.sup_email};
        String[] values = {"Radha", "Rani", "radha" + n, "9876500000", "radha@x"};
        String[] missing = {"Please,Enter FirstName", "Please,Enter LastName", "Please,Enter UserName",
                "Please,Enter Mobile", "Please,Enter Email"};
        // Each tap fills one more field, so the message moves to the next empty one, showing the
        // fields are checked in this order.
        for (int i = 0; i < fields.length; i++) {
            signUp.findViewById(R.id.signupbtn).performClick();
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            type(signUp, fields[i], values[i]);
        }
        signUp.findViewById(R.id.signupbtn).performClick();
        assertEquals("Please, Enter Valid Email", ShadowToast.getTextOfLatestToast());
        type(signUp, R.id.sup_email, email);
        type(signUp, R.id.sup_password, "12345");
        signUp.findViewById(R.id.signupbtn).performClick();
        assertEquals("password minimum contain 6 character", ShadowToast.getTextOfLatestToast());
        // Six characters is the least accepted.
        type(signUp, R.id.sup_password, "123456");
        // an email already registered: no second account, no login
        type(signUp, R.id.sup_email, "demo@example.com");
        signUp.findViewById(R.id.signupbtn).performClick();
        // Waits for the progress dialog to close, which happens once the server refuses the
        // duplicate email.
        waitFor(() -> !ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals(" !Oops something went wrong. please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref.getLoginId());
        assertNull(nextStarted());
        type(signUp, R.id.sup_email, email);
        signUp.findViewById(R.id.signupbtn).performClick();
        assertOpensBilling(signUp);
        String id = pref.getLoginId();
        // The demo account holds id 1, so a new customer's id is larger.
        assertTrue(Integer.parseInt(id) > 1);
        assertEquals(email, pref.getEmail());

        // Clearing the id shows that the sign-in below finds the same customer the sign-up
        // created.
        pref.setLoginId("");
        LoginActivity login = start(LoginActivity.class);
        signIn(login, email, "123456");
        assertOpensBilling(login);
        assertEquals(id, pref.getLoginId());
    }
}
