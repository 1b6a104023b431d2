/*
 * Gives read access to the db.sqlite database, whose country and city tables are never created
 * here: onCreate only logs, so the tables must already exist in the file. getcountry and getcity
 * run a SELECT, map each row by column position into country or City objects, and return a list
 * held in a field that every later call clears and refills.
 */
package com.Ixmenex.WakteSalaat.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class MyDBHander extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "db.sqlite";
	private static final String TABLE_NAME = "country";
	public static final String COLUMN_id = "id";
	public static final String COLUMN_name = "name";
	public static final String COLUMN_code = "code";

	private final ArrayList<country> listcountry = new ArrayList<country>();
	private final ArrayList<City> listCity = new ArrayList<City>();

	/**
	 * The name and version arguments are ignored, and the fixed file name and version 1 are always
	 * used.
	 */
	public MyDBHander(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, DATABASE_NAME, factory, DATABASE_VERSION);
	}

	public MyDBHander(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		Log.e("SQL Create tbl begen", "country");
		Log.e("SQL Create tbl end", "country");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String DROP_TABLE = "DROP TABLE IF EXISTS country";

		db.execSQL(DROP_TABLE);
		// After the drop, onCreate creates nothing, so the country table stays absent.
		onCreate(db);
	}

	public void addTest(country der) {
		try {
			ContentValues values = new ContentValues();
			values.put(COLUMN_id, der.id);
			values.put(COLUMN_name, der.name);
			values.put(COLUMN_code, der.code);

			// getWritableDatabase opens or creates the file, first running onCreate or onUpgrade
			// if needed, and any exception here is swallowed.
			SQLiteDatabase db = this.getWritableDatabase();
			db.close();
		} catch (Exception e) {

		}
	}

	public ArrayList<country> getcountry() {
		try {
			// Both getcountry overloads share this list, so a list returned earlier changes when
			// either one runs again, and on an exception the caller gets whatever rows were added
			// before it.
			listcountry.clear();
			String selectQuery = "SELECT  * FROM  country ;";

			Log.d("get_Category_Books: ", selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {

					// Columns are read by position, so the table must hold id, name and code in
					// that order.
					String id = cursor.getString(0);
					String name = cursor.getString(1);
					String code = cursor.getString(2);

					country dr = new country(id, name, code);

					listcountry.add(dr);

				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();

		} catch (Exception e) {
			Log.e("all_contact", "" + e);
		}
		return listcountry;
	}

	public ArrayList<country> getcountry(String codecon) {
		try {
			listcountry.clear();
			String selectQuery = "SELECT  * FROM  country where code=? ;";

			Log.d("get_Category_Books: ", selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			// codecon is bound to the ? placeholder, so it is matched as a value and never parsed
			// as SQL, and no matching row gives an empty list.
			Cursor cursor = db.rawQuery(selectQuery, new String[] { codecon });

			if (cursor.moveToFirst()) {
				do {

					String id = cursor.getString(0);
					String name = cursor.getString(1);
					String code = cursor.getString(2);

					country dr = new country(id, name, code);

					listcountry.add(dr);

				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();

		} catch (Exception e) {
			Log.e("all_contact", "" + e);
		}
		return listcountry;
	}

	public ArrayList<City> getcity(String country_code) {
		try {
			listCity.clear();
			String selectQuery = "SELECT  * FROM  city where  country_code=? ;";

			Log.d("get_Category_Books: ", selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[] { country_code });

			if (cursor.moveToFirst()) {
				do {

					// Positions 0 to 5 must be id, name, country_code, lat, lng and nom, the same
					// order as the City constructor arguments.
					String id = cursor.getString(0);
					String name = cursor.getString(1);
					String c_code = cursor.getString(2);
					String lat = cursor.getString(3);
					String lng = cursor.getString(4);
					String nom = cursor.getString(5);

					City dr = new City(id, name, c_code, lat, lng, nom);

					listCity.add(dr);

				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();

		} catch (Exception e) {
			Log.e("all_contact", "" + e);
		}
		return listCity;
	}
}
