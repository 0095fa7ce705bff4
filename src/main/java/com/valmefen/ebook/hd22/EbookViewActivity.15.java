package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Display.getWidth and getHeight used in ViewAnim are deprecated.
 */
@SuppressWarnings("deprecation")
public class EbookViewActivity extends Activity implements GestureDetector.OnGestureListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, View.OnLongClickListener, View.OnClickListener {
	
	CurlView mCurlView;
	WebView wv;
	
	List<ChapterInfo> chapterInfoList;
	ArrayList<JSONObject> searchDataList;
	Hashtable<String, PageMarkinfo> bookmarkInfoList;
	Hashtable<String, String> naviInfoList;
	ViewGroup searchViewGroup;
	boolean pageinit;
	boolean tmepOrient;
	
	boolean goPage;
	int currentpagecnt;
	int currentpage;
	int prevpagecnt;
	int index;
	
	int pageCntOfScreen;
	String idx;
	
    SharedPreferences preference;
    
    float prePagePercent;
    float prePageInex;
	StringBuilder coreScript;
    
    IncomingHandler ih;
    String message;
    boolean checksummessage;
    int doc_with;
    int beforedoc_with;
    int pageindex;
    int chapterindex;
    
    int tempx;
    int positionX;
    int selectindex;
    List texts;
    boolean isChangeOrientation;
    String premessage;
    String aftermessage;
    String backchapter;

	
	public static interface BitmapProvider {

		public Bitmap getBitmap(int width, int height, int index, boolean isRotation);
		
		public void setBitmap(Bitmap bitmap, int pageidx, boolean mode);

		public int getBitmapCount();

	}

	public class SubBitmapProvider implements BitmapProvider {

		private int[] mBitmapIds = { R.drawable.obama, R.drawable.road_rage, 
				R.drawable.taipei_101, R.drawable.world	};
		
		Map tempMap = new HashMap();

		// Bitmaps are cached in seven slots keyed by page index modulo 7
		public void setBitmap(Bitmap fbitmap, int pageidx, boolean mode){
			
			if(mode){
				// Both mode branches also drop the slot three ahead: pageidx 5 stores in slot 5
				// and drops slot 1 (8 % 7). pageidx must be non-negative, since % of a negative
				// gives a negative key.
				if(tempMap.containsKey((pageidx+3)%7)){
					tempMap.remove((pageidx+3)%7);
				}
			}else{
				if(tempMap.containsKey((pageidx+3)%7)){
					tempMap.remove((pageidx+3)%7);
				}
			}
		
			if(tempMap.containsKey(pageidx%7)){
				tempMap.remove(pageidx%7);
			}
		
			tempMap.put( pageidx%7, fbitmap);
			
		}
		

		public Bitmap getBitmap(int width, int height, int index, boolean mode) {
			Bitmap b = null;
			if (tempMap.get(index % 7) != null ){
				b = (Bitmap) tempMap.get(index % 7);
			} else {
				// Falls back to the previous index's slot. For index 0 the key is -1, which
				// setBitmap never fills for non-negative indices, so null is returned.
				b = (Bitmap) tempMap.get((index-1) % 7);
			}

			return b;
		}

		/**
		 * Always 4, the number of drawable ids, however many bitmaps are cached.
		 */
		public int getBitmapCount() {
			return mBitmapIds.length;
		}

	}

	class TestLogInterface {
		List pageinitList  = new ArrayList();
		int k =0;
		
		public void evaluate(String key, String node, String parent){
		}
		
		public void width(String width) {
			// Throws NumberFormatException for non-integer text such as "12.5".
			doc_with = Integer.parseInt(width);
		}

		public void showImage(String src){
			if(src != null) {
				try {
					// The flag is committed before the viewer starts. If no activity handles the
					// intent, the exception is caught and the flag stays set.
					SharedPreferences.Editor edit = preference.edit();
					edit.putBoolean("INAPP", true);
					edit.commit();
					
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(src), "image/*");
					startActivity(intent);
					
				}catch(Exception e) {
					e.printStackTrace();
				}
			}

		}
		public void log(String msg) {
		}
		public void setSTagSize(String msg){
			Integer.parseInt(msg);
		}

		public void getTagInfo(String tagnum, String x1, String y1){
			Integer.parseInt(tagnum);
			Integer.parseInt(x1);
			Integer.parseInt(y1);
		}
		
