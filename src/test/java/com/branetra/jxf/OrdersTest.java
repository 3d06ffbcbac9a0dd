/*
 * Robolectric tests for the order list tabs and the order details screen, fed with canned ShopMock
 * replies. Helpers build order JSON from single-quoted templates and start an activity after a
 * mocked login, settling pending requests. Other helpers lay out one tab's LRecyclerView, confirm
 * the latest alert dialog, and check a recorded request's method, path and user_id and key
 * parameters. In the list, each order with one goods item takes three adapter rows: order number,
 * goods, and footer with price, time and buttons.
 */
package com.branetra.jxf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.branetra.jxf.view.login.LoginActivity;
import com.branetra.jxf.view.order.OrderActivity;
import com.branetra.jxf.view.order.OrderDetailsActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private ShopMock mShop;
    private Activity mAct;

    @After
    public void tearDown() throws Exception {
        mShop.close();
    }

    private static String json(String s) {
        // Swaps single quotes for double quotes, then wraps the result with ShopMock.ok.
        return ShopMock.ok(s.replace('\'', '"'));
    }

    /**
     * Builds n orders with ids from..from+n-1, replacing every "@" with the id; btn names the
     * first button, and nums gives the two tab badge counts. For example, list("'10','0'", 10, 1,
     * ...) gives ids 1 to 10 and badges 10 and 0.
     */
    private static String list(String nums, int n, int from, String btn) {
        StringBuilder b = new StringBuilder();
        for (int i = from; i < from + n; i++) {
            b.append(i > from ? "," : "").append(("{'id':@,'order_sn':'SN@','step_color':'#E53935','prices':'35.00',"
                    + "'time':'1765000000','goods':[{'id':@,'url':'g.png','count':'2'}],'buttom':[{'name':'" + btn
                    + "','url':'/app.php/member/take_order/id/@.html'},{'name':'删除订单','url':'/x'}]}").replace("@", "" + i));
        }
        return json("{'list':[" + b + "],'numbers':[" + nums + "]}");
    }

    private void start(Class<? extends Activity> c, String reply) throws Exception {
        // Registers the first reply under the list or detail endpoint, chosen by the activity
        // class.
        mShop.reply(c == OrderActivity.class ? "goods_order_list" : "goods_order_detail", reply);
        ShopMock.login(RuntimeEnvironment.getApplication());
        // The id extra 3 is what the details screen asks for.
        mAct = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra("id", 3))
                .setup().get();
        mShop.settle();
    }

    /**
     * Looks up a tab's fragment by tag and lays out its recycler at 480x800 so that holders exist.
     */
    private LRecyclerView rv(String tag) {
        LRecyclerView rv = ((OrderActivity) mAct).getSupportFragmentManager().findFragmentByTag(tag).getView()
                .findViewById(R.id.exLv_instoreroom);
        rv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View row(LRecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Checks the dialog message, then presses the positive button.
     */
    private void confirm(String msg) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(msg, text(d.getWindow().getDecorView(), R.id.tvAlertMsg));
        d.findViewById(R.id.btnAlertPos).performClick();
    }

    private void line(String part, String start) {
        String line = mShop.last(part).getRequestLine();
        // The assertion message is the request line, so a failure shows what was actually sent.
        assertTrue(line, line.startsWith("GET " + start) && line.contains("user_id=7") && line.contains("key=k7"));
    }

    @Test
    public void listsBothTabsWithBadgesAndPages() throws Exception {
        // Page 2 returns no orders but sets the badges to 9 and 4; the status=5 reply gives the
        // publish tab one order, id 50.
        mShop = new ShopMock().reply("page=2", list("'9','4'", 0, 0, ""))
                .reply("status=5", list("'10','0'", 1, 50, "完成订单"));
        start(OrderActivity.class, list("'10','0'", 10, 1, "接单"));
        LRecyclerView rv = rv("no_publish");
        assertEquals("订单号：SN1", text(row(rv, 0), R.id.tvOrderDay));
        assertEquals("x2", text(row(rv, 1), R.id.tvOderAttr));
        // Position 2 is the first order's footer row.
        View foot = row(rv, 2);
        assertEquals("￥35.00", text(foot, R.id.tvSubPrice));
        // Only the prefix is checked, because the day depends on the time zone.
        assertTrue(text(foot, R.id.tvTime).startsWith("2025-12-0"));
        assertEquals("删除订单", text(foot, R.id.btnOrder2));
        View tabs = mAct.findViewById(R.id.fl_order_content).getRootView();
        assertEquals("10", text(tabs, R.id.tv_order_badge_no_publish));
        // A badge count of 0 hides the badge.
        assertEquals(View.GONE, tabs.findViewById(R.id.tv_order_badge_publish).getVisibility());

        mAct.findViewById(R.id.rl_order_tab_publish).performClick();
        shadowOf(mAct.getMainLooper()).idle();
        assertFalse(((OrderActivity) mAct).getSupportFragmentManager().findFragmentByTag("publish").isHidden());
        // The publish tab shows order 50, whose first button reads its given name.
        assertEquals("完成订单", text(row(rv("publish"), 2), R.id.btnOrder1));

        rv.scrollBy(0, 10000);
        mShop.settle();
        // Scrolling the first tab loads its page 2 with status=1, and that reply's second badge
        // count updates the publish badge to 4.
        assertTrue(mShop.last("page=2").getRequestLine().contains("status=1"));
        assertEquals("4", text(tabs, R.id.tv_order_badge_publish));
        rv = rv("no_publish");
        rv.scrollBy(0, -100);
        rv.scrollBy(0, 10000);
        rv("no_publish").scrollBy(0, 10000);
        // Ten orders of three rows each put the end footer at position 30.
        assertEquals("到底啦", ((TextView) row(rv, 30)).getText().toString());
    }

    @Test
    public void rowButtonConfirmRunsActionAndReloads() throws Exception {
        mShop = new ShopMock().reply("take_order", ShopMock.ok("null")).reply("page=2", list("'10','0'", 0, 0, ""));
        // Ids start at 3, so the first order's button path carries id 3.
        start(OrderActivity.class, list("'10','0'", 10, 3, "接单"));
        rv("no_publish").scrollBy(0, 10000);
        mShop.settle();
        rv("no_publish").scrollBy(0, -10000);
        // Scrolls to the end first so page 2 has loaded, then taps the first order's button.
        row(rv("no_publish"), 2).findViewById(R.id.btnOrder1).performClick();
        // Registered before confirming, so the reload after the action gets an empty list.
        mShop.reply("goods_order_list", list("'0','1'", 0, 0, ""));
        confirm("亲~是否接单？");
        mShop.settle();
        // The button's path becomes a GET with the user parameters added.
        line("take_order", "http://shop-api.example/app.php/member/take_order/id/3?");
        assertTrue(mShop.last("goods_order_list").getRequestLine().contains("page=1"));
        // The reload starts again from page 1, and the empty reply leaves a single adapter item.
        assertEquals(1, rv("no_publish").getAdapter().getItemCount());
    }

    @Test
    public void expiredLoginOpensLoginScreen() throws Exception {
        mShop = new ShopMock();
        // A status of -1 must open the login screen.
        start(OrderActivity.class, "{\"status\":-1}");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(mAct).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsShowOrderDialAndDelete() throws Exception {
        mShop = new ShopMock().reply("del_order", ShopMock.ok("null"));
        start(OrderDetailsActivity.class, json("{'order_sn':'SN3','step_status':'3','send_name':'','run_photo':'',"
                + "'message':'','persons':'','mobile':'138','z_prices':'35.00','city':'杭州市','district':'西湖区',"
                + "'address':'文三路1号','goods_list':[{'title':'米饭'}],'btn':[{'lang':'接单','url':'/x'},"
                + "{'lang':'删除订单','url':'/app.php/member/del_order/id/3.html'}]}"));
        line("goods_order_detail", "http://app-server.example/app.php/member/goods_order_detail?");
        // The id extra reaches the detail request.
        assertNotNull(mShop.last("id=3"));
        View v = mAct.getWindow().getDecorView();
        assertEquals("SN3", text(v, R.id.tvOrderTimes));
        // The address shown is city, district and street joined with no separator.
        assertEquals("杭州市西湖区文三路1号", text(v, R.id.tvCustomerAddress));
        assertEquals("35.00", text(v, R.id.tvTotalMoney));
        assertEquals("删除订单", text(v, R.id.btn2));
        ListView lv = v.findViewById(R.id.lvGoodsDetail);
        assertEquals("米饭", text(lv.getAdapter().getView(0, null, lv), R.id.tvGoodsTitle));
        // step_color becomes the state bar background.
        assertEquals(0xFFE53935, ((ColorDrawable) v.findViewById(R.id.llOrderStateBg).getBackground()).getColor());

        // The permission is granted so the phone tap goes through the confirm dialog to a dial
        // intent.
        shadowOf(mAct.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        v.findViewById(R.id.tvCustomerTel).performClick();
        confirm("是否拨打：138");
        Intent dial = shadowOf(mAct).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:138", dial.getAction() + " " + dial.getDataString());

        // Runs pending main-thread work before the next dialog is opened.
        shadowOf(mAct.getMainLooper()).idle();
        v.findViewById(R.id.btn2).performClick();
        confirm("亲~是否删除订单?");
        mShop.settle();
        // The delete button's path is requested, then the screen finishes with RESULT_OK.
        line("del_order", "http://shop.example/app.php/member/del_order/id/3?");
        assertTrue(mAct.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mAct).getResultCode());
    }

    @Test
    public void failedDetailToastsAndCloses() throws Exception {
        mShop = new ShopMock();
        // A status of 0 shows the reply's message as a toast and closes the screen.
        start(OrderDetailsActivity.class, "{\"status\":0,\"message\":\"订单不存在\"}");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(mAct.isFinishing());
    }
}
