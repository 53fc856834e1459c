package com.nordetor.dmxgnyytbkt.phonetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.nordetor.dmxgnyytbkt.AppTestBase;
import com.nordetor.dmxgnyytbkt.LoginActivity;
import com.nordetor.dmxgnyytbkt.alipay.PayDemoActivity;
import com.nordetor.dmxgnyytbkt.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.ByteBuffer;
import java.util.Arrays;

import app.res2.DimenRes;
import app.res2.MenuRes;
import res.DrawableIds;

/** International phonetics, from the home menu's tile through its screens. */
public class PhoneticTest extends AppTestBase {

    @Before
    public void media() {
        // Every clip the screens play (server media, the user's recording) is a short sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private PhoneticMainActivity openChart() {
        return openChart(session(11));           // book 11 has the phonetics module
    }

    private PhoneticMainActivity openChart(int userId) {
        launch(LoginActivity.class);
        MainActivity home = launch(MainActivity.class, waitForStart());
        clickText(home, "国际音标");
        return launch(PhoneticMainActivity.class, nextStarted());
    }

    private <T extends android.app.Activity> T next(Class<T> type) {
        Intent intent = waitForStart();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private DoMainActivity openPhoneme(String symbol) {
        clickText(openChart(), symbol);
        return next(DoMainActivity.class);
    }

    private DoFollowMainActivity openFollowRead() {
        DoMainActivity phoneme = openPhoneme("iː");
        clickText(phoneme, "跟我读");
        DoReadMainActivity read = next(DoReadMainActivity.class);
        clickText(read, "练一练");
        return next(DoFollowMainActivity.class);
    }

    private static int shownImage(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theChartsTabsFreeAndPaidCellsAndPreview() {
        PhoneticMainActivity chart = openChart();
        assertTrue(texts(chart).containsAll(Arrays.asList("国际音标", "音标表", "发音视频", "预览", "iː", "ʊə", "j")));
        assertEquals(View.VISIBLE, chart.firstPanel.getVisibility());   // unpaid: paid rows locked

        clickText(chart, "发音视频");
        assertEquals(View.VISIBLE, chart.videoTabLayout.getVisibility());
        assertEquals(View.GONE, chart.controlPanel.getVisibility());
        clickText(chart, "音标表");
        assertEquals(View.VISIBLE, chart.controlPanel.getVisibility());

        clickText(chart, "æ");
        assertEquals(PayDemoActivity.class.getName(), nextStarted().getComponent().getClassName());

        clickText(chart, "iː");
        Intent phoneme = waitForStart();
        assertEquals(DoMainActivity.class.getName(), phoneme.getComponent().getClassName());
        assertTrue(phoneme.getStringExtra("datas").contains("\"en\":\"see\""));

        clickText(chart, "预览");
        Intent preview = waitForStart();
        assertEquals(YuelanActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("yulanvideo").endsWith("phonetic=58480&filename=v58480.mp4"));
    }

    @Test
    public void aPaidBookUnlocksEveryCell() {
        int userId = session(11);
        server.markPaid(userId, 11);
        PhoneticMainActivity chart = openChart(userId);
        assertEquals(View.GONE, chart.firstPanel.getVisibility());
        assertEquals(View.GONE, chart.twentyFirstPanel.getVisibility());
        clickText(chart, "æ");
        assertEquals(DoMainActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    @Test
    public void thePreviewPlaysThenOffersReplayAndHome() {
        clickText(openChart(), "预览");
        YuelanActivity preview = next(YuelanActivity.class);
        assertEquals(preview.getIntent().getStringExtra("yulanvideo"), shadowOf(preview.videoView).getVideoPath());
        preview.mediaController.setMediaPlayer(preview.videoView);     // as the view does once it opens the video

        shadowOf(preview.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, preview.videoView.getVisibility());
        assertEquals(View.VISIBLE, preview.completionLayout.getVisibility());
        assertEquals(View.VISIBLE, preview.replayButton.getVisibility());

        preview.replayButton.performClick();
        advance(2000);
        assertEquals(View.VISIBLE, preview.videoView.getVisibility());
        assertEquals(View.GONE, preview.completionLayout.getVisibility());

        shadowOf(preview.videoView).getOnCompletionListener().onCompletion(null);
        clickText(preview, "回到主页");
        assertEquals(PhoneticMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }
}