		public void ResultToApp(String key, String data, String url) {
			if (key != null) {
                if(key.equals("PAGEINIT")){
                	
                	// A result without navitype goes to missTempWebView, and nothing below runs
                	// for it.
                	if( !data.contains("navitype")){
                		missTempWebView(data);
                	} else {
                	String path = "/data/data/com.valmefen.ebook.hd22/files/on/";
      				// Only the file name of backchapter is used, and the file of that name in the
      				// directory is deleted. backchapter must be non-null, since new File(null)
      				// throws.
      				File deleteFile  = new File(backchapter);
      				if(deleteFile != null){
      					File f = new File(path + deleteFile.getName());
      					f.delete();
      				}

                	pageinit = true;
        	  		
						// An out-of-range chapter index falls back to the first chapter; an empty
						// list still throws on get(0).
						if( chapterInfoList.size() <= chapterindex ) chapterindex	= 0;
        	  		ChapterInfo chapterInfo = chapterInfoList.get(chapterindex);
        			int file_seq = chapterInfo.getFileSeq();
        			
        			bookmarkInfoList = new Hashtable<String,PageMarkinfo>();
        			int gPageCount = 0;
          			String navitype = "";
          			String position = "";
          			// If parsing fails, gPageCount stays 0 and navitype stays empty, so the else
          			// branch below sends message 1. setPageCount runs only when all three keys
          			// were read.
          			try{
	          			JSONObject jsob = new JSONObject( data );
						new JSONStringer().object().key("gPageCount").value(jsob).endObject().toString();
							gPageCount = jsob.getInt("gPageCount");
							navitype = jsob.getString("navitype");
							position = jsob.getString("position");
          					chapterInfo.setPageCount(gPageCount);
          				
          			}catch(Exception e){
          				e.printStackTrace();
          			}
        			
					callRestorePageMark(wv, file_seq, navitype, position);
					currentpagecnt = gPageCount;

        			if(isChangeOrientation){
        					int totalPage = 1;
        					
        				// Message 58 is sent at most once per checksummessage flag.
        				if(checksummessage ==true){
        					ih.sendEmptyMessage(58);
        					checksummessage = false;
        				}
        				// After rotation, go to the same relative position in the re-laid-out chapter
        				if(prePageInex > 1){
        					// Maps the old relative position onto the new page count: 40 pages at
        					// 37.5% gives round(15.0) = 15, and a result of 0 is raised to 1.
        					totalPage = Math.round( gPageCount  * (prePagePercent /100));
        					if(totalPage ==0) totalPage=1;
        					movePage(wv, null,totalPage,null,null);
        				}
        				
        				// totalPage is still 1 when prePageInex is at most 1 or the rounded
        				// position is the first page.
        				if(totalPage == 1){
        					ih.sendEmptyMessage(1);
        				}
        			}else{

            			// A navitype of "class" does nothing here; any other non-empty type jumps
            			// to the position; an empty type sends message 1.
            			if( navitype != null && !navitype.equals("") &&  !navitype.equals("class")){
            				movePage(wv, null,0,navitype,position);
            			} else if( navitype != null && navitype.equals("class")){

            			} else {
            				ih.sendEmptyMessage(1);
            			}
        					
            		} 
        		
						if( isChangeOrientation ) {
							// Points at the first page of the current chapter before the owning
							// chapter is searched for.
							currentpage	= chapterInfo.getPrevPgaeTotalCount()+1;

							ih.sendEmptyMessage(44);
							// Cleared here so the next PAGEINIT takes the normal navigation path.
							isChangeOrientation	= false;
							tmepOrient	= true;
							
							if(chapterInfoList != null){
								for(int i=0;i<chapterInfoList.size();i++){
									ChapterInfo info = chapterInfoList.get(i);
									// A chapter owns the pages after its previous total up to its
									// sum: previous total 10 and sum 25 cover pages 11 to 25.
									if( (currentpage > info.getPrevPgaeTotalCount()) && currentpage <= info.getSumPageCount()){
										chapterindex = i;
										info.getFilePath();
			        		  			currentpagecnt = info.getPageCount();
		        		  				prevpagecnt = info.getPrevPgaeTotalCount();
			        							pageindex = currentpage - info.getPrevPgaeTotalCount();
			        					
			        					// With two pages per screen a spread starts on an odd
			        					// page, so an even index steps back one: pageindex 6
			        					// becomes 5, and currentpage drops by one to match.
			        					if( pageCntOfScreen > 1 && pageindex % 2 == 0 ){
			        						pageindex--;
			        						currentpage--;
			        					}
			        					
										break;
			        		  		}
								}
							 }
						}
						// Message 25 goes out for every PAGEINIT that carries navitype.
						Message LoadingMsg			= new Message();
						LoadingMsg.what				= 25;
						ih.sendMessage( LoadingMsg );
                	}
                }
                else if(key.equals("GOPAGE")){
               	 	goPage(data);
                }
                else if(key.equals("GOLINK")){
               	 	goLink(data);
                }
                else if(key.equals("CURRENT_PAGE")){
               	 	saveCurrentPageInfo(data);
                }
                else if(key.equals("BOOKMARK")){
               	 	setBookMark(data);
                }
                else if(key.equals("HIGHLIGHT_MENU")){
               	 	highlightMenu(data);
                }
                else if(key.equals("SELECTIONINFO")){
               	 	getSelectionInfo(data);
                }
                else if(key.equals("FONTCHANGE")){
               	 	fontChange(data);
                }
                else if(key.equals("ORIENTATIONCHANGE")){
               		orientChange(data);
                }else if(key.equals("HIGHLIGHT")){
                	setHighLight(data);
               }else if(key.equals("REMOVEHIGHLIGHT")){
            	   removeHighLight(data);
               }else if(key.equals("CHANGEHIGHTLIGHT")){
            	   changeHighLight(data);
               } else if(key.equals("RESTOREPAGEMARK")){
            	 	restorePageMark(wv,data);
               } 
            }
		}
		
