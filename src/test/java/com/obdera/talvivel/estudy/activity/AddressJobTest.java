/*
 * Tests for the shipping-address screens, run under Robolectric against a StandInServer started in
 * the JVM before each test with a fixed logged-in user. The helper form() fills a
 * CreateReceiverAddressActivity and walks its area picker popup one level at a time through
 * pick(). save() taps the title bar's right text, and saveAndClose() then waits for the activity
 * to finish. Each test builds MyReceiverAddressActivity only after saving, so its first load
 * already holds the new rows, and reads rows, marks and toasts from the real views.
 */
package com.obdera.talvivel.estudy.activity;

import static com.obdera.talvivel.estudy.activity.OrderJobTest.assertMarkBesideName;
import static com.obdera.talvivel.estudy.activity.ShopJobTest.awaitText;
import static com.obdera.talvivel.estudy.activity.ShopJobTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.estudy.view.StudyTitleBarView;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

/** Shipping addresses are added, listed, made default and deleted; a form missing a field is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddressJobTest {

    /**
     * Runs before each test, so every test starts with the server up and user 30004 logged in
     * unless it sets another uid itself.
     */
    @Before
    public void server() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("30004");
        PageExtra.setLogin(true);
    }

    /**
     * Returns a form whose four fields are filled; only the area needs the picker, and its result
     * is asserted as the three chosen names joined with no separator.
     */
    static CreateReceiverAddressActivity form(String name, String phone, String detail) throws Exception {
        CreateReceiverAddressActivity form = Robolectric.buildActivity(CreateReceiverAddressActivity.class).setup().get();
        form.consigneeNameEt.setText(name);
        form.phoneNumberEt.setText(phone);
        form.detailedAddressEt.setText(detail);
        // the area picker opens once the provinces have come (a new popup, not an earlier form's); Beijing / Beijing / Haidian
        final View area = form.findViewById(R.id.study_new_create_place_area_tv);
        // The popup that is latest before any click is kept, so a popup still recorded from an
        // earlier form in the same test is not taken for this one's picker.
        final PopupWindow earlier = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The click is repeated on every poll because a click made before the provinces
                // arrive opens no picker.
                area.performClick();
                PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return latest != null && latest != earlier;
            }
        }));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The same picker is passed each time: pick() always taps in the front level, and each tap
        // brings the next level to the front, so rows 0, 0 and 1 are chosen across three
        // successive levels.
        pick(picker, 0);
        pick(picker, 0);
        pick(picker, 1);
        assertEquals("BeijingBeijingHaidian", ((TextView) area).getText().toString());
        return form;
    }

    /** Taps a row of the picker's front level, once the level has the room to lay it out. */
    static void pick(PopupWindow picker, final int row) throws Exception {
        ViewGroup levels = picker.getContentView().findViewById(R.id.study_create_address_select_address_view);
        // The last child of the levels container is the front level, the one the next tap must
        // land in.
        final RecyclerView list = levels.getChildAt(levels.getChildCount() - 1).findViewById(R.id.study_create_address_select_address_recyclerView);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A view holder exists for the row only once the list has laid it out; until then
                // this returns null and the poll goes on.
                return list.findViewHolderForAdapterPosition(row) != null;
            }
        }));
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    static void save(CreateReceiverAddressActivity form) {
        ((StudyTitleBarView) form.titleBar).getRightText().performClick();
    }

    /** Saves the form and waits until it closes, as it does once the server took the address. */
    static void saveAndClose(final CreateReceiverAddressActivity form) throws Exception {
        // A refused form toasts and stays open, so this wait fails the test for any save the app
        // or server did not accept.
        save(form);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        }));
    }

    /**
     * Runs in native graphics mode; this test compares the on-screen rectangles of the name and
     * the mark.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addListAndDeleteAnAddress() throws Exception {
        CreateReceiverAddressActivity form = form("Alexandra Konstantinopoulou", "13711112222", "9 Garden Road");
        saveAndClose(form);

        MyReceiverAddressActivity list = Robolectric.buildActivity(MyReceiverAddressActivity.class).setup().get();
        awaitText(list, "9 Garden Road");
        assertTrue(withText(list.getWindow().getDecorView(), "BeijingBeijingHaidian") != null);
        // the user's first address is his default one: its mark shows in full beside his long name
        View mark = list.findViewById(R.id.study_my_receiver_default_address_iv);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertMarkBesideName(list.findViewById(R.id.study_my_receiver_user_name_tv), mark);

        // Deleting asks first: the tap opens a confirmation popup, and only its confirm view sends
        // the delete.
        list.findViewById(R.id.study_my_receiver_delete_address_tv).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.study_shopping_car_pop_confirm_tv).performClick();
        final MyReceiverAddressActivity shown = list;
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The delete is done once the row's detailed address no longer appears anywhere in
                // the window.
                return withText(shown.getWindow().getDecorView(), "9 Garden Road") == null;
            }
        }));
    }

    /** The form's 设为默认地址 box: a new address saved ticked becomes the only default; one saved unticked doesn't. */
    @Test
    @Config(qualifiers = "h800dp")
    public void theDefaultBoxMakesTheOnlyDefault() throws Exception {
        // A separate uid keeps these three addresses apart from those saved under 30004.
        PageExtra.setUid("30006");
        String[] details = {"1 Lake Road", "2 Lake Road", "3 Lake Road"};
        for (int i = 0; i < details.length; i++) {
            CreateReceiverAddressActivity form = form("Receiver Six", "13911115555", details[i]);
            // Only the second form is ticked, so the expected result also shows that the earlier
            // first address loses its mark and the later unticked one gains none.
            if (i == 1) {
                form.defaultAddressCheck.performClick();
            }
            saveAndClose(form);
        }
        MyReceiverAddressActivity list = Robolectric.buildActivity(MyReceiverAddressActivity.class).setup().get();
        awaitText(list, "3 Lake Road");
        RecyclerView rows = list.findViewById(R.id.study_my_receiver_address_recyclerView);
        StringBuilder marks = new StringBuilder();
        // Only laid-out rows are children of the RecyclerView; the h800dp screen gives room for
        // all three.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            boolean mark = row.findViewById(R.id.study_my_receiver_default_address_iv).getVisibility() == View.VISIBLE;
            // Each row adds its detail text and then " 默认;" when its mark is visible, or just ";";
            // for example, row two gives "2 Lake Road 默认;".
            marks.append(((TextView) row.findViewById(R.id.study_my_receiver_detailed_address_tv)).getText()).append(mark ? " 默认;" : ";");
        }
        assertEquals("1 Lake Road;2 Lake Road 默认;3 Lake Road;", marks.toString());
    }

    @Test
    public void aFormWithoutNameIsRefused() throws Exception {
        CreateReceiverAddressActivity form = form("", "13911113333", "10 Garden Road");
        save(form);
        // An empty name is refused with this toast and the form stays open, so no address is
        // saved.
        assertEquals(form.getString(R.string.e_study_new_create_address_input_name), ShadowToast.getTextOfLatestToast());
        assertEquals(false, form.isFinishing());
    }

    /** The area field's words are its hint: a form with no area picked is refused by the app, before any request. */
    @Test
    public void aFormWithoutAreaIsRefused() throws Exception {
        // The activity is built directly instead of through form(), so the area is never picked
        // and its text stays the hint.
        CreateReceiverAddressActivity form = Robolectric.buildActivity(CreateReceiverAddressActivity.class).setup().get();
        form.consigneeNameEt.setText("Receiver Four");
        form.phoneNumberEt.setText("13911114444");
        form.detailedAddressEt.setText("11 Garden Road");
        save(form);
        assertEquals(form.getString(R.string.e_study_new_create_address_select_area), ShadowToast.getTextOfLatestToast());
        assertEquals(false, form.isFinishing());
    }
}
