package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EbookViewActivity extends Activity implements GestureDetector.OnGestureListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, View.OnLongClickListener, View.OnClickListener
{
    String chapter;
    List<ChapterInfo> chapterInfoList;
    String ebFileNo;
    String fileVer;
    String idx;
    IncomingHandler ih;
    View leftCursorView;
    SharedPreferences preference;
    View rightCursorView;
    SearchListAdapter searchAdapter;
    ArrayList<JSONObject> searchDataList;
    ListView searchListView;
    ProgressBar searchLoadingBar;
    ViewGroup searchViewGroup;
    ViewGroup shareGroup;
    String stackNo;
    WebView webtempView;
    WebView wv;
    boolean isHiddenViewReady;
    Hashtable<String, PageMarkinfo> bookmarkInfoList;
    Css_info cssInfo;
    int searchChapterIndex;
    String searchKeyword;
    boolean isPad;
    boolean isPageSumComplete;
    int pageindex;
    int chapterindex;
    int currentpagecnt;
    boolean rightside; //false :leftside true:rightside
    boolean isLongPress;
    boolean isLastPage;
    boolean goPage;
    boolean showhighlight;

    /**
     * Looks up a bookmark for the current page under the key "idx_pageindex". For example, idx
     * "12" and pageindex 5 give "12_5". Any exception is only logged.
     */
    public void loadBookMarkImage() {
        try {
            Enumeration<String> e = bookmarkInfoList.keys();
            while (e.hasMoreElements()) {
                String s = e.nextElement();
            }
            Message positionMsg = new Message();
            PageMarkinfo pageMarkinfo;
            if (isPad) {
                pageMarkinfo = bookmarkInfoList.get(new StringBuilder(String.valueOf(idx)).append("_").append(pageindex)
                        .toString());
            } else {
                pageMarkinfo = bookmarkInfoList.get(new StringBuilder(String.valueOf(idx)).append("_").append(pageindex)
                        .toString());
            }
            // 40: show the bookmark image, 41: hide it
            if (pageMarkinfo != null) {
                positionMsg.what = 40;
                ih.sendMessage(positionMsg);
            } else {
                positionMsg.what = 41;
                ih.sendMessage(positionMsg);
            }
            if (rightside) {
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For every restored mark, writes its page number into both PageMarkinfo, matched by ID, and
     * PageMarkPage, matched by book, CSS_SEQ and MarkSeq. A missing key throws JSONException,
     * which ends the whole method with only a log entry.
     */
    public void restorePageMark(WebView webview, String json) {
        try {
            JSONObject jsob = new JSONObject(json);
            String navitype = jsob.getString("navitype");
            String position = jsob.getString("position");
            int movePageNo = 0;
            JSONArray restoreMarkInfo = jsob.getJSONArray("restoreMarkInfo");
            if (restoreMarkInfo != null) {
                for (int i = 0; i < restoreMarkInfo.length(); i++) {
                    JSONObject tempdata = restoreMarkInfo.getJSONObject(i);
                    String id = tempdata.getString("ID");
                    int pageNo = tempdata.getInt("pageNo");
                    if (isPad) {
                        // On pad the stored page is one more than the reported pageNo. For
                        // example, 4 is saved as 5.
                        pageNo++;
                    }
                    // These values are read only so that a mark lacking the key raises
                    // JSONException and aborts the loop.
                    tempdata.getInt("prevpageNo");
                    String MarkSeq = tempdata.getString("MarkSeq");
                    tempdata.getString("type");
                    // Only the view with id 1234 and navitype "class" records a jump target: the
                    // page of the mark whose ID equals position.
                    if (webview.getId() == 1234 && navitype != null && position != null && navitype.equals("class")
                            && position.equals(id)) {
                        movePageNo = pageNo;
                    }
                    ContentValues cv = new ContentValues();
                    cv.put("pageNo", Integer.valueOf(pageNo));
                    getContentResolver().update(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, cv, "ID=?", new String[]{id});
                    ContentValues cv1 = new ContentValues();
                    cv1.put("Page", Integer.valueOf(pageNo));
                    getContentResolver()
                            .update(PageMarkPage.PAGEMARKPAGE_CONTENT_URI, cv1, "Book_idx=? and CSS_SEQ=? and _id=?",
                            new String[]{idx, new StringBuilder(String.valueOf(cssInfo.getCss_seq())).toString(),
                            MarkSeq});
                }
                // Reloading the chapter's bookmarks and refreshing the image happen only for the
                // view with id 1234.
                if (webview.getId() == 1234) {
                    getPageMarkInfo(webview, idx, chapterInfoList.get(chapterindex).getFileSeq(), "BOOKMARK");
                    loadBookMarkImage();
                }
            }
            if (webview.getId() == 1234 && navitype != null && navitype.equals("class")) {
                WebView wv = this.wv;
                // If no mark matched position, or its page was 0 or below, the jump goes to page
                // 1.
                if (movePageNo <= 0) {
                    movePageNo = 1;
                }
                movePage(wv, null, 0, "page", new StringBuilder(String.valueOf(movePageNo)).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Message 23 is sent before parsing and 68 after it, even when parsing fails, so the pair
     * always brackets the attempt.
     */
    public void goPage(String json) {
        ih.sendEmptyMessage(23);
        try {
            Bundle bn = new Bundle();
            JSONObject obj = new JSONObject(json);
            if (obj.getInt("page") == 1) {
                isLastPage = true;
            } else {
                isLastPage = false;
            }
            bn.putInt("page", obj.getInt("page"));
            bn.putString("is2pageView", obj.getString("is2pageView"));
            bn.putString("navitype", obj.getString("navitype"));
            bn.putString("position", obj.getString("position"));
            bn.putInt("winW", obj.getInt("winW"));
            bn.putInt("winH", obj.getInt("winH"));
            goPage = true;
            Message positionMsg = new Message();
            positionMsg.what = 42;
            positionMsg.setData(bn);
            ih.sendMessage(positionMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ih.sendEmptyMessage(68);
    }

    /**
     * Any pending 61 message is removed and the new one goes to the front of the queue, so only
     * the latest link is handled, ahead of other queued work.
     */
    public void goLink(String json) {
        try {
            Bundle bn = new Bundle();
            JSONObject obj = new JSONObject(json);
            bn.putString("type", obj.getString("type"));
            bn.putString("url", obj.getString("url"));
            Message positionMsg = new Message();
            positionMsg.what = 61;
            positionMsg.setData(bn);
            ih.removeMessages(61);
            ih.sendMessageAtFrontOfQueue(positionMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is sent for null or empty json. fileSeq is 1-based, so chapterindex 0 is sent as
     * "1". stackNo and ebFileNo are added together, only when stackNo is set. A null fileVer is
     * sent as an empty string.
     */
    public void saveCurrentPageInfo(String json) {
        if (json != null && !json.equals("")) {
            Hashtable<String, String> hash = new Hashtable<>();
            hash.put("_method", "OZ0022");
            hash.put("puid", Tpreference.mpuid);
            hash.put("memberNo", Tpreference.mencmno);
            if (stackNo != null) {
                hash.put("stackNo", stackNo);
                hash.put("ebFileNo", ebFileNo);
            }
            if (fileVer != null) {
                hash.put("fileVer", fileVer);
            } else {
                hash.put("fileVer", "");
            }
            hash.put("fileSeq", "" + (chapterindex + 1));
            if (isPad) {
                hash.put("readPageCnt", "" + pageindex);
                hash.put("totalPageCnt", "" + currentpagecnt);
            } else {
                hash.put("readPageCnt", "" + pageindex);
                hash.put("totalPageCnt", "" + currentpagecnt);
            }
            hash.put("currDeviceXml", json);
            Do(hash, "http://mb.ebookstore.example/ebook/TerminalOzInterface.do");
        }
    }

    /**
     * Back (keyCode 4) closes the search panel first, then the share panel. Only when neither is
     * visible (0) is INAPP cleared and the default back handling run. commit() writes
     * synchronously before the screen goes away.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.w("VIEWER", "onKeyDown() in EbookViewActivity.smali");
        boolean handled = true;
        if (keyCode == 4) {
            if (searchViewGroup != null && searchViewGroup.getVisibility() == 0) {
                searchViewGroup.clearAnimation();
                // 8 hides the view and frees its layout space (GONE).
                searchViewGroup.setVisibility(8);
                finishSearching();
            } else if (shareGroup != null && shareGroup.getVisibility() == 0) {
                shareGroup.setVisibility(8);
            } else {
                SharedPreferences.Editor editor = preference.edit();
                editor.putBoolean("INAPP", false);
                editor.commit();
                handled = super.onKeyDown(keyCode, event);
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Type "HIDE" sends only TYPE and clears showhighlight. Other types also carry both corner
     * points and the mark details. If a detail field is missing, the error is logged and the
     * partial bundle is still sent.
     */
    public void highlightMenu(String json) {
        JSONObject jsob = null;
        try {
            jsob = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String type = null;
        try {
            type = jsob.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bn = new Bundle();
        bn.putString("TYPE", type);
        if (!type.equals("HIDE")) {
            try {
                bn.putInt("XPOS_1", jsob.getInt("X1"));
                bn.putInt("YPOS_1", jsob.getInt("Y1"));
                bn.putInt("XPOS_2", jsob.getInt("X2"));
                bn.putInt("YPOS_2", jsob.getInt("Y2"));
                bn.putString("ID", jsob.getString("ID"));
                bn.putString("isMemo", jsob.getString("isMemo"));
                bn.putString("highlightStr", jsob.getString("highlightStr"));
                bn.putString("rangeText", jsob.getString("rangeText"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showhighlight = false;
        }
        Message positionMsg = new Message();
        positionMsg.what = 20;
        positionMsg.setData(bn);
        ih.sendMessage(positionMsg);
    }

    /**
     * A null json starts a new search by clearing the results and showing the loading bar. A
     * non-null json carries the hits of the chapter just searched. A searchChapterIndex of -1
     * means no search is running, and then nothing else happens.
     */
    public void searchResult(String json) {
        if (leftCursorView != null) {
            leftCursorView.setVisibility(4);
            rightCursorView.setVisibility(4);
            // On API 14 and up the script is passed to ih with the view id. Older versions run it
            // directly through loadUrl.
            if (Build.VERSION.SDK_INT >= 14) {
                Message me = new Message();
                Bundle bn = new Bundle();
                me.what = 54;
                bn.putInt("id", wv.getId());
                bn.putString("script", "javascript:(function() {   removeSelectionRange();})()");
                me.setData(bn);
                ih.sendMessage(me);
            } else {
                wv.loadUrl("javascript:(function() {   removeSelectionRange();})()");
            }
            isLongPress = false;
        }
        try {
            if (json == null) {
                searchDataList = new ArrayList<>();
                searchLoadingBar.setVisibility(0);
            } else if (searchChapterIndex > 0) {
                JSONObject object = new JSONObject(json);
                JSONArray jArray = object.getJSONArray("searchInfo");
                // searchChapterIndex already points one past the chapter these results belong to,
                // because the load below post-increments it, so index - 1 picks that chapter's
                // info.
                ChapterInfo chapterInfo = chapterInfoList.get(searchChapterIndex - 1);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject obj = jArray.getJSONObject(i);
                    // Hits from a chapter whose path is null or at most 3 characters long are
                    // dropped.
                    if (chapterInfo.getFilePath() != null && chapterInfo.getFilePath().length() > 3) {
                        obj.put("path", chapterInfo.getFilePath());
                        obj.put("firstPageNo", chapterInfo.getPrevPgaeTotalCount());
                        searchDataList.add(obj);
                    }
                }
                Message msg = new Message();
                msg.what = 46;
                ih.sendMessage(msg);
            }
            if (searchChapterIndex > -1) {
                searchAdapter = new SearchListAdapter(this, R.layout.search_item, searchDataList);
                searchListView.setAdapter(searchAdapter);
                // search the next chapter in the hidden view, or stop after the last one
                if (searchChapterIndex < chapterInfoList.size() - 1) {
                    // While the hidden view is not ready it is only initialised, and
                    // searchChapterIndex is left unchanged, so no chapter is skipped.
                    if (!isHiddenViewReady) {
                        initWebview(webtempView);
                    } else {
                        // The post-increment loads the chapter at the current index and advances
                        // it. For example, index 2 loads chapter 2 and leaves 3, which the result
                        // handler maps back to chapter 2.
                        String chapter = chapterInfoList.get(searchChapterIndex++).getFilePath();
                        movePage(webtempView, chapter, 0, "search", searchKeyword);
                    }
                } else {
                    finishSearching();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when webtempView is null. Setting searchChapterIndex to -1 stops searchResult
     * from starting another chapter. loadPage is called only while isPageSumComplete is false.
     */
    public void finishSearching() {
        if (webtempView != null) {
            if (Build.VERSION.SDK_INT >= 14) {
                Message me = new Message();
                Bundle bn = new Bundle();
                me.what = 54;
                bn.putInt("id", webtempView.getId());
                bn.putString("script", "javascript:(function() { \tunLoad_Contents();\t\t})()");
                me.setData(bn);
                ih.sendMessage(me);
            } else {
                webtempView.loadUrl("javascript:(function() { \tunLoad_Contents();\t\t})()");
            }
            Message msg = new Message();
            msg.what = 48;
            ih.sendMessage(msg);
            searchChapterIndex = -1;
            searchKeyword = "";
            if (!isPageSumComplete) {
                loadPage();
            }
        }
    }

    public void changeHighLight(String json) {
        try {
            JSONObject jsob = new JSONObject(json);
            String id = jsob.getString("ID");
            ContentValues cv = new ContentValues();
            cv.put("ID", id);
            cv.put("COLOR", jsob.getString("color"));
            // memoStr arrives URL-encoded and is stored decoded.
            cv.put("Memo", URLDecoder.decode(jsob.getString("memoStr"), "UTF-8"));
            getContentResolver().update(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, cv, "ID=?", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty id does nothing. The cache entry removed is the one for the current page key
     * idx_pageindex, not one looked up from id.
     */
    public void removePageMarkInfo(String markType, String bookIdx, String id) {
        try {
            if (id != null && !id.equals("")) {
                getContentResolver()
                        .delete(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, "Book_idx=? AND ID=?", new String[]{bookIdx, id});
                if (bookmarkInfoList != null && markType.equals("BOOKMARK")) {
                    String markKey = new StringBuilder(String.valueOf(idx)).append("_").append(pageindex).toString();
                    bookmarkInfoList.remove(markKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertPageMarkInfo(String json) {}

    /**
     * An empty memo switches the color to "memo_none".
     */
    public void updatePagemarkMemo(String id, String memo) {
        try {
            String color = "highlight_memo";
            if (memo == null || memo.equals("")) {
                color = "memo_none";
            }
            // URL-encoding turns quotes into %27, so the memo cannot close the quoted JavaScript
            // argument it is placed in.
            String memoStr = URLEncoder.encode(memo, "UTF-8");
            if (Build.VERSION.SDK_INT >= 14) {
                Message me = new Message();
                Bundle bn = new Bundle();
                me.what = 54;
                bn.putInt("id", wv.getId());
                bn.putString("script",
                        "javascript:(function() { \tchangeHighlight( '" + id + "', '" + color + "','" + memoStr
                        + "');\t\t})()");
                me.setData(bn);
                ih.sendMessage(me);
            } else {
                wv.loadUrl("javascript:(function() { \tchangeHighlight( '" + id + "', '" + color + "','" + memoStr
                        + "');\t\t})()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped when chapterindex is past the chapter list. Each row is matched by Book_idx and ID,
     * and only HIGHLIGHT rows also get offsetTop and Memo. The first failing item stops the
     * remaining ones.
     */
    public void updatePagemarkInfo(String json) {
        if (chapterindex < chapterInfoList.size()) {
            try {
                ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
                int fileSeq = chapterInfo.getFileSeq();
                JSONArray PageUpdateMarkInfo = new JSONObject(json).getJSONArray("PageUpdateMarkInfo");
                for (int i = 0; i < PageUpdateMarkInfo.length(); i++) {
                    JSONObject tempdata = PageUpdateMarkInfo.getJSONObject(i);
                    String id = tempdata.getString("ID");
                    String type = tempdata.getString("type");
                    ContentValues cv = new ContentValues();
                    cv.put("FILE_SEQ", Integer.valueOf(fileSeq));
                    cv.put("MarkTYPE", type);
                    cv.put("ID", id);
                    cv.put("COLOR", tempdata.getString("color"));
                    cv.put("startpath", tempdata.getString("startPath"));
                    cv.put("startoffset", tempdata.getString("startOffset"));
                    cv.put("endpath", tempdata.getString("endPath"));
                    cv.put("endoffset", tempdata.getString("endOffset"));
                    cv.put("textData", tempdata.getString("rangeText"));
                    cv.put("MODIFY_DATE", "datetime('now')");
                    cv.put("pageNo", tempdata.getString("pageNo"));
                    cv.put("Book_idx", idx);
                    cv.put("CSS_SEQ", Long.valueOf(cssInfo.getCss_seq()));
                    cv.put("NavSeq", tempdata.getString("NavSeq"));
                    if (type.equals("HIGHLIGHT")) {
                        cv.put("offsetTop", tempdata.getString("offsetTop"));
                        cv.put("Memo", tempdata.getString("memoStr"));
                    }
                    getContentResolver()
                            .update(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, cv, "Book_idx=? AND ID=?",
                            new String[]{idx, id});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts one mark for the current chapter, with create and modify date both set to the same
     * local timestamp. It then rebuilds bookmarkInfoList from all rows with the same book,
     * CSS_SEQ, chapter and mark type, and finally asks ih to show the bookmark image (40).
     */
    public void setBookMark(String json) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDate = format.format(new Date());
            ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
            int fileSeq = chapterInfo.getFileSeq();
            JSONObject jsob = new JSONObject(json);
            JSONObject pageMarkInfo = jsob.getJSONObject("PageMarkInfo");
            if (pageMarkInfo != null) {
                ContentValues cv = new ContentValues();
                pageMarkInfo.getString("pageNo");
                cv.put("FILE_SEQ", Integer.valueOf(fileSeq));
                cv.put("MarkTYPE", pageMarkInfo.getString("type"));
                cv.put("ID", pageMarkInfo.getString("ID"));
                cv.put("COLOR", pageMarkInfo.getString("color"));
                cv.put("startpath", pageMarkInfo.getString("startPath"));
                cv.put("startoffset", pageMarkInfo.getString("startOffset"));
                cv.put("endpath", pageMarkInfo.getString("endPath"));
                cv.put("endoffset", pageMarkInfo.getString("endOffset"));
                cv.put("CREATE_DATE", currentDate);
                cv.put("MODIFY_DATE", currentDate);
                cv.put("pageNo", pageMarkInfo.getString("pageNo"));
                cv.put("Book_idx", idx);
                cv.put("CSS_SEQ", Long.valueOf(cssInfo.getCss_seq()));
                cv.put("NavSeq", pageMarkInfo.getString("NavSeq"));
                ContentUris.parseId(getContentResolver().insert(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, cv));
                // reload the marks of this chapter, keyed by "bookIdx_page"
                try {
                    // The table is replaced before the query runs, so if the query throws, the
                    // cache is left empty rather than stale.
                    bookmarkInfoList = new Hashtable<>();
                    String[] selectionField = {"PageMarkINFO.Book_idx", "PageMarkINFO.FILE_SEQ", "PageMarkINFO._id",
                            "PageMarkINFO.MarkTYPE", "PageMarkINFO.ID", "PageMarkINFO.COLOR", "PageMarkINFO.startpath",
                            "PageMarkINFO.startoffset", "PageMarkINFO.endpath", "PageMarkINFO.endoffset",
                            "PageMarkINFO.textData", "PageMarkINFO.IsDel", "PageMarkINFO.CREATE_DATE",
                            "PageMarkINFO.MODIFY_DATE", "PageMarkINFO.offsetTop", "PageMarkINFO.Memo",
                            "PageMarkINFO.NavSeq", "PageMarkPage.Page", "PageMarkPage.CSS_SEQ"};
                    Cursor cur = getContentResolver()
                            .query(PageMarkinfo.PAGEMARKINFO_CONTENT_URI, selectionField,
                            "PageMarkInfo.book_idx=? and  PageMarkPage.css_seq=? and PageMarkInfo.file_seq=? and PageMarkInfo.MarkTYPE=? ",
                            new String[]{idx, "" + cssInfo.getCss_seq(), new StringBuilder().append(fileSeq).toString(),
                            pageMarkInfo.getString("type")}, null);
                    // getCount() > 0 ensures moveToFirst lands on a row before the loop reads
                    // columns.
                    if (cur.getCount() > 0) {
                        cur.moveToFirst();
                        while (!cur.isAfterLast()) {
                            String markType = cur.getString(cur.getColumnIndex("MarkTYPE"));
                            int tpageNo = cur.getInt(cur.getColumnIndex("Page"));
                            PageMarkinfo pageMarkinfo = new PageMarkinfo();
                            pageMarkinfo.setBookIdx(cur.getInt(cur.getColumnIndex("Book_idx")));
                            pageMarkinfo.setFileSeq(cur.getInt(cur.getColumnIndex("FILE_SEQ")));
                            pageMarkinfo.setMarkSeq(cur.getInt(cur.getColumnIndex("_id")));
                            pageMarkinfo.setMarkType(cur.getString(cur.getColumnIndex("MarkTYPE")));
                            pageMarkinfo.setId(cur.getString(cur.getColumnIndex("ID")));
                            pageMarkinfo.setColor(cur.getString(cur.getColumnIndex("COLOR")));
                            pageMarkinfo.setStartPath(cur.getString(cur.getColumnIndex("startpath")));
                            pageMarkinfo.setStartOffset(cur.getString(cur.getColumnIndex("startoffset")));
                            pageMarkinfo.setEndPath(cur.getString(cur.getColumnIndex("endpath")));
                            pageMarkinfo.setEndOffset(cur.getString(cur.getColumnIndex("endoffset")));
                            pageMarkinfo.setTextData(cur.getString(cur.getColumnIndex("textData")));
                            pageMarkinfo.setIsDel(cur.getString(cur.getColumnIndex("IsDel")));
                            pageMarkinfo.setOffsetTop(cur.getString(cur.getColumnIndex("offsetTop")));
                            pageMarkinfo.setMemo(cur.getString(cur.getColumnIndex("Memo")));
                            if (isPad) {
                                pageMarkinfo.setPageNo(cur.getInt(cur.getColumnIndex("Page")) + 1);
                            } else {
                                pageMarkinfo.setPageNo(cur.getInt(cur.getColumnIndex("Page")));
                            }
                            pageMarkinfo.setCssSeq(cur.getInt(cur.getColumnIndex("CSS_SEQ")));
                            pageMarkinfo.setNavSeq(cur.getLong(cur.getColumnIndex("NavSeq")));
                            // Only BOOKMARK rows with a page of 0 or more are cached. Other mark
                            // types and negative pages are read but dropped.
                            if (markType.equals("BOOKMARK") && tpageNo > -1) {
                                String markKey = new StringBuilder(String.valueOf(idx)).append("_").append(tpageNo)
                                        .toString();
                                // The cache key uses the raw Page column, while the stored
                                // PageMarkinfo gets Page + 1 on pad. Lookups in loadBookMarkImage
                                // build the key from pageindex, so they must use the same
                                // unadjusted numbering.
                                bookmarkInfoList.put(markKey, pageMarkinfo);
                            }
                            cur.moveToNext();
                        }
                    }
                    cur.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Message msg = new Message();
                msg.what = 40;
                ih.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
