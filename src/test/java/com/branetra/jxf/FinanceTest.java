/*
 * Robolectric tests for the finance summary screen and the monthly bill screen, fed with canned
 * ShopMock replies after a mocked login. Each test builds an activity and calls settle so that
 * pending requests finish. It then reads text views, recycler rows and the recorded request lines.
 * The static text and row helpers are also imported by MaterialsTest.
 */
package com.branetra.jxf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.branetra.jxf.view.financ.FinanceActivity;
import com.branetra.jxf.view.financ.MonthBillActivity;
import com.branetra.jxf.view.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinanceTest {
    /**
     * Request fragment for the finance statistics call, used for both replies and lookups.
     */
    static final String STAT = "Member/statistics";
    /**
     * One order row, reused in several replies.
     */
    static final String ROWS = "\"list\":[{\"order_sn\":\"SN1\",\"amount\":\"35.00\",\"add_time\":\"2026-12-01 12:30\"}]";
    private ShopMock mShop;

    @Before
    public void setUp() throws Exception {
        ShopMock.login(RuntimeEnvironment.getApplication());
        mShop = new ShopMock();
    }

    @After
    public void tearDown() throws Exception {
        mShop.close();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The recycler is measured and laid out at 480x800 by hand so that view holders exist; a
     * position outside that area has no holder and throws.
     */
    static View row(Activity a, int rvId, int pos) {
        RecyclerView rv = a.findViewById(rvId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void financeShowsFiguresFiltersAndOpensMonthBill() throws Exception {
        String d = "\"total_amount\":\"1234.00\",\"user_count\":\"3\",\"order_count\":\"5\",\"month\":\"2026-12\","
                + "\"order_amount\":\"800.00\",\"group_amount\":\"434.00\",\"month_number\":\"2\",\"month_amount\":\"70.00\",";
        // The type=1 reply has an empty list, so the filtered view can be told apart from the
        // default one.
        mShop.reply("type=1", ShopMock.ok("{" + d + "\"list\":[]}")).reply(STAT, ShopMock.ok("{" + d + ROWS + "}"));
        FinanceActivity a = Robolectric.buildActivity(FinanceActivity.class).setup().get();
        mShop.settle();
        View v = a.getWindow().getDecorView();
        assertEquals("1234.00", text(v, R.id.tvTotalMoney));
        assertEquals("2026-12", text(v, R.id.tvMonth));
        assertEquals("共3位客户，5笔订单", text(v, R.id.tvOrderNum));
        assertEquals("外卖订单总营业额", text(v, R.id.tv_finance_month_num_desc));
        // By default the month money line shows group_amount, prefixed with the currency sign.
        assertEquals("￥434.00", text(v, R.id.tv_finance_month_money));
        assertEquals("SN1", text(row(a, R.id.finance, 0), R.id.order_sn));

        // Opens the filter popup, then taps its second row (index 1), which must resend the
        // statistics request with type=1.
        a.findViewById(R.id.tv_filtrate).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        mShop.settle();
        assertTrue(mShop.last(STAT).getRequestLine().contains("type=1"));
        // After filtering, the description text changes and month_number 2 is shown with the order
        // unit.
        assertEquals("本月外卖订单量", text(v, R.id.tv_finance_month_num_desc));
        assertEquals("2单", text(v, R.id.tv_finance_month_num));

        // The subtitle opens the monthly bill screen.
        a.getSubTitle().performClick();
        assertEquals(MonthBillActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void financeExpiredLoginOpensLogin() throws Exception {
        // A status of -1 must send the user to the login screen.
        mShop.reply(STAT, "{\"status\":-1,\"message\":\"请重新登录\"}");
        FinanceActivity a = Robolectric.buildActivity(FinanceActivity.class).setup().get();
        mShop.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void monthBillAsksAFailedPageAgain() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Ten rows, so that scrolling to the end asks for page 2.
        for (int i = 0; i < 10; i++) rows.append(i > 0 ? "," : "").append("{\"order_sn\":\"SN").append(i).append("\"}");
        // Page 2 is answered with non-JSON, so that load fails.
        mShop.reply("page=2", "<html>").reply("all_statistics", ShopMock.ok("{\"list\":[" + rows + "]}"));
        MonthBillActivity a = Robolectric.buildActivity(MonthBillActivity.class).setup().get();
        mShop.settle();
        RecyclerView rv = a.findViewById(R.id.StickHeader);
        // Scrolls up, then back to the end, twice. Each pass must ask for page 2 again, because
        // the failed page was not counted as loaded, so exactly two such requests are expected.
        for (int i = 0; i < 2; i++) {
            rv.scrollBy(0, -10000);
            // Forces a layout after scrolling up, so the later scroll down reaches the end again.
            row(a, R.id.StickHeader, 0);
            rv.scrollBy(0, 10000);
            mShop.settle();
        }
        int asked = 0;
        for (RecordedRequest r : mShop.requests) asked += r.getRequestLine().contains("page=2") ? 1 : 0;
        assertEquals(2, asked);
    }

    @Test
    public void monthBillShowsMonthAndPicksEarlierOne() throws Exception {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1;
        // Picks an earlier month: for month 3 of year y it gives month 2 of y; for month 1 it
        // gives month 1 of year y-1.
        int y2 = m > 1 ? y : y - 1, m2 = m > 1 ? m - 1 : 1;
        // The month is zero-padded, as in "month=03".
        String q = String.format("year=%d&month=%02d", y2, m2);
        mShop.reply(q, ShopMock.ok("{\"month\":\"x\",\"month_amount\":\"0\",\"month_count\":\"0\",\"list\":[]}"))
                .reply("all_statistics", ShopMock.ok("{\"month\":\"2026年05月\",\"month_amount\":\"123.00\",\"month_count\":\"4\"," + ROWS + "}"));
        MonthBillActivity a = Robolectric.buildActivity(MonthBillActivity.class).setup().get();
        mShop.settle();
        // The first load asks for the current year and month.
        assertTrue(mShop.last("all_statistics").getRequestLine().contains(String.format("year=%d&month=%02d", y, m)));
        // Position 0 is the month header, and the orders start at position 1.
        View header = row(a, R.id.StickHeader, 0);
        assertEquals("2026年05月", text(header, R.id.tvMonths));
        assertEquals("4", text(header, R.id.tvOrderNums));
        assertEquals("SN1", text(row(a, R.id.StickHeader, 1), R.id.order_sn));

        a.getSubTitle().performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        NumberPicker py = dlg.findViewById(R.id.npYear), pm = dlg.findViewById(R.id.npMonth);
        // The picker opens on the current year and month.
        assertEquals(y, py.getValue());
        assertEquals(m, pm.getValue());
        // NumberPicker.setValue does not fire the change listener; the values are set directly and
        // then confirmed.
        py.setValue(y2);
        pm.setValue(m2);
        dlg.findViewById(R.id.btnDateSure).performClick();
        mShop.settle();
        // Confirming reloads the bill with the chosen year and month.
        assertTrue(mShop.last("all_statistics").getRequestLine().contains(q));
        assertEquals(String.format("%d年%02d账单", y2, m2), a.getToolbarTitle().getText().toString());
        // The empty list in that reply shows the empty view.
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
    }
}
