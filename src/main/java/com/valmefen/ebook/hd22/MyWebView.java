/*
 * A WebView whose scrolling can be switched off. setAllowScroll(0) snaps the view to the origin
 * and hides both scroll bars. After that, scrollTo, scrollBy and flingScroll do nothing, and
 * onScrollChanged resets any offset that still appears.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.lang.reflect.Field;

public class MyWebView extends WebView {
    private boolean bAllowScroll=true;
    public MyWebView(Context context) {
		super(context);
	}
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setAllowScroll(int nAllow) {
        bAllowScroll=nAllow!=0;
        // Calls super.scrollTo because the overridden scrollTo ignores calls once scrolling is
        // off.
        if(bAllowScroll == false)
            super.scrollTo(0, 0);
        setHorizontalScrollBarEnabled(bAllowScroll);
        setVerticalScrollBarEnabled(bAllowScroll);
    }
    private long downtime;
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	try {
	        switch (ev.getAction()) {
	            
	            case MotionEvent.ACTION_DOWN:{
		            if(bAllowScroll == false)
		              downtime = ev.getEventTime();
	            }
	            break;
	            case MotionEvent.ACTION_UP:
	            case MotionEvent.ACTION_CANCEL:
	            {
		            if(bAllowScroll == false){
		            	// Uses reflection on private MotionEvent fields to replace the time-sample
		            	// array with a new one of the same sample count. Its first entry is the
		            	// event time plus 250 ms, and the other entries are zero. Any failure,
		            	// such as a missing field or a zero count, is printed and the event still
		            	// goes to the superclass.
		            	Field fmNumSamples = ev.getClass().getDeclaredField("mNumSamples");
		            	fmNumSamples.setAccessible(true);
		            	Field fmTimeSamples = ev.getClass().getDeclaredField("mTimeSamples");
		            	fmTimeSamples.setAccessible(true);
		            	long[] newTimeSamples = new long[fmNumSamples.getInt(ev)];
		            	newTimeSamples[0] = ev.getEventTime() + 250; // increase one event to 250 ms 
		            	fmTimeSamples.set(ev, newTimeSamples);
	            	}
	            }
	            break;
	        }
    	}catch(Exception e) {  e.printStackTrace();	    }
        return super.onTouchEvent(ev);
    	}
    @Override
    public void flingScroll(int vx, int vy){
        if(bAllowScroll == true)
          super.flingScroll(vx, vy);
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt){
        if(bAllowScroll == true)
          super.onScrollChanged(l, t, oldl, oldt);
        else if(l != 0 || t != 0)
          super.scrollTo(0, 0);
    }
    @Override
    public void scrollTo(int x, int y){
        if(bAllowScroll == true)
          super.scrollTo(x, y);
    }
    @Override
    public void scrollBy(int x, int y){
        if(bAllowScroll == true)
          super.scrollBy(x, y);
    }
}
