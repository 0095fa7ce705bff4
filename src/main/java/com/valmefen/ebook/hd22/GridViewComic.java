/*
 * Shows a grid of comic page thumbnails, either every page or only bookmarked pages, and returns
 * the tapped page index to the caller. onCreate reads the image entry names, source path, title
 * and bookmark indices from the Intent. It opens the content through loadFile, then shows
 * BookAdapter. Both adapters draw tiles through SubBitmapProvider, which reads a named entry from
 * the opened zip and decodes it downsampled. Two image tabs swap the adapter, and the bookmark
 * tab's selected state decides how a tapped grid position becomes a page index.
 */
package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.xsync.XSyncException;
import com.talsara.xsync.core.XSyncContent;
import com.talsara.xsync.core.XSyncZipFile;
import com.talsara.xsync.core.ZipEntry;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class GridViewComic extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	/**
	 * imageList holds entry names in page order, and bookmarklist holds page indices as Integers.
	 */
	List imageList, bookmarklist;
	GridView gridview;
	BookAdapter bookadapter;
	BookMarkAdapter bookmarkadapter;
	ImageView bookmark, bookindex;
	SubBitmapProvider sbitmapProvider;
	private XSyncContent testContent;
	private XSyncZipFile zipTestContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent data = this.getIntent();
		setContentView(R.layout.imagethumlayout);
		this.findViewById(R.id.textView2).setOnClickListener(this);

		bookmark = (ImageView) this.findViewById(R.id.imageView1);
		bookindex = (ImageView) this.findViewById(R.id.imageView3);

		bookmark.setOnClickListener(this);
		bookindex.setOnClickListener(this);
		bookindex.setSelected(true);

		imageList = data.getStringArrayListExtra("imageList");
		String desdir = data.getStringExtra("desdir");
		String title = data.getStringExtra("title");
		bookmarklist = data.getIntegerArrayListExtra("bookmarklist");
		TextView titleView = (TextView) this.findViewById(R.id.textView1);
		titleView.setText(title);

		// loadFile must run before the adapters draw. If it fails, zipTestContent stays null and
		// getBitmap returns null.
		loadFile(desdir);

		sbitmapProvider = new SubBitmapProvider();
		gridview = (GridView) this.findViewById(R.id.GridView1);
		bookadapter = new BookAdapter();
		bookmarkadapter = new BookMarkAdapter();
		gridview.setAdapter(bookadapter);
		gridview.setOnItemClickListener(this);

	}

	public void loadFile(String desdir) {
		File drmFile = new File(desdir);
		// The key for XSyncContent is the decrypted stored value with mpuid appended.
		String decmno = Tutil.SeedDecrypt(Tutil.book_key, Tpreference.mencmno);
		decmno += Tpreference.mpuid;

		try {
			testContent = new XSyncContent(drmFile, decmno, 1);
		} catch (XSyncException e) {
			e.printStackTrace();
			// The zip wrapper is skipped when the content could not be opened.
			return;
		}

		try {
			zipTestContent = new XSyncZipFile(testContent, this);

		} catch (XSyncException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent question = getIntent();
		question.putExtra("position", arg2);
		// In the bookmark view the grid position indexes bookmarklist. For example, with
		// bookmarklist [3, 10], tapping position 1 returns page 10.
		if (bookmark.isSelected())
			question.putExtra("position", (Integer) bookmarklist.get(arg2));
		else
			question.putExtra("position", arg2);
		setResult(RESULT_OK, question);
		finish();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.textView2:
			// Finishing without setResult leaves the caller with the default RESULT_CANCELED.
			finish();
			break;
		case R.id.imageView3:
			// The adapter is swapped only when the tapped tab was not already selected.
			if (!arg0.isSelected()) {
				bookmark.setSelected(false);
				arg0.setSelected(true);
				gridview.setAdapter(bookadapter);
			}
			break;
		case R.id.imageView1:
			if (!arg0.isSelected()) {
				bookindex.setSelected(false);
				arg0.setSelected(true);
				gridview.setAdapter(bookmarkadapter);
			}
			break;
		}
	}

	/**
	 * Shows one tile per entry in imageList. getItem returns null, so clicks rely only on the
	 * position.
	 */
	private class BookAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return imageList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			LayoutInflater inflator = getLayoutInflater();
			View view = arg1;
			if (view == null)
				view = inflator.inflate(R.layout.griditem, arg2, false);
			// imageView2 is the bookmark marker, shown on pages whose index is in bookmarklist.
			// contains matches by Integer value.
			if (bookmarklist.contains(new Integer(arg0)))
				view.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
			else
				view.findViewById(R.id.imageView2).setVisibility(View.GONE);
			ImageView img = (ImageView) view.findViewById(R.id.imageView1);
			img.setBackgroundDrawable(new BitmapDrawable(sbitmapProvider
					.getBitmap(1, 1, arg0, false)));
			return view;
		}
	}

	/**
	 * Shows one tile per bookmark, mapping each position to its page index through bookmarklist.
	 */
	private class BookMarkAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return bookmarklist.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			LayoutInflater inflator = getLayoutInflater();
			View view = arg1;
			if (view == null)
				view = inflator.inflate(R.layout.griditem, arg2, false);
			ImageView img = (ImageView) view.findViewById(R.id.imageView1);
			img.setBackgroundDrawable(new BitmapDrawable(sbitmapProvider
					.getBitmap(1, 1, ((Integer) bookmarklist.get(arg0))
							.intValue(), false)));
			return view;
		}
	}

	/**
	 * Serves the grid's thumbnails. Only framePosition selects the page; the other arguments are
	 * ignored here, and setBitmap does nothing.
	 */
	public class SubBitmapProvider implements ComicViewActivity.BitmapProvider {

		@Override
		public void setBitmap(Bitmap fbitmap, int pageindex, boolean isspread) {

		}

		@Override
		public Bitmap getBitmap(int htmlPosition, int frameRate,
				int framePosition, boolean isSpreadView) {
			String filename;
			Bitmap bitmap = null;
			// Out-of-range indices are clamped. With 12 pages, 15 becomes 11 and -2 becomes 0.
			if (framePosition > imageList.size() - 1) {
				framePosition = imageList.size() - 1;
			} else if (framePosition < 0) {
				framePosition = 0;
			}

			filename = (String) imageList.get(framePosition);

			if (zipTestContent == null)
				return null;
			ZipEntry crrEntry = zipTestContent.getEntry(filename);
			try {
				try {
					// Decode a quarter-size thumbnail
					BitmapFactory.Options options = new BitmapFactory.Options();
					// A sample size of 4 keeps every fourth pixel in each direction, so a
					// 1600x2400 page decodes to 400x600.
					options.inSampleSize = 4;
					bitmap = BitmapFactory.decodeStream(
							zipTestContent.getInputStream(crrEntry,
									GridViewComic.this), null, options);
				} catch (XSyncException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			return bitmap;

		}

		@Override
		public int getBitmapCount() {
			return imageList.size();
		}
	}
}
