/*
 * Shows a drawable in an ImageView that is placed entirely by a Matrix: it is fitted on layout,
 * then one finger pans it, two fingers pinch-zoom it, and a double tap toggles a zoom. Each
 * gesture rebuilds matrix from the savedMatrix snapshot taken at the down event. matrixTuning then
 * clamps scale and translation and copies the result into savedMatrix2, which is what gets
 * displayed and what getScaleX and getScaleY report. Large drags set the public flag2 and copy the
 * unclamped values into beforematrix, which getBeforeMatrix returns. setParentActivity must be
 * called before a drawable is laid out, because fitting reads the parent's isLandscape.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImgViewTouch extends ImageView {
    private static final String TAG = "ImgViewChild";
    private static final boolean D = false;

    int displaywidth;
	private boolean isScaling, isRestoring, isMoving;
	/**
	 * Holds NONE, DRAG or ZOOM and is set by the touch switch and the double-tap handler. While it
	 * is ZOOM, matrixTuning skips its over-drag checks, and for a narrow image it takes the
	 * centred x as the new resting x.
	 */
	public int mode = NONE;
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private static final int WIDTH = 0;
	private static final int HEIGHT = 1;
    /**
     * Touch position at ACTION_DOWN. Drag offsets are measured from this point, not from the
     * previous move.
     */
    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * Finger spacing when the second pointer goes down; the pinch scale is newDist / oldDist.
     */
    private float oldDist = 1f;
	private boolean isInit = false;
    
    /**
     * Left translation chosen by initImgPos. matrixTuning uses it as the resting x offset, and a
     * pinch on an image narrower than the view replaces it.
     */
    float initvalue2;
    
    /**
     * In this class it is only read, as a gate on the horizontal over-drag check in matrixTuning.
     */
    boolean flag =  false;
    /**
     * Set true by matrixTuning when a move outside a pinch pushes an edge past its threshold. It
     * is cleared on each first-finger down, each second-pointer down and each double tap.
     */
    public boolean flag2 =false;

    ComicViewActivity parent;
    
    /**
     * Every constructor ends here, so the gesture detector exists before the first touch.
     */
    public ImgViewTouch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureListener());
        
    }
    
    public ImgViewTouch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgViewTouch(Context context) {
        this(context, null);
    }
    
    @Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    	drawable = getDrawable();
		super.onLayout(changed, left, top, right, bottom);
		// Runs on every layout pass, so each layout resets any zoom and pan to the fitted
		// position.
		init();
	}

    @Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		init();
	}

    @Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
    	drawable = getDrawable();
		isInit = false;
		init();
	}

	public void init() {
		// ImageHandler's default constructor binds to the calling thread's Looper, so init must
		// run on the UI thread. Because each call makes a new handler, later MoveThread messages
		// go to the newest one.
		imageHandler = new ImageHandler();
		drawable = getDrawable();

		isTablet = onTablet();

		initImgPos();

		// Applied even with no drawable; in that case initImgPos leaves matrix as it was.
		setImageMatrix(matrix);
	}

	/** The display width to fit the image to before the view has been laid out. */
	public void setDisplayWidth(int width) {
		displaywidth = width;
	}

	public int getMargin(){
		return marginhight;
	}
	int marginhight;
    Drawable drawable;
	public void initImgPos() {
	    setScaleType(ScaleType.MATRIX);
		// Starts from matrix, so the entries this method does not set carry over. The double-tap
		// handler also replaces this shared array.
		value = new float[9];
		matrix.getValues(value);

		movevalue = 0;
		int width = getWidth();
		int height = getHeight();
		// Before layout the width is 0, so the width passed to setDisplayWidth is used. The height
		// stays 0, which makes width > height, so the image is fitted to width unless isLandscape
		// is set.
		if (width == 0){
			width = displaywidth;
		}

        if (drawable != null) {
        	int intrinwidth = drawable.getIntrinsicWidth() ;            
        	// Normal pages are widened by 20 pixels and bookmarked ones narrowed by 6.
        	// onTouchEvent and matrixTuning repeat the same adjustment, so all three must change
        	// together.
        	if(isBookMark){
        		intrinwidth = intrinwidth -6;	
        	}else {
        		intrinwidth = intrinwidth +20;
			}
            int intrinheight = drawable.getIntrinsicHeight();

            int atwidth = (int) (intrinwidth * this.value[0]);
            int atheight = (int) (intrinheight * this.value[4]);

            float proponwidth = width / (float) intrinwidth;
            float proponheight = height / (float) intrinheight;

			// Landscape mode and tall views fit the whole image. A wide view in portrait mode fits
			// width only, so the height can overflow and be panned: a 1280x720 view with a
			// 1000x1500 drawable gets scale 1280/1020 ≈ 1.255, about 1882 pixels tall.
			if(parent.isLandscape){
				this.value[0] = this.value[4] =   Math.min(proponwidth,proponheight);
							
			}else{
				
				if(width > height){
					this.value[0] = this.value[4] =  proponwidth;		
				}else {
					this.value[0] = this.value[4] = Math.min(proponwidth,proponheight);
				}
			}

            // Subtracting 20 undoes the widening of a normal page for centring. Example: a
            // 720x1280 view with a 1000x1500 drawable gives intrinwidth 1020, scale 720/1020 ≈
            // 0.706, atwidth 705 and atheight 1058, so x = 360 - 352.5 = 7.5 and y = 640 - 529 =
            // 111.
            atwidth = (int) ((intrinwidth - 20) * this.value[0]);
            atheight = (int) (intrinheight * this.value[4]);
            // Intrinsic height minus scaled height; in the example above that is 1500 - 1058 =
            // 442.
            marginhight = intrinheight - atheight;

            this.value[2] = 0;
            this.value[5] = 0;

            // The remaining case, a wide view in portrait mode, is pinned 12.5 pixels from the
            // left and at the top.
            if (height > width || parent.isLandscape) {
                this.value[2] = width / 2f - atwidth / 2f;
                this.value[5] = height / 2f - atheight / 2f;
            }else{
            	this.value[2] = 12.5f;
            	for (int i = 0; i < value.length; i++) {
				}
            }

            this.initvalue2 = this.value[2];
            matrix.setValues(this.value);
            setImageMatrix(matrix);
        }
    }
	
    private Matrix savedMatrix = new Matrix();
    
    /** Matrix For image Controll */
    public Matrix matrix = new Matrix();

    public float[] value;

    /**
     * Holds the last vertical drag offset from start, or MoveThread's running total; ImageHandler
     * translates by this amount.
     */
    float movevalue;
    /**
     * Scrolls vertically off the UI thread. For each of ceil(|movey|) steps it grows movevalue by
     * the step index and posts UP_MOVE or DOWN_MOVE, sleeping 100 ms between steps. Example: movey
     * -3 posts three UP_MOVE messages while movevalue falls by 0, 1 and then 2, and each message
     * translates by the running total.
     */
    class MoveThread extends Thread{
    	float movey;
    	MoveThread(float movey){
    		this.movey = movey;
    	}
    	@Override
    	public void run() {
    		for (int i = 0; i < Math.abs(movey); i++) {
    			if(movey < 0){
    				movevalue -= i;
    				imageHandler.sendEmptyMessage(ImgViewTouch.UP_MOVE);
    			}else{
    				movevalue += i;
    				imageHandler.sendEmptyMessage(ImgViewTouch.DOWN_MOVE);
    			}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
    		super.run();
    	}
    }
    private Matrix savedMatrix2 = new Matrix();
    
    @Override
	public boolean onTouchEvent(MotionEvent rawEvent) {
    	// The detector sees each event first, so onDoubleTap runs before the switch below handles
    	// the same down and sets mode to DRAG.
    	gestureDetector.onTouchEvent(rawEvent);
		switch (rawEvent.getAction() & MotionEvent.ACTION_MASK) {
		    case MotionEvent.ACTION_DOWN:
		    	flag2 = false;
				// Snapshot for this gesture. Each move rebuilds matrix from it, so drag offsets
				// are absolute from start.
				savedMatrix.set(matrix);
			    start.set(rawEvent.getX(), rawEvent.getY());
		        mode = DRAG;
		        break;
		    case MotionEvent.ACTION_POINTER_DOWN:
		        oldDist = spacing(rawEvent);
		        // Fingers closer than 10 pixels leave mode unchanged, which keeps a near-zero
		        // oldDist from blowing up the scale ratio.
		        if (oldDist > 10f) {
		        	setScaleType(ScaleType.MATRIX);
		            savedMatrix.set(matrix);
		            midPoint(mid, rawEvent);
		            mode = ZOOM;
		            flag2 = false;
		        }
		        
		        break;
		    case MotionEvent.ACTION_POINTER_UP:
		    case MotionEvent.ACTION_UP:
		        // Lifting either finger ends the gesture, and later moves are ignored until the
		        // next first-finger down.
		        mode = NONE;
		        restore(matrix);
		        break;
		    case MotionEvent.ACTION_MOVE:
		        if (mode == DRAG) {
		            matrix.set(savedMatrix);
		            
		    		float[] value = new float[9];
		    		if (drawable == null) {
		    			// This break leaves the switch, so matrixTuning below still runs.
		    			break;
		    		}
		    		int intrinwidth = drawable.getIntrinsicWidth() ;
		    		
		        	if(isBookMark){
		        		intrinwidth = intrinwidth -6;	
		        	}else {
		        		intrinwidth = intrinwidth +20;
					}
		    		matrix.getValues(value);
		    		int atwidth = (int) (intrinwidth * value[0]);
		    		// While the image sits no further right than its resting x and its widened
		    		// width fits the view, only vertical movement is applied.
		    		if (value[2] <= initvalue2 && atwidth <= getWidth()) {
		    			
			    				movevalue = rawEvent.getY() - start.y;
			    				if (movevalue < 0) {
			    					matrix.postTranslate(0, rawEvent.getY() - start.y);
			    				}else{
			    					matrix.postTranslate(0, rawEvent.getY() - start.y);
			    				}
			    				break;
						
		    		}
		    		movevalue = rawEvent.getY() - start.y;
		    		matrix.postTranslate(rawEvent.getX() - start.x, rawEvent.getY() - start.y);
		            
		        } else if (mode == ZOOM) {
		        	float newDist = spacing(rawEvent);
		            if (newDist > 10f) {
		            	setScaleType(ScaleType.MATRIX);
		                matrix.set(savedMatrix);
		                // Example: fingers 200 pixels apart at pointer down and 300 now give 1.5
		                // times the snapshot's scale, centred on mid.
		                float scale = (newDist / oldDist);
		                matrix.postScale(scale, scale, mid.x, mid.y);
		            }
		        }
		        
		        break;
		}
        
			// Runs for every event. matrixTuning writes its clamped result into both matrix and
			// savedMatrix2, so showing savedMatrix2 shows the tuned matrix.
			matrixTuning(matrix);
			setImageMatrix(savedMatrix2);
		
		// Consuming every event keeps the move and up events arriving.
		return true;
	}
    
    public void setParentActivity(ComicViewActivity comicViewActivity){
    	parent = comicViewActivity;
    }
    
    Matrix beforematrix = new Matrix();
    public Matrix getBeforeMatrix(){
    	return beforematrix;
    }
	/**
	 * Clamps m in place and stores the accepted result in savedMatrix2. Before this call,
	 * savedMatrix2 holds the previous accepted state, which serves as the fallback when the scale
	 * goes above 4.
	 */
	public void matrixTuning(Matrix m) {
		float[] value = new float[9];
		m.getValues(value);
		
		float[] value2 = new float[9];
		savedMatrix2.getValues(value2);
		
		int width = getWidth();
		int height = getHeight();
		
        Drawable drawable = getDrawable();
        if (drawable != null) {
        	int intrinwidth = drawable.getIntrinsicWidth();
        	int intrinheight = drawable.getIntrinsicHeight();

        	if(isBookMark){
        		intrinwidth = intrinwidth -6;	
        	}else {
        		intrinwidth = intrinwidth +20;
			}
            int atwidth = (int) (intrinwidth * value[0]);
            int atheight = (int) (intrinheight * value[4]);
            	// Horizontal over-drag check. It runs when flag is false, mode is not ZOOM, and
            	// either the view is taller than wide or the parent reports a tablet. It fires
            	// when the right edge is more than 140 (tablet) or 40 pixels inside the view's
            	// right side, or the left edge is more than 180 or 70 pixels in from the left.
            	// Example on a phone: width 720 and atwidth 1440 fire below x = -760 or above 70.
            	if(!flag && mode !=ZOOM  ){
            			if (getHeight() > getWidth() || parent.isTablet) {
            				if (parent.isTablet) {
            					if (value[2] < width - atwidth - 140) {
	            					flag2 = true;
	            					beforematrix.setValues(value);
	            				}else if(value[2]> 180){
	            					beforematrix.setValues(value);
	            					flag2 = true;
	            				}
							}else{
	            				
		            				if (value[2] < width - atwidth -40) {
		            					flag2 = true;
		            					beforematrix.setValues(value);
		            				}else if(value[2]> 70){
		            					beforematrix.setValues(value);
		            					flag2 = true;
		            				}
							}	
            				
            			}
            	}
			
			// Vertical check for the bottom edge more than 100 pixels above the view's bottom, or
			// the top edge more than 100 below its top. It runs only while flag2 is false, so it
			// never overwrites a beforematrix that is already recorded.
			if (!flag2 && mode !=ZOOM) {
				if (value[5] < height - atheight - 100) {
					flag2 = true;
					beforematrix.setValues(value);
				}else if(value[5]> 100){
					beforematrix.setValues(value);
					flag2 = true;
				}
			}
			
			
            // An x of exactly 0 snaps back to initvalue2. Otherwise the image's right edge may not
            // come inside the view's right side.
            if (value[2] != initvalue2) {
            	if(value[2] == 0){
            		value[2] = initvalue2;
            	}
                else if (value[2] < width - atwidth) {
                    value[2] = width - atwidth;
                }
			}
            // Keeps the bottom edge at or below the view's bottom, then the top edge at or above
            // its top. For an image shorter than the view this leaves y at 0 until the centring
            // below.
            if (value[5] < height - atheight) {
                value[5] = height - atheight;
            }

            if (value[5] > 0) {
                value[5] = 0;
            }

            // Any scale above 4 restores the previous accepted scale and translation, so a pinch
            // that reaches 4.2 leaves the image as it was.
            if (value[0] > 4 || value[4] > 4) {
                value[0] = value2[0];
                value[4] = value2[4];

                value[2] = value2[2];
                value[5] = value2[5];
            }

            // If the widened image fits at natural size, neither axis scale may drop below 1.
            // Otherwise, a result smaller than the view on both axes is refitted to its longer
            // side, and then to the other side if that overflows.
            if (intrinwidth <= width && intrinheight <= height ) {
                if (value[0] < 1.0)
                    value[0] = 1.0f;
                if (value[4] < 1.0)
                    value[4] = 1.0f;
            }
            else
            	if(atwidth < width && atheight < height){
            		// Example: a 720x1280 view and a 1020x1500 image at scale 0.5 give 510x750.
            		// Height is fitted first at 1280/1500 ≈ 0.853, the width of 870 then
            		// overflows, and the scale becomes 720/1020 ≈ 0.706.
            		int sumtype=0;
            		if(intrinwidth < intrinheight)
            			sumtype = 1;

            		if(sumtype==0){
            				value[0] = value[4] = (float) width / (float) intrinwidth;	
            		}
            		if(sumtype==1){
            				value[0] = value[4] = (float) height / (float) intrinheight;				
            		}
            		atwidth = (int) (intrinwidth * value[0]);
            		atheight = (int) (intrinheight * value[4]);
            		
            		if(atwidth > width)
            			value[0] = value[4] = (float) width / (float) intrinwidth;
            		if(atheight > height)
            			value[0] = value[4] = (float) height / (float) intrinheight;
            		
            		
            	}

            // Recomputed because the scale may have changed above.
            atwidth = (int) (intrinwidth * value[0]);
            atheight = (int) (intrinheight * value[4]);

            // In a tall view the image is centred vertically once its width is less than the
            // view's width plus 5.
            if (atwidth-5 < width && height > width) {
                value[5] = height / 2f - atheight / 2f;
            }

            // If the image is narrower than the view, x returns to initvalue2 outside a pinch, and
            // during a pinch the centred x becomes the new initvalue2. If it is wider, the left
            // edge may not move right of initvalue2.
            if (atwidth < width) {
                value[2] = width / 2f - atwidth / 2f;
                
                if (mode != ZOOM) {
                    value[2] = initvalue2;
				}else if (mode == ZOOM) {
					initvalue2=value[2];
				}
            }else{
            	if(value[2] > initvalue2)
                value[2] = initvalue2;
            }

            // An image shorter than the view is centred vertically, which overrides the earlier
            // top clamp.
            if (atheight < height) {
                value[5] = height / 2f - atheight / 2f;
            }
        
            m.setValues(value);
            savedMatrix2.set(m);
        }
	}
	
	/**
	 * Reports the horizontal scale of savedMatrix2, the last tuned image matrix, instead of the
	 * view's own scale property; getScaleY does the same with the vertical entry.
	 */
	@Override
	public float getScaleX() {
		float[] value = new float[9];
		savedMatrix2.getValues(value);
		return value[0];
	}
	@Override
	public float getScaleY() {
		float[] value = new float[9];
		savedMatrix2.getValues(value);
		return value[4];
	}
	
	
	
	
	/**
	 * Applies the current matrix to the image; the argument is not used.
	 * */
	private void restore(Matrix restoremat) {
		float[] value = new float[9];
		matrix.getValues(value);
		setImageMatrix(matrix);
	}
	
	
	/** Builds a text description of a touch event; the result is not used. */
	private void dumpEvent(MotionEvent event) {
        // Indexed by the masked action code.
        String names[] = { "DOWN" , "UP" , "MOVE" , "CANCEL" , "OUTSIDE" ,
                "POINTER_DOWN" , "POINTER_UP" , "7?" , "8?" , "9?" };
        StringBuilder sb = new StringBuilder();
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        sb.append("event ACTION_" ).append(names[actionCode]);
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN 
                || actionCode == MotionEvent.ACTION_POINTER_UP) {
            // Shifting the action right by ACTION_POINTER_ID_SHIFT leaves the index of the pointer
            // that went down or up.
            sb.append("(pid " ).append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
            sb.append(")" );
        }
        sb.append("[" );
        for (int i = 0; i < event.getPointerCount(); i++) {
            sb.append("#" ).append(i);
            sb.append("(pid " ).append(event.getPointerId(i));
            sb.append(")=" ).append((int) event.getX(i));
            sb.append("," ).append((int) event.getY(i));
            if (i + 1 < event.getPointerCount())
                sb.append(";" );
        }
        sb.append("]" );
    }
    
    ImageHandler imageHandler;
    // 사용자 정의 핸들러 클래스
    class ImageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // 외부 쓰레드가 UI를 핸들링하도록 메시지를 받으면 변경하도록 구현
        	switch (msg.what) {
        	case UP_MOVE:
        		matrix.postTranslate(0, movevalue);
        		matrixTuning(matrix);
    			setImageMatrix(savedMatrix2);
        		break;
        	case DOWN_MOVE:
        		matrix.postTranslate(0, movevalue);
        		matrixTuning(matrix);
    			setImageMatrix(savedMatrix2);
        		break;

			default:
				break;
			}
        }
    };

    boolean isTablet;
    /**
     * True for the LARGE and XLARGE screen-size buckets. init stores the result in isTablet, while
     * matrixTuning reads the parent's isTablet instead.
     */
    public boolean onTablet() {
        final int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        boolean isTablet 
                = screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                  screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
 
        return isTablet;

    }
    
	
    
	/**
	 * Message codes that MoveThread sends to ImageHandler.
	 */
	static final int UP_MOVE = 1006;
    static final int DOWN_MOVE = 1007;
    
    /**
     * Distance between the first two pointers, so the event must carry at least two; offsets of 30
     * and 40 give 50. It is called only on a second-pointer down and for moves in ZOOM mode.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }
    
    /**
     * Stores the average of the first two pointers in mid, which the double-tap zoom also uses as
     * its centre.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }
    
    /**
     * Takes effect at the next fit or touch, which apply the -6 or +20 width adjustment.
     */
    public void setBookmark(boolean isBookMark){
    	this.isBookMark = isBookMark;
    }
    boolean isBookMark = false;

    GestureDetector gestureDetector;

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
        /**
         * Selects which half of the toggle the next double tap runs; it is kept per listener, and
         * so per view.
         */
        boolean isDoubletag = false;
        /**
         * Alternates between zooming in and restoring the saved matrix on each double tap.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            float x = e.getX();

            float y = e.getY();
            
        	// Zoom-in half. It starts from savedMatrix2 moved to x 0.5 and y 0, then scales by 3
        	// about mid, the centre of the last two-finger press (0, 0 before any), not the tap
        	// point. Example: a scale of 0.706 becomes about 2.12. From a scale above 4/3 the
        	// result exceeds 4, so matrixTuning falls back to that moved savedMatrix2.
        	if (!isDoubletag) {
            	mode = NONE;
	            setScaleType(ScaleType.MATRIX);
	            
	            // Replaces the shared value array that initImgPos also fills.
	            value = new float[9];
	            savedMatrix2.getValues(value);
	            	value[5] = 0;
	            	value[2] = 0.5f;
	            	savedMatrix2.setValues(value);
	                matrix.set(savedMatrix2);		                
	                matrix.postScale(3, 3, mid.x, mid.y);
	                restore(matrix);
	                matrixTuning(matrix);
	                setImageMatrix(savedMatrix2);
	                invalidate();
	                
	                flag2 =false;
	                isDoubletag = true;
	                
	                parent.ih.sendEmptyMessage(ComicViewActivity.GONE_MENU);
	                
            }else {
            	// Other half. It rebuilds from savedMatrix, which still holds the snapshot from
            	// this double tap's first down because the detector runs before onTouchEvent
            	// stores the second down. matrixTuning below applies ZOOM rules, and the switch in
            	// onTouchEvent then sets mode to DRAG.
            	mode = ZOOM;
	            setScaleType(ScaleType.MATRIX);
			                matrix.set(savedMatrix);		                
			                matrix.postScale(-1, -1, mid.x, mid.y);
			                restore(matrix);
			                matrixTuning(matrix);
			            setImageMatrix(savedMatrix2);
			            invalidate();

			            flag2=false;
			            isDoubletag = false;
				        
				        // Same message as the zoom-in half, sent through the parent's ih but
				        // delayed by 100 ms.
				        parent.ih.sendEmptyMessageDelayed(ComicViewActivity.GONE_MENU,100);
			}
            return true;
        }
        
        
    }
    
}
