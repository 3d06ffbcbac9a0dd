/*
 * Lets LocalActivityManager start a tab's activity through the framework code, then sets that
 * child's parent, which Robolectric would otherwise leave unset. The parent is the activity stored
 * in the manager's mParent field, so the child's getParent() returns the hosting TabActivity.
 */
package com.branetra.jxf.shadows;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/** Starts a tab's activity for real and gives it its TabActivity as parent, as on a device. */
@Implements(LocalActivityManager.class)
public class TabChildParentShadow {
    @RealObject
    private LocalActivityManager realManager;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        // The @Direct reflector calls the framework method itself, skipping this shadow, so the
        // call does not recurse back into it.
        Window window = reflector(ManagerReflector.class, realManager).startActivity(id, intent);
        Activity child = realManager.getActivity(id);
        // No activity is recorded under this id when the start produced none; then the parent is
        // left unset.
        if (child != null) {
            ShadowActivity shadow = Shadow.extract(child);
            shadow.setParent((Activity) ReflectionHelpers.getField(realManager, "mParent"));
        }
        return window;
    }

    @ForType(LocalActivityManager.class)
    interface ManagerReflector {
        @Direct
        Window startActivity(String id, Intent intent);
    }
}
