/*
 * Shows four theme drawables in a two-column grid through ThemeAdapter. The screen publishes
 * itself statically so that the adapter can ask it to redraw.
 */
package com.zenvovio.kone.activities;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvovio.kone.R;
import com.zenvovio.kone.emoji_adapter.ThemeAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class ThemeActivity extends AppCompatActivity {
    // The shown screen, for ThemeAdapter to redraw after a tap.
    public static ThemeActivity act;
    ThemeAdapter theme_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new screen replaces the previous one here.
        act = this;
        GridView gv_themes = new GridView(this);
        gv_themes.setNumColumns(2);
        setContentView(gv_themes);

        theme_adapter = new ThemeAdapter(this, new ArrayList<>(Arrays.asList(
                R.drawable.theme_1, R.drawable.theme_2, R.drawable.theme_3, R.drawable.theme_4)));
        gv_themes.setAdapter(theme_adapter);
    }

    public void refresh_theme_adapter() {
        // Redraws every cell from the same four-item list.
        theme_adapter.notifyDataSetChanged();
    }
}
