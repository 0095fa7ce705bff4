/*
 * Rectangles are in GL units from -1 to 1, so a left margin of 0.1 moves the left edge to -0.8;
 * view mode 2 splits the page rectangle at its centre.
 */
package com.valmefen.ebook.hd22;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * STAND-IN for the page-curl OpenGL renderer, which is not in the tree: it keeps the meshes,
 * the page rectangles and the view mode, and hands the GL callbacks to its observer. It draws
 * nothing.
 */
public class CurlRenderer implements GLSurfaceView.Renderer {

	public interface Observer {
		void onDrawFrame();

		void onPageSizeChanged(int width, int height);

		void onSurfaceCreated();
	}

	public static boolean USE_PERSPECTIVE_PROJECTION = true;

	public int tempwith;
	public int tempheight;

	private final Observer observer;
	private final List<CurlMesh> meshes = new ArrayList<CurlMesh>();
	private final RectF viewRect = new RectF(-1, 1, 1, -1);
	private final PointF offset = new PointF();
	private int viewMode = 1;
	private int backgroundColor;

	public CurlRenderer(Observer observer) {
		this.observer = observer;
	}

	/** 1: the left page, 2: the right page; in one-page mode the right page is the whole view. */
	public RectF getPageRect(int page) {
		RectF rect = new RectF(viewRect);
		rect.offset(offset.x, offset.y);
		if (viewMode == 2) {
			if (page == 1) {
				rect.right = rect.centerX();
			} else {
				rect.left = rect.centerX();
			}
		}
		return rect;
	}

	public void translate(PointF pos) {
		offset.set(pos);
	}

	public void addCurlMesh(CurlMesh mesh) {
		if (!meshes.contains(mesh)) {
			meshes.add(mesh);
		}
	}

	public void removeCurlMesh(CurlMesh mesh) {
		meshes.remove(mesh);
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setMargins(float left, float top, float right, float bottom) {
		viewRect.set(-1 + 2 * left, 1 - 2 * top, 1 - 2 * right, -1 + 2 * bottom);
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		observer.onDrawFrame();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		observer.onPageSizeChanged(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		observer.onSurfaceCreated();
	}
}
