/*
 * Registers five shadows for every subclass: four declare no methods, so the real code of TabHost,
 * TabSpec, ActivityGroup and TabActivity runs, and one stubs a sandbox check.
 */
package com.altetor.ukepal.free;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Base of the classes that run the tab screen: pass-through shadows let the real TabHost create
 * the tab activities in Robolectric, whose own tab shadows never do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabShadows.Host.class, TabShadows.Spec.class, TabShadows.Group.class,
		TabShadows.Tabs.class, TabShadows.SandboxAuthority.class })
public abstract class TabShadows {

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	// Group and Tabs extend ShadowActivity, so shadowOf(...).getNextStartedActivity still works on
	// these activities.
	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends ShadowActivity {
	}

	// isInAndroidSdk=false lets a class outside the public SDK be shadowed by name; the stub
	// answers false for every intent, so none is handled as a sandbox activity.
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SandboxAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
