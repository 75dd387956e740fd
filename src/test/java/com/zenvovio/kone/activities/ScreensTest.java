/*
 * Robolectric tests that drive the app's settings screens and check what each one saves and how
 * the running keyboard reacts. Before each test a keyboard service is started on a detached
 * EditText through SimpleIMETest.start and kept in ime. After each test that service is destroyed,
 * so none carries over. A screen is reached the way a user reaches it: open clicks its row on the
 * screen given by MainActivityTest.main(), takes the intent that click started and builds the
 * activity from it. Saved choices are read back from SimpleIMETest.pref() and DatabaseHandler, and
 * the keyboard's reaction is read from its view through SimpleIMETest helpers.
 */
package com.zenvovio.kone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvovio.kone.Dream_Splash_Screen;
import com.zenvovio.kone.R;
import com.zenvovio.kone.db.DatabaseHandler;
import com.zenvovio.kone.myphotokeyboard.SimpleIME;
import com.zenvovio.kone.myphotokeyboard.SimpleIMETest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The keyboard started for the current test; tests read its view to see a setting take effect
     * without a restart.
     */
    SimpleIME ime;

    @Before
    public void start_keyboard() {
        // The static list is replaced before every test, so entries added by one test never reach
        // the next.
        Dream_Splash_Screen.ad_settings = new ArrayList<>();
        // The field is never shown on a screen; it only gives the keyboard an input connection to
        // bind to.
        ime = SimpleIMETest.start(new EditText(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stop_keyboard() {
        // Destroys the service and clears the shared controller, so the next test's start builds a
        // new keyboard.
        SimpleIMETest.stop_keyboard();
    }

    /** Opens a screen from its row on the main screen. */
    static <T extends Activity> T open(int row, Class<T> screen) {
        MainActivityTest.main().findViewById(row).performClick();
        // Takes the intent that the row's click started from the application's queue of started
        // activities.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs the screen through create, start and resume, so its views and adapters
        // exist when it is returned.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static <T extends View> T content(Activity screen) {
        // The first child of the content frame is the root of the screen's layout, and the tests
        // rely on that root being the list or grid itself. The cast is unchecked, so a wrong T
        // fails only where the result is used.
        return (T) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    static int icon(AdapterView<?> list, int pos, int id) {
        // A fresh row is built from the adapter instead of reading a shown child, so the icon
        // reflects the adapter's state at the moment of the call.
        View row = list.getAdapter().getView(pos, null, list);
        // Returns the resource id the row's icon drawable was made from, for comparison with
        // R.mipmap ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void a_tapped_language_is_checked_kept_and_a_second_tap_unchecks_it() {
        ListView list = content(open(R.id.rl_language, LanguagesActivity.class));
        // English sits at position 0 and starts checked: after Arabic at position 5 is tapped, the
        // database lists English, then Arabic.
        assertEquals(43, list.getAdapter().getCount());
        assertEquals("Arabic", list.getAdapter().getItem(5));
        assertEquals(R.mipmap.iv_c_uncheck, icon(list, 5, R.id.iv_lang_selected));
        // The click lands on a row built outside the list, so it only has an effect because the
        // row view itself carries the click handling.
        list.getAdapter().getView(5, null, list).performClick();
        assertEquals(R.mipmap.iv_c_check, icon(list, 5, R.id.iv_lang_selected));

        // A new screen instance has to read the choice back from storage, which shows it was kept
        // and not only drawn.
        list = content(open(R.id.rl_language, LanguagesActivity.class));
        assertEquals(R.mipmap.iv_c_check, icon(list, 5, R.id.iv_lang_selected));
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("English", "Arabic"), db.get_selected_languages());

        // Tapping the checked English row removes it, leaving Arabic as the only selected
        // language.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(R.mipmap.iv_c_uncheck, icon(list, 0, R.id.iv_lang_selected));
        assertEquals(Arrays.asList("Arabic"), db.get_selected_languages());
    }

    @Test
    public void a_tapped_theme_is_saved_marked_and_shown_by_the_keyboard() {
        AdapterView<?> grid = content(open(R.id.rl_themes, ThemeActivity.class));
        // The first theme is marked before any tap, while no theme_pos is saved.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_theme_selected).getVisibility());
        assertEquals("Theme : 3", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_title)).getText().toString());
        // The third tile, at position 2, is tapped; its title reads "Theme : 3".
        grid.getChildAt(2).performClick();
        // Runs the tasks posted to the main thread, so the toast and the redrawn marks are in
        // place before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Theme 3 Set Successfully", ShadowToast.getTextOfLatestToast());
        // Both the drawable id and the position are saved; the position is what moves the mark
        // from tile 0 to tile 2.
        assertEquals(R.drawable.theme_3, SimpleIMETest.pref().getInt("theme_bg", 0));
        assertEquals(2, SimpleIMETest.pref().getInt("theme_pos", 0));
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_theme_selected).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.iv_theme_selected).getVisibility());
        // The live keyboard view already shows theme_3 without being restarted.
        assertEquals(R.drawable.theme_3, shadowOf(SimpleIMETest.keys(ime).getBackground()).getCreatedFromResId());
    }

    @Test
    public void a_tapped_key_background_is_saved_and_drawn_by_the_keyboard() {
        AdapterView<?> grid = content(open(R.id.rl_key_icon, KeyIconctivity.class));
        // Clicks the item at position 1 with id 1, the second tile, which gives key_bg_2.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(R.drawable.key_bg_2, SimpleIMETest.pref().getInt("key_bg", 0));
        assertEquals(R.drawable.key_bg_2, SimpleIMETest.key_background(ime));
    }

    @Test
    public void a_picked_photo_becomes_the_keyboard_background_and_a_cancel_saves_nothing() {
        PhotoActivity screen = open(R.id.rl_change_photo, PhotoActivity.class);
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        assertEquals("image/*", ask.getType());
        // A cancelled pick finishes the screen and leaves bg_uri at its empty default.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
        assertEquals("", SimpleIMETest.pref().getString("bg_uri", ""));

        Uri photo = Uri.parse("content://media/external/images/media/3");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A real 4 by 4 PNG is served for the content Uri, so the picked photo can be opened and
        // decoded.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // theme_bg is set first so the pick can be seen to clear it; the default of -1 at the
        // check tells a stored 0 apart from a missing key.
        SimpleIMETest.pref().edit().putInt("theme_bg", R.drawable.theme_1).commit();
        screen = open(R.id.rl_change_photo, PhotoActivity.class);
        // Answers the screen's request with RESULT_OK and the photo's Uri as the result data.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertTrue(screen.isFinishing());
        assertEquals(photo.toString(), SimpleIMETest.pref().getString("bg_uri", ""));
        assertEquals(0, SimpleIMETest.pref().getInt("theme_bg", -1));
        // The keyboard now draws a decoded bitmap instead of a resource drawable.
        assertTrue(SimpleIMETest.keys(ime).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void add_message_and_hot_keys_open_as_titled_screens() {
        // Both screens are built from their rows, and only their titles are checked.
        assertEquals("Add message", open(R.id.rl_add_msg, AddStatusActivity.class).getTitle());
        assertEquals("Hot keys", open(R.id.rl_hot_keys, HotKeysActivity.class).getTitle());
    }
}
