package com.valmefen.ebook.hd22;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

	@Test
	public void launcherIsTheSplashAndTheProviderIsDeclared() {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.valmefen.ebook.hd22");
		List<ResolveInfo> found = pm.queryIntentActivities(launch, 0);
		assertEquals(1, found.size());
		assertEquals("com.valmefen.ebook.hd22.ActEBookTo", found.get(0).activityInfo.name);
		ProviderInfo provider = pm.resolveContentProvider("com.valmefen.ebook.hd22", 0);
		assertNotNull(provider);
		assertEquals("com.valmefen.ebook.hd22.provider.EbookProvider", provider.name);
	}
}
