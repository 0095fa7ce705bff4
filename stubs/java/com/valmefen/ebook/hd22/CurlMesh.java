/*
 * Setters only store values; curl records the position, direction and radius, and reset zeroes
 * them.
 */
package com.valmefen.ebook.hd22;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * STAND-IN for the page-curl mesh, which is not in the tree: it keeps the page's bitmaps,
 * rectangle and curl position for CurlRenderer and computes no geometry.
 */
public class CurlMesh {
	public boolean animationangle;

	private final int maxCurlSplits;
	private Bitmap front;
	private Bitmap back;
	private final RectF rect = new RectF();
	private boolean flipTexture;
	private final PointF curlPos = new PointF();
	private final PointF curlDir = new PointF();
	private double radius;

	public CurlMesh(int maxCurlSplits) {
		this.maxCurlSplits = maxCurlSplits;
	}

	public void setBitmap(Bitmap bitmap) {
		setBitmap(bitmap, null);
	}

	public void setBitmap(Bitmap front, Bitmap back) {
		this.front = front;
		this.back = back;
	}

	public void setRect(RectF r) {
		rect.set(r);
	}

	public void setFlipTexture(boolean flipTexture) {
		this.flipTexture = flipTexture;
	}

	public void reset() {
		curlPos.set(0, 0);
		curlDir.set(0, 0);
		radius = 0;
	}

	public void resetTexture() {
		front = null;
		back = null;
	}

	public void curl(PointF curlPos, PointF curlDir, double radius) {
		this.curlPos.set(curlPos);
		this.curlDir.set(curlDir);
		this.radius = radius;
	}
}
