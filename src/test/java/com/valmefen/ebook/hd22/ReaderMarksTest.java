/*
 * Tests the reader's mark, search and share features end to end under Robolectric. Each test opens
 * the book through the base class and acts on the reader's views. It reads the script the reader
 * last loaded into its WebView and answers it by calling the bridge with the reply the page script
 * would send. Marks are checked directly in the PageMarkinfo and PageMarkPage providers. The marks
 * list is a separate ElistCBox activity, and a jump from it is replayed by handing that activity's
 * result back to the reader. Every helper here assumes open() has run, since they read reader.wv.
 */
package com.valmefen.ebook.hd22;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.android.Facebook;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Bookmarks, highlights, memos, search, share and the day/night and reload controls of the reader. */
@RunWith(RobolectricTestRunner.class)
public class ReaderMarksTest extends ReaderTestBase {

	/**
	 * Returns the first single-quoted argument of a call to the named function in the last script,
	 * skipping an optional leading "0," argument. For example, "setBookMark(0, 'abc')" gives
	 * "abc". The name is pasted into the pattern as is, so it must hold no regex characters. If no
	 * such call is found, the test fails with the whole script as its message.
	 */
	private String scriptArg(String function) {
		Matcher m = Pattern.compile(function + "\\(\\s*(?:0,\\s*)?'([^']*)'").matcher(lastScript());
		assertTrue(lastScript(), m.find());
		return m.group(1);
	}

