package com.obdera.talvivel.estudy.activity;

import static com.obdera.talvivel.estudy.activity.ShopJobTest.awaitText;
import static org.junit.Assert.assertEquals;

import com.obdera.talvivel.app.entity.PageExtra;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/** My orders lists the user's own orders, newest first, paid or not. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "h2000dp")
public class MyOrdersJobTest {

    @Before
    public void server() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("30003");
        PageExtra.setLogin(true);
    }

    @Test
    public void myOrdersListsTheUsersOrders() throws Exception {
        MyReceiverInfoListActivity orders = Robolectric.buildActivity(MyReceiverInfoListActivity.class).setup().get();
        awaitText(orders, "SO900102");
        awaitText(orders, "SO900101");
        // another user's orders are not his
        assertEquals(null, ShopJobTest.withText(orders.getWindow().getDecorView(), "SO100103"));
    }
}
