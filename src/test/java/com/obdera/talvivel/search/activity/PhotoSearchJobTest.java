package com.obdera.talvivel.search.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.search.bean.QuestionListByQueryBean;
import com.talrivel.talvivel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search questions by photo and by text: the search screen opens the photo screen, the
 * picture comes in as the camera hands it over, is cropped and returned, uploaded, and the stand-in
 * reads the code drawn in it; the screen lists the question found. A picture with nothing to read
 * shows the search error. A keyword sent with the keyboard's action key lists the question it names,
 * and one sent with Enter (its key down and up each search) leaves the one question it names; one
 * that no question holds shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSearchJobTest {

    private String uid;

    @Before
    public void logIn() throws Exception {
        StandInServer.startInJvm();
        uid = PageExtra.getUid();
        PageExtra.setUid("10001");
        PageExtra.setLogin(true);
        testsupport.GatewayKey.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void putBack() {
        PageExtra.setUid(uid);
    }

    /** A photo of a printed question code holding text (or a blank page when text is null), as JPEG. */
    private static byte[] photo(String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    if (code.get(x, y)) {
                        bitmap.setPixel(90 + x, 90 + y, Color.BLACK);
                    }
                }
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** Search screen → camera → crop → back to the search screen with the picture. */
    private SearchActivity searchByPhoto(String text) throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.btn_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), camera.intent.getComponent().getClassName());
        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class, camera.intent).setup().get();
        take.onCameraStopped(photo(text));
        MainLoop.waitFor(() -> take.cropImageView.getWidth() > 0);
        take.findViewById(R.id.btn_startcropper).performClick();
        assertTrue(take.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
        Intent result = shadowOf(take).getResultIntent();
        shadowOf(search).receiveResult(camera.intent, Activity.RESULT_OK, result);
        return search;
    }

    @Test
    public void photoOrKeywordFindsTheQuestion() throws Exception {
        final SearchActivity search = searchByPhoto("increase in liabilities");
        assertTrue(MainLoop.waitFor(() -> !search.adapter.getDataList().isEmpty()));
        QuestionListByQueryBean.QuestionListBean found = search.adapter.getDataList().get(0);
        assertEquals(1, search.adapter.getDataList().size());
        assertEquals(7002, found.getQuestionID());
        assertEquals(2, search.searchType);
        // the list's end reads dark on a light line grey
        ArrayList<View> end = new ArrayList<>();
        assertTrue(MainLoop.waitFor(() -> {
            search.getWindow().getDecorView().findViewsWithText(end, "没有更多了", View.FIND_VIEWS_WITH_TEXT);
            return !end.isEmpty();
        }));
        int back = ((ColorDrawable) ((View) end.get(0).getParent()).getBackground()).getColor();
        assertTrue(Color.luminance(back) - Color.luminance(((TextView) end.get(0)).getCurrentTextColor()) > 0.5f);

        // then by text, sent with the action key the keyboard offers for the search box
        search.queryInput.setText("increase in assets");
        EditorInfo keyboard = new EditorInfo();
        search.queryInput.onCreateInputConnection(keyboard).performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        assertTrue(MainLoop.waitFor(() -> !search.adapter.getDataList().isEmpty()));
        assertEquals(7001, search.adapter.getDataList().get(0).getQuestionID());
        assertEquals(1, search.searchType);

        // and a text search sent with the keyboard's Enter, whose key down and up each search: the
        // two answers, handled one after the other, leave the one question they name
        search.queryInput.setText("balance sheet");
        search.queryInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.queryInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Thread.sleep(1000);
        assertTrue(MainLoop.waitFor(() -> search.adapter.getDataList().size() == 1
                && search.adapter.getDataList().get(0).getQuestionID() == 7003));

        // a keyword that no question holds shows the empty view in place of the list
        search.queryInput.setText("depreciation schedule");
        search.queryInput.onCreateInputConnection(keyboard).performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        final com.obdera.baseui.activity.view.ErrorView error = org.robolectric.util.ReflectionHelpers.getField(search, "errorView");
        assertTrue(MainLoop.waitFor(() -> error.getView().getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, search.findViewById(R.id.rcv_search_content).getVisibility());
    }

    @Test
    public void photoWithNothingToReadShowsTheError() throws Exception {
        final SearchActivity search = searchByPhoto(null);
        final com.obdera.baseui.activity.view.ErrorView error = org.robolectric.util.ReflectionHelpers.getField(search, "errorView");
        assertTrue(MainLoop.waitFor(() -> error.getView().getVisibility() == android.view.View.VISIBLE));
        assertTrue(search.adapter.getDataList().isEmpty());
        assertEquals(android.view.View.GONE, search.findViewById(R.id.rcv_search_content).getVisibility());
    }
}
