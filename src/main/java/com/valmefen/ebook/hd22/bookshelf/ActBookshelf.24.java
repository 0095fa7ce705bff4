package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.valmefen.ebook.hd22.ComicViewActivity;
import com.valmefen.ebook.hd22.EbookViewActivity;
import com.valmefen.ebook.hd22.Folder_books;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.Tpreference;
import com.valmefen.ebook.hd22.download.TimageProcess;
import com.valmefen.ebook.hd22.network.HttpData;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActBookshelf  extends Activity implements View.OnTouchListener, GestureDetector.OnGestureListener, View.OnClickListener, AdapterView.OnItemClickListener, View.OnKeyListener, AdapterView.OnItemLongClickListener,DragSource {  
		Cursor	c;
		private View createFolder;
		ProgressBar		pb;
		BookInfo 		bi;
		
		boolean dupflag;
		int deletecheck;
		int longnumber;

		Context mContext;		

		boolean folderdel;
		boolean foldercompl;
		
		boolean searchflag;
		
		boolean isPad;
		boolean isport;
		int bookdeletenum;
		
		int ACT_BOOK_VIEWER;
		int numflag;
		EditText medtbooksearch;
		ImageView searchButton;
		ImageView settingButton;
		Button folder_complete;
		ViewGroup searchViewGroup;
		GestureDetector d;
		FrameLayout mContentView;
		
		Button title;
		AsyncHandler mAsyncHandler;
		
		public class BookListAdapter extends CursorAdapter
		{
			int real_list;
			private final LayoutInflater	mInflater;
			int screen_list;
			
			public BookListAdapter(Context context, Cursor c, int list_num)
			{
				super(context, c);
				mInflater = LayoutInflater.from(context);
				screen_list=list_num;

			}
			
			@Override
			public int getCount() {
			// Reports at least screen_list rows so the shelf is always filled; positions from the
			// cursor's real count up to screen_list are padding slots that getItem returns as
			// null.
			int re=super.getCount();
			real_list=re;
			Logger.i("BookshelfDebug", "real_list     " +real_list);
			if(re <screen_list)
				re=screen_list;
			
			return re;
					
			
			}
			
			@Override
			public Object getItem(int position)
			{
				BookInfo bi=null;
				
				// Padding positions at or past the cursor's real count yield null, which getView
				// treats as an empty shelf slot.
				if(position < super.getCount())
				{
					Cursor c = (Cursor) super.getItem(position);		
					bi = new BookInfo(c, mContext);
				}
				
				return bi;	
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				 final BookInfo info;
				
				 info = (BookInfo) getItem(position); 
				 Logger.i("BookshelfDebug", "********************************getView start********************************");
				 Logger.i("BookshelfDebug", "position     "+position);
				
				// Only rows backed by a book reuse convertView; empty slots below always inflate a
				// fresh view.
				if(info !=null)
				{    
					 Logger.i("BookshelfDebug", "info not null"); 
					if(convertView ==null){
			
			
					 convertView =mInflater.inflate(R.layout.book_list, parent, false);

					}
					
					String Title = info.title;
					String creator = info.creator;
					String bookcover = info.bookcover;
					String filename = info.filename;
					String pagepercent = info.pagepercent;
					Logger.i("BookshelfDebug", "Title     "+Title);  
					Logger.i("BookshelfDebug", "creator     "+creator); 
					Logger.i("BookshelfDebug", "bookcover     "+bookcover); 
					Logger.i("BookshelfDebug", "filename     "+filename); 
					Logger.i("BookshelfDebug", "pagepercent     "+pagepercent); 
					
					
					TimageProcess tp = new TimageProcess();	//이미지 가져오기
					Bitmap bitmaporg = tp.getImage("/mnt/sdcard//ebookreader/.nomedia/Books/"+filename+"/"+bookcover);
					Drawable drawable = new BitmapDrawable(bitmaporg);
					
					ImageView prdImage = (ImageView) convertView.findViewById(R.id.prdImage); 
					prdImage.setBackgroundDrawable(drawable);
					
					TextView bookName = (TextView) convertView.findViewById(R.id.bookName);
					bookName.setText(Title);
					
					TextView creater = (TextView) convertView.findViewById(R.id.book_creater);
					creater.setText(creator);
					
					// pb is the activity field, so it always ends up pointing at the bar of the
					// last view bound.
					pb = (ProgressBar)convertView.findViewById(R.id.ProgressBar);
					// 0 is View.VISIBLE; the empty-slot branch below uses 8, View.GONE.
					pb.setVisibility(0);
					Logger.i("BookshelfDebug", "info.pagepercent     "+info.pagepercent); 
					// pagepercent must be a numeric string; a null value throws
					// NullPointerException and non-numeric text throws NumberFormatException here,
					// both inside getView. For example "37.6" rounds to a progress of 38.
					double d=Double.parseDouble(info.pagepercent);
					int process=(int)Math.round(d);
					Logger.i("BookshelfDebug", "process     "+process); 
				
				
					pb.setProgress(process);
				
					
					// A new listener is attached on every bind, replacing the one from the
					// previous book when the view is recycled.
					convertView.setOnClickListener(new View.OnClickListener() 
					{
				        @Override
				        public void onClick(View v) {
				        	Intent i;
                        if (info.booktype.equals("\ub9cc\ud654"))	// 만화일경우
                        {
                        	i = new Intent(ActBookshelf.this, ComicViewActivity.class);
                        }
                        else
                        {
                        	i = new Intent(ActBookshelf.this, EbookViewActivity.class);
                        }
                        i.putExtra("name", info.filename);
                        i.putExtra("code", info.code);
                        i.putExtra("title", info.title);
                        i.putExtra("chapter", info.chapter);
                        i.putExtra("percent", info.pagepercent);
                        i.putExtra("font", info.fontname);
                        i.putExtra("creator", info.creator);
                        i.putExtra("booktype", info.booktype);
                        i.putExtra("idx", info.idx + "");
                        // A stored font size of 0 means unset, so the current preference value is
                        // used and also written back into info.
                        if(info.fontsize==0)
                        {
                        	info.fontsize = Tpreference.mfontsize;
                        }                        
                        FrameLayout mContentView = (FrameLayout)getWindow().getDecorView().findViewById(android.R.id.content);
                        i.putExtra("fontsize", info.fontsize);
                        mContentView.removeView(searchViewGroup);
                        Logger.i("BookshelfDebug", "numflag    "+ numflag);  
                        Logger.i("BookshelfDebug", "info.title    "+ info.title);   
                        Logger.i("BookshelfDebug", "info.filename    "+ info.filename);   
				
						// The viewer is started before the reordering below, so the folder order
						// is rewritten while the viewer opens.
						startActivityForResult(i, ACT_BOOK_VIEWER);
                        int oder = 0;
                        int tempoder;
                        String tempName;
                        Cursor lastfolder_book;
                        // 폴더에서 마지막 순서값 가져오기.
                        lastfolder_book=getContentResolver().query(Folder_books.BOOK_INFO_CONTENT_URI, null, "folder_id=? and epub_num=?",
        						new String[]{String.valueOf(bookdeletenum),info.filename} , null);
        				// If several rows match, the last one's oder wins; with no match oder
        				// stays 0, so no row is shifted below.
        				lastfolder_book.moveToFirst();
        				while(!lastfolder_book.isAfterLast())
        				{
        					int folderindex = lastfolder_book.getColumnIndex("oder");
        					oder = lastfolder_book.getInt(folderindex);
        					lastfolder_book.moveToNext();
        				}
        				// The reorder covers only the folder in bookdeletenum; books in other
        				// folders keep their order.
        				Cursor reoder_book = getContentResolver().query(Folder_books.BOOK_INFO_CONTENT_URI, null, "folder_id=? ",
        						new String[]{String.valueOf(bookdeletenum)} , null);
        				ContentValues folder =new ContentValues();
        				reoder_book.moveToFirst();
        				while(!reoder_book.isAfterLast())
        				{
        					int folderindex = reoder_book.getColumnIndex("oder");
        					int nameindex = reoder_book.getColumnIndex("epub_num");
        					tempoder = reoder_book.getInt(folderindex);
        					tempName = reoder_book.getString(nameindex);
        					// 자신보다 작은 순서값을 가진놈들은 1씩 증가.
        					if(tempoder<oder)
        					{
        						folder.put("oder", tempoder+1);
        						getContentResolver().update(Folder_books.BOOK_INFO_CONTENT_URI, folder, "folder_id=? and epub_num=?", new String[]{String.valueOf(bookdeletenum),tempName} );
        					}
        					reoder_book.moveToNext();
        				}
        				// 해당id 값의 순서값을 1로.
        				ContentValues folder_reoder = new ContentValues();
        				folder_reoder.put("oder",1);
        				getContentResolver().update(Folder_books.BOOK_INFO_CONTENT_URI, folder_reoder, "folder_id=? and epub_num=?", new String[]{String.valueOf(bookdeletenum),info.filename} );
        				// The list is reloaded and rebuilt so the new order shows when the user
        				// returns to the shelf.
        				refreshDb();
        				createFolder();
                    }
				        	});
				 
					}
				else
				{
					 Logger.i("BookshelfDebug", "info null");   
					Logger.i("BookshelfDebug", "position"+position);   
					convertView =mInflater.inflate(R.layout.book_list, parent, false);
					pb = (ProgressBar)convertView.findViewById(R.id.ProgressBar);
					pb.setVisibility(8);
				} 
				return convertView; 
			}

			@Override
			public View newView(Context context, Cursor cursor, ViewGroup parent)
			{
				
				
				return null;
			}

			@Override
			public void bindView(View view, Context context, Cursor cursor)
			{
				

			}
			

		}

		public enum EMessageType
		{
			eMsg_LoginSuccess,
			eMsg_LoginFailed,
			eMsg_AlreadyQuit,
			eMsg_Expired
		}

		class OwnerFrameLayout extends FrameLayout{
		Bitmap mbmpshelf;
		     public OwnerFrameLayout(Context context) { super(context); }
		@Override
		public void onDraw(Canvas c) {
			 Paint p = new Paint();
			 int height = this.getHeight();
			int heightshelf = mbmpshelf.getHeight();
			
			
			c.drawBitmap(mbmpshelf,0,  height-heightshelf, p);
		}
		public void setShelf(Drawable drw){
			 // Only a BitmapDrawable is accepted; other drawable types throw ClassCastException.
			 mbmpshelf = ((BitmapDrawable)drw).getBitmap();
		}
		 }
		
		private class MyAsyncTask extends AsyncTask<String, String, HttpData> 
		{
			@Override
			protected void onPreExecute() {
			}
			/**
			 * v[0] is the URL and v[1] the request body. Both the request and the response use
			 * EUC-KR, and the connect and read timeouts are 5 and 7 seconds.
			 */
			@Override
			protected HttpData doInBackground(String... v) {
				StringBuffer	ret = new StringBuffer();
		        HttpData		dat = new HttpData();				
				try {
		        	String address = v[0];
		            URL url = new URL(address);
		            URLConnection con = url.openConnection();
		            
		            con.setDoOutput(true);
		            con.setConnectTimeout( 5000 );
		            con.setReadTimeout( 7000 );
		            OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream(), "euc-kr");
		            wr.write(v[1]);
		            wr.flush();
		            
		            Map<String, List<String>> headers = con.getHeaderFields();
		            Iterator<String> keyIterator = headers.keySet().iterator();
		            String key;
		            while( keyIterator.hasNext()) 
		            {
		            	key = keyIterator.next();
		            	// The status line is reported under a null key, so it is skipped.
		            	if(key==null) continue;
		            	dat.headers.put(key, headers.get(key).toString());
		            	// The header name's case can differ between implementations, so both
		            	// spellings are checked.
		            	if( key.equals("set-cookie") || key.equals("Set-Cookie"))
		            	{
		            		dat.cookies.put(key, headers.get(key).toString());
		            	}
		            }
		            
		            BufferedReader rd = new BufferedReader(new InputStreamReader(con.getInputStream(), "euc-kr"));
		            String line;
		            while ((line = rd.readLine()) != null) 
		            {
		            	ret.append(line);
		            }
		            wr.close();
		            rd.close();
				} 
				catch (ConnectException e) {
					e.printStackTrace();
				}
				catch(Exception e){
				    e.printStackTrace();
				    Logger.e("ERROR", "ERROR IN CODE:" + e.getMessage());
					return null;
				}
				dat.content = ret.toString();
				return dat;
			}

			@Override
			protected void onPostExecute(HttpData result)
			{
				if(result==null) return;
				boolean ret = parseResult(result.content);
				// 2222 is the message code mAsyncHandler uses to receive the parse result under
				// "DO".
				Message msg = new Message();
				msg.what = 2222;
				Bundle bn = new Bundle();
				bn.putBoolean("DO", ret);
				msg.setData(bn);
				mAsyncHandler.sendMessage(msg);				
		    }
		}
		
		/**
		 * Polls the search box once a second while searchflag is true and posts code 10008 only
		 * when the text changed. The box is read off the UI thread.
		 */
		class SearchTextThread extends Thread
		{
			/**
			 * beforetext starts empty, so a nonempty box triggers a search on the first pass,
			 * while an empty one does not.
			 */
			String beforetext = "";
			List textList = new ArrayList();
			public void addText(String text)
			{
				textList.add(text);
			}
			@Override
			public void run()
			{
				
			while(searchflag)
			{
				String currenttext = medtbooksearch.getText().toString();
				int count = textList.size();
				
				if(beforetext.equals(currenttext) == false)
				{
					Message msg = new Message();
					msg.what = 10008;
					Bundle bn = new Bundle();
					bn.putString("text", currenttext);
					msg.setData(bn);
					mAsyncHandler.sendMessage(msg);
					beforetext = currenttext;
				}
				
				try
				{
					Thread.sleep(1000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
				
			}
		}
		
/**
 * Message codes: 1 is ignored, 2 is a long press that enters folder-delete mode, and 3 is a tap
 * that is only logged. Any other code throws.
 */
private class keyHandler extends Handler {
			
			@Override
			public void handleMessage (Message msg) {
				switch (msg.what) {
				
				case 1:
					break;
				
				case 2:
					
					Logger.i("BookshelfDebug","folderdel:::::"+folderdel);
					Logger.i("BookshelfDebug","LONG_PRESS"); 
					settingButton.setVisibility(View.GONE); 
					searchButton.setVisibility(View.GONE);  
					
					folder_complete.setVisibility(View.VISIBLE);
					longnumber = numflag;
					
					// The phone portrait layout uses its own routines; tablets and landscape share
					// the Tab variants.
					if(!isPad && isport)
					{
						imageViewSwitch(numflag);   
						folderDelete(numflag);
					}
					else
					{
						imageViewSwitchTab(numflag);
						folderDeleteTab(numflag);
					}
					
				    deletecheck =numflag;
			    
					// These flags mark delete mode as active and not yet completed for the rest of
					// the activity.
					folderdel = true;         
					foldercompl = false; 
					dupflag = true;
					
					break;
				

				case 3:
					Logger.i("BookshelfDebug","handleMessage get a TAP");
					
					break;

				default:
					throw new RuntimeException("Unknown message " + msg);
				}
			}
		};

}
