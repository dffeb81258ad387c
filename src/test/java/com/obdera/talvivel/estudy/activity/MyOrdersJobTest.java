/*
 * Tests for the my-orders list, the MyReceiverInfoListActivity screen, run on a 2000dp-tall screen
 * against StandInServer for a logged-in user. One test checks that the list shows only that user's
 * orders. The other seeds six orders for a fresh user straight into the server's store through
 * reflection. It makes one load-more request fail by switching to an unknown uid, then restores
 * the uid and loads more again. Six rows in the end show that the failed page was asked for again
 * rather than skipped.
 */
package com.obdera.talvivel.estudy.activity;

import static com.obdera.talvivel.estudy.activity.ShopJobTest.awaitText;
import static org.junit.Assert.assertEquals;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.obdera.talvivel.app.entity.PageExtra;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;
import testsupport.MainLoop;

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

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        // six orders of a user: five on the first page, the oldest on the second
        ClassLoader system = ClassLoader.getSystemClassLoader();
        // StandInServer, its store and Gson are reached by reflection on the system class loader's
        // classes, not on the test's own loaded copies, and the rows are parsed by that loader's
        // Gson so that insert's JsonObject parameter type matches.
        Object server = system.loadClass("standin.server.StandInServer").getMethod("start").invoke(null);
        Object store = server.getClass().getField("store").get(server);
        // Inserts SO970001 to SO970006 for uid 20007.
        for (int i = 1; i <= 6; i++) {
            Object row = system.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class)
                    .invoke(null, "{\"orderId\":\"SO97000" + i + "\",\"uid\":\"20007\",\"items\":[]}");
            store.getClass().getMethod("insert", String.class, system.loadClass("com.google.gson.JsonObject")).invoke(store, "orders", row);
        }
        PageExtra.setUid("20007");
        MyReceiverInfoListActivity orders = Robolectric.buildActivity(MyReceiverInfoListActivity.class).setup().get();
        // With the newest first and five rows per page, SO970002 is the last row of the first
        // page.
        awaitText(orders, "SO970002");
        final LRecyclerView list = orders.findViewById(R.id.study_my_receiver_info_list_recyclerView);
        // the second page's request fails (the server knows no such user), then the list loads more again
        PageExtra.setUid("29999");
        new MyReceiverInfoListLoadMoreListener(orders).onLoadMore();
        awaitText(orders, "请先登录");
        PageExtra.setUid("20007");
        new MyReceiverInfoListLoadMoreListener(orders).onLoadMore();
        // The wait's own result is not used; the assertion below checks the count. It reaches 6
        // only if the retry fetched the page holding the oldest order, SO970001.
        MainLoop.waitFor(() -> ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount() == 6);
        assertEquals(6, ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount());
    }
}
