/*
 * Makes TabActivity report its current activity from its real LocalActivityManager, so the tab
 * bar's current child is the activity its TabHost actually started.
 */
package com.branetra.jxf.shadows;

import android.app.Activity;
import android.app.TabActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;

/** Lets TabActivity's own TabHost code run instead of Robolectric's recording fake. */
@Implements(TabActivity.class)
public class RealTabActivityShadow extends ShadowActivityGroup {
    @RealObject
    private TabActivity realTabActivity;

    @Implementation
    @Override
    protected Activity getCurrentActivity() {
        return realTabActivity.getLocalActivityManager().getCurrentActivity();
    }
}
