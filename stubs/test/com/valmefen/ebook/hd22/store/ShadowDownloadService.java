package com.valmefen.ebook.hd22.store;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * STAND-IN for the device's download service: Robolectric's shadow only records requests, so this
 * one also fetches each request's URL into its destination file on a worker thread, marks it
 * successful (or failed) and sends ACTION_DOWNLOAD_COMPLETE. A removed request is abandoned and
 * its file deleted, as the service does.
 */
@Implements(DownloadManager.class)
public class ShadowDownloadService extends ShadowDownloadManager {
	/** Set by a test: each download is finished before enqueue returns, as a small file on a fast line. */
	public boolean atOnce;

	@Override
	@Implementation
	protected long enqueue(DownloadManager.Request request) {
		long first = super.enqueue(request);
		if (first == 0) {
			// The service's ids are rows of its table and start at 1; 0 means "no download" to the app.
			super.remove(0);
			first = super.enqueue(request);
		}
		final long id = first;
		final ShadowRequest shadow = Shadow.extract(request);
		shadow.setStatus(DownloadManager.STATUS_RUNNING);
		Thread worker = new Thread(() -> {
			File file = new File(shadow.getDestination().getPath());
			try (InputStream in = new URL(shadow.getUri().toString()).openStream()) {
				file.getParentFile().mkdirs();
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				shadow.setTotalSize(file.length());
				shadow.setBytesSoFar(file.length());
				shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
			} catch (Exception e) {
				shadow.setStatus(DownloadManager.STATUS_FAILED);
			}
			if (getRequest(id) == null) {
				file.delete();
				return;
			}
			new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)));
		});
		worker.start();
		if (atOnce) {
			try {
				worker.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return id;
	}

	@Override
	@Implementation
	protected int remove(long... ids) {
		for (long id : ids) {
			DownloadManager.Request request = getRequest(id);
			if (request != null) {
				new File(((ShadowRequest) Shadow.extract(request)).getDestination().getPath()).delete();
			}
		}
		return super.remove(ids);
	}
}
