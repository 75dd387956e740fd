/*
 * Shows four key background drawables in a two-column grid. A tap stores the chosen drawable's
 * resource id under "key_bg" in the "photo_keyboard" preferences and asks the running keyboard to
 * restyle itself.
 */
package com.zenvovio.kone.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvovio.kone.R;
import com.zenvovio.kone.emoji_adapter.KeyBgDialog_adapter;
import com.zenvovio.kone.myphotokeyboard.SimpleIME;

import java.util.ArrayList;
import java.util.Arrays;

public class KeyIconctivity extends AppCompatActivity {
    SharedPreferences.Editor edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One editor is kept and reused for every tap.
        edt = getSharedPreferences("photo_keyboard", MODE_PRIVATE).edit();
        GridView gv_key_bg = new GridView(this);
        gv_key_bg.setNumColumns(2);
        setContentView(gv_key_bg);

        final ArrayList<Integer> list_key_bg = new ArrayList<>(Arrays.asList(
                R.drawable.key_bg_1, R.drawable.key_bg_2, R.drawable.key_bg_3, R.drawable.key_bg_4));
        gv_key_bg.setAdapter(new KeyBgDialog_adapter(this, list_key_bg));
        gv_key_bg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // KeyBgDialog_adapter sets each row's id to its position.
                edt.putInt("key_bg", list_key_bg.get(view.getId()));
                // commit writes before it returns, so the refresh on the next line reads the new
                // id.
                edt.commit();
                // This does nothing when no keyboard view exists. The saved id is then applied the
                // next time the keyboard shows.
                SimpleIME.refresh_keyboar();
            }
        });
    }
}