	/**
	 * Returns how many rows the marks query gives for this selection, closing the cursor first.
	 * Zero means nothing of that mark is left.
	 */
	private int count(String selection, String... args) {
		Cursor c = app.getContentResolver().query(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, null, selection, args, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * Counts the page rows stored under a mark's sequence. The bookmark test expects two while the
	 * mark exists and none once it is removed.
	 */
	private int pages(String markSeq) {
		Cursor c = app.getContentResolver().query(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, null, "_id=?", new String[] {markSeq}, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * Returns the PageMarkINFO._id of the mark with this ID, the key its page rows are stored
	 * under. The first row is read unchecked, so the mark must already exist.
	 */
	private String markSeq(String id) {
		Cursor c = app.getContentResolver().query(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, new String[] {"PageMarkINFO._id"}, "ID=?", new String[] {id}, null);
		c.moveToFirst();
		String seq = c.getString(0);
		c.close();
		return seq;
	}

	/**
	 * A bare ACTION_DOWN at the origin. The onTouch handlers driven with it act on the down alone,
	 * so no up is sent.
	 */
	private static MotionEvent down() {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0);
	}

	/** Opens the marks list on a tab (button1..3 of movelayout) and returns the list activity. */
	private ElistCBox marksList(int tab) throws Exception {
		// The marks button starts the list as a plain activity. The test takes the started intent
		// and builds that activity itself.
		reader.findViewById(R.id.button2).performClick();
		Intent started = shadowOf(reader).getNextStartedActivity();
		ElistCBox list = Robolectric.buildActivity(ElistCBox.class, started).setup().get();
		// Touching a tab picks which marks are listed. populateItems then lays out the rows so
		// getChildAt can find them.
		list.onTouch(list.findViewById(tab), down());
		shadowOf((ListView) list.findViewById(R.id.listView1)).populateItems();
		return list;
	}

	/**
	 * Clicks a row and hands the list's result code and intent back to the reader, as the system
	 * would once the list finishes. The reader must already have started an activity for a result,
	 * or the lookup below is null.
	 */
	private void jumpFrom(ElistCBox list, int row) throws Exception {
		ListView rows = (ListView) list.findViewById(R.id.listView1);
		assertTrue(shadowOf(rows).performItemClick(row));
		ShadowActivity.IntentForResult forResult = shadowOf(reader).getNextStartedActivityForResult();
		shadowOf(reader).receiveResult(forResult.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		idle();
	}

	@Test
	public void bookmarkIsAddedShownListedJumpedToAndRemoved() throws Exception {
		// button6 toggles the bookmark of the shown page. The first press asks the page script,
		// through setBookMark, to set a mark under a new ID.
		open();
		reader.findViewById(R.id.button6).performClick();
		idle();
		String id = scriptArg("setBookMark");
		// The page script's reply carries that same ID, so the saved row and the later lookups by
		// ID match.
		page(reader.wv, "android", "BOOKMARK", "{\"PageMarkInfo\":{\"type\":\"BOOKMARK\",\"ID\":\"" + id
				+ "\",\"color\":\"\",\"startPath\":\"/1/1\",\"startOffset\":\"0\",\"endPath\":\"/1/1\",\"endOffset\":\"0\",\"pageNo\":\"1\",\"NavSeq\":\"1\"}}");
		assertEquals(View.VISIBLE, reader.findViewById(R.id.bookmarkimageView).getVisibility());
		// The restore reply carries the mark's sequence. After it the mark owns two page rows,
		// which is what the count below checks.
		page(reader.wv, "android", "RESTOREPAGEMARK", "{\"navitype\":\"\",\"position\":\"\",\"restoreMarkInfo\":[{\"ID\":\"" + id
				+ "\",\"pageNo\":1,\"prevpageNo\":1,\"MarkSeq\":\"" + markSeq(id) + "\",\"type\":\"BOOKMARK\"}]}");

		String seq = markSeq(id);
		assertEquals(2, pages(seq));
		ElistCBox list = marksList(R.id.button2);
		assertEquals(1, ((ListView) list.findViewById(R.id.listView1)).getAdapter().getCount());
		// a mark in the first chapter shows its page number
		TextView info = (TextView) ((ListView) list.findViewById(R.id.listView1)).getChildAt(0).findViewById(R.id.Info2);
		// The row text ends in the page number, a "P" and three spaces, so the exact spacing is
		// part of the check.
		assertTrue(info.getText().toString(), info.getText().toString().endsWith(" - 1P   "));

		// A second press on the same page removes the mark. The icon hides, and both the mark row
		// and its page rows are deleted.
		reader.findViewById(R.id.button6).performClick();
		idle();
		assertEquals(View.INVISIBLE, reader.findViewById(R.id.bookmarkimageView).getVisibility());
		assertEquals(0, count("ID=?", id));
		assertEquals(0, pages(seq));

		// The list was opened before the removal, so its row is still there. Jumping from it makes
		// the reader look the element up by class with the mark's ID.
		jumpFrom(list, 0);
		assertTrue(lastScript(), lastScript().contains("'class', '" + id + "'"));
	}

	@Test
	public void dayNightAndReload() throws Exception {
		// Each down on BtnDayNight flips the mode and sends enableNightReading with the new one:
		// NIGHT from the starting day mode, then DAY again.
		open();
		reader.onTouch(reader.findViewById(R.id.BtnDayNight), down());
		idle();
		assertTrue(lastScript(), lastScript().contains("enableNightReading('NIGHT')"));
		reader.onTouch(reader.findViewById(R.id.BtnDayNight), down());
		idle();
		assertTrue(lastScript(), lastScript().contains("enableNightReading('DAY')"));

		// Reload clears the page count and sets tempchapterindex back to 0, so counting starts
		// over from the first chapter.
		shadowOf(reader).clickMenuItem(R.id.menu_reload);
		idle();
		assertTrue(!reader.isPageSumComplete);
		assertEquals(0, reader.tempchapterindex);
	}

	/**
	 * A long press makes the reader send longPress. The HIGHLIGHT_MENU reply of type SHOW then
	 * opens the selection popup. An empty ID stands for a fresh selection; a stored ID stands for
	 * an existing highlight, which also brings up the delete layer.
	 */
	private void select(String id, String isMemo) throws Exception {
		long now = SystemClock.uptimeMillis();
		reader.onLongPress(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 150, 0));
		idle();
		assertTrue(lastScript(), lastScript().contains("longPress("));
		page(reader.wv, "android", "HIGHLIGHT_MENU", "{\"type\":\"SHOW\",\"X1\":40,\"Y1\":100,\"X2\":120,\"Y2\":120,\"ID\":\"" + id
				+ "\",\"isMemo\":\"" + isMemo + "\",\"highlightStr\":\"\",\"rangeText\":\"Call me Ishmael\"}");
	}

	/**
	 * Replays the HIGHLIGHT reply that stores a highlight over offsets 0 to 15 of page 1. memoStr
	 * is the memo text, and the empty lists mean no other mark is removed or updated.
	 */
	private void highlight(String id, String color, String memo) throws Exception {
		page(reader.wv, "android", "HIGHLIGHT", "{\"removeHighlight\":[],\"PageMarkInfo\":{\"type\":\"HIGHLIGHT\",\"ID\":\"" + id
				+ "\",\"color\":\"" + color + "\",\"startPath\":\"/1/1\",\"startOffset\":\"0\",\"endPath\":\"/1/1\",\"endOffset\":\"15\","
				+ "\"rangeText\":\"Call me Ishmael\",\"pageNo\":\"1\",\"offsetTop\":\"10\",\"memoStr\":\"" + memo + "\",\"NavSeq\":\"1\"},\"PageUpdateMarkInfo\":[]}");
	}

	/**
	 * Reads the Memo column of the first row for this ID, so the mark must exist.
	 */
	private String memoOf(String id) {
		Cursor c = app.getContentResolver().query(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, new String[] {"Memo"}, "ID=?", new String[] {id}, null);
		c.moveToFirst();
		String memo = c.getString(0);
		c.close();
		return memo;
	}

	@Test
	public void textIsSelectedHighlightedGivenAMemoListedAndDeleted() throws Exception {
		open();
		select("", "0");
		assertEquals(View.VISIBLE, reader.popupGroup.getVisibility());
		assertEquals(View.VISIBLE, reader.highlightLayer.getVisibility());

		// The highlight button asks the page for the selection through getSelectionInfo, whose
		// quoted argument is the new mark's ID. The SELECTIONINFO reply then makes the reader
		// colour the selection green.
		reader.highlightButton.performClick();
		idle();
		String id = scriptArg("getSelectionInfo");
		page(reader.wv, "android", "SELECTIONINFO", "{\"selectionInfo\":\"sel-1\",\"memoHighlightList\":[]}");
		assertTrue(lastScript(), lastScript().contains("setMemoHighlight( 'sel-1', 'highlight_green'"));
		highlight(id, "highlight_green", "");
		// the marks query joins each mark with its pages: one per layout (landscape and portrait)
		assertEquals(2, count("ID=? and MarkTYPE='HIGHLIGHT'", id));

		// Selecting the stored highlight shows the delete layer. The memo button then starts
		// MemoActivity with the mark's ID as "id".
		select(id, "0");
		assertEquals(View.VISIBLE, reader.highlightDeleteLayer.getVisibility());
		reader.memoButton.performClick();
		Intent memoIntent = shadowOf(reader).getNextStartedActivity();
		assertEquals(id, memoIntent.getStringExtra("id"));
		MemoActivity memo = Robolectric.buildActivity(MemoActivity.class, memoIntent).setup().get();
		((android.widget.EditText) memo.findViewById(R.id.editText1)).setText("Whale's name");
		// Touching the memo screen's button2 sets its result. Handed back, that result makes the
		// reader ask the page to recolour the mark as highlight_memo.
		memo.onTouch(memo.findViewById(R.id.button2), down());
		shadowOf(reader).receiveResult(memoIntent, shadowOf(memo).getResultCode(), shadowOf(memo).getResultIntent());
		idle();
		assertTrue(lastScript(), lastScript().contains("changeHighlight( '" + id + "', 'highlight_memo'"));
		// The page sends the memo form-encoded, with %27 for the apostrophe and + for the space.
		// The stored memo comes back decoded.
		page(reader.wv, "android", "CHANGEHIGHTLIGHT", "{\"ID\":\"" + id + "\",\"color\":\"highlight_memo\",\"memoStr\":\"Whale%27s+name\"}");
		assertEquals("Whale's name", memoOf(id));

		// A second highlight on the highlights tab makes two rows, and this one is shown first.
		// Sorting keeps both rows.
		highlight("high_20200101000000", "highlight_green", "");
		ElistCBox list = marksList(R.id.button3);
		ListView rows = (ListView) list.findViewById(R.id.listView1);
		assertEquals(2, rows.getAdapter().getCount());
		Cursor newest = (Cursor) rows.getAdapter().getItem(0);
		assertEquals("high_20200101000000", newest.getString(newest.getColumnIndex("ID")));
		list.onTouch(list.findViewById(R.id.sortBtn), down());
		shadowOf(rows).populateItems();
		assertEquals(2, rows.getAdapter().getCount());
		// The jump asks the page to look the mark up by class. The PAGEINIT and GOPAGE replies
		// then settle the reader on page 1.
		jumpFrom(list, 0);
		assertTrue(lastScript(), lastScript().contains("'class'"));
		page(reader.wv, "android", "PAGEINIT", "{\"gPageCount\":2,\"navitype\":\"page\",\"position\":\"1\"}");
		shown(1);

		// The delete button sends removeHighlightForApp. Only the REMOVEHIGHLIGHT reply deletes
		// the stored rows.
		select(id, "0");
		reader.highlightDelButton.performClick();
		idle();
		assertTrue(lastScript(), lastScript().contains("removeHighlightForApp"));
		page(reader.wv, "android", "REMOVEHIGHLIGHT", "{\"ID\":\"" + id + "\",\"PageUpdateMarkInfo\":[]}");
		assertEquals(0, count("ID=?", id));
	}

	@Test
	public void searchListsHitsOfEveryChapterAndWebButtonsOpenTheQuery() throws Exception {
		// button5 shows the search panel, and touching sbutton9 starts a search over the three
		// chapters.
		open();
		reader.findViewById(R.id.button5).performClick();
		idle();
		assertEquals(View.VISIBLE, reader.searchViewGroup.getVisibility());
		((android.widget.EditText) reader.searchViewGroup.findViewById(R.id.seditText1)).setText("Ishmael");
		View search = reader.searchViewGroup.findViewById(R.id.sbutton9);
		String[] hits = {"[{\"pageNo\":1,\"NavSeq\":\"1\",\"text\":\"Call me Ishmael.\"}]", "[]",
				"[{\"pageNo\":2,\"NavSeq\":\"3\",\"text\":\"Ishmael again\"}]"};
		shadowOf(search).getOnTouchListener().onTouch(search, down());
		idle();
		// The chapters are searched one by one in the hidden webtempView. Each one is loaded with
		// a 'search' call for the query and answered over the androidbak bridge. The reply for one
		// chapter brings the next chapter's load, which is what the next round checks.
		for (String chapter : hits) {
			assertTrue(shadowOf(reader.webtempView).getLastLoadedUrl(), shadowOf(reader.webtempView).getLastLoadedUrl().contains("'search', 'Ishmael'"));
			page(reader.webtempView, "androidbak", "SEARCHRESULT", "{\"searchInfo\":" + chapter + "}");
		}
		// Hits of 1, 0 and 1 across the chapters give two results. The second result has NavSeq 3,
		// so clicking it loads c3.html.
		ListView results = (ListView) reader.searchViewGroup.findViewById(R.id.slistView1);
		shadowOf(results).populateItems();
		assertEquals(2, reader.searchDataList.size());
		results.getAdapter().getView(1, null, results).performClick();
		idle();
		assertTrue(lastScript(), lastScript().contains("/on/c3.html"));

		// With the panel open again, sbutton1 starts SearchWeb with a url ending in the query.
		reader.findViewById(R.id.button5).performClick();
		idle();
		View google = reader.searchViewGroup.findViewById(R.id.sbutton1);
		shadowOf(google).getOnTouchListener().onTouch(google, down());
		Intent web = shadowOf(reader).getNextStartedActivity();
		assertEquals(SearchWeb.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("q=Ishmael"));
	}

	@Test
	public void selectionIsSharedOnFacebookAndTwitter() throws Exception {
		// Share on a fresh selection shows the share group, and its buttons sit in the content of
		// the reader.sp popup.
		open();
		select("", "0");
		reader.shareButton.performClick();
		assertEquals(View.VISIBLE, reader.shareGroup.getVisibility());
		View share = popup(reader.sp);
		// The Facebook post holds the selected text as its message. Its attachment holds the book
		// title and an http link.
		reader.onTouch(share.findViewById(R.id.facebookbutton), down());
		idle();
		assertTrue(Facebook.lastDialog.getString("message"), Facebook.lastDialog.getString("message").contains("Call me Ishmael"));
		assertTrue(Facebook.lastDialog.toString(), Facebook.lastDialog.getString("attachment").contains("Opf title"));
		assertTrue(Facebook.lastDialog.toString(), Facebook.lastDialog.getString("attachment").contains("\"href\":\"http://"));

		select("", "0");
		reader.shareButton.performClick();
		// The Twitter button starts TwitterCon2 with the selected text as rangeText. Its tweet
		// button posts that text through TwitterService and finishes the screen.
		reader.onTouch(popup(reader.sp).findViewById(R.id.twitterbutton), down());
		Intent twitter = shadowOf(reader).getNextStartedActivity();
		assertEquals(TwitterCon2.class.getName(), twitter.getComponent().getClassName());
		assertEquals("Call me Ishmael", twitter.getStringExtra("rangeText"));
		TwitterCon2 tweet = Robolectric.buildActivity(TwitterCon2.class, twitter).setup().get();
		tweet.findViewById(R.id.tweetButton).performClick();
		assertTrue(TwitterService.lastPost, TwitterService.lastPost.contains("Call me Ishmael"));
		assertTrue(tweet.isFinishing());
	}
}
