package com.branetra.jxf.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the real TabHost run (its tab contents are started through LocalActivityManager). */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}
