/*
 * Robolectric test of the materials grid: the first page load, a second page load on scroll, the
 * end-of-list footer, and opening the details screen with the tapped material's id. It runs after
 * a mocked login, with ShopMock replies, and uses FinanceTest's row and text helpers.
 */
package com.branetra.jxf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.branetra.jxf.view.material.MaterialActivity;
import com.branetra.jxf.view.material.MaterialDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.branetra.jxf.FinanceTest.row;
import static com.branetra.jxf.FinanceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MaterialsTest {
    private ShopMock mShop;

    @After
    public void tearDown() throws Exception {
        // Relies on the test having created mShop.
        mShop.close();
    }

    @Test
    public void materialsListLoadMoreAndDetails() throws Exception {
        ShopMock.login(RuntimeEnvironment.getApplication());
        // The first row has no prices field.
        StringBuilder rows = new StringBuilder("{\"id\":4,\"title\":\"桌贴\",\"unit\":\"张\",\"sale_num\":\"9\",\"img\":\"a.png\"}");
        // Nine more rows with ids 5 to 13 make ten in all, enough that scrolling to the end asks
        // for page 2.
        for (int i = 5; i < 14; i++) rows.append(",{\"id\":").append(i).append(",\"title\":\"T").append(i).append("\",\"prices\":\"2.50\"}");
        mShop = new ShopMock().reply("page=2", ShopMock.ok("{\"list\":[]}"))
                .reply("material_list", ShopMock.ok("{\"list\":[" + rows + "]}"))
                .reply("material_detail", ShopMock.ok("{\"id\":5,\"title\":\"T5\",\"prices\":\"2.50\",\"unit\":\"个\",\"sale_num\":\"3\"}"));
        MaterialActivity a = Robolectric.buildActivity(MaterialActivity.class).setup().get();
        mShop.settle();
        // The list request carries type=2.
        assertTrue(mShop.last("material_list").getRequestLine().contains("type=2"));
        View r = row(a, R.id.material_gridview, 0);
        assertEquals("桌贴", text(r, R.id.tv_material_name));
        // A missing price is shown as "0".
        assertEquals("0", text(r, R.id.tv_material_price));
        assertEquals("张", text(r, R.id.tv_material_unit));
        assertEquals("已售：9", text(r, R.id.tvSales));

        RecyclerView rv = a.findViewById(R.id.material_gridview);
        // Scrolling to the end loads page 2, whose empty list ends the paging.
        rv.scrollBy(0, 10000);
        mShop.settle();
        assertTrue(mShop.last("material_list").getRequestLine().contains("page=2"));
        rv.scrollBy(0, -10000);
        // Scrolling away and back binds the footer, which is a plain TextView at the last adapter
        // position.
        rv.scrollBy(0, 10000);
        assertEquals("我是有底线的", ((android.widget.TextView) row(a, R.id.material_gridview, rv.getAdapter().getItemCount() - 1)).getText().toString());

        rv.scrollBy(0, -10000);
        // Row 1 holds id 5, which must travel as the "id" extra and then into the detail request.
        row(a, R.id.material_gridview, 1).findViewById(R.id.llMaterial).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(5, i.getIntExtra("id", 0));
        MaterialDetailsActivity d = Robolectric.buildActivity(MaterialDetailsActivity.class, i).setup().get();
        mShop.settle();
        assertTrue(mShop.last("material_detail").getRequestLine().contains("id=5"));
        assertEquals("T5", text(d.findViewById(android.R.id.content), R.id.tv_material_detail_title));
        assertEquals("已售：3", text(d.findViewById(android.R.id.content), R.id.tv_material_detail_sales));
    }
}
