/*
 * Robolectric tests that bind each list adapter to a RecyclerView in a bare activity, check the
 * text and visibility of the bound rows, and tap their buttons. The test class implements every
 * callback interface itself. Each callback appends a short tag to mGot, so one list comparison
 * checks both which callbacks fired and in what order. Row data is parsed by Gson from
 * single-quoted JSON, which Gson's lenient reading accepts.
 */
package com.branetra.jxf;

import android.app.Activity;
import android.support.v7.widget.*;
import android.view.View;
import android.widget.*;

import com.branetra.jxf.adapter.*;
import com.branetra.jxf.entity.*;
import com.branetra.jxf.view.material.*;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest implements MessageAdapter.onSwipeListener, MyBankAdapter.onSwipeListener,
        ShoppingCarAdapter.onSwipeListener, ScanListAdapter.onItemListener, CheckInterface, ModifyCountInterface,
        TypeManageAdapter.OnRecyclerViewItemClickListener, MaterialsOrderDetailsAdapter.mOnItemClickListener {
    /**
     * Callback tags in the order they arrived.
     */
    private final List<String> mGot = new ArrayList<>();
    /**
     * JUnit creates a new instance for each test, so each test gets its own activity and tag list.
     */
    private final Activity mAct = Robolectric.buildActivity(Activity.class).setup().get();
    private RecyclerView mRv;

    /**
     * The tag carries the row's scrollX at the moment of the call. "del0@0" after a swipe to 160
     * shows the row was already scrolled back to 0.
     */
    public void onDel(int p) { mGot.add("del" + p + "@" + row(p).getScrollX()); }
    public void onEdit(int p) { mGot.add("edit" + p); }
    public void onItemClickListener(int p) { mGot.add("item" + p); }
    /**
     * The view id is appended to tell apart which view in the row was clicked.
     */
    public void onItemClick(View v, int p) { mGot.add("item" + p + v.getId()); }
    public void checkChild(int p, boolean c) { mGot.add("check" + p + c); }
    /**
     * The tag includes the text of the passed view: "add02" means row 0 with a count of 2.
     */
    public void doIncrease(int p, View v, boolean c) { mGot.add("add" + p + ((TextView) v).getText()); }
    public void doDecrease(int p, View v, boolean c) { mGot.add("dec" + p + c); }

    private static <T> List<T> parse(Class<T> c, String json) {
        // Builds the List<c> type at run time, because T is erased.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, c).getType());
    }

    /**
     * A new RecyclerView replaces the content view each time, so one test can bind several
     * adapters in turn, and mRv always points at the latest.
     */
    private void bind(RecyclerView.Adapter<?> a) {
        mRv = new RecyclerView(mAct);
        mRv.setLayoutManager(new LinearLayoutManager(mAct));
        mRv.setAdapter(a);
        mAct.setContentView(mRv);
        lay();
    }

    private void lay() {
        // Runs posted main-thread work before the manual measure and layout.
        shadowOf(getMainLooper()).idle();
        mRv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        mRv.layout(0, 0, 480, 800);
    }

    /**
     * Throws if the position has not been laid out.
     */
    private View row(int i) {
        return mRv.findViewHolderForAdapterPosition(i).itemView;
    }

    private String text(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    private void tap(int i, int id) {
        row(i).findViewById(id).performClick();
    }

    private int vis(int i, int id) {
        return row(i).findViewById(id).getVisibility();
    }

    @Test
    public void messageRows() {
        MessageAdapter a = new MessageAdapter(mAct, parse(Message.DataBean.class,
                "[{'add_time':'1765023000','is_read':'0'},{'add_time':'1765023000','is_read':'1'}]"));
        a.setOnDelListener(this);
        bind(a);
        // add_time is in epoch seconds and is shown as month-day.
        assertEquals("12-06", text(1, R.id.tvMessageTime));
        // is_read "0" shows the unread dot.
        assertEquals(View.VISIBLE, vis(0, R.id.im_msg_dot));
        assertEquals(View.GONE, vis(1, R.id.im_msg_dot));
        tap(1, R.id.tvMessageParent);
        row(0).scrollTo(160, 0);
        tap(0, R.id.btnDelete);
        // Tapping row 1's body gives item1, and deleting the swiped row 0 gives del0@0.
        assertEquals(asList("item1", "del0@0"), mGot);
    }

    @Test
    public void bankRows() {
        MyBankAdapter a = new MyBankAdapter(mAct, parse(BankListBean.DataBean.class,
                "[{'card_number':'6222001234','default':1},{'card_number':'1234','default':0}]"));
        a.setOnItemListener(this);
        bind(a);
        // The account-number prefix text depends on the default flag.
        assertEquals("账号：6222001234", text(0, R.id.tv_deposit_bank_number));
        assertEquals("尾号：1234", text(1, R.id.tv_deposit_bank_number));
        assertEquals("默认", text(0, R.id.btnTop));
        assertEquals("设为默认", text(1, R.id.btnTop));
        assertEquals(View.VISIBLE, vis(0, R.id.im_gow));
        assertEquals(View.GONE, vis(1, R.id.im_gow));
        // btnTop on row 1 gives edit1, the row body gives item0, and delete gives del1@0.
        tap(1, R.id.btnTop);
        tap(0, R.id.bank_item);
        tap(1, R.id.btnDelete);
        assertEquals(asList("edit1", "item0", "del1@0"), mGot);
    }

    @Test
    public void shoppingCarRows() {
        List<ShoppingCarInfo.DataBean.ListBean> l = parse(ShoppingCarInfo.DataBean.ListBean.class,
                "[{'number':'2','choosed':true},{'price':'50.00'}]");
        ShoppingCarAdapter a = new ShoppingCarAdapter(mAct, l);
        a.setOnDelListener(this);
        a.setCheckInterface(this);
        a.setModifyCountInterface(this);
        bind(a);
        assertEquals("￥50.00", text(1, R.id.tv_price));
        // A row with no number shows a count of 1.
        assertEquals("1", text(1, R.id.et_num));
        assertTrue(((CheckBox) row(0).findViewById(R.id.check_box)).isChecked());
        // Tapping the box sets choosed on the bound list object itself and reports check1true.
        tap(1, R.id.check_box);
        assertTrue(l.get(1).isChoosed());
        tap(0, R.id.tv_add);
        // Row 1 was just checked, and the decrease callback receives true for it.
        tap(1, R.id.tv_reduce);
        tap(0, R.id.llShoppingCar);
        row(1).scrollTo(160, 0);
        tap(1, R.id.btnDeleteGoods);
        assertEquals(asList("check1true", "add02", "dec1true", "item0", "del1@0"), mGot);
    }

    @Test
    public void scanTypeAndOrderRows() {
        ScanListAdapter s = new ScanListAdapter(mAct, parse(ScanExchangeBean.DataBean.ListBean.class,
                "[{'price':'9.50','used_time':'1765023000'},{'used_time':''}]"));
        s.setOnItemListener(this);
        bind(s);
        assertEquals("实际到账：￥9.50", text(0, R.id.tvScanMoney));
        // The hour is matched loosely because it depends on the default time zone.
        assertTrue(text(0, R.id.tvScanTime).matches("2025-12-06\n\\d\\d:10:00"));
        // An empty used_time gives empty text, not a parse error.
        assertEquals("", text(1, R.id.tvScanTime));
        tap(1, R.id.llScanItem);
        TypeManageAdapter t = new TypeManageAdapter(mAct, parse(TypeBean.DataBean.class, "[{'title':'饮品'},{'title':'主食'}]"));
        t.setOnItemClickListener(this);
        bind(t);
        assertEquals("主食", text(1, R.id.tvShopManageName));
        // Edit on row 1, delete on row 0, then the row body of row 1, whose tag includes the
        // goods_item id.
        tap(1, R.id.btnEdit);
        tap(0, R.id.btnDelete);
        tap(1, R.id.goods_item);
        MaterialsOrderDetailsAdapter m = new MaterialsOrderDetailsAdapter(mAct, parse(SubmitOrderBean.DataBean.GoodsListBean.class,
                "[{'attr_value':'大号'},{'attr_value':'','number':'1'}]"));
        m.setmOnItemClickListener(this);
        bind(m);
        assertEquals("规格:大号", text(0, R.id.tvAttrInfo));
        // An empty attr_value gives empty text, with no prefix.
        assertEquals("", text(1, R.id.tvAttrInfo));
        // number "1" is shown as "x1".
        assertEquals("x1", text(1, R.id.tvNums));
        tap(1, R.id.materialOrder);
        assertEquals(asList("item1", "edit1", "del0@0", "item1" + R.id.goods_item, "item1"), mGot);
    }

    @Test
    public void systemHeadersOpenAndCloseChildren() {
        SystemMsgAdapter a = new SystemMsgAdapter(mAct, null);
        // Type 1000 rows are headers and type 1001 is a child row. At first the child is hidden,
        // so only the two headers are laid out.
        a.setItems(asList(new SystemBean(1000, "138", "退款", "12:30", null, null, null),
                new SystemBean(1001, null, null, null, "长江路", "王", "20.00"),
                new SystemBean(1000, "139", "投诉", "08:00", null, null, null)));
        bind(a);
        assertEquals(2, mRv.getChildCount());
        assertEquals("12:30", text(0, R.id.tvSystemTime));
        // Clicking the first header shows its child at position 1; lay() is needed after each
        // click so the recycler lays out again. A second click hides it.
        row(0).performClick();
        lay();
        assertEquals(3, mRv.getChildCount());
        assertEquals(1001, mRv.findViewHolderForAdapterPosition(1).getItemViewType());
        assertEquals("长江路", text(1, R.id.tvSystemAddress));
        assertEquals("20.00", text(1, R.id.tvSystemPrice));
        row(0).performClick();
        lay();
        assertEquals(2, mRv.getChildCount());
    }
}
