package com.branetra.jxf.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets the real TabSpec run, so setContent(Intent) starts the tab's activity. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
