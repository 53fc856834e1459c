/*
 * Drives the welcome screen against the test server. On a first start it shows the agreement
 * prompt and sends nothing until the user agrees. The agreement and privacy links open their
 * pages. A paid book whose login reply holds an ad shows that ad, which closes itself before
 * login. A user index taken over by another device brings up a dialog on the next start. Each test
 * reads the "kaouyu" preferences to see what the screen stored, and reads server.requests() to see
 * what it sent.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.nordetor.dmxgnyytbkt.user.UserXieyiActivity;
import com.nordetor.dmxgnyytbkt.user.UserYinsiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void firstStartAsksForTheAgreementThenLogsInAnonymously() {
        // The count is taken before launch, so the comparison after the prompt appears covers only
        // requests caused by the welcome screen.
        int sent = server.requests().size();
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        assertEquals(View.VISIBLE, welcome.promptLayout.getVisibility());
        assertEquals(sent, server.requests().size());      // nothing is sent before the user agrees

        welcome.binding.skipButton.performClick();
        Intent next = waitForStart();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = app.getSharedPreferences("kaouyu", 0);
        // The skip button records agreement, with xieyi set to 1, and runs the anonymous login,
        // which stores a positive UserID; myuser.pageIndex must equal that stored id.
        assertEquals(1, prefs.getInt("xieyi", 0));
        assertTrue(prefs.getInt("UserID", 0) > 0);
        assertEquals(prefs.getInt("UserID", 0), welcome.myuser.pageIndex);
    }

    @Test
    public void agreementLinksOpenTheirPagesFromTheServer() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        welcome.privacyText.performClick();
        Intent privacy = nextStarted();
        assertEquals(UserYinsiActivity.class.getName(), privacy.getComponent().getClassName());
        welcome.agreementText.performClick();
        Intent agreement = nextStarted();
        assertEquals(UserXieyiActivity.class.getName(), agreement.getComponent().getClassName());

        UserXieyiActivity page = launch(UserXieyiActivity.class, agreement);
        assertTrue(String.join(" ", texts(page)).contains("用户服务协议"));
        // The HTML request may arrive after launch returns, so the check polls for a
        // Ufiles/gethtml request naming user_agreement rather than asserting once.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("Ufiles/gethtml") && r.contains("user_agreement")));
    }

    @Test
    public void welcomeAdShowsForAPaidBookWhenTheLoginReplyHoldsOne() {
        // Presetting xieyi skips the prompt, and book_status "1" marks the book as paid; commit
        // writes synchronously, so the launch sees both values.
        app.getSharedPreferences("kaouyu", 0).edit().putInt("xieyi", 1).putString("book_status", "1").commit();
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        waitFor(() -> welcome.adContainer.getVisibility() == View.VISIBLE);
        assertEquals(1, welcome.viewPager.getAdapter().getCount());
        advance(11000);                        // the ad closes itself, then login follows
        Intent next = waitForStart();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLoginFromAnotherDeviceShowsTheDeviceChangedDialog() throws Exception {
        app.getSharedPreferences("kaouyu", 0).edit().putInt("xieyi", 1).commit();
        launch(WelcomeActivity.class);
        waitFor(() -> app.getSharedPreferences("kaouyu", 0).getInt("UserID", 0) > 0);
        int userId = app.getSharedPreferences("kaouyu", 0).getInt("UserID", 0);
        // The account is recovered on another device, which gets a new user index.
        post("Serve/saveuserinfo", "{\"userid\":\"" + userId + "\",\"funcid\":\"172\",\"nonce\":\"n1\",\"deviceid\":\"other\"}");

        coldStart();                               // the app starts again on this device
        launch(WelcomeActivity.class);
        // The dialog appears only after the start-up login finishes, so the test polls for the
        // newest dialog until it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.join(" ", texts(dialog.getWindow().getDecorView())).contains("设备信息变化"));
    }
}
