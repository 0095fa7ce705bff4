package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.TGlobalObject;
import com.valmefen.ebook.hd22.Tutil;
import com.valmefen.ebook.hd22.db.BookRecord;

public class ActBookshelf extends Activity
        implements
            View.OnClickListener,
            View.OnTouchListener, GestureDetector.OnGestureListener,
            AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnKeyListener, DragSource {

    static boolean mbopensortbox = false;

    boolean isPad;

    Display display;

    DisplayMetrics metrics;

    Bitmap items;

    Context mContext;

    ImageView im3;
    ImageView im4;
    ImageView imageView3;
    Button title;

    BookInfo bi;
    Cursor c;
    GestureDetector gd;

    public class BookItemInterface extends ImageView {

        protected BookRecord mr;
        protected String mbookname;

        protected int mdrawx;
        protected int mdrawy;
        protected int mdelx;
        protected int mdely;

        protected Rect mbgrect;
        protected Rect mbgdestrect;
        protected Rect mbookrect;
        protected Rect mdestrect;

        protected boolean mbdelete = false;
        protected Handler mownerhandler = null;

        protected boolean mbmousedown = false;
        protected boolean mbdeldown = false;

        protected Bitmap mbmpbook;
        protected Bitmap mbmpbg;
        protected Bitmap mbmpdelete;

        public BookItemInterface(Context c, String folder, String bookcover) {
            super(c);
            if (folder != null && bookcover != null) {

                mbmpbook = TGlobalObject.getCoverManager(c).getCover(folder, bookcover);

                if (mbmpbook == null) {
                    mbmpbook = TGlobalObject.getCoverManager(c).getNoImage();
                }

                mbmpbg = BitmapFactory.decodeResource(c.getResources(), R.drawable.books_shadow);
                mbmpdelete = TGlobalObject.getCoverManager(c).getBookDeletion();
            }
        }

        public void setHandler(Handler h) {
            mownerhandler = h;
        }

        public void setDelete(boolean del) {
            mbdelete = del;
        }

        public boolean getDelete() {
            return mbdelete;
        }

        /**
         * When the sort box is open, a tap on the cover or its delete badge only sends 3008 with
         * empty data, which suppresses the delete (3006) or open (3005) request. mr must be set
         * before the sort box is closed, or mr.code will throw.
         */
        protected void onDelete(String name, String title) {
            if (mbopensortbox) {
                sendMessage(3008, "", "", 0);
            } else
                sendMessage(3006, name, title, mr.code);
        }

        protected void onSelect(String name) {
            if (mbopensortbox) {
                sendMessage(3008, "", "", 0);
            } else
                sendMessage(3005, name, "", mr.code);
        }

        protected void onLongPress(String name) {

        }

        /**
         * The message goes out only if an owner handler has been set; with no handler it is built
         * and dropped without any error.
         */
        private void sendMessage(int what, String name, String title, int code) {
            Message msg = new Message();
            msg.what = what;
            Bundle b = msg.getData();
            b.putString("name", name);
            b.putString("title", title);
            b.putInt("code", code);

            if (mownerhandler != null)
                mownerhandler.sendMessage(msg);
        }

        private void sendMessage(int what, String name, String title, int code, Bitmap cover) {
            Message msg = new Message();
            msg.what = what;
            Bundle b = msg.getData();
            b.putString("name", name);
            b.putString("title", title);
            b.putInt("code", code);
            b.putParcelable("cover", cover);

            if (mownerhandler != null)
                mownerhandler.sendMessage(msg);
        }

    }

    public class BookItemThumb extends BookItemInterface {

        Rect mdeleterect;

        /**
         * The cover is laid out in a fixed 110x155 box centered horizontally in the bookcase
         * width. Its bottom sits 23 px above nRankDrawHeight. The delete badge is placed 30 px in
         * from the cover's right edge and 10 px above its top.
         */
        public BookItemThumb(Context context, BookRecord r, int nRankDrawHeight) {
            super(context, r.filename, r.bookcover);
            mr = r;

            mdrawx = Tutil.sbookcasesize_x / 2 - 55;
            mdrawy = nRankDrawHeight - 155 - 23;

            mdelx = mdrawx + 110 - 30;
            mdely = mdrawy - 10;
            
            int bx, by;

            // The source rect falls back to 110x155 when there is no cover bitmap. The constructor
            // still calls mbmpbook.getWidth() below, so this fallback never protects that call.
            if (mbmpbook == null) {
                bx = 110;
                by = 155;
            } else {
                bx = mbmpbook.getWidth();
                by = mbmpbook.getHeight();
            }

            mbookrect = new Rect(0, 0, bx, by);
            mdestrect = new Rect(mdrawx, mdrawy, mdrawx + 110, mdrawy + 155);

            // mbmpbg is null when the superclass got a null folder or bookcover and skipped
            // loading. It is decoded here because onDraw always draws it.
            if (mbmpbg == null) {
                Logger.i("hoyoung", "mbmpbg is null");
                mbmpbg = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.books_shadow);
            }
            
            mbgrect = new Rect(0, 0, mbmpbg.getWidth(), mbmpbg.getHeight());
            // The shadow extends 15 px past each side of the cover so it frames the book.
            mbgdestrect = new Rect(mdrawx-15, mdrawy, mdrawx + 110+15, mdrawy + 155);
            
            widthtemp = mbmpbook.getWidth();
            heighttemp = mbmpbook.getHeight();

        }

        @Override
        protected void onDraw(Canvas canvas) {
            Paint p = new Paint();

            canvas.drawBitmap(mbmpbg, mbgrect, mbgdestrect, p);

            if (mbmpbook != null) {
                canvas.drawBitmap(mbmpbook, mbookrect, mdestrect, p);
            }

            if (mbdelete && mbmpdelete != null) {
                canvas.drawBitmap(mbmpdelete, mdelx, mdely, p);
            }

            // This records the last drawn cover bitmap in the activity's shared field.
            items = mbmpbook;
            super.onDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent me) {
            boolean bret = false;

            Logger.i("11111", "onTouchEvent...me.getX()  " + me.getX() + "  me.getY() "
                    + me.getY());
            Logger.i("hwanju", "onTouchEvent...me.getX()  " + me.getX() + "  me.getY() "
                    + me.getY());
            // Every touch is also passed to the activity's gesture detector, which must be set
            // before the first touch. Returning true only for ACTION_DOWN keeps the rest of the
            // gesture coming to this view.
            gd.onTouchEvent(me);
            switch (me.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    bret = true;
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    Toast.makeText(getContext(), "aa", 0).show();
                    break;
                default:
                    break;
            }

            return bret;
        }

    }
    int widthtemp = 0;
    int heighttemp = 0;

    boolean deletVisible = false;

    int widthT;
    int heightT;
    int gridcolumn_num;

    public class BookAdapter extends CursorAdapter {
        private final LayoutInflater mInflater;
        float density;
        int mKeyHeight;

        int width;
        int height;
        int screen_num;

        public BookAdapter(Context context, Cursor c, int rowCount) {
            super(context, c);

            mInflater = LayoutInflater.from(context);

            screen_num = rowCount;
            density = context.getResources().getDisplayMetrics().density;
            // The maximum cover height is 56 dp converted to pixels. Example: at density 1.5 it is
            // 84 px.
            mKeyHeight = (int) (56 * density);
            Logger.i("hoyoung", "gridcolumn_num " + gridcolumn_num);
        }

        @Override
        public boolean isEnabled(int position) {
            // Only cells backed by a cursor row are clickable; the padding cells that getCount
            // adds past getRealCount stay disabled.
            return (position < getRealCount());
        }

        @Override
        public int getCount() {
            int count = super.getCount();

            // getCount pads the cursor row count up to a whole number of grid rows, then to at
            // least screen_num cells. Example: 8 books with gridcolumn_num 3 gives 8 + (3 - 2) = 9
            // cells, and with screen_num 12 the result becomes 12. gridcolumn_num must be nonzero
            // before this runs or the modulo throws.
            if (super.getCount() % gridcolumn_num != 0) {
                count += gridcolumn_num - (super.getCount() % gridcolumn_num);
            }
            if (count < screen_num) {
                count = screen_num;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            BookInfo item = null;
            Logger.i("hoyoung", "position " + position + "   super.getCount()  " + super.getCount());
            // Padding positions at or beyond the cursor count return null, and getView draws those
            // as empty shelf slots.
            if (position < super.getCount()) {
                Cursor c = (Cursor) super.getItem(position);
                item = new BookInfo(c, ActBookshelf.this.mContext);
            }

            return item;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return null;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Logger.i("hwanju","*****************************************getView start***********************************************");
            Logger.i("hwanju","POSITION     "+ position);
            // A null item means this cell is padding, so the else branch draws an empty slot and
            // hides the cover, the delete badge and the cover frame.
            BookInfo e = (BookInfo) getItem(position);
            if (e != null) {
                Logger.i("hwanju","info !=");
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                Logger.i("hwanju","display.getWidth(    "+ display.getWidth());
                // The cell width splits the display width into gridcolumn_num + 1 parts, and the
                // height keeps a 3:4 ratio. Example: a 720 px wide display with 5 columns gives
                // 720 / 6 = 120 wide and 120 * 4 / 3 = 160 high.
                width = display.getWidth() / (gridcolumn_num + 1);
                Bitmap mbmpbg = BitmapFactory.decodeResource(getResources(), R.drawable.book_bg);
                BitmapFactory.decodeResource(getResources(), R.drawable.book_bga);

                height = width * 4 / 3;

                // Once a size has been stored in widthT/heightT, that size wins over the value
                // just computed, so every cell keeps the size of the first cell drawn.
                if (widthT > 0 && heightT > 0) {
                    width = widthT;
                    height = heightT;
                }

                Bitmap temp;

                if (e.iconBitmap == null) {
                    temp = Bitmap.createScaledBitmap(mbmpbg, width, height, true);
                } else {
                    temp = Bitmap.createScaledBitmap(e.iconBitmap, width, height, true);
                }

                // These store the size for the empty-slot branch, which has no item to measure and
                // scales to widthT/heightT when they are set.
                widthT = width;
                heightT = height;
                Logger.i("hwanju","width~~~~    "+ width);
                Logger.i("hwanju","height~~~~    "+ height);

                Bitmap temp2 = Bitmap.createScaledBitmap(mbmpbg, width, height, true);

                // Below 240 dpi the bitmap is tagged with the screen density. At 240 dpi and above
                // the density is set to 0, which Bitmap treats as no density, so the drawable is
                // not rescaled by density.
                if (metrics.densityDpi < 240) {
                    temp.setDensity(metrics.densityDpi);
                } else {
                    temp.setDensity(0);
                }

                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.book_boxed, parent, false);
                }

                im3 = (ImageView) convertView.findViewById(R.id.imageView3);

                LinearLayout imageView2 = (LinearLayout) convertView.findViewById(R.id.imageView2);

                imageView2.setBackgroundDrawable(new BitmapDrawable(temp2));

                Logger.i("hoyoung", "RelativeLayout.LayoutParams (width+30)" + (width + 30) + "   "
                        + height);
                ImageView imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);

                imageView1.setBackgroundDrawable(new BitmapDrawable(temp));
                imageView2.setVisibility(View.VISIBLE);
                imageView1.setVisibility(View.VISIBLE);
                imageView1.setMaxHeight(mKeyHeight);

                Logger.i("hwanju","info.filename    "+ e.filename);
                Logger.i("hwanju","info.title    "+ e.title);
                Logger.i("hwanju","info.title    "+ e.creator);
                Logger.i("hwanju","*****************************************getView end***********************************************");

                im3.setVisibility(View.INVISIBLE);
                // The delete badge shows only while delete mode is on and the book has a non-empty
                // filename.
                if (deletVisible && !e.filename.toString().equals("")) {
                    Logger.i("hwanju", "longFlag    "+ e.filename);
                    im3.setVisibility(View.VISIBLE);
                } else
                    im3.setVisibility(View.INVISIBLE);
            } else {
                Logger.i("hwanju","#############################################info. null#############################################################33333");
                Bitmap temp;
                Bitmap mbmpbg = BitmapFactory.decodeResource(getResources(), R.drawable.book_bg);

                if (widthT > 0 && heightT > 0) {
                    // Every branch here scales to the same size, so the display width and isPad
                    // have no effect on the result.
                    if (display.getWidth() < 480) {
                        temp = Bitmap.createScaledBitmap(mbmpbg, widthT, heightT, true);
                    } else {
                        temp = Bitmap.createScaledBitmap(mbmpbg, widthT, heightT, true);
                    }

                    if (isPad)
                        temp = Bitmap.createScaledBitmap(mbmpbg, widthT, heightT, true);
                } else {
                    // This branch runs only before any cover cell has set widthT/heightT. It then
                    // reuses the adapter's width and height fields, which stay 0 until a cover
                    // cell has been drawn, and Bitmap.createScaledBitmap rejects a size of 0.
                    if (display.getWidth() < 480) {
                        temp = Bitmap.createScaledBitmap(mbmpbg, width, height, true);
                    } else {
                        temp = Bitmap.createScaledBitmap(mbmpbg, width, height, true);
                    }

                    if (isPad)
                        temp = Bitmap.createScaledBitmap(mbmpbg, width, height, true);
                }

                if (metrics.densityDpi < 240) {
                    temp.setDensity(metrics.densityDpi);
                } else {
                    temp.setDensity(0);
                }

                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.book_boxed, parent, false);
                }

                ImageView imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);

                imageView1.setBackgroundDrawable(new BitmapDrawable(temp));

                ImageView imageView3 = (ImageView) convertView.findViewById(R.id.imageView3);

                imageView3.setVisibility(View.INVISIBLE);

                LinearLayout imageView2 = (LinearLayout) convertView.findViewById(R.id.imageView2);

                imageView1.setVisibility(View.INVISIBLE);

                imageView2.setVisibility(View.INVISIBLE);
            }

            ImageView ImageView4 = (ImageView) convertView.findViewById(R.id.imageView4);
            ImageView ImageView5 = (ImageView) convertView.findViewById(R.id.imageView5);
            
            
            //빈 책꽂이 세팅
            ImageView ImageView11 = (ImageView) convertView.findViewById(R.id.imageView11);
            ImageView ImageView12 = (ImageView) convertView.findViewById(R.id.imageView12);
            
            //빈 책꽂이 세팅
            if(isPad)
            {
                if(gridcolumn_num==5)
                {
                    
                    
                    if (position % gridcolumn_num == 0) {
                        ImageView4.setVisibility(View.VISIBLE);
                        ImageView5.setVisibility(View.INVISIBLE);
                        
                        ImageView11.setVisibility(View.INVISIBLE);
                        ImageView12.setVisibility(View.VISIBLE);
                    }
                    
                    else if (position % gridcolumn_num == 4) {
                        ImageView4.setVisibility(View.INVISIBLE);
                        ImageView5.setVisibility(View.VISIBLE);
                        
                        ImageView11.setVisibility(View.VISIBLE);
                        ImageView12.setVisibility(View.INVISIBLE);
                    } 
                    else {
                        ImageView5.setVisibility(View.INVISIBLE);
                        ImageView4.setVisibility(View.INVISIBLE);
                        
                        ImageView11.setVisibility(View.VISIBLE);
                        ImageView12.setVisibility(View.VISIBLE);
                    }
                }
            
            else
            {
                // The pad layout with anything other than 5 columns treats remainder 6 as the last
                // column, which assumes 7 columns.
                if (position % gridcolumn_num == 0) {
                    ImageView4.setVisibility(View.VISIBLE);
                    ImageView5.setVisibility(View.INVISIBLE);
                    
                    ImageView11.setVisibility(View.INVISIBLE);
                    ImageView12.setVisibility(View.VISIBLE);
                }

                else if (position % gridcolumn_num == 6) {
                    ImageView4.setVisibility(View.INVISIBLE);
                    ImageView5.setVisibility(View.VISIBLE);
                    
                    ImageView11.setVisibility(View.VISIBLE);
                    ImageView12.setVisibility(View.INVISIBLE);
                } else {
                    ImageView5.setVisibility(View.INVISIBLE);
                    ImageView4.setVisibility(View.INVISIBLE);
                    
                    ImageView11.setVisibility(View.VISIBLE);
                    ImageView12.setVisibility(View.VISIBLE);
                }
            }
            

        }    
            else{
               

                if(gridcolumn_num==3)
                {
                
                    if (position % gridcolumn_num == 0) {
                        ImageView4.setVisibility(View.VISIBLE);
                        ImageView5.setVisibility(View.INVISIBLE);
                        
                        ImageView11.setVisibility(View.INVISIBLE);
                        ImageView12.setVisibility(View.VISIBLE);
                    } 
                
                    else if (position % gridcolumn_num == 2) {
                        ImageView4.setVisibility(View.INVISIBLE);
                        ImageView5.setVisibility(View.VISIBLE);
                        
                        ImageView11.setVisibility(View.VISIBLE);
                        ImageView12.setVisibility(View.INVISIBLE);
                        
                    } 
                    else {
                        ImageView5.setVisibility(View.INVISIBLE);
                        ImageView4.setVisibility(View.INVISIBLE);
                        
                        ImageView11.setVisibility(View.VISIBLE);
                        ImageView12.setVisibility(View.VISIBLE);
                    }
                
                }
                else
                {
                    // The non-pad layout with anything other than 3 columns treats remainder 5 as
                    // the last column, which assumes 6 columns.
                    if (position % gridcolumn_num == 0) {
                        ImageView4.setVisibility(View.VISIBLE);
                        ImageView5.setVisibility(View.INVISIBLE);
                        
                        ImageView11.setVisibility(View.INVISIBLE);
                        ImageView12.setVisibility(View.VISIBLE);
                    }
                    
                    else if (position % gridcolumn_num == 5) {
                        ImageView4.setVisibility(View.INVISIBLE);
                        ImageView5.setVisibility(View.VISIBLE);
                        
                        ImageView11.setVisibility(View.VISIBLE);
                        ImageView12.setVisibility(View.INVISIBLE);
                    } 
                    else {
                        ImageView5.setVisibility(View.INVISIBLE);
                        ImageView4.setVisibility(View.INVISIBLE);
                        
                        ImageView11.setVisibility(View.VISIBLE);
                        ImageView12.setVisibility(View.VISIBLE);
                    }
                    }
                     }
            
            return convertView;

        }

        public int getRealCount() {
            return super.getCount();
        }
    }

}
