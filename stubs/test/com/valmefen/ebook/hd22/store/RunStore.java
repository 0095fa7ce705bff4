package com.valmefen.ebook.hd22.store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the store stand-in on its own (it needs the app's classes, so it runs under Robolectric):
 * mvn -B -ntp test -Dtest=com.valmefen.ebook.hd22.store.RunStore -Dstore.member=id:password:number -Dstore.seconds=600
 */
@RunWith(RobolectricTestRunner.class)
public class RunStore {

	@Test
	public void run() throws Exception {
		StoreServer store = StoreServer.start();
		String member = System.getProperty("store.member");
		if (member != null) {
			String[] m = member.split(":");
			store.addMember(m[0], m[1], m[2]);
		}
		System.out.println("store stand-in listening on 127.0.0.1:80 and :443");
		Thread.sleep(1000L * Long.parseLong(System.getProperty("store.seconds", "300")));
		store.stop();
	}
}
