/*
 * Exercises the contact screen opened from the user centre. It shows the service account line and
 * the QR image. A copy row fetches a six-digit service code, puts it on the clipboard and shows it
 * as the row's subtitle. A help row toggles the hint text and swaps the arrow icon. The copied
 * code must equal the one sent in the Serve/servicecode request, so one value ties the clipboard,
 * the row and the server log together.
 */
package com.nordetor.dmxgnyytbkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.nordetor.dmxgnyytbkt.main.HomeMyActivity;
import com.nordetor.dmxgnyytbkt.user.ContactUsActivity;

import org.junit.Test;

import res.MipmapIds;

public class ContactUsTest extends AppTestBase {

    @Test
    public void showsTheServiceAccountAndQrCopiesTheServiceCodeAndExpandsTheHelp() {
        session(11);
        HomeMyActivity my = launch(HomeMyActivity.class);
        clickText(my, "联系我们");
        // The contact screen is launched from the Intent the user centre started, so any extras it
        // passes are kept.
        ContactUsActivity contact = launch(ContactUsActivity.class, nextStarted());

        waitFor(() -> texts(contact).contains("客服微信公众号：英语同步学习服务号"));
        // Counting exactly one occurrence makes the test fail if the account line is shown twice.
        assertEquals(1, java.util.Collections.frequency(texts(contact), "客服微信公众号：英语同步学习服务号"));
        assertEquals("英语同步学习服务号", contact.serviceCodeText.getText().toString());
        assertNotNull(contact.qrImage.getDrawable());

        clickText(contact, "点击并复制服务码");
        waitFor(() -> "客服码已复制到剪贴板。".equals(lastToast()));
        String code = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(code.matches("\\d{6}"));
        assertEquals(code, contact.serviceCodeItem.getSubtitle());
        // Finding the same code in a servicecode request proves the copied value came from the
        // server call.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("Serve/servicecode") && r.contains(code)));

        // The hint starts hidden; the first click on the help row shows it and the second hides it
        // again.
        assertEquals(View.GONE, contact.hintText.getVisibility());
        clickText(contact, "服务说明");
        waitFor(() -> contact.hintText.getVisibility() == View.VISIBLE);
        assertTrue(contact.hintText.getText().toString().contains("客服帮助"));
        // The arrow is checked by the mipmap it was created from: arrow_up while the hint is open,
        // and arrow_down once the second click has closed it.
        assertEquals(MipmapIds.arrow_up, shadowOf(contact.arrowIcon.getDrawable()).getCreatedFromResId());
        clickText(contact, "服务说明");
        assertEquals(View.GONE, contact.hintText.getVisibility());
        assertEquals(MipmapIds.arrow_down, shadowOf(contact.arrowIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theAboutRowOpensAboutUs() {
        session(11);
        ContactUsActivity contact = launch(ContactUsActivity.class);
        clickText(contact, "关于我们");
        assertEquals(com.nordetor.dmxgnyytbkt.user.AboutUsActivity.class.getName(),
                nextStarted().getComponent().getClassName());
    }
}
