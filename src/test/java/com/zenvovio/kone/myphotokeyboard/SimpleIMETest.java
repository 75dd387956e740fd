/*
 * Helpers, shared with ScreensTest, that start the keyboard service on an EditText, tap its keys
 * by label with touch events and read state off its view. The file also holds tests of typing,
 * shift, vibration, the language list and settings that are reread on each show. start builds the
 * service, binds the field's input connection, attaches the input view to an activity window and
 * shows it; only after that can press find keys with real positions. The running service is held
 * in the static controller, so only one keyboard is tracked at a time, and stop_keyboard, called
 * after each test here and in ScreensTest, destroys it. Settings reach the keyboard through the
 * "photo_keyboard" preferences and the language database.
 */
package com.zenvovio.kone.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvovio.kone.db.DatabaseHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SimpleIMETest {
    /**
     * The service from the last start call, or null when none is running; label_colour and
     * stop_keyboard work on it.
     */
    static ServiceController<SimpleIME> controller;

    /** Starts the keyboard on the field, as the system does when the field takes focus. */
    public static SimpleIME start(EditText field) {
        // create() runs only the service's onCreate; binding the input and building the view come
        // next.
        controller = Robolectric.buildService(SimpleIME.class).create();
        SimpleIME ime = controller.get();
        EditorInfo info = new EditorInfo();
        // The field fills info from its own input type and builds the connection, so committed
        // text goes straight into the field's Editable.
        InputConnection ic = field.onCreateInputConnection(info);
        // doStartInput is not public, so it is called by reflection to bind the connection as the
        // system would; the false is its restarting flag. After this call the service's current
        // input connection is the field's.
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, ic), ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        // The keyboard's window, as the system shows it.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(ime.onCreateInputView());
        // This is called after the view exists because it applies per-show settings, such as
        // preview and the dark background, to that view.
        ime.onStartInputView(info, false);
        return ime;
    }

    /** Touches the key with this label on the keyboard view. */
    public static void press(SimpleIME ime, String label) {
        // Only the keys of the keyboard now shown are searched, so after a language switch the
        // Latin labels may be missing; the first match wins.
        for (Keyboard.Key key : ime.kv.getKeyboard().getKeys()) {
            // String.valueOf turns a null label into "null", so a key without a label simply fails
            // to match instead of throwing.
            if (label.equals(String.valueOf(key.label))) {
                // Touches the key's centre: a key at x 0 with width 100 is hit at x 50.
                float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                // A down and an up at the same point, 10 ms apart, make a short tap, which the
                // view reports as a press of that key.
                ime.kv.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                ime.kv.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        // A label missing from the current layout fails the test instead of pressing nothing.
        throw new AssertionError("no key " + label);
    }

    public static int label_colour() {
        // Reads the running keyboard's paint colour; with no keyboard started, controller is null
        // and this throws.
        return controller.get().kv.paint.getColor();
    }

    public static View keys(SimpleIME ime) {
        return ime.kv;
    }

    public static int key_background(SimpleIME ime) {
        // The resource id that the view's key_bg drawable was made from, for comparison with
        // R.drawable ids.
        return shadowOf(ime.kv.key_bg).getCreatedFromResId();
    }

    @After
    public void stop() {
        stop_keyboard();
    }

    public static void stop_keyboard() {
        // A second call does nothing, since the first one left controller null.
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }

    public static SharedPreferences pref() {
        // The file the tests write to steer the keyboard and read to see what the screens saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
    }

    @Test
    public void types_into_the_focused_field() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // The multi-line flag lets Enter put a line break into the field, as the last check
        // expects.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        SimpleIME ime = start(field);
        // Shift applies only to the next letter: Shift, h, i gives "Hi", not "HI".
        press(ime, "Shift");
        press(ime, "h");
        press(ime, "i");
        assertEquals("Hi", field.getText().toString());
        // Del removes the character before the cursor, the i.
        press(ime, "Del");
        assertEquals("H", field.getText().toString());
        press(ime, "space");
        press(ime, "Enter");
        assertEquals("H \n", field.getText().toString());
    }

    @Test
    public void shift_holds_for_one_letter_and_a_second_shift_cancels_it() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        SimpleIME ime = start(field);
        press(ime, "Shift");
        // The second Shift cancels the first, so a stays lower case; the next Shift makes b upper
        // case, and c is lower case again.
        press(ime, "Shift");
        press(ime, "a");
        press(ime, "Shift");
        press(ime, "b");
        press(ime, "c");
        assertEquals("aBc", field.getText().toString());
    }

    @Test
    public void vibrates_on_a_key_only_with_vibration_on() {
        SimpleIME ime = start(new EditText(RuntimeEnvironment.getApplication()));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // With no preference saved, vibration is on.
        press(ime, "a");
        assertTrue(shadowOf(vibrator).isVibrating());

        // Stops the vibration from the first press, so the next check sees only what the second
        // press does.
        vibrator.cancel();
        // Turning this preference off stops vibration from the next key press, without restarting
        // the keyboard.
        pref().edit().putBoolean("viberation", false).commit();
        press(ime, "b");
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void language_key_lists_the_checked_languages_and_a_choice_switches_the_layout() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        ArrayList<Integer> ids = new ArrayList<>(), selected = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // Fills the three lists in step, one entry per language: its id, its name and its selected
        // flag, which is set to 1 below to select it.
        db.get_languages(ids, names, selected);
        selected.set(names.indexOf("Arabic"), 1);
        selected.set(names.indexOf("Hindi"), 1);
        // Saves the flags; with English already selected, three languages are now checked.
        db.update_selected(ids, selected);

        SimpleIME ime = start(new EditText(RuntimeEnvironment.getApplication()));
        ListView list = ime.lv_languages;
        // The language list stays hidden until the Lang key is pressed.
        assertEquals(View.GONE, list.getVisibility());
        press(ime, "Lang");
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list holds English, Arabic and Hindi, in the database's order.
        assertEquals(3, list.getAdapter().getCount());

        // Position 1 is Arabic; choosing it saves the name, hides the list and swaps the
        // keyboard's layout.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("Arabic", pref().getString("selected_language", ""));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("ض", String.valueOf(ime.kv.getKeyboard().getKeys().get(0).label));

        // Hindi's id is no keyboard xml: it gets qwerty.
        press(ime, "Lang");
        // Position 2 is Hindi; its layout falls back to qwerty, whose first key is q.
        list.getAdapter().getView(2, null, list).performClick();
        assertEquals("q", String.valueOf(ime.kv.getKeyboard().getKeys().get(0).label));
    }

    @Test
    public void shown_again_it_honours_preview_and_dark_background_turned_off() {
        SimpleIME ime = start(new EditText(RuntimeEnvironment.getApplication()));
        // Preview and the dark background are both on by default.
        assertTrue(ime.kv.isPreviewEnabled() && ime.kv.dark);
        pref().edit().putBoolean("dark_bg", false).putBoolean("preview", false).commit();
        // Showing the keyboard again rereads the preferences, so both settings turn off without a
        // new service.
        ime.onStartInputView(new EditorInfo(), false);
        assertFalse(ime.kv.isPreviewEnabled() || ime.kv.dark);
    }

    @Test
    public void refresh_with_no_keyboard_running_does_nothing() {
        // Both static refreshes run with no service alive, as after stop_keyboard; the test passes
        // if neither throws.
        SimpleIME.refresh_keyboar();
        SimpleIME.refresh_selected_language_adapter();
    }
}
