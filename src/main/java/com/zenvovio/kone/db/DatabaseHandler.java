/*
 * Keeps the languages in a SQLite table that is created on first open from the languages string
 * array. The table is served two ways: all rows as three parallel lists for the settings screen,
 * and the names of the checked rows for the keyboard. update_selected writes the screen's flags
 * back by id. Reads always order by id, which is the array's order.
 */
package com.zenvovio.kone.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvovio.kone.R;

import java.util.ArrayList;

/**
 * The keyboard languages: one row each with its name and whether it is checked (1) or not (0).
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "keyboard.db";
    /**
     * onCreate runs only when the database file does not yet exist, so a changed languages array
     * never reaches an existing database while the version stays 1.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_LANGUAGES = "languages";
    /**
     * The context is kept for onCreate, which runs later, on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    private Context mContext;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_LANGUAGES + " (id INTEGER PRIMARY KEY, name TEXT, selected INTEGER)");
        // Filled in the order of the names array; English starts checked.
        String[] languages = mContext.getResources().getStringArray(R.array.languages);
        for (int i = 0; i < languages.length; i++) {
            ContentValues values = new ContentValues();
            // Ids start at 1. For example, the array {"English", "French"} gives the rows (1,
            // English, 1) and (2, French, 0).
            values.put("id", i + 1);
            values.put("name", languages[i]);
            values.put("selected", languages[i].equals("English") ? 1 : 0);
            db.insert(TABLE_LANGUAGES, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Fills the three parallel lists LanguageAdapter takes.
    public void get_languages(ArrayList<Integer> list_lang_id, ArrayList<String> list_languages, ArrayList<Integer> list_lang_selected) {
        // Null columns means all columns, so indexes 0, 1 and 2 are id, name and selected, in the
        // order of the table definition.
        Cursor cursor = getReadableDatabase().query(TABLE_LANGUAGES, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            list_lang_id.add(cursor.getInt(0));
            list_languages.add(cursor.getString(1));
            list_lang_selected.add(cursor.getInt(2));
        }
        cursor.close();
    }

    /**
     * Both lists must have the same length and be parallel. An id with no row updates nothing.
     */
    public void update_selected(ArrayList<Integer> list_lang_id, ArrayList<Integer> list_lang_selected) {
        SQLiteDatabase db = getWritableDatabase();
        for (int i = 0; i < list_lang_id.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("selected", list_lang_selected.get(i));
            // Each row is updated by its own statement, not in one transaction.
            db.update(TABLE_LANGUAGES, values, "id = ?", new String[]{String.valueOf(list_lang_id.get(i))});
        }
    }

    // The names of the checked languages, for the keyboard's language list.
    public ArrayList<String> get_selected_languages() {
        ArrayList<String> list_languages = new ArrayList<>();
        // Returns an empty list when no language is checked.
        Cursor cursor = getReadableDatabase().query(TABLE_LANGUAGES, new String[]{"name"}, "selected = ?", new String[]{"1"}, null, null, "id");
        while (cursor.moveToNext()) {
            list_languages.add(cursor.getString(0));
        }
        cursor.close();
        return list_languages;
    }
}
