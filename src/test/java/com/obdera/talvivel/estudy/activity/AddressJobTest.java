package com.obdera.talvivel.estudy.activity;

import static com.obdera.talvivel.estudy.activity.ShopJobTest.awaitText;
import static com.obdera.talvivel.estudy.activity.ShopJobTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

/** Job 22: shipping addresses are added, listed, made default and deleted; a form missing a field is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AddressJobTest {

    @Before
    public void server() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("30004");
        PageExtra.setLogin(true);
    }

    static CreateReceiverAddressActivity form(String name, String phone, String detail) {
        CreateReceiverAddressActivity form = Robolectric.buildActivity(CreateReceiverAddressActivity.class).setup().get();
        form.consigneeNameEt.setText(name);
        form.phoneNumberEt.setText(phone);
        form.detailedAddressEt.setText(detail);
        // what the area popup hands back for Beijing / Beijing / Haidian
        form.getSelectCityName("BeijingBeijingHaidian", "11", "1101", "110108");
        return form;
    }

    static void save(CreateReceiverAddressActivity form) {
        ((StudyTitleBarView) form.titleBar).getRightText().performClick();
    }

    @Test
    public void addListAndDeleteAnAddress() throws Exception {
        final CreateReceiverAddressActivity form = form("Receiver Four", "13911112222", "9 Garden Road");
        save(form);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.isFinishing();
            }
        }));

        MyReceiverAddressActivity list = Robolectric.buildActivity(MyReceiverAddressActivity.class).setup().get();
        awaitText(list, "9 Garden Road");
        assertTrue(withText(list.getWindow().getDecorView(), "BeijingBeijingHaidian") != null);
        // the user's first address is his default one
        assertEquals(View.VISIBLE, list.findViewById(R.id.study_my_receiver_default_address_iv).getVisibility());

        list.findViewById(R.id.study_my_receiver_delete_address_tv).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.study_shopping_car_pop_confirm_tv).performClick();
        final MyReceiverAddressActivity shown = list;
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(shown.getWindow().getDecorView(), "9 Garden Road") == null;
            }
        }));
    }

    @Test
    public void aFormWithoutNameIsRefused() throws Exception {
        CreateReceiverAddressActivity form = form("", "13911113333", "10 Garden Road");
        save(form);
        assertEquals(form.getString(R.string.e_study_new_create_address_input_name), ShadowToast.getTextOfLatestToast());
        assertEquals(false, form.isFinishing());
    }
}
