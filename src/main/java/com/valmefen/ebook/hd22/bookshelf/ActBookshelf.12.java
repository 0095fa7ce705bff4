package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;
import java.util.ArrayList;
import java.util.HashMap;

public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        View.OnKeyListener, DragSource {
    /**
     * Shared across instances because it is static. Each entry must hold a non-null "folder_name",
     * since the layout code calls toString() on it without a check. The entry at index size-1 is
     * never drawn as a folder. The create-folder tile takes its position instead.
     */
    public static ArrayList<HashMap<String, Object>> Folderinfo;

    /**
     * This single tile view is moved between firstScr and secondScr. A View can have only one
     * parent, so every layout branch detaches it from both screens before re-adding it.
     */
    private View createFolder;

    /**
     * Phone slots one to three. They fill firstScr on odd pages. On tablet or landscape,
     * firstfolder to fifthfolder fill firstScr on odd pages.
     */
    RelativeLayout firstfolder;
    TextView firsttext;
    ImageView firstview;
    RelativeLayout secondfolder;
    TextView secondtext;
    ImageView secondview;
    RelativeLayout thirdfolder;
    TextView thirdtext;
    ImageView thirdview;

    /**
     * Phone slots four to six. They fill secondScr on even pages. On tablet or landscape,
     * fourthflder and fifthfolder are slots four and five of firstScr instead.
     */
    RelativeLayout fourthflder;
    TextView fourthtext;
    ImageView fourthview;
    RelativeLayout fifthfolder;
    TextView fifthtext;
    ImageView fifthview;
    RelativeLayout sixthfolder;
    TextView sixthtext;
    ImageView sixthview;

    /**
     * Tablet or landscape only. Together with sixthfolder, these fill the five slots of secondScr
     * on even pages.
     */
    RelativeLayout sevenfolder;
    TextView seventext;
    ImageView sevenview;
    RelativeLayout eightfolder;
    TextView eighttext;
    ImageView eightview;
    RelativeLayout ninefolder;
    TextView ninetext;
    ImageView nineview;
    RelativeLayout tenfolder;
    TextView tentext;
    ImageView tenview;

    /**
     * When set, the next createFolder call starts again from page 1 and clears the flag.
     */
    boolean changeScreen;
    /**
     * One-based page number. Odd pages are built in firstScr and even pages in secondScr.
     */
    int currentpage;

    /**
     * The two screens take turns: the current page is rebuilt into one of them while the other
     * keeps the previous page's views.
     */
    LinearLayout firstScr;
    LinearLayout secondScr;

    /**
     * When true, createFolder ends by running the folder deletion step after the slots are laid
     * out.
     */
    boolean foldercompl;

    int selectcheck;
    int deletecheck;

    /**
     * isport and isPad together pick the layout. Only a phone in portrait uses three slots per
     * page; every other combination uses five.
     */
    boolean isport;
    boolean isPad;

    // Lays out the folder views on the bookshelf screen for the current page, in phone
    // portrait or tablet/landscape mode, and then runs the folder deletion step when one is pending.
    public void createFolder() {
        Logger.i("bookshelf_dev", "*********************************************createFolder start*********************************************");
        // Resetting here, before the page count is computed, means a screen change always redraws
        // from the first page.
        if (changeScreen) {
            currentpage = 1;
            changeScreen = false;
        }
        Logger.i("bookshelf_dev", "selectcheck     " + selectcheck);
        Logger.i("bookshelf_dev", "deletecheck     " + deletecheck);
        Logger.i("bookshelf_dev", "isport     " + isport);
        // This is the fallback cover for any folder whose getImage result is null. It is loaded
        // once per call and shared by every slot.
        Drawable noimg = getResources().getDrawable(R.drawable.noimage);
        int count;
        int lastcount;
        int tempcount;
        Logger.i("bookshelf_dev", "isPad!!!!!!!!!!!!!!!!!!!!!!!!!     " + isPad);
        // Phone in portrait: three slots per page. Tablets in either orientation and phones in
        // landscape take the five-slot branch below.
        if (!isPad && isport) {
            // lastcount is size divided by 3, rounded up. Example: 7 entries give count 2 and
            // remainder 1, so lastcount is 3. Counting all entries, including the last one whose
            // position the tile takes, is what gives the tile its own slot.
            count = Folderinfo.size() / 3;
            tempcount = Folderinfo.size() % 3;
            if (tempcount == 0)
                lastcount = count;
            else {
                lastcount = count + 1;
            }
            Logger.i("bookshelf_dev", "count" + count);
            Logger.i("bookshelf_dev", "tempcount" + tempcount);
            Logger.i("bookshelf_dev", "lastcount" + lastcount);
            // This runs before any slot is rebuilt, with the page and flags as they stand on
            // entry.
            selectcheck(currentpage, selectcheck, deletecheck);
            // A page past the last computed page is not laid out. Only the toast is shown.
            if (currentpage <= lastcount) {
                Logger.i("bookshelf_dev", "currentpage" + currentpage);
                if (currentpage == 1) {
                    // Each page branch reports the page count and current page first, then hides
                    // its three slots. Only the slots that get a folder are made visible again.
                    screenCount(lastcount, currentpage);
                    firstfolder.setVisibility(View.INVISIBLE);
                    secondfolder.setVisibility(View.INVISIBLE);
                    thirdfolder.setVisibility(View.INVISIBLE);
                    // Four or more entries: entries 0-2 fill all three slots, and the tile moves
                    // to a later page.
                    if (Folderinfo.size() >= 4) {
                        // Detach the tile from both screens first. It may still sit in the screen
                        // used on the previous page, and addView on a view that already has a
                        // parent throws IllegalStateException.
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        // Each slot index is cleared and refilled in order 0, 1, 2, so each screen
                        // keeps exactly three children in slot order. getChildAt returns null when
                        // the screen has fewer children, so the remove step is skipped then.
                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        // getImage is called twice, once for the check and once for the value. A
                        // null result falls back to noimg.
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        Logger.i("bookshelf_dev", "currentpage1" + currentpage);
                        secondfolder.setVisibility(View.VISIBLE);
                        // Looked up by id only on first use, then kept in the field for later
                        // calls.
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(1).get("folder_name").toString());
                        // The folder name label is kept out of focus handling.
                        secondtext.setFocusable(false);

                        if (getImage(1) != null)
                            secondview.setImageDrawable(getImage(1));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(2).get("folder_name").toString());
                        thirdtext.setFocusable(false);

                        if (getImage(2) != null)
                            thirdview.setImageDrawable(getImage(2));
                        else
                            thirdview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 3) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(createFolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        // Adds secondfolder only if it is currently detached. addView on a view
                        // that already has a parent would throw.
                        if (secondfolder.getParent() == null) {
                            firstScr.addView(secondfolder, 1);
                        }

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(1).get("folder_name").toString());
                        secondtext.setFocusable(false);

                        if (getImage(1) != null)
                            secondview.setImageDrawable(getImage(1));
                        else
                            secondview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 2) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(createFolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);
                        secondfolder.setVisibility(View.INVISIBLE);

                        thirdfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 0) {
                        firstfolder.setVisibility(View.INVISIBLE);
                        secondfolder.setVisibility(View.INVISIBLE);
                        thirdfolder.setVisibility(View.INVISIBLE);
                    }
                } else if (currentpage == 2) {
                    screenCount(lastcount, currentpage);
                    fourthflder.setVisibility(View.INVISIBLE);
                    fifthfolder.setVisibility(View.INVISIBLE);
                    sixthfolder.setVisibility(View.INVISIBLE);
                    // Seven or more entries fill slots with entries 3, 4 and 5.
                    if (Folderinfo.size() >= 7) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(fourthflder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);

                        fourthflder.setVisibility(View.VISIBLE);
                        // Page 2 slot 0 shows entry 3, which is (2-1)*3+0.
                        fourthtext.setText(Folderinfo.get(3).get("folder_name").toString());
                        Logger.i("bookshelf_dev", "getImage(3)    " + getImage(3));
                        if (getImage(3) != null)
                            fourthview.setImageDrawable(getImage(3));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.VISIBLE);
                        fifthtext.setText(Folderinfo.get(4).get("folder_name").toString());
                        if (getImage(4) != null)
                            fifthview.setImageDrawable(getImage(4));
                        else
                            fifthview.setImageDrawable(noimg);

                        sixthfolder.setVisibility(View.VISIBLE);
                        sixthtext.setText(Folderinfo.get(5).get("folder_name").toString());
                        if (getImage(5) != null)
                            sixthview.setImageDrawable(getImage(5));
                        else
                            sixthview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 6) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(fourthflder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(createFolder, 2);

                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(3).get("folder_name").toString());
                        if (getImage(3) != null)
                            fourthview.setImageDrawable(getImage(3));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.VISIBLE);
                        fifthtext.setText(Folderinfo.get(4).get("folder_name").toString());
                        if (getImage(4) != null)
                            fifthview.setImageDrawable(getImage(4));
                        else
                            fifthview.setImageDrawable(noimg);

                        sixthfolder.setVisibility(View.INVISIBLE);

                    } else if (Folderinfo.size() == 5) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(fourthflder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(createFolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);

                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(3).get("folder_name").toString());
                        if (getImage(3) != null)
                            fourthview.setImageDrawable(getImage(3));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.INVISIBLE);
                        sixthfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 4) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        // fourthflder is left out of secondScr here. It is set invisible below but
                        // not attached.
                        secondScr.addView(createFolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);

                        fourthflder.setVisibility(View.INVISIBLE);
                        fifthfolder.setVisibility(View.INVISIBLE);
                        sixthfolder.setVisibility(View.INVISIBLE);
                    }
                } else if (currentpage == 3) {
                    screenCount(lastcount, currentpage);
                    firstfolder.setVisibility(View.INVISIBLE);
                    secondfolder.setVisibility(View.INVISIBLE);
                    thirdfolder.setVisibility(View.INVISIBLE);
                    // Ten or more entries fill all three slots. Entry 9 then belongs to page 4.
                    if (Folderinfo.size() >= 10) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        // Page 3 slot 0 shows entry 6, which is (3-1)*3+0.
                        firsttext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            firstview.setImageDrawable(getImage(6));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        // Writes every entry to the log before the second slot is filled. This is
                        // logging only.
                        for (int i = 0; i < Folderinfo.size(); i++)
                            Logger.i("bookshelf_dev", "12112" + Folderinfo.get(i).toString());
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(7).get("folder_name").toString());
                        if (getImage(7) != null)
                            secondview.setImageDrawable(getImage(7));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(8).get("folder_name").toString());
                        if (getImage(8) != null)
                            thirdview.setImageDrawable(getImage(8));
                        else
                            thirdview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 9) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(createFolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            firstview.setImageDrawable(getImage(6));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(7).get("folder_name").toString());
                        if (getImage(7) != null)
                            secondview.setImageDrawable(getImage(7));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 8) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(createFolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            firstview.setImageDrawable(getImage(6));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.INVISIBLE);

                        thirdfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 7) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(createFolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.INVISIBLE);
                        secondfolder.setVisibility(View.INVISIBLE);
                        thirdfolder.setVisibility(View.INVISIBLE);
                    }
                } else if (currentpage == 4) {
                    screenCount(lastcount, currentpage);
                    fourthflder.setVisibility(View.INVISIBLE);
                    fifthfolder.setVisibility(View.INVISIBLE);
                    sixthfolder.setVisibility(View.INVISIBLE);
                    // Thirteen or more entries fill all three slots. Entry 12 then belongs to page
                    // 5.
                    if (Folderinfo.size() >= 13) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(fourthflder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);

                        fourthflder.setVisibility(View.VISIBLE);
                        // Page 4 slot 0 shows entry 9, which is (4-1)*3+0.
                        fourthtext.setText(Folderinfo.get(9).get("folder_name").toString());
                        if (getImage(9) != null)
                            fourthview.setImageDrawable(getImage(9));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.VISIBLE);
                        fifthtext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            fifthview.setImageDrawable(getImage(10));
                        else
                            fifthview.setImageDrawable(noimg);

                        sixthfolder.setVisibility(View.VISIBLE);
                        sixthtext.setText(Folderinfo.get(11).get("folder_name").toString());
                        if (getImage(11) != null)
                            sixthview.setImageDrawable(getImage(11));
                        else
                            sixthview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 12) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(fourthflder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(createFolder, 2);

                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(9).get("folder_name").toString());
                        if (getImage(9) != null)
                            fourthview.setImageDrawable(getImage(9));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.VISIBLE);
                        fifthtext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            fifthview.setImageDrawable(getImage(10));
                        else
                            fifthview.setImageDrawable(noimg);

                        sixthfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 11) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(fourthflder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(createFolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);

                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(9).get("folder_name").toString());
                        if (getImage(9) != null)
                            fourthview.setImageDrawable(getImage(9));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.INVISIBLE);

                        sixthfolder.setVisibility(View.INVISIBLE);
                    }
                    else if (Folderinfo.size() == 10) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(createFolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);

                        fourthflder.setVisibility(View.INVISIBLE);
                        fifthfolder.setVisibility(View.INVISIBLE);
                        sixthfolder.setVisibility(View.INVISIBLE);
                    }
                } else if (currentpage == 5) {
                    screenCount(lastcount, currentpage);
                    firstfolder.setVisibility(View.INVISIBLE);
                    secondfolder.setVisibility(View.INVISIBLE);
                    thirdfolder.setVisibility(View.INVISIBLE);
                    // Sixteen or more entries fill all three slots. Entry 15 then belongs to page
                    // 6.
                    if (Folderinfo.size() >= 16) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(12).get("folder_name").toString());
                        // On this path only, the first label's cursor is also hidden.
                        firsttext.setCursorVisible(false);
                        if (getImage(12) != null)
                            firstview.setImageDrawable(getImage(12));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(13).get("folder_name").toString());
                        if (getImage(13) != null)
                            secondview.setImageDrawable(getImage(13));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(14).get("folder_name").toString());
                        if (getImage(14) != null)
                            thirdview.setImageDrawable(getImage(14));
                        else
                            thirdview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 15) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(createFolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(12).get("folder_name").toString());
                        if (getImage(12) != null)
                            firstview.setImageDrawable(getImage(12));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(13).get("folder_name").toString());
                        if (getImage(13) != null)
                            secondview.setImageDrawable(getImage(13));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 14) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(createFolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(12).get("folder_name").toString());
                        if (getImage(12) != null)
                            firstview.setImageDrawable(getImage(12));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.INVISIBLE);

                        thirdfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 13) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(createFolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);

                        firstfolder.setVisibility(View.INVISIBLE);
                        secondfolder.setVisibility(View.INVISIBLE);
                        thirdfolder.setVisibility(View.INVISIBLE);
                    }
                } else if (currentpage == 6) {
                    screenCount(lastcount, currentpage);
                    fourthflder.setVisibility(View.INVISIBLE);
                    fifthfolder.setVisibility(View.INVISIBLE);
                    sixthfolder.setVisibility(View.INVISIBLE);
                    if (Folderinfo.size() == 16) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(createFolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(fifthfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(sixthfolder, 2);
                    }
                }
            } else {
                // The message shown when the current page is beyond lastcount.
                Toast.makeText(ActBookshelf.this, "더이상 폴더을 만들수 없습니다.", Toast.LENGTH_LONG).show();
            }
        } else {
            Logger.i("bookshelf_dev", "pad~~~~~~~~~~~~~~~~~~~oncrete~~~~~~~~~~~~~~~~~~~~~~`");
            // Five slots per page: lastcount is size divided by 5, rounded up. Example: 11 entries
            // give count 2 and remainder 1, so lastcount is 3.
            count = Folderinfo.size() / 5;
            if (Folderinfo.size() % 5 == 0) {
                lastcount = count;
            } else {
                lastcount = count + 1;
            }

            // This is the five-slot counterpart of selectcheck. Like the phone call, it runs
            // before any slot is rebuilt.
            selectcheckTab(currentpage, selectcheck, deletecheck);

            // As on the phone, a page beyond lastcount is not laid out.
            if (currentpage <= lastcount) {
                Logger.i("bookshelf_dev", "currentpage" + currentpage);
                Logger.i("bookshelf_dev", "isport~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
                // Page 1 hides all five firstScr slots first, then shows only those that get a
                // folder.
                if (currentpage == 1) {
                    screenCount(lastcount, currentpage);
                    firstfolder.setVisibility(View.INVISIBLE);
                    secondfolder.setVisibility(View.INVISIBLE);
                    thirdfolder.setVisibility(View.INVISIBLE);
                    fourthflder.setVisibility(View.INVISIBLE);
                    fifthfolder.setVisibility(View.INVISIBLE);

                    // Six or more entries: entries 0-4 fill all five slots, and the tile moves to
                    // page 2.
                    if (Folderinfo.size() >= 6) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        // Slots 0 to 4 are cleared and refilled in order, so firstScr keeps
                        // exactly five children in slot order.
                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(1).get("folder_name").toString());
                        if (getImage(1) != null)
                            secondview.setImageDrawable(getImage(1));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(2).get("folder_name").toString());
                        if (getImage(2) != null)
                            thirdview.setImageDrawable(getImage(2));
                        else
                            thirdview.setImageDrawable(noimg);

                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(3).get("folder_name").toString());
                        if (getImage(3) != null)
                            fourthview.setImageDrawable(getImage(3));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.VISIBLE);
                        fifthtext.setText(Folderinfo.get(4).get("folder_name").toString());
                        if (getImage(4) != null)
                            fifthview.setImageDrawable(getImage(4));
                        else
                            fifthview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 5) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(createFolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        // Re-attaches secondfolder only if it has no parent. An attached view
                        // would make addView throw.
                        if (secondfolder.getParent() == null) {
                            firstScr.addView(secondfolder, 1);
                        }

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(1).get("folder_name").toString());
                        secondtext.setFocusable(false);

                        if (getImage(1) != null)
                            secondview.setImageDrawable(getImage(1));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(2).get("folder_name").toString());
                        if (getImage(2) != null)
                            thirdview.setImageDrawable(getImage(2));
                        else
                            thirdview.setImageDrawable(noimg);

                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(3).get("folder_name").toString());
                        if (getImage(3) != null)
                            fourthview.setImageDrawable(getImage(3));
                        else
                            fourthview.setImageDrawable(noimg);

                    } else if (Folderinfo.size() == 4) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(createFolder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        if (secondfolder.getParent() == null) {
                            firstScr.addView(secondfolder, 1);
                        }

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(1).get("folder_name").toString());
                        secondtext.setFocusable(false);

                        if (getImage(1) != null)
                            secondview.setImageDrawable(getImage(1));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(2).get("folder_name").toString());
                        if (getImage(2) != null)
                            thirdview.setImageDrawable(getImage(2));
                        else
                            thirdview.setImageDrawable(noimg);

                        fourthflder.setVisibility(View.INVISIBLE);

                        fifthfolder.setVisibility(View.INVISIBLE);

                    } else if (Folderinfo.size() == 3) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(createFolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        if (secondfolder.getParent() == null) {
                            firstScr.addView(secondfolder, 1);
                        }

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(1).get("folder_name").toString());
                        secondtext.setFocusable(false);

                        if (getImage(1) != null)
                            secondview.setImageDrawable(getImage(1));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.INVISIBLE);

                        fourthflder.setVisibility(View.INVISIBLE);

                        fifthfolder.setVisibility(View.INVISIBLE);

                    } else if (Folderinfo.size() == 2) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(createFolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(0).get("folder_name").toString());
                        if (getImage(0) != null)
                            firstview.setImageDrawable(getImage(0));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.INVISIBLE);

                        thirdfolder.setVisibility(View.INVISIBLE);

                        fourthflder.setVisibility(View.INVISIBLE);

                        fifthfolder.setVisibility(View.INVISIBLE);

                    }

                } else if (currentpage == 2) {
                    screenCount(lastcount, currentpage);
                    sixthfolder.setVisibility(View.INVISIBLE);
                    sevenfolder.setVisibility(View.INVISIBLE);
                    eightfolder.setVisibility(View.INVISIBLE);
                    ninefolder.setVisibility(View.INVISIBLE);
                    tenfolder.setVisibility(View.INVISIBLE);
                    // Eleven or more entries fill all five slots. Entry 10 then belongs to page 3.
                    if (Folderinfo.size() >= 11) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(sixthfolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(sevenfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(eightfolder, 2);
                        if (secondScr.getChildAt(3) != null)
                            secondScr.removeViewAt(3);
                        secondScr.addView(ninefolder, 3);
                        if (secondScr.getChildAt(4) != null)
                            secondScr.removeViewAt(4);
                        secondScr.addView(tenfolder, 4);

                        sixthfolder.setVisibility(View.VISIBLE);
                        // Page 2 slot 0 shows entry 5, which is (2-1)*5+0.
                        sixthtext.setText(Folderinfo.get(5).get("folder_name").toString());
                        if (getImage(5) != null)
                            sixthview.setImageDrawable(getImage(5));
                        else
                            sixthview.setImageDrawable(noimg);

                        sevenfolder.setVisibility(View.VISIBLE);
                        seventext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            sevenview.setImageDrawable(getImage(6));
                        else
                            sevenview.setImageDrawable(noimg);

                        eightfolder.setVisibility(View.VISIBLE);
                        eighttext.setText(Folderinfo.get(7).get("folder_name").toString());
                        if (getImage(7) != null)
                            eightview.setImageDrawable(getImage(7));
                        else
                            eightview.setImageDrawable(noimg);

                        ninefolder.setVisibility(View.VISIBLE);
                        ninetext.setText(Folderinfo.get(8).get("folder_name").toString());
                        if (getImage(8) != null)
                            nineview.setImageDrawable(getImage(8));
                        else
                            nineview.setImageDrawable(noimg);

                        tenfolder.setVisibility(View.VISIBLE);
                        tentext.setText(Folderinfo.get(9).get("folder_name").toString());
                        if (getImage(9) != null)
                            tenview.setImageDrawable(getImage(9));
                        else
                            tenview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 10) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(sixthfolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(sevenfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(eightfolder, 2);
                        if (secondScr.getChildAt(3) != null)
                            secondScr.removeViewAt(3);
                        secondScr.addView(ninefolder, 3);
                        if (secondScr.getChildAt(4) != null)
                            secondScr.removeViewAt(4);
                        secondScr.addView(createFolder, 4);

                        sixthfolder.setVisibility(View.VISIBLE);
                        sixthtext.setText(Folderinfo.get(5).get("folder_name").toString());
                        if (getImage(5) != null)
                            sixthview.setImageDrawable(getImage(5));
                        else
                            sixthview.setImageDrawable(noimg);

                        sevenfolder.setVisibility(View.VISIBLE);
                        seventext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            sevenview.setImageDrawable(getImage(6));
                        else
                            sevenview.setImageDrawable(noimg);

                        eightfolder.setVisibility(View.VISIBLE);
                        eighttext.setText(Folderinfo.get(7).get("folder_name").toString());
                        if (getImage(7) != null)
                            eightview.setImageDrawable(getImage(7));
                        else
                            eightview.setImageDrawable(noimg);

                        ninefolder.setVisibility(View.VISIBLE);
                        ninetext.setText(Folderinfo.get(8).get("folder_name").toString());
                        if (getImage(8) != null)
                            nineview.setImageDrawable(getImage(8));
                        else
                            nineview.setImageDrawable(noimg);


                        tenfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 9) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(sixthfolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(sevenfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(eightfolder, 2);
                        if (secondScr.getChildAt(3) != null)
                            secondScr.removeViewAt(3);
                        secondScr.addView(createFolder, 3);
                        if (secondScr.getChildAt(4) != null)
                            secondScr.removeViewAt(4);
                        secondScr.addView(tenfolder, 4);

                        sixthfolder.setVisibility(View.VISIBLE);
                        sixthtext.setText(Folderinfo.get(5).get("folder_name").toString());
                        if (getImage(5) != null)
                            sixthview.setImageDrawable(getImage(5));
                        else
                            sixthview.setImageDrawable(noimg);

                        sevenfolder.setVisibility(View.VISIBLE);
                        seventext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            sevenview.setImageDrawable(getImage(6));
                        else
                            sevenview.setImageDrawable(noimg);

                        eightfolder.setVisibility(View.VISIBLE);
                        eighttext.setText(Folderinfo.get(7).get("folder_name").toString());
                        if (getImage(7) != null)
                            eightview.setImageDrawable(getImage(7));
                        else
                            eightview.setImageDrawable(noimg);

                        ninefolder.setVisibility(View.INVISIBLE);

                        tenfolder.setVisibility(View.INVISIBLE);

                    } else if (Folderinfo.size() == 8) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(sixthfolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(sevenfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(createFolder, 2);
                        if (secondScr.getChildAt(3) != null)
                            secondScr.removeViewAt(3);
                        secondScr.addView(ninefolder, 3);
                        if (secondScr.getChildAt(4) != null)
                            secondScr.removeViewAt(4);
                        secondScr.addView(tenfolder, 4);

                        sixthfolder.setVisibility(View.VISIBLE);
                        sixthtext.setText(Folderinfo.get(5).get("folder_name").toString());
                        if (getImage(5) != null)
                            sixthview.setImageDrawable(getImage(5));
                        else
                            sixthview.setImageDrawable(noimg);

                        sevenfolder.setVisibility(View.VISIBLE);
                        seventext.setText(Folderinfo.get(6).get("folder_name").toString());
                        if (getImage(6) != null)
                            sevenview.setImageDrawable(getImage(6));
                        else
                            sevenview.setImageDrawable(noimg);

                        eightfolder.setVisibility(View.INVISIBLE);

                        ninefolder.setVisibility(View.INVISIBLE);

                        tenfolder.setVisibility(View.INVISIBLE);

                    } else if (Folderinfo.size() == 7) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(sixthfolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(createFolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(eightfolder, 2);
                        if (secondScr.getChildAt(3) != null)
                            secondScr.removeViewAt(3);
                        secondScr.addView(ninefolder, 3);
                        if (secondScr.getChildAt(4) != null)
                            secondScr.removeViewAt(4);
                        secondScr.addView(tenfolder, 4);

                        sixthfolder.setVisibility(View.VISIBLE);
                        sixthtext.setText(Folderinfo.get(5).get("folder_name").toString());
                        if (getImage(5) != null)
                            sixthview.setImageDrawable(getImage(5));
                        else
                            sixthview.setImageDrawable(noimg);

                        sevenfolder.setVisibility(View.INVISIBLE);

                        eightfolder.setVisibility(View.INVISIBLE);

                        ninefolder.setVisibility(View.INVISIBLE);

                        tenfolder.setVisibility(View.INVISIBLE);

                    } else if (Folderinfo.size() == 6) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (secondScr.getChildAt(0) != null)
                            secondScr.removeViewAt(0);
                        secondScr.addView(createFolder, 0);
                        if (secondScr.getChildAt(1) != null)
                            secondScr.removeViewAt(1);
                        secondScr.addView(sevenfolder, 1);
                        if (secondScr.getChildAt(2) != null)
                            secondScr.removeViewAt(2);
                        secondScr.addView(eightfolder, 2);
                        if (secondScr.getChildAt(3) != null)
                            secondScr.removeViewAt(3);
                        secondScr.addView(ninefolder, 3);
                        if (secondScr.getChildAt(4) != null)
                            secondScr.removeViewAt(4);
                        secondScr.addView(tenfolder, 4);


                        sixthfolder.setVisibility(View.INVISIBLE);

                        sevenfolder.setVisibility(View.INVISIBLE);

                        eightfolder.setVisibility(View.INVISIBLE);

                        ninefolder.setVisibility(View.INVISIBLE);

                        tenfolder.setVisibility(View.INVISIBLE);

                    }

                } else if (currentpage == 3) {
                    screenCount(lastcount, currentpage);
                    firstfolder.setVisibility(View.INVISIBLE);
                    secondfolder.setVisibility(View.INVISIBLE);
                    thirdfolder.setVisibility(View.INVISIBLE);
                    fourthflder.setVisibility(View.INVISIBLE);
                    fifthfolder.setVisibility(View.INVISIBLE);
                    // Sixteen or more entries fill all five slots. Entry 15 then belongs to page
                    // 4.
                    if (Folderinfo.size() >= 16) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        // Page 3 slot 0 shows entry 10, which is (3-1)*5+0.
                        firsttext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            firstview.setImageDrawable(getImage(10));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(11).get("folder_name").toString());
                        if (getImage(11) != null)
                            secondview.setImageDrawable(getImage(11));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(12).get("folder_name").toString());
                        if (getImage(12) != null)
                            thirdview.setImageDrawable(getImage(12));
                        else
                            thirdview.setImageDrawable(noimg);


                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(13).get("folder_name").toString());
                        if (getImage(13) != null)
                            fourthview.setImageDrawable(getImage(13));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.VISIBLE);
                        fifthtext.setText(Folderinfo.get(14).get("folder_name").toString());
                        if (getImage(14) != null)
                            fifthview.setImageDrawable(getImage(14));
                        else
                            fifthview.setImageDrawable(noimg);
                    } else if (Folderinfo.size() == 15) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(createFolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            firstview.setImageDrawable(getImage(10));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(11).get("folder_name").toString());
                        if (getImage(11) != null)
                            secondview.setImageDrawable(getImage(11));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(12).get("folder_name").toString());
                        if (getImage(12) != null)
                            thirdview.setImageDrawable(getImage(12));
                        else
                            thirdview.setImageDrawable(noimg);


                        fourthflder.setVisibility(View.VISIBLE);
                        fourthtext.setText(Folderinfo.get(13).get("folder_name").toString());
                        if (getImage(13) != null)
                            fourthview.setImageDrawable(getImage(13));
                        else
                            fourthview.setImageDrawable(noimg);

                        fifthfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 14) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(createFolder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            firstview.setImageDrawable(getImage(10));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(11).get("folder_name").toString());
                        if (getImage(11) != null)
                            secondview.setImageDrawable(getImage(11));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.VISIBLE);
                        thirdtext.setText(Folderinfo.get(12).get("folder_name").toString());
                        if (getImage(12) != null)
                            thirdview.setImageDrawable(getImage(12));
                        else
                            thirdview.setImageDrawable(noimg);

                        fourthflder.setVisibility(View.INVISIBLE);

                        fifthfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 13) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(createFolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            firstview.setImageDrawable(getImage(10));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.VISIBLE);
                        if (secondtext == null)
                            secondtext = (TextView) ActBookshelf.this.findViewById(R.id.textView51);
                        secondtext.setText(Folderinfo.get(11).get("folder_name").toString());
                        if (getImage(11) != null)
                            secondview.setImageDrawable(getImage(11));
                        else
                            secondview.setImageDrawable(noimg);

                        thirdfolder.setVisibility(View.INVISIBLE);

                        fourthflder.setVisibility(View.INVISIBLE);

                        fifthfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 12) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(firstfolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(createFolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.VISIBLE);
                        firsttext.setText(Folderinfo.get(10).get("folder_name").toString());
                        if (getImage(10) != null)
                            firstview.setImageDrawable(getImage(10));
                        else
                            firstview.setImageDrawable(noimg);

                        secondfolder.setVisibility(View.INVISIBLE);
                        thirdfolder.setVisibility(View.INVISIBLE);
                        fourthflder.setVisibility(View.INVISIBLE);
                        fifthfolder.setVisibility(View.INVISIBLE);
                    } else if (Folderinfo.size() == 11) {
                        firstScr.removeView(createFolder);
                        secondScr.removeView(createFolder);

                        if (firstScr.getChildAt(0) != null)
                            firstScr.removeViewAt(0);
                        firstScr.addView(createFolder, 0);
                        if (firstScr.getChildAt(1) != null)
                            firstScr.removeViewAt(1);
                        firstScr.addView(secondfolder, 1);
                        if (firstScr.getChildAt(2) != null)
                            firstScr.removeViewAt(2);
                        firstScr.addView(thirdfolder, 2);
                        if (firstScr.getChildAt(3) != null)
                            firstScr.removeViewAt(3);
                        firstScr.addView(fourthflder, 3);
                        if (firstScr.getChildAt(4) != null)
                            firstScr.removeViewAt(4);
                        firstScr.addView(fifthfolder, 4);

                        firstfolder.setVisibility(View.INVISIBLE);
                        secondfolder.setVisibility(View.INVISIBLE);
                        thirdfolder.setVisibility(View.INVISIBLE);
                        fourthflder.setVisibility(View.INVISIBLE);
                        fifthfolder.setVisibility(View.INVISIBLE);
                    }

                } else if (currentpage == 4) {
                    screenCount(lastcount, currentpage);
                    firstScr.removeView(createFolder);
                    secondScr.removeView(createFolder);

                    if (secondScr.getChildAt(0) != null)
                        secondScr.removeViewAt(0);
                    secondScr.addView(createFolder, 0);
                    if (secondScr.getChildAt(1) != null)
                        secondScr.removeViewAt(1);
                    secondScr.addView(sevenfolder, 1);
                    if (secondScr.getChildAt(2) != null)
                        secondScr.removeViewAt(2);
                    secondScr.addView(eightfolder, 2);
                    if (secondScr.getChildAt(3) != null)
                        secondScr.removeViewAt(3);
                    secondScr.addView(ninefolder, 3);
                    if (secondScr.getChildAt(4) != null)
                        secondScr.removeViewAt(4);
                    secondScr.addView(tenfolder, 4);


                    // sixthfolder is not attached on this page, but it is still hidden so it shows
                    // nothing if it is re-added later.
                    sixthfolder.setVisibility(View.INVISIBLE);

                    sevenfolder.setVisibility(View.INVISIBLE);

                    eightfolder.setVisibility(View.INVISIBLE);

                    ninefolder.setVisibility(View.INVISIBLE);

                    tenfolder.setVisibility(View.INVISIBLE);

                }
            }
        }

        // The deletion step runs after the slots are rebuilt, so it works on the views of the page
        // just laid out.
        if (foldercompl) {

            Logger.i("bookshelf_dev", "엑스 표시~~~~~~~~~~~~~~~~~~~~~`");

            // folderDeleteTab runs only on a tablet in landscape. A tablet in portrait uses the
            // five-slot layout above but still goes to folderDelete here.
            if (isPad && isport == false) {
                folderDeleteTab();
            } else {
                folderDelete();
            }

        }
    }
}
