/*
 * Lists every language from the database with its checked flag. The handler, the id list and the
 * adapter sit in static fields, so the static refresh_langauge_adapter can write the adapter's
 * flags back and redraw.
 */
package com.zenvovio.kone.activities;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvovio.kone.db.DatabaseHandler;
import com.zenvovio.kone.emoji_adapter.LanguageAdapter;

import java.util.ArrayList;

public class LanguagesActivity extends AppCompatActivity {
    /**
     * These hold the most recently created screen's objects and stay null until onCreate runs, so
     * a refresh needs a created screen first.
     */
    static DatabaseHandler db_handler;
    static LanguageAdapter language_adapter;
    static ArrayList<Integer> list_lang_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView lv_languages = new ListView(this);
        setContentView(lv_languages);

        db_handler = new DatabaseHandler(this);
        list_lang_id = new ArrayList<>();
        ArrayList<String> list_languages = new ArrayList<>();
        ArrayList<Integer> list_lang_selected = new ArrayList<>();
        // The three lists are filled in id order, so index i in each list refers to the same row.
        db_handler.get_languages(list_lang_id, list_languages, list_lang_selected);
        language_adapter = new LanguageAdapter(this, list_lang_id, list_languages, list_lang_selected);
        lv_languages.setAdapter(language_adapter);
    }

    // Called by LanguageAdapter after a tap has toggled a language: keeps the flags and redraws.
    public static void refresh_langauge_adapter() {
        // Every row's flag is rewritten, not only the one that was tapped.
        db_handler.update_selected(list_lang_id, language_adapter.list_lang_selected);
        language_adapter.notifyDataSetChanged();
    }
}
