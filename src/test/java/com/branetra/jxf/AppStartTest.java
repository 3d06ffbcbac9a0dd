/*
 * Robolectric test that starting the application initialises the image loader. It also checks that
 * a version check answered by ShopMock with version code 5 reaches the version endpoint and clears
 * App.versionIsNew.
 */
package com.branetra.jxf;

import android.app.Application;

import com.branetra.jxf.commen.App;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private ShopMock mShop;

    @After
    public void tearDown() throws Exception {
        // Guarded because the mock is only created partway through the test.
        if (mShop != null) mShop.close();
    }

    @Test
    public void appStartSetsUpLibrariesAndVersionCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertTrue(ImageLoader.getInstance().isInited());
        mShop = new ShopMock().reply("index/version", ShopMock.ok("{\"version_code\":5,\"android_num\":\"1.5\","
                + "\"android_content\":\"新版\",\"file\":\"/a.apk\",\"forced_update\":false}"));
        // Set to true first, so the final assertion shows that the check itself changed it.
        App.versionIsNew = true;
        UpdateBuilder.create().check();
        // Lets the pending request complete before the recorded requests are inspected.
        mShop.settle();
        assertNotNull(mShop.last("app-server.example/app.php?s=/index/version"));
        assertFalse(App.versionIsNew);
    }
}
