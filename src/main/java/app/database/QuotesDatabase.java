/*
 * Opens a local SQLite file with one table of quotes, where each row holds an integer ID, the
 * quote text and an active flag.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Quote;

import java.util.ArrayList;

public class QuotesDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    public ContentValues values;
    public ArrayList<Quote> quoteList;

    @Override
    public void onCreate(SQLiteDatabase db) {
        String table="create table quotes_table (ID INTEGER  PRIMARY KEY ,Quotes String,isActive INTEGER)";
        db.execSQL(table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all its rows and then recreates the same schema.
        db.execSQL("DROP TABLE IF EXISTS quotes_table");
        String table="create table quotes_table (ID INTEGER  PRIMARY KEY ,Quotes String,isActive INTEGER)";
        db.execSQL(table);
    }

    public QuotesDatabase(Context context) {
        super(context,"quotes.db",null, 1);
        // Opens the database for writing at construction, which runs onCreate when the file is
        // new.
        database=getWritableDatabase();

        values=new ContentValues();
    }
}
