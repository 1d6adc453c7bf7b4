package app.lookup;

import android.content.Context;
import android.database.Cursor;

import app.database.QuotesDatabase;
import app.model.Quote;

import java.util.ArrayList;

public class QuoteLookup {
    public Context context;
    public int count=0;
    public ArrayList<Quote> quotes;
    public String result;

    // Returns "1" if a quote with the given ID is stored, "0" otherwise
    public final String isSaved(String id){
        // A new helper is built on every call and closed with its cursor. The ID is passed as a
        // bound argument, not concatenated into the SQL.
        QuotesDatabase quotesDatabase = new QuotesDatabase(context);
        Cursor cursor = quotesDatabase.database.rawQuery("select * from quotes_table WHERE ID=? ", new String[]{String.valueOf (id)});
        // Any matching row counts; duplicates cannot occur because ID is the primary key.
        if(cursor.getCount() > 0){
            result="1";
        } else {
            result="0";
        }
        cursor.close();
        quotesDatabase.close();
        return result;
    }

    public QuoteLookup(Context context) {
        this.context=context;

    }
}
