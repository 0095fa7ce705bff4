package com.talsara.xsync20.android;

import android.os.Environment;

import com.talsara.xsync.core.XSyncTestContent;
import com.valmefen.ebook.hd22.DeviceSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the DRM test app from its launcher, as com.valmefen.ebook.hd22.AppStart does for the ebook app,
 * after writing the inputs of its jobs (made by the project's own packager) into external storage.
 * Run: mvn -B -ntp test -Dtest=com.talsara.xsync20.android.AppStart
 */
@RunWith(XSync20TestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		DeviceSetup.setUp();
		XSyncTestContent.writeTestAppInputs(Environment.getExternalStorageDirectory());
		com.valmefen.ebook.hd22.AppStart.start("com.talsara.xsync20.android");
	}
}
