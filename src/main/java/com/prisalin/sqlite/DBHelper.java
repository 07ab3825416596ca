/*
 * Creates and reads a local SQLite database of ten tables, all built by onCreate at schema version
 * 1. The write methods (insert, del, delnum, update) share one cached handle, which is set by
 * onCreate or opened on first use and released by close(). The read methods call
 * getWritableDatabase on every call and return the Cursor to the caller. update works as an upsert
 * keyed by the num and id columns. onUpgrade does nothing, so the tables only ever have the layout
 * onCreate gives them.
 */
package com.prisalin.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "Zhonghuameishi.db";
	/**
	 * Of these column-name constants, the shown code reads only id, as the key update takes from
	 * values.
	 */
	private static final String id_qiye = "_id";
	private static final String id = "id";
	private static final String title = "title";
	private static final String litpicurl = "litpicurl";
	private static final String description = "description";
	private static final String body = "body";
	private static final String num = "num";
	private static final String dtime = "dtime";
	private static final String litpic="litpic";
	private static final String typename = "typename";
	private static final String aid = "aid";
	private static final String note = "note";
	private static final String tel="tel";
	private static final String address="address";
	private static final String introduce="introduce";
	private static final String face="face";
	private static final String userid="userid";
	
	/**
	 * Public so that callers pass these names as TBL_NAME to the methods below.
	 */
	public static final String TBL_NAME_one = "zixun";
	public static final String TBL_NAME_two = "anniu";
	public static final String TBL_NAME_three = "gongqiu";
	public static final String TBL_NAME_four = "anniugongqiu";
	public static final String TBL_NAME_five = "zhanhui";
	public static final String TBL_NAME_six="picture";
	public static final String TBL_NAME_seven="zhanhuianniu";
	public static final String TBL_NAME_eight="shoucang";
	public static final String TBL_NAME_nine="pinglun";
	public static final String TBL_NAME_ten = "huangye";
	

	/**
	 * Cached handle for writes. It is null until onCreate runs or the first write opens it.
	 */
	private SQLiteDatabase db;

	/**
	 * Opens the file DB_NAME at version 1. onCreate runs only when that file does not exist yet.
	 */
	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	/**
	 * TBL_NAME_one, three and five share a layout. The num column is what querynum and delnum
	 * match on; update matches num and id.
	 */
	private static final String CREATE_TBL_one = " CREATE TABLE " + TBL_NAME_one
			+ " (_id integer primary key autoincrement,id text,title text,"
			+ "litpicurl text,description text,body text,num text,"
			+ "dtime text) ";
	/**
	 * Tables two, four and seven hold only id and typename. GongQiuAnNiuThread refills table four.
	 */
	private static final String CREATE_TBL_two = " CREATE TABLE " + TBL_NAME_two
			+ " (_id integer primary key autoincrement,id text,typename text) ";
	private static final String CREATE_TBL_three = " CREATE TABLE " + TBL_NAME_three
			+ " (_id integer primary key autoincrement,id text,title text,"
			+ "litpicurl text,description text,body text,num text,"
			+ "dtime text) ";
	private static final String CREATE_TBL_four = " CREATE TABLE " + TBL_NAME_four
			+ " (_id integer primary key autoincrement,id text,typename text) ";
	private static final String CREATE_TBL_five = " CREATE TABLE " + TBL_NAME_five
			+ " (_id integer primary key autoincrement,id text,title text,"
			+ "litpicurl text,description text,body text,num text,"
			+ "dtime text) ";
	/**
	 * The picture table has no num column, so querynum, delnum and update fail on it.
	 */
	private static final String CREATE_TBL_six = " CREATE TABLE " + TBL_NAME_six
			+ " (_id integer primary key autoincrement,id text,title text,"
			+ "litpic text,body text,litpicurl text) ";
	private static final String CREATE_TBL_seven = " CREATE TABLE " + TBL_NAME_seven
			+ " (_id integer primary key autoincrement,id text,typename text) ";
	private static final String CREATE_TBL_eight = " CREATE TABLE " + TBL_NAME_eight
			+ " (_id integer primary key autoincrement,id text,title text,"
			+ "litpicurl text,body text,"
			+ "dtime text) ";
	private static final String CREATE_TBL_nine = " CREATE TABLE " + TBL_NAME_nine
			+ " (_id integer primary key autoincrement,id text,title text,"
			+ "litpicurl text,body text,aid text,note text,"
			+ "dtime text) ";
	/**
	 * The huangye table has no num or title column; it holds only tel, address, introduce, face
	 * and userid per id.
	 */
	private static final String CREATE_TBL_ten = " CREATE TABLE " + TBL_NAME_ten
	+ " (_id integer primary key autoincrement,id text,tel text,address text,introduce text,face text,userid text) ";

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Keeps the database handed to onCreate, so insert, del, delnum and update reuse it instead
		// of opening another.
		this.db = db;
		db.execSQL(CREATE_TBL_one);
		db.execSQL(CREATE_TBL_two);
		db.execSQL(CREATE_TBL_three);
		db.execSQL(CREATE_TBL_four);
		db.execSQL(CREATE_TBL_five);
		db.execSQL(CREATE_TBL_six);
		db.execSQL(CREATE_TBL_seven);
		db.execSQL(CREATE_TBL_eight);
		db.execSQL(CREATE_TBL_nine);
		db.execSQL(CREATE_TBL_ten);
	}

	/**
	 * Uses the same cached handle as del, delnum and update and leaves it open, so those calls still
	 * work after an insert; close() releases it.
	 */
	public void insert(ContentValues values, String TBL_NAME) {
		// Reuses the handle from onCreate when this helper created the database. Otherwise it
		// opens one here.
		if (db == null) {
			db = getWritableDatabase();
		}
		db.insert(TBL_NAME, null, values);
	}


	/**
	 * Returns every row and column in no set order. The caller must close the Cursor.
	 */
	public Cursor query(String  TBL_NAME) {
		SQLiteDatabase db = getWritableDatabase();
		return db.query(TBL_NAME, null, null, null, null, null, null);
	}
	/**
	 * String.valueOf turns a null num1 into the text "null", so a null matches only rows whose num
	 * is that text.
	 */
	public Cursor querynum(String TBL_NAME, String num1){
		SQLiteDatabase db = getWritableDatabase();
		return db
		.query(TBL_NAME, null, "num=?",new String[] { String.valueOf(num1) },null,null,null);
	}

	/**
	 * Deletes every row but keeps the table.
	 */
	public void del(String  TBL_NAME) {
		if (db == null) {
			db = getWritableDatabase();
		}
		db.delete(TBL_NAME, null, null);
	}
	public void delnum(String TBL_NAME, String num1){
		if (db == null) {
			db = getWritableDatabase();
		}
		db.delete(TBL_NAME, "num=?", new String[] { String.valueOf(num1) });
	}


	/**
	 * Updates the stored row of the item in values (its "id") in list num1; an item not stored yet
	 * is added.
	 */
	public long update(ContentValues values,String TBL_NAME, String num1) {
		if (db == null) {
			db = getWritableDatabase();
		}
		// Example: values {id:"7", ...} with num1 "3" changes the rows where num='3' and id='7'.
		long n = db.update(TBL_NAME, values, "num=? and id=?", new String[] { String.valueOf(num1), values.getAsString(id) });
		if (n == 0) {
			// num1 is not added to values here, so the new row's num is whatever values itself
			// holds.
			db.insert(TBL_NAME, null, values);
		}
		// Returns the count of rows changed, which is 0 when the row was inserted instead.
		return n;

	}

	/**
	 * Closes only the cached handle. Databases opened by query or querynum are not tracked here.
	 */
	public void close() {
		if (db != null) {
			db.close();
		}
	}

	/**
	 * Does nothing, so raising the version in the constructor would leave existing tables
	 * unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
