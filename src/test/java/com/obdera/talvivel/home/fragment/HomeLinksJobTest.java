/*
 * Drives HomeFragment, attached to a bare FragmentActivity, through its link buttons and its
 * scan-result path, and checks each started intent against the page it leads to. The @Before step
 * starts the in-JVM server, home() builds a fresh fragment for each test, and fetch() reads an
 * opened address over HTTP so the test can check what the server answers there. The first test
 * follows the face-teaching and join-school links into CommonWebActivity and SystemWebViewActivity
 * and checks what their web views load. The second feeds a generated QR picture to
 * ScanQRCodeActivity and hands its result intent back to the fragment through onActivityResult.
 */
package com.obdera.talvivel.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import app.common.ui.ScreenUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdera.talvivel.app.activity.ScanQRCodeActivity;
import com.obdera.talvivel.app.activity.SystemWebViewActivity;
import com.obdera.talvivel.estudy.activity.StudyServiceActivity;
import com.obdera.talvivel.user.activity.CommonWebActivity;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Links of the home tab: the face-to-face teaching and join-a-school pages, and a
 * scanned QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeLinksJobTest {

    @Before
    public void server() throws Exception {
        // Runs before every test, because both the fragment's loads and every fetch() call go to
        // this server.
        StandInServer.startInJvm();
    }

    /**
     * ScreenUtils.init runs before the fragment is added, as in the home tab's other tests, and
     * commitNow attaches the fragment at once, so its views, faceView among them, exist when this
     * returns.
     */
    private HomeFragment home() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScreenUtils.init(activity);
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    /**
     * Reads the whole response body as UTF-8 text. The loop stops once read() returns -1 at the
     * end of the stream. A 4xx or 5xx reply makes getInputStream throw, which fails the calling
     * test.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    @Test
    public void faceTeachingAndJoinSchoolPagesOpen() throws Exception {
        HomeFragment home = home();
        ShadowActivity host = shadowOf(home.getActivity());

        // The click must start CommonWebActivity with the address in the commwebview_url extra.
        // That same intent then builds the activity, so the test checks both what is asked for and
        // what the web view really loads.
        home.faceView.performClick();
        Intent face = host.getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), face.getComponent().getClassName());
        String faceUrl = face.getStringExtra("commwebview_url");
        assertTrue(faceUrl, faceUrl.contains("/mobilewap/wap/member/faceTeaching.shtm"));
        CommonWebActivity faceScreen = Robolectric.buildActivity(CommonWebActivity.class, face).setup().get();
        // the X5 view runs on the system web view here
        com.tencent.smtt.sdk.WebView x5 = (com.tencent.smtt.sdk.WebView) faceScreen.findViewById(R.id.basex5_web);
        // The cast holds the underlying platform WebView, whose Robolectric shadow records the
        // last URL handed to it.
        assertEquals(faceUrl, shadowOf((WebView) x5.getView()).getLastLoadedUrl());
        assertTrue(fetch(faceUrl).contains("Accounting Basics weekend class"));

        // The join link is not looked up in the layout: a plain View carrying the id tv_home_jmfx
        // goes straight to onClick, so only the fragment's dispatch by id is exercised.
        android.view.View joinButton = new android.view.View(home.getActivity());
        joinButton.setId(R.id.tv_home_jmfx);
        home.onClick(joinButton);
        Intent join = host.getNextStartedActivity();
        String joinUrl = join.getStringExtra("commwebview_url");
        // Built from the same intent, SystemWebViewActivity must load exactly the commwebview_url
        // it was given into agreement_webView.
        SystemWebViewActivity joinScreen = Robolectric.buildActivity(SystemWebViewActivity.class, join).setup().get();
        assertEquals(joinUrl, shadowOf((WebView) joinScreen.findViewById(R.id.agreement_webView)).getLastLoadedUrl());
        assertTrue(fetch(joinUrl).contains("Haidian study centre"));
    }

    @Test
    public void scannedCourseCodeOpensTheAudioPage() throws Exception {
        HomeFragment home = home();
        ScanQRCodeActivity scan = Robolectric.buildActivity(ScanQRCodeActivity.class).setup().get();
        // a picture holding the code, in place of the camera
        BitMatrix code = new QRCodeWriter().encode("http://m.school.example/turnPage/2001", BarcodeFormat.QR_CODE, 240, 240);
        // Each module of the matrix becomes one opaque black or white pixel, 240 by 240 as
        // encoded, so the decoder gets a clean code without a camera.
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                picture.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // A successful decode must finish the scanner with RESULT_OK and leave a result intent,
        // which is handed to the fragment below.
        scan.getCaptureHelper().decode(picture);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());

        // The scanner's result intent goes in with request code 1001. The fragment must turn the
        // scanned turnPage address into the audioPage one with the same 2001 and open
        // StudyServiceActivity with it in the url extra.
        home.onActivityResult(1001, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(StudyServiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.school.example/audioPage/2001", next.getStringExtra("url"));
        assertTrue(fetch(next.getStringExtra("url")).contains("<title>Accounting Basics - Lectures</title>"));
    }
}
