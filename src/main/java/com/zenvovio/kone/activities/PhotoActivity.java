/*
 * Launches the system content picker for images as soon as it is created, and handles the one
 * result that comes back.
 */
package com.zenvovio.kone.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvovio.kone.myphotokeyboard.SimpleIME;

/**
 * Asks for an image and makes it the keyboard background, as MainActivity does with a picked
 * photo; the screen closes either way.
 */
public class PhotoActivity extends AppCompatActivity {
    /**
     * The request code that onActivityResult matches.
     */
    private static final int PICK_PHOTO_FOR_AVATAR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PHOTO_FOR_AVATAR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO_FOR_AVATAR && resultCode == RESULT_OK && data != null) {
            SharedPreferences.Editor edt = getSharedPreferences("photo_keyboard", MODE_PRIVATE).edit();
            edt.putString("bg_uri", data.getData().toString());
            // A theme_bg of 0 stands for no theme drawable. apply_settings also prefers a
            // non-empty bg_uri over a theme.
            edt.putInt("theme_bg", 0);
            edt.commit();
            SimpleIME.refresh_keyboar();
        }
        // The screen finishes on every result, including a cancel, another request code and null
        // data.
        finish();
    }
}
