/*
 * Holds app settings in public static fields and copies them to and from one SharedPreferences
 * file. Building an instance with a Context loads every stored value into the statics; other code
 * then reads or changes the statics and calls save() to write them all back in one commit.
 * emptyPersonalInfo and addDeleteBook change certain fields and save at once. mx, my, mbportrait
 * and notiFlag are neither loaded nor saved here, so they start from their defaults.
 */
package com.valmefen.ebook.hd22;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmefen.ebook.hd22.db.BookDBBook1;

//여기서 관련된 모든 데이터를 관리한다.
public class Tpreference {

	public static Tpreference msingleton	= null;
    /**
     * The only instance state; load and save need it to open the preferences file.
     */
    Context mctx						= null;

    /**
     * Passed to getSharedPreferences with mode 0, which is MODE_PRIVATE.
     */
    public static String PREF_FILE_NAME = "InterparkPref";

    //처음실행인지를 알수 있다.   
    public static boolean mbfirstlaunch			= true; // 초기실행

    public static boolean mbexcutedbeforetime	= false;

    public static boolean mbportrait			= true;

    public static int mx						= 760;
    public static int my						= 1280;

    //pushmessage
	public static boolean	notiFlag 			= false;
    
    //책정보를 sort할때 사용하는 것의 결과를 여기에 저장해 놓는다.
    public static BookDBBook1.Esorttype msorttype	= BookDBBook1.Esorttype.eSORTBY_RECENT; // sort 종류

    //mainview의 layout type (thumview | listview)
    public static int mlayouttype				= 0;// 리스트 | 그리드

	//썸그리드 or 리스트 뷰 
	public static boolean mviewthumb			= true;

	//아이디 패스워드 저장하기 
	public static String mid					= null;
    public static String mpw					= null;
    
    public static String mencmno				= null;	
    public static String mpuid					= null;	
    
    public static int mversion					= 0;
    
    //책열고 return 시킬때 screenlock이 걸려있는상태인지
    public static boolean mbviewerscreenlock	= false;

    //splash showing
    public static boolean mbsplashshowing		= true;
    
    public static boolean mbtouchguideshowing	= true;
    
    public static boolean mbbiscuitguideshowing		= false;
    
    public static String mdeletebooklist;
    
    public static String mfontname;
    public static int mfontsize;
    
    public Tpreference(Context ctx){
    	mctx = ctx;
    	load();
    }
    
    /**
     * When a key is missing, the defaults match the field initialisers, except that the strings
     * become empty rather than null; fontname alone defaults to null.
     */
    private void load()
    {
    	//실제적으로 data load 가 필요한 부분만 일단 적어넣는다.
    	Logger.d("eBook::Tpreference", "load()->Tutil.mctx.getSharedPreferences ");        	
    	SharedPreferences pref	= mctx.getSharedPreferences(PREF_FILE_NAME, 0 );
  
    	//전시 format 정보
    	mlayouttype	= pref.getInt("layouttype", 0);
    	
    	//전시정보 
    	mviewthumb	= pref.getBoolean("ThumbOrList", true);

    	//최초 실행인가
    	mbfirstlaunch = pref.getBoolean("first", true);

    	mbviewerscreenlock = pref.getBoolean("screenlock", false);
    	
    	//정렬여부 sorttype
    	msorttype = Tutil.makeSorttype( pref.getInt("sorttype", 0) );
    	
    	mid = pref.getString("tid", "");
    	mpw = pref.getString("tpw", "");
    	
    	mencmno = pref.getString("mno", "");
    	
    	mpuid = pref.getString("puid", "");
    	
    	mversion = pref.getInt("version", 0);
    	
    	//보여지고 있는지에 대한 플레그
    	mbsplashshowing = pref.getBoolean("splash", true);
    	
    	//보여지고 있는지에 대한 플레그
    	mbtouchguideshowing = pref.getBoolean("touchguide", true);
    	
    	mdeletebooklist = pref.getString("deletebook", "");
    	
    	mfontname = pref.getString("fontname", null);
    	mfontsize = pref.getInt("fontsize", 0);
    }
    
    /**
     * Writes all stored fields in one edit; commit writes synchronously before it returns.
     * ThumbOrList is read by load but not written here, so a change to mviewthumb is not kept by
     * save.
     */
    public void save()
    {
    	//일단 저장이 필요한 부분만 넣어 놓는다. 
		SharedPreferences pref	= mctx.getSharedPreferences(PREF_FILE_NAME, 0);
	    SharedPreferences.Editor edit = pref.edit();
	    edit.putString("tid", mid );
	    edit.putString("tpw", mpw );
	    edit.putString( "mno", mencmno );
	    edit.putString("puid", mpuid ); 
	    edit.putInt( "version", mversion );
	    
	    edit.putBoolean("first", mbfirstlaunch);
	    edit.putBoolean("screenlock", mbviewerscreenlock );
	    
	    edit.putBoolean("splash", mbsplashshowing );
	    edit.putBoolean("touchguide", mbtouchguideshowing );
		
	    // Turns the enum into an int with Tutil.convertSorttype; load turns it back with
	    // Tutil.makeSorttype.
	    edit.putInt("sorttype", Tutil.convertSorttype(msorttype) );
	    edit.putInt("layouttype", mlayouttype );
	    
	    edit.putString("deletebook", mdeletebooklist);
	   
	    edit.putString("fontname", mfontname);
	    edit.putInt("fontsize", mfontsize);
	    
	    edit.commit();
    }
    
    /**
     * Sets the account strings to empty rather than null, so load() later returns the same empty
     * values.
     */
    public void emptyPersonalInfo()
    {
    	 mid	= "";
    	 mpw	= "";
    	 mencmno= "";
    	 mpuid	= "";
    	 save();
    }
    
    
    /**
     * Adds uuid to a comma-separated list and saves; uuid must not be null. An empty uuid replaces
     * the whole list with an empty string, an empty or null list takes uuid alone, and otherwise
     * uuid follows a comma, e.g. "a1" then "b2" gives "a1,b2". Duplicates are not checked.
     */
    public void addDeleteBook(String uuid)
    {
    	if(uuid.length() < 1 ){
    		mdeletebooklist = uuid;
    		save();
    	}
    	else{
        	if(mdeletebooklist==null || mdeletebooklist.length() < 1 ){
        		mdeletebooklist = uuid;
        		save();
        	}
        	else{
        		mdeletebooklist += ","+uuid;
        		save();
        	}
    	}
    }
   
}