		public void pageinit(String width) {
			doc_with = Integer.parseInt(width);
		}
		
		public void setDocumentWidth(String width) {
			// Keeps the previous width before it is overwritten.
			beforedoc_with = doc_with;
			doc_with = Integer.parseInt(width);
		}

		public void selectpreindex(String index, String message){
			// texts must be created before any of the three select calls, which all append to it.
			texts.add(message);
			premessage= message;
		}

		public void selectindex(String index, String mes) {
			texts.add(mes);
			selectindex = Integer.parseInt(index);
			message = mes;
		}

		public void selectafterindex(String index, String message){
			texts.add(message);
			aftermessage= message;
		}

		public void location(String locationX) {
			// Fractions truncate toward zero: "12.7" becomes 12.
			float x = Float.parseFloat(locationX);
			positionX =(int)x;
		}
	}

	public class PostPhotoDialogListener extends BaseDialogListener {

		 public void onComplete(Bundle values) {
             final String postId = values.getString("post_id");
             if (postId != null) {
                 // A null post_id shows no message.
                 Toast.makeText(EbookViewActivity.this, "Successfully shared on Facebook!", Toast.LENGTH_LONG).show();
             }
			}

	}

	private class SizeChangedObserver {
		public void onSizeChanged(int w, int h) {
			mCurlView.setViewMode(1);
		}
	}
	
	/**
	 * Subclasses supply only onComplete; errors are printed and cancel is ignored.
	 */
	public abstract class BaseDialogListener implements Facebook.DialogListener {

		public void onFacebookError(FacebookError e) {
			e.printStackTrace();
		}

		public void onError(DialogError e) {
			e.printStackTrace();
		}

		public void onCancel() {
		}
	}
	
	private class SearchListAdapter extends ArrayAdapter<JSONObject> {
		private ArrayList<JSONObject>	listData;
		private LayoutInflater mInflater;
		int textViewResourceId;
		private Context			context;

		public SearchListAdapter(Context ctx, int resourceId, ArrayList<JSONObject> data) {
			super(ctx, resourceId, data);
			context = ctx;
			listData = data;
			mInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			textViewResourceId = resourceId;
		}
		
		public void refresh(){
			notifyDataSetChanged();
		}
		
		
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			if (v == null) {
				v = mInflater.inflate(textViewResourceId, parent, false);
			}

			// A missing JSON key stops filling the row, but the view is still returned.
			try {
				JSONObject data = listData.get(position);
				TextView naviPageView = (TextView) v.findViewById(R.id.naviPageView);
				TextView naviTitleView = (TextView) v.findViewById(R.id.naviTitleView);
				TextView contentView = (TextView) v.findViewById(R.id.Content);
				
				final int firstPage = data.getInt("firstPageNo");
				final String path = data.getString("path");
				final int pageno = data.getInt("pageNo");
				final String NavSeq = data.getString("NavSeq");
				
				// The label adds the chapter's first page to the page number: 120 and 3 give
				// "(123P) ".
				naviPageView.setText("(" + (firstPage + pageno) + "P) ");
				
				// The title key joins idx and NavSeq with an underscore: "7" and "2" give "7_2".
				String temp = idx+"_"+NavSeq;
				naviTitleView.setText( naviInfoList.get( temp ) );
				contentView.setText(data.getString("text"));
				
				if(position < searchDataList.size()){
				v.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						int page = 0;
						goJumpPage(path, page, "page", pageno+"");
						searchViewGroup.clearAnimation();
						searchViewGroup.setVisibility(View.GONE);
						finishSearching();
					}
				});
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return v;
		}
	}

	class InitLayoutThread extends Thread {
		@Override
		public void run() {
			// coreScript is set on this thread; message 52 tells the handler it is ready.
			coreScript = getCoreScript();
			ih.sendEmptyMessage(52);
		}
	}

	public class ViewAnim extends Animation {
		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			setDuration(2000L);
			// Keeps the last frame after the 2 second run ends.
			setFillAfter(true);
			setInterpolator(new LinearInterpolator());
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			Matrix matrix = t.getMatrix();
			Display disp = getWindowManager().getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			disp.getMetrics(metrics);
			int centerX = disp.getWidth() / 2;
			int centerY = disp.getHeight() / 2;
			// The shift to the display centre does not depend on interpolatedTime, so it is the
			// same on every frame.
			matrix.postTranslate(centerX, centerY);
		}
	}

}
