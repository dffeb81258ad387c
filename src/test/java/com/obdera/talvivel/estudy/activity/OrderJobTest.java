package com.obdera.talvivel.estudy.activity;

import static com.obdera.talvivel.estudy.activity.ShopJobTest.awaitText;
import static com.obdera.talvivel.estudy.activity.ShopJobTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.estudy.model.entity.GetMyOrderListInfo;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import app.net.request.ApiRequests;
import cache.CacheEntry;
import io.reactivex.functions.Consumer;
import standin.server.StandInServer;
import testsupport.MainLoop;
import study.network.StudyApiClient;

/**
 * Cart, confirmed order and the pay page. The order totals the cart from the shop's prices
 * and stays unpaid until the pay page is completed (here by the test's own call).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OrderJobTest {

    @Before
    public void server() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setLogin(true);
    }

    static StudyShoppingCarActivity cart(String productId) {
        Intent intent = new Intent().putExtra("productID", productId);
        return Robolectric.buildActivity(StudyShoppingCarActivity.class, intent).setup().get();
    }

    /** A request's answer, as the app's client hands it on. */
    @SuppressWarnings("unchecked")
    static <T> T answer(CacheEntry request) throws Exception {
        final Object[] answer = new Object[1];
        StudyApiClient.getInstance().request(request).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object info) {
                answer[0] = info;
            }
        });
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        }));
        return (T) answer[0];
    }

    /** The user's orders as the my-orders request answers them. */
    static GetMyOrderListInfo orders() throws Exception {
        return answer(ApiRequests.orderListRequest("1", "10"));
    }

    /** The stand-in's pay page completed, as a person paying would do. */
    static String completePayPage(String orderId) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18080/mapi/order/payComplete").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(("orderID=" + orderId).getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = connection.getInputStream();
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /** The area line and the 默认 mark both show, and the mark covers no part of the line. */
    static void assertClearOfMark(View area, View mark) {
        Rect areaRect = new Rect();
        Rect markRect = new Rect();
        assertTrue(area.getGlobalVisibleRect(areaRect) && mark.getGlobalVisibleRect(markRect));
        assertTrue(areaRect + " " + markRect, !Rect.intersects(areaRect, markRect));
    }

    /** The 默认 mark shows in full at its own size, right of the name. */
    static void assertMarkBesideName(View name, View mark) {
        Rect nameRect = new Rect();
        Rect markRect = new Rect();
        assertTrue(name.getGlobalVisibleRect(nameRect) && mark.getGlobalVisibleRect(markRect));
        assertTrue(nameRect + " " + markRect, markRect.width() == mark.getLayoutParams().width
                && markRect.height() == mark.getLayoutParams().height && nameRect.right <= markRect.left);
    }

    @Test
    @Config(shadows = launcher.AppLauncher.PageWebView.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cartToOrderToPayPage() throws Exception {
        PageExtra.setUid("30002");
        // his default address under a long name
        answer(ApiRequests.updateAddressRequest("101", "", "", "", "", "", "13711112222", "Alexandra Konstantinopoulou"));
        cart("5003");
        final StudyShoppingCarActivity cart = cart("5007");
        awaitText(cart, "Accounting Basics intensive class");
        awaitText(cart, "Tax Law textbook");
        View selectAll = cart.findViewById(R.id.study_shopping_car_select_iv);
        // the select-all box shows, so a finger can reach it
        assertTrue(selectAll.getWidth() > 0 && selectAll.getHeight() > 0);
        selectAll.performClick();
        assertEquals("￥458.50", ((TextView) cart.findViewById(R.id.study_shopping_car_price_tv)).getText().toString());

        cart.findViewById(R.id.study_shopping_car_close_an_account_tv).performClick();
        final ConfirmAnOrderActivity confirm = next(cart, ConfirmAnOrderActivity.class);
        awaitText(confirm, "￥458.50");
        assertEquals("Alexandra Konstantinopoulou", ((TextView) confirm.findViewById(R.id.study_confirm_user_name_tv)).getText().toString());
        // the 默认 mark stays in full beside the long name, here and on the address picker's header and row;
        // a long area (his default address's) stands clear of it
        assertMarkBesideName(confirm.findViewById(R.id.study_confirm_user_name_tv), confirm.findViewById(R.id.study_confirm_default_address_iv));
        assertEquals("ShanghaiShanghaiPudong", ((TextView) confirm.findViewById(R.id.study_confirm_city_district_tv)).getText().toString());
        assertClearOfMark(confirm.findViewById(R.id.study_confirm_city_district_tv), confirm.findViewById(R.id.study_confirm_default_address_iv));
        confirm.findViewById(R.id.study_confirm_detailed_address_select_layout).performClick();
        final ReceiverAddressActivity picker = next(confirm, ReceiverAddressActivity.class);
        final View header = picker.findViewById(R.id.study_receiver_address_headView_rootView);
        final View row = picker.findViewById(R.id.study_receiver_recyclerView);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return header.findViewById(R.id.study_receiver_default_address_iv).getHeight() > 0
                        && row.findViewById(R.id.study_receiver_default_address_iv) != null
                        && row.findViewById(R.id.study_receiver_default_address_iv).getHeight() > 0;
            }
        }));
        assertMarkBesideName(header.findViewById(R.id.study_receiver_user_name_tv), header.findViewById(R.id.study_receiver_default_address_iv));
        assertMarkBesideName(row.findViewById(R.id.study_receiver_user_name_tv), row.findViewById(R.id.study_receiver_default_address_iv));
        assertClearOfMark(picker.findViewById(R.id.study_receiver_city_district_tv), picker.findViewById(R.id.study_receiver_default_address_iv));

        confirm.findViewById(R.id.study_confirm_submit_order_tv).performClick();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(confirm).peekNextStartedActivity() != null;
            }
        }));
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(StudyAliPayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url"), pay.getStringExtra("url").contains("/mapi/order/payPage?orderID="));
        // the pay page's title on its title bar
        awaitText(Robolectric.buildActivity(StudyAliPayActivity.class, pay).setup().get(), "支付");

        // no payment SDK: the order stays unpaid until its pay page is completed
        GetMyOrderListInfo.ResultBean.ListBean order = orders().getResult().getList().get(0);
        assertEquals("0", order.getPayStatus());
        assertEquals("458.50", order.getPayMoney());
        completePayPage(order.getOrderId());
        assertEquals("1", orders().getResult().getList().get(0).getPayStatus());

        // paid products leave the cart
        StudyShoppingCarActivity after = cart("");
        awaitText(after, "购物车空空如也");
    }

    /** Buying a course already bought: the cart says 已购买, and its 全选 then selects nothing. */
    @Test
    public void selectAllOnARefusedCart() throws Exception {
        PageExtra.setUid("30003");
        StudyShoppingCarActivity cart = cart("5003");
        awaitText(cart, "已购买");
        cart.findViewById(R.id.study_shopping_car_select_iv).performClick();
        assertEquals("￥0.0", ((TextView) cart.findViewById(R.id.study_shopping_car_price_tv)).getText().toString());
    }

    @Test
    public void noAddressNoPayment() throws Exception {
        PageExtra.setUid("30005");
        cart("5006");
        Intent intent = new Intent().putExtra("selectProductId", "5006");
        ConfirmAnOrderActivity confirm = Robolectric.buildActivity(ConfirmAnOrderActivity.class, intent).setup().get();
        awaitText(confirm, "￥259.00");
        confirm.findViewById(R.id.study_confirm_submit_order_tv).performClick();
        assertEquals(confirm.getString(R.string.e_study_confirm_fill_in_shipping_address), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
    }
}
