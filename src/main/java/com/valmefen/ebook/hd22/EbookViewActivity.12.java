package com.valmefen.ebook.hd22;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import com.valmefen.ebook.hd22.network.HttpData;
import com.valmefen.ebook.hd22.network.HttpRequest;
import com.valmefen.ebook.hd22.xmlparser.HttpXMLBookSync;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.List;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class EbookViewActivity extends Activity implements GestureDetector.OnGestureListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, View.OnLongClickListener, View.OnClickListener {

    private static int scaledTouchSlopSquared      = 0;

    List<ChapterInfo> chapterInfoList;
    IncomingHandler ih;
    ProgressBar pageLoadingBar;
    Bundle savebn;
    SharePopupWindow sp;
    boolean isPad;
    boolean isLandscape;
    int currentpage;
    int totalpagecnt;
    boolean saveSync;
    boolean isSync;
 
    public class CurlView extends GLSurfaceView implements View.OnTouchListener, CurlRenderer.Observer, View.OnLongClickListener {

        private class PointerPosition {
            PointF    mPos;
            float   mPressure;
            
            PointerPosition() {
                mPos = new PointF();
            }
        }
        private BitmapProvider   mBitmapProvider;

        private int mViewMode                = 1;

        private boolean  mRenderLeftPage    = true;        
 
        private int  mCurlState             = 0;  // Current curl state

        private CurlMesh  mPageCurl;       // Current visible mesh (same as one of the meshes below)

        private CurlMesh  mPageLeft;         // Left hand page mesh
        private CurlMesh  mPageRight;        // Right hand page mesh
        private CurlRenderer  mRenderer;

        private void init(Context context) {
            mRenderer = new CurlRenderer(this);

            // Disable perspective projection
            CurlRenderer.USE_PERSPECTIVE_PROJECTION = false;

            setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            setRenderer(mRenderer);
            getHolder().setFormat(PixelFormat.RGBA_8888);
            getHolder().setFormat(PixelFormat.TRANSPARENT);
            this.setZOrderOnTop(true);
            setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

            setOnTouchListener(this);

            mPageLeft = new CurlMesh(10);
            mPageRight = new CurlMesh(10);
            mPageCurl = new CurlMesh(10);

            mPageLeft.setFlipTexture(true);
            mPageRight.setFlipTexture(false);

            final ViewConfiguration configuration = ViewConfiguration.get(context);
            int touchSlop = configuration.getScaledTouchSlop();
            scaledTouchSlopSquared = touchSlop * touchSlop;
        }

        private PointF    mCurlPos             = new PointF();    // Position of curl
        private PointF    mCurlDir             = new PointF();    // Curl direction

        private PointF    mDragStartPos         = new PointF();

        private int mPageBitmapWidth         = -1;
        private int mPageBitmapHeight         = -1;

        boolean isFirst=false;
        boolean updateBitmap = false;
         
        private void setCurlPos(PointF curlPos, PointF curlDir, double radius) {

            // First reposition curl so that page doesn't 'rip off' from the book
            if (mCurlState == 2 || (mCurlState == 1 && mViewMode == 1)) {
                RectF pageRect = mRenderer.getPageRect(2);
                if (curlPos.x >= pageRect.right) {
                    mRenderer.removeCurlMesh(mPageRight);
                    requestRender();
                    return;
                }

                if (curlPos.x < pageRect.left) {
                    curlPos.x = pageRect.left;
                }
                

                if (curlDir.y != 0) {
                    float diffX = curlPos.x - pageRect.left;
                    // Use similar triangles to calculate curlDir.x
                    float leftX = curlPos.y + curlDir.x * diffX / curlDir.y;
                    // See if the curl will be too much
                    // If yes, reposition so that the page doesn't 'rip off' from the book
                    if (curlDir.y < 0 && leftX < pageRect.top) {
                        curlDir.x = curlPos.y - pageRect.top;
                        curlDir.y = pageRect.left - curlPos.x;
                    } else if (curlDir.y > 0 && leftX > pageRect.bottom) {
                        curlDir.x = pageRect.bottom - curlPos.y;
                        curlDir.y = curlPos.x - pageRect.left;
                    }
                }
 
            } else if (mCurlState == 1) {
                RectF pageRect = mRenderer.getPageRect(1);
                if (curlPos.x <= pageRect.left) {
                    mPageCurl.reset();
                    requestRender();
                    return;
                }
                if (curlPos.x > pageRect.right) {
                    curlPos.x = pageRect.right;
                }
                if (curlDir.y != 0) {
                    float diffX = curlPos.x - pageRect.right;
                    // Use similar triangles to calculate curlDir.x
                    float rightX = curlPos.y + curlDir.x * diffX / curlDir.y;
                    // See if the curl will be too much
                    // If yes, reposition so that the page doesn't 'rip off' from the book
                    if (curlDir.y < 0 && rightX < pageRect.top) {
                        curlDir.x = pageRect.top - curlPos.y;
                        curlDir.y = curlPos.x - pageRect.right;
                    } else if (curlDir.y > 0 && rightX > pageRect.bottom) {
                        curlDir.x = curlPos.y - pageRect.bottom;
                        curlDir.y = pageRect.right - curlPos.x;
                    }
                }

            }

            double dist = Math.sqrt(curlDir.x * curlDir.x + curlDir.y * curlDir.y);

            // Normalize direction
            if(dist != 0) {
                curlDir.x /= dist;
                curlDir.y /= dist;
                mPageCurl.curl(curlPos, curlDir, radius);
            } else {
                mPageCurl.reset();
            }

            requestRender();
        }

        // 파일 그림 표시
        private void startCurl(int page) {
            if(pageLoadingBar.getVisibility()==View.VISIBLE){
                return;
            }

            switch (page) {
            case 1: {

                if(currentpage>1)
                {
                    // Remove meshes from renderer
                    mRenderer.removeCurlMesh(mPageRight);
                    mRenderer.removeCurlMesh(mPageCurl);

                    // Swap curl left and right.
                    CurlMesh temp = mPageLeft;

                    mPageLeft= mPageCurl;
                    mPageCurl = temp;

                    if(isFirst){
                        Bitmap bitmap2 = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage, false);
                        mPageRight.setBitmap(bitmap2);
                    }
                    mPageRight.setRect(mRenderer.getPageRect(2));
                    mPageRight.reset();
                    mRenderer.addCurlMesh(mPageRight);


                    if(isFirst){
                        Bitmap bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage-1, true);
                        if (bitmap != null) {
                            mPageCurl.setBitmap(bitmap);
                        }else{
                            bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage, true);
                            mPageCurl.setBitmap(bitmap);
                        }
                        isFirst=false;
                    }

                    if (mViewMode == 1) {
                        mPageCurl.setRect(mRenderer.getPageRect(2));
                        mPageCurl.setFlipTexture(false);
                    } else {
                        mPageCurl.setRect(mRenderer.getPageRect(1));
                        mPageCurl.setFlipTexture(true);
                    }

                    mPageCurl.reset();
                    mRenderer.addCurlMesh(mPageCurl);

                    mCurlState = 1;

                }
                break;
            }
                case 2: {
                    if(currentpage<totalpagecnt)
                    {

                        // Remove meshes from renderer as new meshes will be added.
                        mRenderer.removeCurlMesh(mPageLeft);
                        mRenderer.removeCurlMesh(mPageRight);
                        mRenderer.removeCurlMesh(mPageCurl);

                        mRenderer.setViewMode(1);

                        // Swap curl right and curl.
                        CurlMesh   temp = mPageRight;

                        mPageRight= mPageCurl;
                        mPageCurl = temp;

                        if(currentpage-1>0) {
                            mPageLeft.setRect(mRenderer.getPageRect(1));
                            mPageLeft.reset();
                            if (mRenderLeftPage) {
                                mRenderer.addCurlMesh(mPageLeft);
                            }
                        }

                        Bitmap bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage+1, true);
                        if (bitmap != null) {
                            mPageRight.setBitmap(bitmap);
                        }

                        mPageRight.setRect(mRenderer.getPageRect(2));

                        mPageRight.setFlipTexture(false);
                        mPageRight.reset();
                        mRenderer.addCurlMesh(mPageRight);


                        if(isFirst){
                            bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, currentpage, true);
                            if (bitmap != null) {
                                mPageCurl.setBitmap(bitmap);
                                isFirst=false;
                            }
                        }

                        mPageCurl.setRect(mRenderer.getPageRect(2));

                        mPageCurl.setFlipTexture(false);
                        mPageCurl.reset();
                        mRenderer.addCurlMesh(mPageCurl);

                        mCurlState = 2;

                    }
                    break;
                }
            }
        }

        private void updateBitmaps() {

            int c= currentpage - 1;
            int i = currentpage;
            int j=currentpage;

            if (mCurlState == 1) {
                j = c;
            }
            else if (mCurlState == 2) {

                i = currentpage;
                j = currentpage - 1;
            }
            updateBitmap=true;
            Bitmap bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, i, true);
            if (bitmap != null) {
                mRenderer.removeCurlMesh(mPageRight);
                mPageRight.setBitmap(bitmap);
                mPageRight.setRect(mRenderer.getPageRect(2));
                mPageRight.reset();
                mRenderer.addCurlMesh(mPageRight);
            }

            bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, c, false);
            if (bitmap != null) {
                mRenderer.removeCurlMesh(mPageLeft);
                mPageLeft.setBitmap(bitmap);
                mPageLeft.setRect(mRenderer.getPageRect(1));
                mPageLeft.reset();
                mRenderer.addCurlMesh(mPageLeft);
            }

            mRenderer.removeCurlMesh(mPageCurl);
            bitmap = mBitmapProvider.getBitmap(mPageBitmapWidth, mPageBitmapHeight, j, true);
            if (bitmap != null) {
                mPageCurl.setBitmap(bitmap);
                if (mCurlState != 2 && (mCurlState != 1 || mViewMode != 2)){
                    mPageCurl.setRect(mRenderer.getPageRect(1));
                    
                } else {
                    mPageCurl.setRect(mRenderer.getPageRect(2));
                }
                mPageCurl.reset();
                mRenderer.addCurlMesh(mPageCurl);

            }
        }

        /**
         * Puts pointer position to curl position, limiting the curl to twice the right page width.
         *
         * @param pointerPos Pointer position to use
         */
        private void updateCurlPos1(PointerPosition  pointerPos)  {

            double radius = mRenderer.getPageRect(2).width() / 3;
            radius *= Math.max(1f - pointerPos.mPressure, 0f);

            mCurlPos.set(pointerPos.mPos);
            mCurlDir.x = mCurlPos.x - mDragStartPos.x;
            mCurlDir.y = mCurlPos.y - mDragStartPos.y;

            float dist = (float) Math.sqrt(mCurlDir.x * mCurlDir.x + mCurlDir.y * mCurlDir.y);
            float pageWidth = mRenderer.getPageRect(2).width();

            double curlLen = radius * Math.PI;
            if (dist > (pageWidth * 2) - curlLen) {
                curlLen = Math.max((pageWidth * 2) - dist, 0f);
                radius = curlLen / Math.PI;
            }

            // Move curl position along the drag direction depending on curl length
            if (dist >= curlLen) {
                double translate = (dist - curlLen) / 2;
                mCurlPos.x -= mCurlDir.x * translate / dist;
                mCurlPos.y -= mCurlDir.y * translate / dist;
            } else {
                double angle = Math.PI * Math.sqrt(dist / curlLen);
                double translate = radius * Math.sin(angle);
                mCurlPos.x += mCurlDir.x * translate / dist;
                mCurlPos.y += mCurlDir.y * translate / dist;
            }

            setCurlPos(mCurlPos, mCurlDir, radius);
        }

        /**
         * This function is puts pointer position to curl position using different algorithms for different modes.
         *
         * @param pointerPos Pointer position to use
         */
        private void updateCurlPos(PointerPosition  pointerPos)  {

            double radius = mRenderer.getPageRect(2).width() / 3;
            radius *= Math.max(1f - pointerPos.mPressure, 0f);

            if(isLandscape)
                radius = 0.2f;
            else if(isPad)
                radius = 0.4f;

            // Default curl pos and curl direction
            mCurlPos.set(pointerPos.mPos);

            if (mCurlState == 2 || (mCurlState == 1 && mViewMode == 2)) {
                mCurlDir.x = mCurlPos.x - mDragStartPos.x;
                mCurlDir.y = mCurlPos.y - mDragStartPos.y;

                float dist = (float) Math.sqrt(mCurlDir.x * mCurlDir.x + mCurlDir.y * mCurlDir.y);
                float pageWidth = Math.abs(mRenderer.getPageRect(2).width());
                Math.abs(mRenderer.getPageRect(2).height());

                double diagonalLen;
                if(isLandscape){
                    diagonalLen = radius * Math.PI;
                    if (dist > (pageWidth * 2) - diagonalLen)
                        diagonalLen = Math.max((pageWidth * 2) - dist, 0f);
                }
                else{
                    diagonalLen = radius * Math.PI;
                    if (dist > (pageWidth * 2) - diagonalLen) {
                        diagonalLen = Math.max((pageWidth * 2) - dist, 0f);
                        radius = diagonalLen / Math.PI;
                    }
                }

                // Move curl position along the drag direction depending on curl length
                if (dist >= diagonalLen) {
                    double translate = (dist - diagonalLen) / 2;
                    mCurlPos.x -= mCurlDir.x * translate / dist;
                    mCurlPos.y -= mCurlDir.y * translate / dist;
                } else {
                    double angle = Math.PI * Math.sqrt(dist / diagonalLen);
                    double translate = radius * Math.sin(angle);
                    mCurlPos.x += mCurlDir.x * translate / dist;
                    mCurlPos.y += mCurlDir.y * translate / dist;
                }

                setCurlPos(mCurlPos, mCurlDir, radius);

            } else if (mCurlState == 1) {
                float pageLeftX = mRenderer.getPageRect(2).left;

                float dist = (float) Math.sqrt(mCurlDir.x * mCurlDir.x + mCurlDir.y * mCurlDir.y);
                float pageWidth = Math.abs(mRenderer.getPageRect(2).width());
                float pageHigh = Math.abs(mRenderer.getPageRect(2).height());

                if(isLandscape){
                    double diagonalLen = radius * Math.PI;
                    if (dist > (pageHigh) - diagonalLen)
                        radius = Math.max((pageHigh) - dist, 0f) / Math.PI;

                    radius = Math.max(Math.min(mCurlPos.x-pageLeftX, radius), 0f);
                }
                else{
                    double diagonalLen = radius * Math.PI;
                    if (dist > (pageWidth * 2) - diagonalLen)
                        radius = Math.max((pageWidth * 2) - dist, 0f) / Math.PI;
                }

                float pageRightX = mRenderer.getPageRect(2).right;
                mCurlPos.x -= Math.min(pageRightX-mCurlPos.x, radius);
                mCurlDir.x = mCurlPos.x + mDragStartPos.x;
                mCurlDir.y = mCurlPos.y - mDragStartPos.y;
                setCurlPos(mCurlPos, mCurlDir, radius);
 
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    class DataConnectionThread extends Thread{
        Hashtable h;
        String mUrl;
        DataConnectionThread(Hashtable<String, String> params,String url){
            this.h=params;
            mUrl=url;
        }
        public void run()
        {
            try {
                HttpData data;
                    data = HttpRequest.post(mUrl,h);
                    if ((data.content != null) && (data.content.contains("<currDeviceXml>"))) {
                        try {

                            SAXParserFactory spf = SAXParserFactory.newInstance();
                            spf.setNamespaceAware(true);
                            SAXParser sp = spf.newSAXParser();
                            XMLReader xr = sp.getXMLReader();

                            HttpXMLBookSync down = new HttpXMLBookSync();

                            xr.setContentHandler(down);

                            InputSource is = new InputSource(new StringReader(data.content));

                            xr.parse(is);

                            String mfileSeq = down.mfileSeq;
                            while(chapterInfoList==null){
                                Thread.sleep(500);
                            }

                            Message ms = new Message();
                            savebn = new Bundle();
                            savebn.putString("currDeviceXml", down.mcurrDeviceXml);
                            savebn.putString("ebFileNo", down.mebFileNo);
                            savebn.putString("fileSeq", down.mfileSeq);
                            savebn.putString("stackSeq", down.mstackNo);
                            savebn.putString("termTp", down.mtermTp);
                            savebn.putString("fileVer", down.mfileVer);

                            savebn.putString("readPageCnt", down.mreadPageCnt);
                            savebn.putString("totalPageCnt", down.mtotalPageCnt);

                            saveSync=true;
                            isSync=true;
                            ms.what = 62;
                            ms.setData(savebn);

                            ih.sendMessage(ms);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
            } catch (Exception e) {

            }

        }

        private void saveData(String content) {
        }
    }
 


}
