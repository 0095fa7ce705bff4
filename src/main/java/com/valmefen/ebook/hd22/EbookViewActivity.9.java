package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.util.Hashtable;
import java.util.List;
import org.json.JSONArray;

public class EbookViewActivity extends Activity implements
		GestureDetector.OnGestureListener, View.OnTouchListener,
		SeekBar.OnSeekBarChangeListener, View.OnLongClickListener,
		View.OnClickListener {
	LinearLayout linearLayout14, ll5;
	Bundle savebn = null;
	ViewGroup shareGroup, popupGroup;
	String backchapter, tempbackchapter;
	InitLayoutThread it;
	SharePopupWindow sp;
	QuickFontSetting quickFontSetting;
	EditText et;
	View leftCursorView, rightCursorView;
	String rangeText;
	IncomingHandler ih;
	WebView wv;
	WebView webtempView;
	CurlView mCurlView;
	Display display;
	int tempwidth;
	ViewGroup searchViewGroup;
	SharedPreferences preference;
	String idx, stackNo, ebFileNo, title;
	ProgressBar loadingBar, pageLoadingBar;
	String base;
	Css_info cssInfo;
	boolean isLeftCursorTouch, isRightCursorTouch, isSync, daymode,
			islayout, moveFlag, prograssbarTouch, isLongPress, touchflag,
			isPageCurling, rightmove, locationflag, longflag;
	boolean curlflag, flaggoPage;
	int fontIncrement;
	int currentViewid;
	int chapterindex;
	int currentpagecnt;
	int pageindex;
	boolean isArrow;
	List<ChapterInfo> chapterInfoList;
	Rect wvRect;
	String highlightID;
	String opfparentdir;
	boolean responseRequestFlag, notSyncBook;

	/**
	 * Builds coreScript off the UI thread, then posts message 52 to ih.
	 */
	class InitLayoutThread extends Thread {
		@Override
		public void run() {
			coreScript = getCoreScript();
			ih.sendEmptyMessage(52);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Cursor views and every view whose id is not 1234 take this branch; only a non-cursor
		// view with id 1234 reaches the else branch below.
		if ((leftCursorView != null && v.getId() == leftCursorView.getId())
				|| (rightCursorView != null && v.getId() == rightCursorView
						.getId()) || (v.getId() != 1234)) {

			// Checked in order: an open ll5 swallows the touch, while a visible search panel or
			// loading bar passes it on.
			if (ll5.getVisibility() == View.VISIBLE) {

				return true;
			} else if (searchViewGroup != null
					&& searchViewGroup.getVisibility() == View.VISIBLE) {

				return false;
			} else if (checkVisibleLoading()) {
				return false;
			} else {
				Message me = new Message();
				currentViewid = v.getId();
				int i = wvRect.width() - 4;
				tempwidth = i;

				LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				String value = "";
				if (et != null) {
					value = et.getText().toString().trim();
				}

				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:

					isArrow = false;
					locationflag = false;
					if (popupGroup != null)
						popupGroup.setVisibility(View.INVISIBLE);
					switch (v.getId()) {
					case R.id.FontType1:
					case R.id.FontType2:
					case R.id.FontType3:
					case R.id.FontType4:
						changeFont(idx, ((TextView) v).getTag().toString(),
								cssInfo.getFontsize());

						quickFontSetting.dismiss();
						break;

					case R.id.fontsmall:
						changeFont(idx, cssInfo.getFont_name(),
								cssInfo.getFontsize() - fontIncrement);
						break;
					case R.id.fontbig:
						changeFont(idx, cssInfo.getFont_name(),
								cssInfo.getFontsize() + fontIncrement);
						break;

					case R.id.btn_bookmark:
					case R.id.BtnDayNight:
						// daymode true means the day theme is active, so this switches to night;
						// the bookmark button shares this toggle.
						if (daymode) {
							// On SDK 14 and above scripts are not loaded directly; message 54
							// carries the target view id and the script to ih.
							if (android.os.Build.VERSION.SDK_INT >= 14) {
								Message me_ = new Message();
								Bundle bn_ = new Bundle();
								me_.what = 54;
								bn_.putInt("id", wv.getId());
								bn_.putString("script",
										"javascript:(function() { "
												+ "  enableNightReading('NIGHT');"
												+ "})()");
								me_.setData(bn_);

								ih.sendMessage(me_);
							} else {
								wv.loadUrl("javascript:(function() { "
										+ "  enableNightReading('NIGHT');"
										+ "})()");
							}
							daymode = false;
							linearLayout14.setBackgroundResource(R.drawable.night_bg);
							linearLayout14.setPadding(0, 0, 0, 0);
						} else {
							if (android.os.Build.VERSION.SDK_INT >= 14) {
								Message me_ = new Message();
								Bundle bn_ = new Bundle();
								me_.what = 54;
								bn_.putInt("id", wv.getId());
								bn_.putString("script",
										"javascript:(function() { "
												+ "  enableNightReading('DAY');"
												+ "})()");
								me_.setData(bn_);
								ih.sendMessage(me_);
							} else {
								wv.loadUrl("javascript:(function() { "
										+ "  enableNightReading('DAY');"
										+ "})()");
							}
							linearLayout14
									.setBackgroundResource(R.drawable.height_bg);
							linearLayout14.setPadding(0, 0, 0, 0);
							daymode = true;

						}
						// With page curling on, message 63 follows after 500 ms.
						if (isPageCurling) {
							ih.sendEmptyMessageDelayed(63, 500L);
						}
						break;

					case R.id.progressBar1:
						prograssbarTouch = true;
						break;

					case R.id.linearLayout2:
						touchflag = true;
						rightmove = false;

						break;
					case R.id.linearLayout3:
						touchflag = true;
						rightmove = true;
						break;
					case R.id.arrow_down:// leftCursor
						isRightCursorTouch = false;
						isLeftCursorTouch = true;
						isArrow = true;
						break;
					case R.id.arrow_up:
						isRightCursorTouch = true;
						isLeftCursorTouch = false;
						isArrow = true;

						break;
					case 1234:
						// Only the outer seventh of the display width on each side turns a page.
						// With width 1080, x below 154 moves left, x above 926 moves right, and
						// the middle sets nothing.
						if ((event.getRawX()) < ((display.getWidth() / 7))) {
							touchflag = true;
							rightmove = false;
						} else if ((event.getRawX()) > display.getWidth()
								- (display.getWidth() / 7)) {
							touchflag = true;
							rightmove = true;

						}
						break;
					case R.id.twitterbutton:
						shareGroup.setVisibility(View.GONE);

						Intent intent = new Intent(EbookViewActivity.this,
								TwitterCon2.class);
						String bookurl = null;
						String prd_no = getPrdNo();
						// A missing product number or "0" falls back to the generic share page.
						if (prd_no == null || prd_no.equals("0")) {
							bookurl = "http://book.shop.example/books/html/biscuit.html";
						} else {
							bookurl = "http://book.shop.example/product/SnsCommon.do?_method=share&sc.prdNo="
									+ getPrdNo();

						}
						// INAPP is stored as true before the share screen opens, so the next
						// onResume skips the sync request.
						SharedPreferences.Editor editor = preference.edit();
						editor.putBoolean("INAPP", true);
						editor.commit();

						String bookcoversrc = getBookCorver(idx);
						intent.putExtra("rangeText", rangeText);
						intent.putExtra("imageurl", bookcoversrc);
						intent.putExtra("bookurl", bookurl);
						intent.putExtra("title", title);
						intent.putExtra("memo", getPageMarkMemo(highlightID));
						sp.dismiss();
						startActivityForResult(intent, 6);

						break;
					case R.id.facebookbutton:
						shareGroup.setVisibility(View.GONE);
						login();
						sp.dismiss();
						break;

					}

					// A press anywhere but a selection arrow clears the selection and hides both
					// cursors; rightCursorView is assumed set whenever leftCursorView is.
					if (!isRightCursorTouch && !isLeftCursorTouch
							&& leftCursorView != null) {
						leftCursorView.setVisibility(View.INVISIBLE);
						rightCursorView.setVisibility(View.INVISIBLE);

						if (android.os.Build.VERSION.SDK_INT >= 14) {
							Message me_ = new Message();
							Bundle bn_ = new Bundle();
							me_.what = 54;
							bn_.putInt("id", wv.getId());
							bn_.putString(
									"script",
									"javascript:(function() { "
											+ "\tremoveSelectionRange();"
											+ "\t\t})()");
							me_.setData(bn_);

							ih.sendMessage(me_);
						} else {
							wv.loadUrl("javascript:(function() { "
									+ "  removeSelectionRange();" + "})()");
						}
						isLongPress = false;

					}
					break;
				case MotionEvent.ACTION_MOVE:

					// Moves over the webview are consumed; other moves only set moveFlag while
					// curlflag holds, and are passed on.
					if (v.getId() == wv.getId())
						return true;
					if (curlflag)
						moveFlag = true;
					return false;

				case MotionEvent.ACTION_UP:

					// Releasing a dragged arrow passes the touch point and the measured webview
					// size to webviewTouchEnd; the cursor flags are cleared right after.
					if (isRightCursorTouch || isLeftCursorTouch) {
						if (android.os.Build.VERSION.SDK_INT >= 14) {
							Message me_ = new Message();
							Bundle bn_ = new Bundle();
							me_.what = 54;
							bn_.putInt("id", wv.getId());
							bn_.putString("script", "javascript:(function() { "
									+ "  webviewTouchEnd("
									+ (float) event.getX()
									+ ", "
									+ (float) event.getY()
									+ ", "
									+ wv.getMeasuredWidth()
									+ ", "
									+ wv.getMeasuredHeight()
									+ ");"
									+ "})()");
							me_.setData(bn_);

							ih.sendMessage(me_);
						} else {
							wv.loadUrl("javascript:(function() { "
									+ "  webviewTouchEnd(" + (float) event.getX()
									+ ", " + (float) event.getY() + ", "
									+ wv.getMeasuredWidth() + ", "
									+ wv.getMeasuredHeight() + ");"
									+ "})()");
						}

					}
					islayout = false;

					longflag = false;
					isRightCursorTouch = false;
					isLeftCursorTouch = false;
					switch (v.getId()) {
					case 1234:
						if ((event.getRawX()) < ((display.getWidth() / 7))) {
							touchflag = true;
							rightmove = false;
						} else if ((event.getRawX()) > display.getWidth()
								- (display.getWidth() / 7)) {
							touchflag = true;
							rightmove = true;
						}
						// Only the view with id 1234 consumes the release here.
						return true;
					}
					break;

				default:
					return false;
				}
				return false;
			}

		}

		else {

			// Handles the view with id 1234. A release outside an arrow drag uses the same edge
			// zones as above, and the touch is always consumed.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (popupGroup != null)
					popupGroup.setVisibility(View.INVISIBLE);

				if (!isRightCursorTouch && !isLeftCursorTouch
						&& leftCursorView != null) {
					leftCursorView.setVisibility(View.INVISIBLE);
					rightCursorView.setVisibility(View.INVISIBLE);

					if (android.os.Build.VERSION.SDK_INT >= 14) {
						Message me_ = new Message();
						Bundle bn_ = new Bundle();
						me_.what = 54;
						bn_.putInt("id", wv.getId());
						bn_.putString("script", "javascript:(function() { "
								+ "  removeSelectionRange();" + "})()");
						me_.setData(bn_);

						ih.sendMessage(me_);
					} else {
						wv.loadUrl("javascript:(function() { "
								+ "  removeSelectionRange();" + "})()");
					}
					isLongPress = false;

				}

				break;
			case MotionEvent.ACTION_UP:
				if (isRightCursorTouch || isLeftCursorTouch) {
					if (android.os.Build.VERSION.SDK_INT >= 14) {
						Message me_ = new Message();
						Bundle bn_ = new Bundle();
						me_.what = 54;
						bn_.putInt("id", wv.getId());
						bn_.putString("script", "javascript:(function() { "
								+ "  webviewTouchEnd(" + (float) event.getX()
								+ ", " + (float) event.getY() + ", "
								+ wv.getMeasuredWidth() + ", "
								+ wv.getMeasuredHeight() + ");" + "})()");
						me_.setData(bn_);

						ih.sendMessage(me_);
					} else {
						wv.loadUrl("javascript:(function() { "
								+ "  webviewTouchEnd(" + (float) event.getX()
								+ ", " + (float) event.getY() + ", "
								+ wv.getMeasuredWidth() + ", "
								+ wv.getMeasuredHeight() + ");" + "})()");
					}
				} else if ((event.getRawX()) < ((display.getWidth() / 7))) {
					touchflag = true;
					rightmove = false;
				} else if ((event.getRawX()) > display.getWidth()
						- (display.getWidth() / 7)) {
					touchflag = true;
					rightmove = true;
				}

				isRightCursorTouch = false;
				isLeftCursorTouch = false;
				break;

			default:
				break;
			}
		}
		return true;

	}

	@Override
	protected void onResume() {
		if (Tpreference.mencmno == null)
			new Tpreference(EbookViewActivity.this);
		// The layout thread starts only while no chapter list is loaded.
		if (chapterInfoList == null) {
			it = new InitLayoutThread();
			it.start();
		}

		// INAPP must be read here, before it is reset to false further down.
		boolean inapp = preference.getBoolean("INAPP", false);
		isSync = false;

		isPageCurling = preference.getBoolean("pagecurling", false);
		// A sync request goes out only when not returning from sharing, the book is not
		// notSyncBook, and a puid is known.
		if (!inapp && !notSyncBook && Tpreference.mpuid != null) {

			Hashtable<String, String> hash = new Hashtable<String, String>();
			hash.put("_method", "OZ0023");

			hash.put("puid", Tpreference.mpuid);
			hash.put("memberNo", Tpreference.mencmno);
			hash.put("stackNo", stackNo);
			hash.put("ebFileNo", ebFileNo);

			Do(hash,
					"http://mb.shop.example/ebook/TerminalOzInterface.do");

		}

		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean("INAPP", false);
		editor.commit();
		if (mCurlView != null)
			mCurlView.onResume();
		super.onResume();
	}

	/**
	 * Each call starts a new DataConnectionThread.
	 */
	protected void Do(Hashtable<String, String> params,
			String mUrl) {
		new DataConnectionThread(params, mUrl).start();

	}

	/**
	 * Returns true and shows a toast while either loading bar is visible; the page calculation bar
	 * is checked first.
	 */
	private boolean checkVisibleLoading() {
		if (loadingBar.getVisibility() == View.VISIBLE) {
			Toast.makeText(EbookViewActivity.this, "페이지를 계산중입니다.",
					Toast.LENGTH_SHORT).show();
			return true;
		} else if (pageLoadingBar.getVisibility() == View.VISIBLE) {
			Toast.makeText(EbookViewActivity.this, "페이지를 로딩중입니다.",
					Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	/**
	 * Compares the current reading position with the one held in savebn; does nothing while savebn
	 * is null.
	 */
	public void checkSyncData() {
		if (savebn != null) {
			String readPageCnt = savebn.getString("readPageCnt");
			String totalPageCnt = savebn.getString("totalPageCnt");
			int tcurrentpagecnt = (int) Float.parseFloat(totalPageCnt);
			int tpageindex = (int) Float.parseFloat(readPageCnt);
			// An index past the end is clamped to the last chapter before the lookup.
			if (chapterindex >= chapterInfoList.size()) {
				chapterindex = chapterInfoList.size() - 1;
			}
			ChapterInfo chapterInfo = (ChapterInfo) chapterInfoList
					.get(chapterindex);
			currentpagecnt = chapterInfo.getPageCount();
			if (currentpagecnt == 0)
				currentpagecnt = 1;
			// A page count of 0 becomes 1, so the percentage divisions below never divide by zero.
			if (tcurrentpagecnt == 0)
				tcurrentpagecnt = 1;

			// fileSeq is 1-based while chapterindex is 0-based. Positions match when their integer
			// percentages agree, e.g. page 3 of 10 and saved page 15 of 50 both give 30.
			if (chapterindex == (int) (Float.parseFloat(savebn
					.getString("fileSeq")) - 1)

					&& (float) (pageindex * 100 / currentpagecnt) == (tpageindex * 100 / tcurrentpagecnt)) {
				// On a match the saved bundle is dropped once; otherwise dialog 60 is shown unless
				// a response was already handled.
				if (!responseRequestFlag) {
					savebn = null;
					responseRequestFlag = true;
				}
			} else {
				if (savebn != null && !responseRequestFlag)
					showDialog(60);
			}
		}
	}

	String parentdir;

	/**
	 * Walks up until the parent directory is named Books and returns the directory directly under
	 * it, e.g. /x/Books/A/B/c.html gives /x/Books/A. The result is also kept in parentdir, and an
	 * ancestor named Books is required.
	 */
	public String getParentDir(String path) {
		File temp = new File(path);
		if (temp.getParentFile().getName().equals("Books")) {
			parentdir = temp.getAbsolutePath();

		} else {
			parentdir = getParentDir(temp.getParentFile().getAbsolutePath());
		}
		return parentdir;

	}



	/**
	 * View id 5678 loads in "hidden" mode from files/ and tracks tempbackchapter; any other view
	 * uses files/on/ and backchapter. Exceptions are printed and swallowed.
	 */
	private void movePage(WebView webview, String path, int pageno,
			String naviType, String position) {
		if (webview == null || webview == null)
			return;
		try {
			// Computed once; later chapters reuse the cached value.
			if (parentdir == null)
				parentdir = getParentDir(path);
			String Mode = "1";
			// The previous chapter is captured before the path fields are overwritten, so its
			// copied file can still be removed.
			String deleteChapter = backchapter;
			String directory = null;
			if (webview.getId() == 5678) {
				Mode = "hidden";
				deleteChapter = tempbackchapter;
				if (path != null)
					tempbackchapter = path;

				directory = "/data/data/com.valmefen.ebook.hd22/files/";
			}

			else {
				if (path != null)
					backchapter = path;
				directory = "/data/data/com.valmefen.ebook.hd22/files/on/";
			}
			// With a path, the chapter reloads in this order: unload the temporary view, hide wv,
			// delete the old copy, move the file, free memory, set CSS, create the base, load the
			// contents.
			if (path != null && !path.equals("")) {
				if (android.os.Build.VERSION.SDK_INT >= 14) {
					Message me_ = new Message();
					Bundle bn_ = new Bundle();
					me_.what = 54;

					bn_.putInt("id", webtempView.getId());
					bn_.putString("script", "javascript:(function() { "
							+ "\tunLoad_Contents();" + "\t\t})()");
					me_.setData(bn_);

					ih.sendMessage(me_);

				} else if (webtempView != null) {

					webtempView.loadUrl("javascript:(function() { "
							+ "\tunLoad_Contents();" + "\t\t})()");
				}

				if (webview.getId() != 5678) {
					Message positionMsg = new Message();
					positionMsg.what = 24;
					ih.sendMessage(positionMsg);
					wv.setVisibility(View.INVISIBLE);
				}

				// The old copy is kept when the same chapter is reloaded.
				if (deleteChapter != null && !deleteChapter.equals(path)) {
					File tempbakFile = new File(deleteChapter);
					File oldFile = new File(directory + tempbakFile.getName());

					oldFile.delete();
				}

				moveFile(path, Mode);
				File tempFile = new File(path);

				String tempname = directory + tempFile.getName();
				String base = tempFile.getParentFile().getAbsolutePath();

				if (android.os.Build.VERSION.SDK_INT >= 14) {

					Message aa = new Message();
					aa.what = 55;
					aa.arg1 = webview.getId();

					ih.sendMessage(aa);
				} else {

					webview.freeMemory();
					System.gc();
				}
				JSONArray navi = getNaviPointContent(idx, path);
				// This unbraced if covers the whole if/else below, so the CSS call goes only to
				// the hidden view.
				if (webview.getId() == 5678)
					if (android.os.Build.VERSION.SDK_INT >= 14) {
						Message me_ = new Message();
						Bundle bn_ = new Bundle();
						me_.what = 54;
						bn_.putInt("id", 5678);
						bn_.putString(
								"script",
								"javascript:(function() { "
										+ " DocumentCSSSetting('"
										+ cssInfo.getFontsize()
										+ "', '"
										+ cssInfo.getFont_name() + "')})()");
						me_.setData(bn_);

						ih.sendMessage(me_);
					} else {
						webview.loadUrl("javascript:(function() { "
								+ " DocumentCSSSetting('"
								+ cssInfo.getFontsize() + "', '"
								+ cssInfo.getFont_name() + "')})()");
					}

				if (android.os.Build.VERSION.SDK_INT >= 14) {
					Message me_ = new Message();
					Bundle bn_ = new Bundle();
					me_.what = 54;
					bn_.putInt("id", webview.getId());
					bn_.putString("script",
							"javascript:(function() { " + 

									"  createBase('" + Mode + "','" + base
									+ "','" + opfparentdir + "' );"

									+ "})()");
					me_.setData(bn_);
					ih.sendMessage(me_);
				} else {
					webview.loadUrl("javascript:(function() { "
							+ "  createBase('" + Mode + "','" + base + "','"
							+ opfparentdir + "' );"

							+ "})()");
				}

				String script = "javascript:(function() { "
						+ " Load_Contents('" + Mode + "','" + tempname
						+ "' , '" + naviType + "', '" + position + "', '"
						+ navi.toString() + "');" + "})()";

				if (android.os.Build.VERSION.SDK_INT >= 14) {

					Message me_ = new Message();
					Bundle bn_ = new Bundle();
					me_.what = 54;
					bn_.putInt("id", webview.getId());
					bn_.putString("script", script);
					me_.setData(bn_);
					
					ih.sendMessage(me_);

				} else {
					webview.loadUrl(script);
				}
				if (savebn != null) {
					if (responseRequestFlag) {

						if (webview.getId() == wv.getId())
						;

						else
						;
					}
				}
			} else if (naviType != null && !naviType.equals("")
					&& position != null && !position.equals("null")
					&& !naviType.equals("null")) {

				// Without a path, the jump stays within the loaded chapter; naviType and position
				// must be non-empty and not the literal string "null".
				String script = "javascript:(function() { "
						+ " goJumpPage('" + naviType + "', '" + position + "');"
						+ "})()";

				if (android.os.Build.VERSION.SDK_INT >= 14) {
					Message me_ = new Message();
					Bundle bn_ = new Bundle();
					me_.what = 54;
					bn_.putInt("id", webview.getId());
					bn_.putString("script", script);
					me_.setData(bn_);
					ih.sendMessage(me_);
				} else {

					Message me_ = new Message();
					Bundle bn_ = new Bundle();
					me_.what = 54;
					bn_.putInt("id", webview.getId());
					bn_.putString("script", script);
					me_.setData(bn_);
					ih.sendMessage(me_);
				}

			}
			// A page number of 0 or less skips goPage and the bookmark image refresh.
			if (pageno > 0) {
				if (webview.getId() != 5678)
					if (responseRequestFlag) {

						savebn = null;
						responseRequestFlag = false;
					}
				flaggoPage = true;
				String script = "javascript:(function() { " + "  goPage('"
						+ pageno + "');" + "})()";
				if (android.os.Build.VERSION.SDK_INT >= 14) {
					Message me_ = new Message();
					Bundle bn_ = new Bundle();
					me_.what = 54;
					bn_.putInt("id", webview.getId());
					bn_.putString("script", script);
					me_.setData(bn_);
					ih.sendMessage(me_);
				} else {

					webview.loadUrl(script);
				}

				loadBookMarkImage();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
}
