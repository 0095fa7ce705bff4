/*
 * Exposes the e-book SQLite database through an Android ContentProvider under a single authority,
 * mapping each URI path to a table or to a fixed join of tables. The static UriMatcher turns a URI
 * into an integer code, and query, insert, update and delete each switch on that code to pick a
 * table and, for some item URIs, a row filter. Update and delete open a writable database into mDb
 * and run their work inside a transaction that uses this object as listener; the update and delete
 * helpers write through mDb, so it must be set before they run. A volatile flag records that rows
 * changed, and onEndTransaction turns it into one change notification on Book.CONTENT_URI.
 */
package com.valmefen.ebook.hd22.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteTransactionListener;
import android.net.Uri;

import com.valmefen.ebook.hd22.Book;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.db.BookDBHelper;

import java.util.Arrays;

/**
 * Implements SQLiteTransactionListener so that update and delete can pass this object to
 * beginTransactionWithListener; the three listener callbacks below are empty.
 */
public class EbookProvider extends ContentProvider implements
		SQLiteTransactionListener {
	/**
	 * Every pattern in sUriMatcher is registered under this authority, so a URI with any other
	 * host gets NO_MATCH.
	 */
	public static final String AUTHORITY = "com.valmefen.ebook.hd22";

	/**
	 * Match codes returned by sUriMatcher. Each is paired with one path in the static block, and
	 * the switches compare against them, so the values only need to be distinct.
	 */
	private static final int BOOKFILE_INFOS = 1;
	private static final int BOOKFILE_INFO_ID = 2;
	private static final int FONT_INFOS = 3;
	private static final int FONT_INFO_ID = 4;
	private static final int CSS_INFOS = 5;
	private static final int CSS_INFO_ID = 6;
	private static final int BOOKPAGE_INFOS = 7;
	private static final int BOOKPAGE_INFO_ID = 8;
	private static final int PageMarkINFOS = 9;
	private static final int PageMarkINFO_ID = 10;
	private static final int PageMarkPageS = 11;
	private static final int PageMarkPage_ID = 12;
	private static final int BOOKS = 13;
	private static final int BOOK_ID = 14;
	private static final int BOOKMARKS = 15;
	private static final int BOOKMARK_ID = 16;
	private static final int NAVIPOINTS = 17;
	private static final int NAVIPOINT_ID = 18;
	private static final int CHAPTERS = 19;
	private static final int CHAPTER_ID = 20;
	private static final int NAVIPOINTORDERS = 21;
	private static final int NAVIPOINTORDERS_ID = 22;
	private static final int BOOK_INFOS = 23;
	private static final int BOOK_INFO_ID = 24;
	private static final int PageMarkorderINFOS = 25;
	private static final int FOLDER_BOOKS = 26;
	private static final int FOLDER_INFO = 27;
	private static final int BOOKPAGE_INFO_TITLE = 28;
	private static final int SELECT_FOLDER_INFOS = 29;
	private static final int SEARCH_FOLDER_INFOS = 30;
	private static final int BOOK_IMAGES = 32;
	private static final int BOOK_IMAGE_ID = 33;
	private static final int ENGINEVER_ID = 34;
	private static final int ENGINEVERS = 35;
	private static final int BOOKSYNCINFO_ID = 36;
	private static final int BOOKSYNCINFOS = 37;

	private static final String TAG = "EbookProvider";
	/**
	 * Set by insert, update and delete when rows change, and read and cleared by onEndTransaction.
	 * It is volatile so that a set made on one binder thread is seen by another.
	 */
	private volatile boolean mNotifyChange;

	/**
	 * Writable database used by updateInTransaction and deleteInTransaction. update and delete
	 * assign it from mDbHelper before calling those helpers.
	 */
	protected SQLiteDatabase mDb;

	/**
	 * NO_MATCH (-1) is what match returns for a URI that fits no registered pattern; no switch
	 * case uses -1.
	 */
	private static final UriMatcher sUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	/**
	 * Per-thread batch flag read by applyingBatch. A thread that has never set it reads null,
	 * which counts as not batching.
	 */
	private final ThreadLocal<Boolean> mApplyingBatch = new ThreadLocal<Boolean>();

	static {
		// "#" matches only a numeric segment, so "book/12" maps to BOOK_ID while "book/abc" gets
		// NO_MATCH. Plural paths name a whole table and singular paths add a row id.
		sUriMatcher.addURI(AUTHORITY, "books", BOOKS);
		sUriMatcher.addURI(AUTHORITY, "book/#", BOOK_ID);
		sUriMatcher.addURI(AUTHORITY, "book_infos", BOOK_INFOS);
		sUriMatcher.addURI(AUTHORITY, "book_info/#", BOOK_INFO_ID);
		sUriMatcher.addURI(AUTHORITY, "bookmarks", BOOKMARKS);
		sUriMatcher.addURI(AUTHORITY, "bookmark/#", BOOKMARK_ID);
		sUriMatcher.addURI(AUTHORITY, "bookfile_infos", BOOKFILE_INFOS);
		sUriMatcher.addURI(AUTHORITY, "bookfile_info/#", BOOKFILE_INFO_ID);
		sUriMatcher.addURI(AUTHORITY, "font_infos", FONT_INFOS);
		sUriMatcher.addURI(AUTHORITY, "font_info/#", FONT_INFO_ID);
		sUriMatcher.addURI(AUTHORITY, "css_infos", CSS_INFOS);
		sUriMatcher.addURI(AUTHORITY, "css_info/#", CSS_INFO_ID);
		sUriMatcher.addURI(AUTHORITY, "bookpage_infos", BOOKPAGE_INFOS);
		sUriMatcher.addURI(AUTHORITY, "bookpage_info/#", BOOKPAGE_INFO_ID);
		sUriMatcher.addURI(AUTHORITY, "pagemark_infos", PageMarkINFOS);
		sUriMatcher.addURI(AUTHORITY, "pagemark_info/#", PageMarkINFO_ID);
		sUriMatcher.addURI(AUTHORITY, "pagemarkpages", PageMarkPageS);
		sUriMatcher.addURI(AUTHORITY, "pagemarkpage/#", PageMarkPage_ID);
		sUriMatcher.addURI(AUTHORITY, "navipoints", NAVIPOINTS);
		sUriMatcher.addURI(AUTHORITY, "navipoint/#", NAVIPOINT_ID);
		sUriMatcher.addURI(AUTHORITY, "chapters", CHAPTERS);
		sUriMatcher.addURI(AUTHORITY, "chapter/#", CHAPTER_ID);
		sUriMatcher.addURI(AUTHORITY, "navipointorders", NAVIPOINTORDERS);
		sUriMatcher.addURI(AUTHORITY, "navipointorder/#", NAVIPOINTORDERS_ID);
		sUriMatcher.addURI(AUTHORITY, "pagemarkorder_infos",
				PageMarkorderINFOS);
		sUriMatcher.addURI(AUTHORITY, "folder_books", FOLDER_BOOKS);
		// FOLDER_INFO, like the join paths below it, has only a collection form and no numeric
		// item form.
		sUriMatcher.addURI(AUTHORITY, "folder_info", FOLDER_INFO);
		sUriMatcher.addURI(AUTHORITY, "bookpage_infos_title",
				BOOKPAGE_INFO_TITLE);
		sUriMatcher.addURI(AUTHORITY, "select_folder_infos",
				SELECT_FOLDER_INFOS);
		sUriMatcher.addURI(AUTHORITY, "search_folder_infos",
				SEARCH_FOLDER_INFOS);
		sUriMatcher.addURI(AUTHORITY, "book_images", BOOK_IMAGES);
		sUriMatcher.addURI(AUTHORITY, "book_image/#", BOOK_IMAGE_ID);
		sUriMatcher.addURI(AUTHORITY, "engineinfos", ENGINEVERS);
		sUriMatcher.addURI(AUTHORITY, "engineinfo/#", ENGINEVER_ID);
		sUriMatcher.addURI(AUTHORITY, "booksyncinfo", BOOKSYNCINFOS);
		sUriMatcher.addURI(AUTHORITY, "booksyncinfo/#", BOOKSYNCINFO_ID);
	}

	/**
	 * Shared helper obtained in onCreate. Every database handle in this class comes from it.
	 */
	private BookDBHelper mDbHelper;

	/**
	 * Only fetches the helper. SQLiteOpenHelper opens or creates the database lazily on the first
	 * getReadableDatabase or getWritableDatabase call, so no disk work happens here. Returning
	 * true reports a successful load.
	 */
	@Override
	public boolean onCreate() {
		Context context = getContext();
		mDbHelper = getDatabaseHelper(context);
		return true;
	}

	/**
	 * Returns the helper from onCreate, typed as the base class; it is null until onCreate has
	 * run.
	 */
	protected SQLiteOpenHelper getDatabaseHelper() {
		return mDbHelper;
	}

	/**
	 * Subclasses can override this hook to supply a different helper; onCreate calls it once.
	 */
	protected BookDBHelper getDatabaseHelper(Context context) {
		return BookDBHelper.getInstance(context);
	}

	/**
	 * Builds a SELECT for the matched URI with SQLiteQueryBuilder. Each case sets the table or
	 * join and, for some item URIs, adds a where clause that comes before the caller's selection.
	 * The shared private query then runs it and registers the cursor for change notifications.
	 */
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		Logger.v(TAG, "query selection- " + selection);
		if (selectionArgs != null) {
			Logger.v(TAG, "query selectionArgs- " + selectionArgs.toString());
		}

		// whereclause stays null and is passed in the group-by slot of the private query, so no
		// GROUP BY is added; limit stays null as well, so no row limit applies.
		String whereclause = null;
		String limit = null;

		SQLiteDatabase db = mDbHelper.getReadableDatabase();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		switch (sUriMatcher.match(uri)) {
		case BOOKS:
			qb.setTables("Book");
			break;
		case BOOK_ID:
			qb.setTables("Book");
			// The id is the second path segment. For "book/12" the segments are ["book", "12"], so
			// "12" is prepended to the arguments.
			selectionArgs = insertSelectionArg(selectionArgs, uri
					.getPathSegments().get(1));
			// SQLiteQueryBuilder places the appended clause before the caller's selection in the
			// final WHERE. Its "?" therefore binds to the first argument, which is why the id was
			// prepended rather than appended.
			qb.appendWhere("_id=?");
			break;
		case BOOK_INFOS:
			qb.setTables("BOOK_INFO");
			break;
		// Unlike BOOK_ID, the id segment is not bound here, so rows are narrowed only by the
		// caller's selection. BOOKMARK_ID, BOOKFILE_INFO_ID, CSS_INFO_ID, BOOKPAGE_INFO_ID,
		// PageMarkPage_ID, ENGINEVER_ID, BOOK_IMAGE_ID and BOOKSYNCINFO_ID behave the same way.
		case BOOK_INFO_ID:

			qb.setTables("BOOK_INFO");

			break;
		case BOOKMARKS:
			qb.setTables("Bookmark");
			break;
		case BOOKMARK_ID:
			qb.setTables("Bookmark");
			break;
		case BOOKFILE_INFOS:
			qb.setTables("BOOKFILE_INFO");
			break;
		case BOOKFILE_INFO_ID:
			qb.setTables("BOOKFILE_INFO");
			break;
		case CSS_INFOS:
			qb.setTables("CSS_INFO");
			break;
		case CSS_INFO_ID:
			qb.setTables("CSS_INFO");
			break;
		case BOOKPAGE_INFOS:

			qb.setTables("BOOKPAGE_INFO");
			break;
		case BOOKPAGE_INFO_ID:

			qb.setTables("BOOKPAGE_INFO");
			break;
		case PageMarkINFOS:
			// Implicit join: each PageMarkINFO row is paired with the PageMarkPage row that has
			// the same _id and Book_idx. Because both tables are in the FROM list, callers may
			// need table-qualified column names.
			qb.setTables("PageMarkINFO , PageMarkPage");
			qb.appendWhere("PageMarkPage._id = PageMarkINFO._id and PageMarkPage.Book_idx = PageMarkINFO.Book_idx");
			break;
		case PageMarkPageS:

			qb.setTables("PageMarkPage");
			break;
		case PageMarkPage_ID:

			qb.setTables("PageMarkPage");
			break;
		case NAVIPOINTS:
			qb.setTables("NavPoint");
			break;
		case NAVIPOINT_ID:
			qb.setTables("NavPoint");
			selectionArgs = insertSelectionArg(selectionArgs, uri
					.getPathSegments().get(1));
			qb.appendWhere("_id=?");
			break;
		case ENGINEVERS:
			qb.setTables("ENGINEINFO");
			break;
		case ENGINEVER_ID:
			qb.setTables("ENGINEINFO");
			break;
		case CHAPTERS:
			qb.setTables("Chapter");
			break;
		case CHAPTER_ID:
			qb.setTables("Chapter");
			selectionArgs = insertSelectionArg(selectionArgs, uri
					.getPathSegments().get(1));
			qb.appendWhere("_id=?");
			break;
		case NAVIPOINTORDERS:
			qb.setTables("NAV_POINT");
			break;
		case NAVIPOINTORDERS_ID:
			qb.setTables("NAV_POINT");
			selectionArgs = insertSelectionArg(selectionArgs, uri
					.getPathSegments().get(1));
			qb.appendWhere("_id=?");
			break;
		case PageMarkorderINFOS:

			qb.setTables("PageMarkINFO, PageMarkPage, BOOKPAGE_INFO");
			// Three-way join that adds the BOOKPAGE_INFO row for the same book, the same FILE_SEQ
			// as the mark info, and the same CSS_SEQ as the mark page.
			qb.appendWhere("PageMarkPage._id = PageMarkInfo._id and PageMarkInfo.Book_idx = PageMarkPage.Book_idx "
					+ "and PageMarkInfo.Book_idx = BOOKPAGE_INFO.Book_idx "
					+ "and PageMarkInfo.FILE_SEQ = BOOKPAGE_INFO.FILE_SEQ and PageMarkPage.CSS_SEQ = BOOKPAGE_INFO.CSS_SEQ ");
			break;
		case FOLDER_BOOKS:
			Logger.i("dev_a", "FOLDER_BOOKS");
			qb.setTables("FOLDER_BOOKS");
			break;
		case FOLDER_INFO:
			Logger.i("dev_a", "FOLDER_INFO");
			qb.setTables("FOLDER_INFO");
			break;
		case BOOKPAGE_INFO_TITLE:
			qb.setTables("BOOKPAGE_INFO , NAV_POINT");
			// Pairs each page-info row with the top-level (depth 1) navigation entry whose
			// ePubFileName equals the page's FILE_PATH.
			qb.appendWhere("BOOKPAGE_INFO.FILE_PATH = NAV_POINT.ePubFileName and NAV_POINT.depth = 1");
			break;
		case SELECT_FOLDER_INFOS:
			qb.setTables("Book, FOLDER_BOOKS");
			// Joins books to folder membership by matching Book.FileName against the folder's
			// epub_num column.
			qb.appendWhere("Book.FileName = Folder_books.epub_num");
			break;
		case SEARCH_FOLDER_INFOS:
			qb.setTables("Book, FOLDER_BOOKS");
			// This "?" comes before any placeholder in the caller's selection, so the search text
			// must be the first element of selectionArgs. For example, with args ["war"] the
			// clause matches titles containing "war".
			qb.appendWhere("Book.FileName = Folder_books.epub_num"
					+ "  and Book.Title LIKE '%' || ? || '%'");
			break;
		case BOOK_IMAGES:
			qb.setTables("BOOK_IMAGE");
			break;
		case BOOK_IMAGE_ID:
			qb.setTables("BOOK_IMAGE");
			break;
		case BOOKSYNCINFOS:
			qb.setTables("BOOK_SYNC_INFO");
			break;
		case BOOKSYNCINFO_ID:
			qb.setTables("BOOK_SYNC_INFO");
			break;
		}

		// Passes the builder to the shared runner, which executes it and attaches the notification
		// URI.
		return query(db, qb, projection, selection, selectionArgs, sortOrder,
				whereclause, limit, uri);

	}

	/**
	 * groupby goes straight to the builder's group-by parameter and having is always null. The
	 * cursor is built from whatever tables the caller configured on qb.
	 */
	private Cursor query(SQLiteDatabase db, SQLiteQueryBuilder qb,
			String[] projection, String selection, String[] selectionArgs,
			String sortOrder, String groupby, String limit, Uri uri) {

		Logger.v(TAG,
				"query sql - projection: " + Arrays.toString(projection)
						+ " uri: " + uri + " selection: " + selection
						+ " selectionArgs: " + Arrays.toString(selectionArgs)
						+ " sortOrder: " + sortOrder + " groupBy: " + groupby
						+ " limit: " + limit);

		Cursor c = qb.query(db, projection, selection, selectionArgs, groupby,
				null, sortOrder, limit);

		if (c != null) {
			// Observers of the cursor are tied to the requested URI. Writes announce changes on
			// Book.CONTENT_URI with descendants included, so a cursor whose URI lies under that
			// path will see them.
			c.setNotificationUri(getContext().getContentResolver(), uri);
		}
		return c;
	}

	/**
	 * No MIME type is reported for any URI.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Checks for null before unboxing, so a thread that never set the flag gets false instead of a
	 * NullPointerException.
	 */
	private boolean applyingBatch() {
		return mApplyingBatch.get() != null && mApplyingBatch.get();
	}

	/**
	 * Both branches do the same work: a single insert with no explicit transaction, so SQLite
	 * commits it on its own. A non-null result raises the change flag, and onEndTransaction then
	 * sends the notification.
	 */
	public Uri insert(Uri uri, ContentValues initialValues) {
		Uri result = null;

		if (!applyingBatch()) {
			result = insertInTransaction(uri, initialValues);
			if (result != null) {
				mNotifyChange = true;
			}
			onEndTransaction();
		} else {
			result = insertInTransaction(uri, initialValues);
			if (result != null) {
				mNotifyChange = true;
			}
			onEndTransaction();
		}
		return result;
	}

	/**
	 * Outside a batch, the delete runs in its own transaction on mDb and the change notification
	 * is sent only after the transaction ends.
	 */
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		int result = 0;

		boolean applying = applyingBatch();
		if (!applying) {
			// mDb must be assigned before deleteInTransaction runs, because that helper deletes
			// through mDb rather than asking the helper again.
			mDb = mDbHelper.getWritableDatabase();
			mDb.beginTransactionWithListener(this);
			try {
				result = deleteInTransaction(uri, selection, selectionArgs);
				Logger.i(TAG, "delete "+uri +", result"+result);
				if (result > 0) {
					mNotifyChange = true;
				}
				// Marks the transaction for commit. If deleteInTransaction throws first, this is
				// skipped and the endTransaction in finally rolls back instead.
				mDb.setTransactionSuccessful();
			} finally {
				mDb.endTransaction();
			}
			// Runs after endTransaction, so observers are notified only once the delete is
			// committed.
			onEndTransaction();
		} else {

			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			switch (sUriMatcher.match(uri)) {
			case BOOKFILE_INFOS:

				qb.setTables("BOOKFILE_INFO");
				break;
			case BOOKFILE_INFO_ID:

				qb.setTables("BOOKFILE_INFO");
				break;
			case CSS_INFOS:

				qb.setTables("CSS_INFO");
				break;
			case CSS_INFO_ID:

				qb.setTables("CSS_INFO");
				break;
			case BOOKPAGE_INFOS:

				qb.setTables("BOOKPAGE_INFO");
				break;
			case BOOKPAGE_INFO_ID:

				qb.setTables("BOOKPAGE_INFO");

				break;
			case PageMarkINFOS:
				qb.setTables("PageMarkINFO");
				break;
			case PageMarkINFO_ID:
				qb.setTables("PageMarkINFO");
				break;
			case PageMarkPageS:
				qb.setTables("PageMarkPage");
				break;
			case NAVIPOINTS:
				qb.setTables("NavPoint");
				break;
			case NAVIPOINT_ID:
				qb.setTables("NavPoint");
				selectionArgs = insertSelectionArg(selectionArgs, uri
						.getPathSegments().get(1));
				qb.appendWhere("_id=?");
				break;
			case ENGINEVERS:
				qb.setTables("ENGINEINFO");
				break;
			case ENGINEVER_ID:
				qb.setTables("ENGINEINFO");
				break;
			case CHAPTERS:
				qb.setTables("Chapter");
				break;
			case CHAPTER_ID:
				qb.setTables("Chapter");
				selectionArgs = insertSelectionArg(selectionArgs, uri
						.getPathSegments().get(1));
				qb.appendWhere("_id=?");
				break;
			case NAVIPOINTORDERS:
				qb.setTables("NAV_POINT");
				break;
			case NAVIPOINTORDERS_ID:
				qb.setTables("NAV_POINT");
				selectionArgs = insertSelectionArg(selectionArgs, uri
						.getPathSegments().get(1));
				qb.appendWhere("_id=?");
				break;
			case BOOK_INFOS:
				qb.setTables("BOOK_INFO");

				break;
			case BOOK_INFO_ID:

				qb.setTables("BOOK_INFO");
				break;

			case BOOK_IMAGES:
				qb.setTables("BOOK_IMAGE");
				break;

			}

			result = deleteInTransaction(uri, selection, selectionArgs);
			if (result > 0) {
				mNotifyChange = true;
			}
			onEndTransaction();
		}
		return result;
	}

	/**
	 * Same shape as delete. Outside a batch, the work runs in a transaction that is committed even
	 * when zero rows match; the batch branch commits only when something changed.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int result = 0;
		boolean applying = applyingBatch();
		if (!applying) {
			mDb = mDbHelper.getWritableDatabase();
			mDb.beginTransactionWithListener(this);
			try {
				result = updateInTransaction(uri, values, selection,
						selectionArgs);
				Logger.i("dev_b", "applyingBatch update count " + result
						+ "  uri " + uri.toString());
				if (result > 0) {
					mNotifyChange = true;
				}
				// Reached for any count, including 0, as long as updateInTransaction did not
				// throw.
				mDb.setTransactionSuccessful();
			} finally {
				mDb.endTransaction();
			}
			onEndTransaction();
		} else {
			// In the batch branch, setTransactionSuccessful is called only when at least one row
			// changed. With zero rows, endTransaction rolls back, which discards nothing because
			// nothing was written.
			mDb = mDbHelper.getWritableDatabase();
			mDb.beginTransactionWithListener(this);
			result = updateInTransaction(uri, values, selection, selectionArgs);
			Logger.i("dev_b", "applyingBatch not update count 22231 "
					+ result + "  uri " + uri.toString());
			if (result > 0) {
				mNotifyChange = true;
				mDb.setTransactionSuccessful();
			}
			mDb.endTransaction();
			onEndTransaction();
		}

		return result;
	}

	/**
	 * SQLiteTransactionListener callbacks. The transaction outcome is handled by update and delete
	 * themselves, so these do nothing.
	 */
	public void onBegin() {

	}

	public void onCommit() {

	}

	public void onRollback() {

	}

	/**
	 * Chooses the table from the URI code. Collection and item URIs insert into the same table,
	 * and the id segment of an item URI is ignored. Unmatched codes throw
	 * IllegalArgumentException.
	 */
	protected Uri insertInTransaction(Uri uri, ContentValues values) {
		Uri result = null;

		long id = 0;

		switch (sUriMatcher.match(uri)) {
		case BOOKS:
			id = mDbHelper.getWritableDatabase().insert("Book", null,
					values);
			break;
		// BOOK_ID, FONT_INFOS, FONT_INFO_ID and PageMarkINFO_ID write nothing and leave id at 0,
		// so the caller still gets a URI ending in "/0".
		case BOOK_ID:
			break;
		case BOOK_INFOS:
			id = mDbHelper.getWritableDatabase().insert("BOOK_INFO",
					null, values);
			break;
		case BOOK_INFO_ID:

			id = mDbHelper.getWritableDatabase().insert("BOOK_INFO",
					null, values);

			break;
		case BOOKMARKS:
			id = mDbHelper.getWritableDatabase().insert("Bookmark", null,
					values);
			break;
		case BOOKMARK_ID:
			id = mDbHelper.getWritableDatabase().insert("Bookmark", null,
					values);
			break;
		case BOOKFILE_INFOS:
			id = mDbHelper.getWritableDatabase().insert("BOOKFILE_INFO", null,
					values);
			break;
		case BOOKFILE_INFO_ID:
			id = mDbHelper.getWritableDatabase().insert("BOOKFILE_INFO", null,
					values);
			break;
		case FONT_INFOS:

			break;
		case FONT_INFO_ID:

			break;
		case CSS_INFOS:
			id = mDbHelper.getWritableDatabase().insert("CSS_INFO", null,
					values);
			break;
		case CSS_INFO_ID:
			id = mDbHelper.getWritableDatabase().insert("CSS_INFO", null,
					values);
			break;
		case BOOKPAGE_INFOS:
			id = mDbHelper.getWritableDatabase().insert("BOOKPAGE_INFO", null,
					values);
			break;
		case BOOKPAGE_INFO_ID:
			id = mDbHelper.getWritableDatabase().insert("BOOKPAGE_INFO", null,
					values);
			break;
		case PageMarkINFOS:
			id = mDbHelper.getWritableDatabase().insert("PageMarkINFO", null,
					values);
			break;
		case PageMarkINFO_ID:

			break;
		case PageMarkPageS:
			id = mDbHelper.getWritableDatabase().insert("PageMarkPage", null,
					values);
			break;
		case NAVIPOINTS:
			id = mDbHelper.getWritableDatabase().insert("NavPoint", null,
					values);
			break;
		case NAVIPOINT_ID:
			id = mDbHelper.getWritableDatabase().insert("NavPoint", null,
					values);
			break;
		case ENGINEVERS:
			id = mDbHelper.getWritableDatabase().insert("ENGINEINFO", null,
					values);
			break;
		case ENGINEVER_ID:
			id = mDbHelper.getWritableDatabase().insert("ENGINEINFO", null,
					values);
			break;
		case CHAPTERS:
			id = mDbHelper.getWritableDatabase().insert("chapter", null,
					values);
			break;
		case CHAPTER_ID:
			id = mDbHelper.getWritableDatabase().insert("chapter", null,
					values);
			break;
		case NAVIPOINTORDERS:
			id = mDbHelper.getWritableDatabase().insert("NAV_POINT", null,
					values);
			break;
		case NAVIPOINTORDERS_ID:
			id = mDbHelper.getWritableDatabase().insert("NAV_POINT", null,
					values);
			break;
		// Like PageMarkPageS, this code inserts into PageMarkPage.
		case PageMarkPage_ID:
			id = mDbHelper.getWritableDatabase().insert("PageMarkPage", null,
					values);
			break;
		case FOLDER_BOOKS:
			Logger.i("dev_a", "FOLDER_BOOKS insert");
			Logger.i("dev_a", "FOLDER_BOOKS insert" + values.toString());
			id = mDbHelper.getWritableDatabase().insert("FOLDER_BOOKS", null,
					values);
			break;
		case FOLDER_INFO:
			Logger.i("dev_a", "FOLDER_INFO insert");
			Logger.i("dev_a", "FOLDER_INFO insert" + values.toString());
			id = mDbHelper.getWritableDatabase().insert("FOLDER_INFO", null,
					values);
			break;
		case BOOK_IMAGES:
			id = mDbHelper.getWritableDatabase().insert("BOOK_IMAGE", null,
					values);
			break;
		case BOOKSYNCINFOS:
			id = mDbHelper.getWritableDatabase().insert("BOOK_SYNC_INFO", null,
					values);
			break;
		case BOOKSYNCINFO_ID:
			id = mDbHelper.getWritableDatabase().insert("BOOK_SYNC_INFO", null,
					values);
			break;
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

		// SQLiteDatabase.insert returns -1 on failure, which yields null. Otherwise the new row id
		// is appended: inserting into ".../books" as row 5 gives ".../books/5".
		if (id >= 0) {
			result = ContentUris.withAppendedId(uri, id);
		}

		return result;
	}

	/**
	 * Writes through mDb, which update assigns first. Item URIs apply only the caller's selection,
	 * not their id segment. FONT_INFOS, FONT_INFO_ID, PageMarkINFO_ID and PageMarkPage_ID update
	 * nothing and return 0, and codes with no case, such as BOOK_IMAGE_ID and the join paths,
	 * throw IllegalArgumentException.
	 */
	protected int updateInTransaction(Uri uri, ContentValues values,
			String selection, String[] selectionArgs) {

		int count = 0;

		switch (sUriMatcher.match(uri)) {
		case BOOKS:

			count = mDb.update("Book", values, selection,
					selectionArgs);
			break;
		case BOOK_ID:

			count = mDb.update("Book", values, selection,
					selectionArgs);
			break;
		case BOOK_INFOS:

			count = mDb.update("BOOK_INFO", values, selection,
					selectionArgs);
			break;
		case BOOK_INFO_ID:

			count = mDb.update("BOOK_INFO", values, selection,
					selectionArgs);
			break;
		case BOOKMARKS:

			count = mDb.update("Bookmark", values, selection, selectionArgs);

			break;
		case BOOKMARK_ID:

			count = mDb.update("Bookmark", values, selection, selectionArgs);

			break;
		case BOOKFILE_INFOS:

			count = mDb.update("BOOKFILE_INFO", values, selection, selectionArgs);

			break;
		case BOOKFILE_INFO_ID:

			count = mDb.update("BOOKFILE_INFO", values, selection, selectionArgs);

			break;
		case FONT_INFOS:

			break;
		case FONT_INFO_ID:

			break;
		case CSS_INFOS:

			count = mDb.update("CSS_INFO", values, selection, selectionArgs);
			break;
		case CSS_INFO_ID:

			count = mDb.update("CSS_INFO", values, selection, selectionArgs);

			break;
		case BOOKPAGE_INFOS:
		{
			// Logs the incoming values and selection before the update and the resulting count
			// after it; none of this logging changes what is written.
			Logger.i("dev_b", " BOOKFILE_INFOS BOOKPAGE_INFO" );
			Logger.i("dev_b", " BOOKFILE_INFOS  values " +  values);
			Logger.i("dev_b", " BOOKFILE_INFOS selection " +  selection);
			
			count = mDb.update("BOOKPAGE_INFO", values, selection,
					selectionArgs);
			
			Logger.i("dev_b", " BOOKFILE_INFOS count " +  count);
			
			// Equivalent SQL, built only for logging
			String sql = "UPDATE BOOKPAGE_INFO " +
					"SET " +
					"PageCount = " + values.get("PageCount") + "," +
					"prevChapterPageTotalCount = " + values.get("prevChapterPageTotalCount") +"," +
							"SumPageCount = " + values.get("SumPageCount") + 
					" WHERE " + selection;
			
			Logger.i("dev_b", " BOOKFILE_INFOS sql " +  sql);
			
			break;
		}
		case BOOKPAGE_INFO_ID:

			count = mDb.update("BOOKPAGE_INFO", values, selection,
					selectionArgs);

			break;
		case PageMarkINFOS:

			count = mDb.update("PageMarkINFO", values, selection, selectionArgs);

			break;
		case PageMarkINFO_ID:

			break;
		case PageMarkPageS:

			count = mDb.update("PageMarkPage", values, selection, selectionArgs);

			break;
		case PageMarkPage_ID:

			break;
		case ENGINEVERS:

			count = mDb.update("ENGINEINFO", values, selection, selectionArgs);

			break;
		case ENGINEVER_ID:

			count = mDb.update("ENGINEINFO", values, selection, selectionArgs);

			break;
		case FOLDER_BOOKS:
			count = mDb.update("FOLDER_BOOKS", values, selection, selectionArgs);
			break;
		case FOLDER_INFO:
			count = mDb.update("FOLDER_INFO", values, selection, selectionArgs);
			break;
		case BOOK_IMAGES:
			count = mDb.update("BOOK_IMAGE", values, selection, selectionArgs);
			break;
		case BOOKSYNCINFOS:
			count = mDb.update("BOOK_SYNC_INFO", values, selection, selectionArgs);
			break;
		case BOOKSYNCINFO_ID:
			count = mDb.update("BOOK_SYNC_INFO", values, selection, selectionArgs);
			break;
		// Collection and item codes fall through to one update on the same table, driven only by
		// selection and selectionArgs.
		case NAVIPOINTS:
		case NAVIPOINT_ID:
			count = mDb.update("NavPoint", values, selection, selectionArgs);
			break;
		case CHAPTERS:
		case CHAPTER_ID:
			count = mDb.update("Chapter", values, selection, selectionArgs);
			break;
		case NAVIPOINTORDERS:
		case NAVIPOINTORDERS_ID:
			count = mDb.update("NAV_POINT", values, selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

		return count;
	}

	/**
	 * Writes through mDb. Most item URIs delete by the numeric id parsed from the URI, but some
	 * match a different key column and a few use the caller's selection instead.
	 */
	protected int deleteInTransaction(Uri uri, String selection,
			String[] selectionArgs) {
		int count = 0;

		long id = 0;

		// parseId reads the last path segment as a long. For collection URIs such as ".../books"
		// it throws, the exception is swallowed, and id stays 0; only the item cases read id.
		try {
			id = ContentUris.parseId(uri);
		} catch (Exception e) {
		}

		switch (sUriMatcher.match(uri)) {
		case BOOKS:
			count = mDb.delete("Book", selection, selectionArgs);

			break;
		case BOOK_ID:
			// For ".../book/12" this deletes the Book row with _id 12, ignoring the caller's
			// selection.
			count = mDb.delete("Book", "_id=?", new String[] { String.valueOf(id) });
			break;
		case BOOK_INFOS:

			count = mDb.delete("BOOK_INFO", selection, selectionArgs);

			break;
		case BOOK_INFO_ID:
			// The item id is matched against _Book_Seq, not _id.
			count = mDb.delete("BOOK_INFO", "_Book_Seq=?",
					new String[] { String.valueOf(id) });

			break;

		case BOOKMARKS:

			count = mDb.delete("Bookmark", selection, selectionArgs);

			break;
		// This item form ignores the parsed id and deletes by the caller's selection, as do
		// BOOKFILE_INFO_ID, FONT_INFO_ID, ENGINEVER_ID and BOOKSYNCINFO_ID.
		case BOOKMARK_ID:

			count = mDb.delete("Bookmark", selection, selectionArgs);

			break;
		case BOOKFILE_INFOS:

			count = mDb.delete("BOOKFILE_INFO", selection, selectionArgs);

			break;
		case BOOKFILE_INFO_ID:

			count = mDb.delete("BOOKFILE_INFO", selection, selectionArgs);

			break;
		case FONT_INFOS:
			count = mDb.delete("font_info", selection, selectionArgs);

			break;
		case FONT_INFO_ID:
			count = mDb.delete("font_info", selection, selectionArgs);

			break;
		case CSS_INFOS:

			count = mDb.delete("CSS_INFO", selection, selectionArgs);

			break;
		case CSS_INFO_ID:
			count = mDb.delete("CSS_INFO", "_id=?",
					new String[] { String.valueOf(id) });

			break;
		case BOOKPAGE_INFOS:

			count = mDb.delete("BOOKPAGE_INFO", selection, selectionArgs);

			break;
		case BOOKPAGE_INFO_ID:

			// The item id is matched against FILE_SEQ, so every page row sharing that file
			// sequence number is removed.
			count = mDb.delete("BOOKPAGE_INFO", "FILE_SEQ=?",
					new String[] { String.valueOf(id) });

			break;
		case PageMarkINFOS:
			Logger.i(TAG, "delete pagemarkinfo..." + selection);
			count = mDb.delete("PageMarkINFO", selection, selectionArgs);

			break;
		case PageMarkINFO_ID:

			count = mDb.delete("PageMarkINFO", "_id=?",
					new String[] { String.valueOf(id) });

			break;
		case PageMarkPageS:

			count = mDb.delete("PageMarkPage", selection, selectionArgs);

			break;
		case PageMarkPage_ID:

			count = mDb.delete("PageMarkPage", "_id=?",
					new String[] { String.valueOf(id) });

			break;
		case NAVIPOINTS:

			count = mDb.delete("NavPoint", selection, selectionArgs);

			break;
		case NAVIPOINT_ID:
			count = mDb.delete("NavPoint", "_id=?", new String[] { String.valueOf(id) });
			break;
		case ENGINEVERS:

			count = mDb.delete("ENGINEINFO", selection, selectionArgs);
			break;
		case ENGINEVER_ID:
			count = mDb.delete("ENGINEINFO", selection, selectionArgs);
			break;
		case CHAPTERS:

			count = mDb.delete("Chapter", selection, selectionArgs);

			break;
		case CHAPTER_ID:
			count = mDb.delete("Chapter", "_id=?", new String[] { String.valueOf(id) });
			break;
		case NAVIPOINTORDERS:

			count = mDb.delete("NAV_POINT", selection, selectionArgs);

			break;
		case NAVIPOINTORDERS_ID:
			count = mDb.delete("NAV_POINT", "_id=?", new String[] { String.valueOf(id) });
			break;
		case FOLDER_BOOKS:
			count = mDb.delete("FOLDER_BOOKS", selection, selectionArgs);
			break;
		case FOLDER_INFO:
			count = mDb.delete("FOLDER_INFO", selection, selectionArgs);
			break;
		case BOOK_IMAGES:
			count = mDb.delete("BOOK_IMAGE", selection, selectionArgs);
			break;
		case BOOK_IMAGE_ID:
			count = mDb.delete("BOOK_IMAGE", "_id=?", new String[] { String.valueOf(id) });
			break;
		case BOOKSYNCINFOS:
			count = mDb.delete("BOOK_SYNC_INFO", selection, selectionArgs);
			break;
		case BOOKSYNCINFO_ID:
			count = mDb.delete("BOOK_SYNC_INFO", selection, selectionArgs);
			break;
		// Join and search paths such as SELECT_FOLDER_INFOS have no delete case and land here.
		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

		return count;
	}

	/**
	 * Returns a new array with arg first, followed by the existing arguments. For example, null
	 * plus "7" gives ["7"], and ["x", "y"] plus "7" gives ["7", "x", "y"]. The input array is not
	 * modified.
	 */
	private String[] insertSelectionArg(String[] selectionArgs, String arg) {
		String[] newSelectionArgs;
		if (selectionArgs == null) {
			newSelectionArgs = new String[] { arg };
		} else {
			newSelectionArgs = new String[selectionArgs.length + 1];
			newSelectionArgs[0] = arg;
			System.arraycopy(selectionArgs, 0, newSelectionArgs, 1,
					selectionArgs.length);
		}
		return newSelectionArgs;
	}

	/**
	 * The flag is cleared before notifying, so a change produces one notification, and a write
	 * that changed nothing produces none.
	 */
	protected void onEndTransaction() {
		if (mNotifyChange) {
			mNotifyChange = false;
			notifyChange();
		}
	}

	/**
	 * Always announces Book.CONTENT_URI whichever table changed, with the third argument
	 * requesting a network sync.
	 */
	protected void notifyChange() {
		Logger.i("dev_b", "Book.CONTENT_URI notifyChange() "
				+ Book.CONTENT_URI.toString());
		getContext().getContentResolver().notifyChange(Book.CONTENT_URI, null,
				true);
	}

}
