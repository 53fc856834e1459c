/*
 * Checks the guard that screens apply when they open. With no session set, a screen starts
 * WelcomeActivity and finishes itself. With a user whose server record carries a different device
 * id, the screen shows a dialog about the device change on resume. The second test builds that
 * state itself through the two posts before anything is launched.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.nordetor.dmxgnyytbkt.main.MainActivity;
import com.nordetor.dmxgnyytbkt.set.SettingsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BaseActivityTest extends AppTestBase {

    @Test
    public void aScreenOpenedWithNoUserOrBookGoesBackToWelcome() {
        // No session() call comes first, so MainActivity finds neither a user nor a current book.
        MainActivity home = launch(MainActivity.class);
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void onResumeALoginOnAnotherDeviceShowsTheDialog() throws Exception {
        String reply = post("Serve/userlogin3", "{\"userid\":\"0\",\"userindex\":\"0\",\"funcid\":\"97\",\"nonce\":\"a\"}");
        // The new user's id is the first entry of the array at index 4 of the login reply.
        // saveuserinfo then stores the device id "other" for that user, and session(userId, 11)
        // makes that user current with book 11.
        int userId = com.alibaba.fastjson.JSON.parseArray(reply).getJSONArray(4).getIntValue(0);
        post("Serve/saveuserinfo", "{\"userid\":\"" + userId + "\",\"funcid\":\"172\",\"nonce\":\"b\",\"deviceid\":\"other\"}");
        session(userId, 11);

        launch(SettingsActivity.class);
        // The dialog appears after the screen's resume work, which is not synchronous, so the test
        // polls for it before reading its texts.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.join(" ", texts(dialog.getWindow().getDecorView())).contains("设备信息变化"));
    }
}
