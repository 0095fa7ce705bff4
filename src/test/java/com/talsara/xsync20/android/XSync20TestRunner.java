package com.talsara.xsync20.android;

import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/** Points Robolectric at the DRM test app's own manifest and resource package. */
public class XSync20TestRunner extends RobolectricTestRunner {
	public XSync20TestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected Properties getBuildSystemApiProperties() {
		Properties p = new Properties();
		p.setProperty("android_merged_manifest", "src/xsync20/AndroidManifest.xml");
		p.setProperty("android_resource_apk", "target/xsync20.ap_");
		p.setProperty("android_custom_package", "com.talsara.xsync20.android");
		return p;
	}
}
