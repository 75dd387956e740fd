/*
 * Runs the input method. It builds a view with a hidden language list above a self-drawn keyboard,
 * restyles that view from the preferences each time input starts, and turns key codes into text on
 * the current input connection. onCreate must set up pref and the database handler before anything
 * else runs, and onCreateInputView must create kv before apply_settings or the static refreshers
 * can act. The static instance lets the settings screens restyle the keyboard and lets the
 * language list swap the layout.
 */
package com.zenvovio.kone.myphotokeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.zenvovio.kone.R;
import com.zenvovio.kone.db.DatabaseHandler;
import com.zenvovio.kone.emoji_adapter.SelectedLanguageAdapter;

import java.io.InputStream;

/**
 * The keyboard. It reads its looks and feedback from the "photo_keyboard" preferences that the
 * settings screens write.
 */
public class SimpleIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    // The running keyboard, so the settings screens can make it redraw; null when none runs.
    static SimpleIME ime;
    /**
     * The code 10 is the newline character. It is matched for the enter key.
     */
    static final int KEYCODE_ENTER = 10;

    SharedPreferences pref;
    DatabaseHandler db_handler;
    KeyView kv;
    Keyboard keyboard;
    ListView lv_languages;

    @Override
    public void onCreate() {
        super.onCreate();
        pref = getSharedPreferences("photo_keyboard", MODE_PRIVATE);
        db_handler = new DatabaseHandler(this);
        ime = this;
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared first, so the refreshers stop reaching this instance.
        ime = null;
        super.onDestroy();
    }

    @Override
    public View onCreateInputView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        lv_languages = new ListView(this);
        lv_languages.setBackgroundColor(Color.WHITE);
        lv_languages.setVisibility(View.GONE);
        // The list height is 200 dp converted to pixels; for example, a density of 2.0 gives 400
        // px.
        layout.addView(lv_languages, LinearLayout.LayoutParams.MATCH_PARENT, (int) (200 * getResources().getDisplayMetrics().density));
        kv = new KeyView(this);
        // The layout is read only here and in refresh_selected_language_adapter. apply_settings
        // does not rebuild it.
        keyboard = new Keyboard(this, keyboard_layout());
        kv.setKeyboard(keyboard);
        kv.setOnKeyboardActionListener(this);
        layout.addView(kv);
        return layout;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // The saved looks apply each time the keyboard shows, so changes made while it was hidden show.
        apply_settings();
    }

    // The saved language's layout when it is a keyboard xml, else qwerty.
    int keyboard_layout() {
        // A value of 0 means no language layout has been saved.
        int lang_id = pref.getInt("selected_lang_id", 0);
        // The type check keeps an id of another resource type, such as a drawable, from being
        // loaded as a layout. Such ids fall back to qwerty.
        if (lang_id != 0 && getResources().getResourceTypeName(lang_id).equals("xml")) {
            return lang_id;
        }
        return R.xml.qwerty;
    }

    void apply_settings() {
        String bg_uri = pref.getString("bg_uri", "");
        int theme_bg = pref.getInt("theme_bg", 0);
        // Precedence is the photo, then the theme drawable, then this grey colour.
        Drawable background = new ColorDrawable(0xFF37474F);
        if (!bg_uri.isEmpty()) {
            try {
                // If opening the photo throws, the grey colour stays. The theme is not tried as a
                // fallback.
                InputStream in = getContentResolver().openInputStream(Uri.parse(bg_uri));
                background = new BitmapDrawable(getResources(), BitmapFactory.decodeStream(in));
                in.close();
            } catch (Exception e) {
                Log.e("SimpleIME", "background photo: " + e);
            }
        } else if (theme_bg != 0) {
            background = ContextCompat.getDrawable(this, theme_bg);
        }
        kv.setBackground(background);
        // dark defaults to true, so a fresh install draws the dimming layer.
        kv.dark = pref.getBoolean("dark_bg", true);
        // 0 means no colour saved yet, shown as white as on the main screen.
        int text_color = pref.getInt("text_color", 0);
        kv.paint.setColor(text_color == 0 ? Color.WHITE : text_color);
        int key_bg = pref.getInt("key_bg", 0);
        // An id of 0 means no key drawable, and keys get the translucent plain rectangle instead.
        kv.key_bg = key_bg == 0 ? null : ContextCompat.getDrawable(this, key_bg);
        kv.setPreviewEnabled(pref.getBoolean("preview", true));
        // Forces a redraw so that the new colours show at once.
        kv.invalidateAllKeys();
    }

    public static void refresh_keyboar() {
        // With no keyboard view yet, the settings are picked up on the next onStartInputView.
        if (ime != null && ime.kv != null) {
            ime.apply_settings();
        }
    }

    // A language was chosen in the list: the list hides and the keyboard takes its layout.
    public static void refresh_selected_language_adapter() {
        if (ime != null && ime.kv != null) {
            ime.lv_languages.setVisibility(View.GONE);
            // selected_lang_id is read again here, so the chosen language must be saved before
            // this is called.
            ime.keyboard = new Keyboard(ime, ime.keyboard_layout());
            ime.kv.setKeyboard(ime.keyboard);
        }
    }

    // The language key shows the checked languages, and hides them when pressed again.
    void show_languages() {
        if (lv_languages.getVisibility() == View.VISIBLE) {
            lv_languages.setVisibility(View.GONE);
        } else {
            // The adapter is rebuilt on each opening, so newly checked languages appear without
            // restarting the keyboard.
            lv_languages.setAdapter(new SelectedLanguageAdapter(this, db_handler.get_selected_languages()));
            lv_languages.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                ic.deleteSurroundingText(1, 0);
                break;
            case Keyboard.KEYCODE_SHIFT:
                // Only the shift state flips here. The default branch applies upper case and
                // KeyView draws it.
                keyboard.setShifted(!keyboard.isShifted());
                kv.invalidateAllKeys();
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                show_languages();
                break;
            case KEYCODE_ENTER:
                // sendDefaultEditorAction(true) returns true when it performs the editor's own
                // action, such as search or go. Otherwise a newline is typed.
                if (!sendDefaultEditorAction(true)) {
                    ic.commitText("\n", 1);
                }
                break;
            default:
                // For example, code 97 commits "a", or "A" when shifted, and shift is then turned
                // off.
                char code = (char) primaryCode;
                // Shift holds for one letter.
                if (keyboard.isShifted() && Character.isLetter(code)) {
                    code = Character.toUpperCase(code);
                    keyboard.setShifted(false);
                    kv.invalidateAllKeys();
                }
                ic.commitText(String.valueOf(code), 1);
        }
    }

    @Override
    public void onPress(int primaryCode) {
        // Both vibration and sound default to on when no choice is saved, and both run on every
        // key press.
        if (pref.getBoolean("viberation", true)) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(30);
        }
        if (pref.getBoolean("sound", true)) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
        }
    }

    /**
     * This and the callbacks below do nothing, so text keys and swipes have no effect.
     */
    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Draws the keys itself, so that labels take the saved text colour and keys the saved key
     * background; the saved background shows behind them, dimmed when dark background is on.
     */
    static class KeyView extends KeyboardView {
        /**
         * This paint draws the labels. apply_settings sets its colour.
         */
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The plain key fill is white with 0x33 alpha, used when no key drawable is set.
         */
        final Paint plain_key = new Paint();
        Drawable key_bg;
        boolean dark;

        KeyView(Context context) {
            super(context, null);
            paint.setTextAlign(Paint.Align.CENTER);
            // The label size is 20 sp in pixels; for example, a scaledDensity of 3 gives 60 px.
            paint.setTextSize(20 * context.getResources().getDisplayMetrics().scaledDensity);
            plain_key.setColor(0x33FFFFFF);
        }

        /**
         * super.onDraw is not called, so these keys replace KeyboardView's own drawing. The view
         * background, drawn before onDraw, still shows behind them.
         */
        @Override
        public void onDraw(Canvas canvas) {
            if (dark) {
                // The dimming layer is drawn first so the keys sit on top of it.
                canvas.drawColor(0x99000000);
            }
            Keyboard keyboard = getKeyboard();
            for (Keyboard.Key key : keyboard.getKeys()) {
                // Each key is inset 2 px on every side. With no padding, a key at x = 0 with width
                // 100 spans 2 to 98.
                int left = getPaddingLeft() + key.x + 2, top = getPaddingTop() + key.y + 2;
                int right = left + key.width - 4, bottom = top + key.height - 4;
                if (key_bg != null) {
                    key_bg.setBounds(left, top, right, bottom);
                    key_bg.draw(canvas);
                } else {
                    canvas.drawRect(left, top, right, bottom, plain_key);
                }
                String label = key.label.toString();
                // Only single-character labels change case, so "q" becomes "Q" while longer labels
                // stay as they are.
                if (keyboard.isShifted() && label.length() == 1) {
                    label = label.toUpperCase();
                }
                // Subtracting half of ascent plus descent centres the glyphs vertically. For
                // example, with ascent -45 and descent 12, the baseline sits 16.5 px below the key
                // centre.
                canvas.drawText(label, (left + right) / 2f, (top + bottom) / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
            }
        }
    }
}
