/*
 * Checks that OKGOUtils GET and POST requests show a LoadingDialog until the reply arrives, and
 * that MStringCallback sorts each reply by its status. The test is its own BaseView and success
 * listener, so toasts and successful data land in one list, mGot, in arrival order. call sends
 * id=9 and page=2 to ShopMock, whose replies are matched by path. The final assertions compare the
 * request line, the form body and the three results of the success, expired (-1) and failed (0)
 * replies.
 */
package com.branetra.jxf;

import android.app.Activity;
import android.app.Dialog;

import com.branetra.jxf.callback.BaseView;
import com.branetra.jxf.callback.MStringCallback;
import com.branetra.jxf.callback.OKGOUtils;
import com.branetra.jxf.widget.LoadingDialog;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RequestHelpersTest implements BaseView, MStringCallback.OnSuccessListener {
    /**
     * Order matters: the last assertion compares the whole list, so a reply arriving out of turn
     * fails the test.
     */
    private final List<String> mGot = new ArrayList<>();
    private ShopMock mShop;

    public void showVIndeterminate() {}
    public void dismissVIndeterminate() {}
    public void showVToast(String msg) { mGot.add(msg); }
    /**
     * With ShopMock.ok("{\"n\":3}") this adds "3"; a reply without data would throw here.
     */
    public void onSuccess(JSONObject j) { mGot.add(j.optJSONObject("data").optString("n")); }

    @After
    public void tearDown() throws Exception {
        if (mShop != null) mShop.close();
    }

    private void call(boolean post, String path) throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        HttpParams p = new HttpParams();
        p.put("id", "9");
        p.put("page", "2");
        String url = "http://shop.example/" + path;
        MStringCallback cb = new MStringCallback(a, this, this);
        if (post) new OKGOUtils().OKGOPost(url, a, path, p, cb);
        else new OKGOUtils().OKGOGet(url, a, path, p, cb);
        // Read before settle, because settle lets the reply arrive and dismiss the dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof LoadingDialog && d.isShowing());
        mShop.settle();
        assertFalse(d.isShowing());
    }

    @Test
    public void getAndPostShowLoadingThenSortReplies() throws Exception {
        mShop = new ShopMock().reply("/ok", ShopMock.ok("{\"n\":3}"))
                .reply("/old", "{\"status\":-1,\"message\":\"x\"}")
                .reply("/bad", "{\"status\":0,\"message\":\"库存不足\"}");
        call(false, "ok");
        call(true, "old");
        call(true, "bad");
        // The trailing space makes sure the query ends right after page=2, since the request line
        // continues with the protocol.
        assertTrue(mShop.last("/ok").getRequestLine().startsWith("GET http://shop.example/ok?id=9&page=2 "));
        assertEquals("POST", mShop.last("/old").getMethod());
        // A POST carries the same params as a form body rather than in the query.
        assertEquals("id=9&page=2", mShop.last("/old").getBody().readUtf8());
        // The status -1 reply's own message "x" is replaced by the fixed re-login text, while the
        // status 0 message passes through unchanged.
        assertEquals(Arrays.asList("3", "登录过期，请重新登录", "库存不足"), mGot);
    }
}
