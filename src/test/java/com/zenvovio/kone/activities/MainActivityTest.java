/*
 * Robolectric tests of the main settings screen and the screens it opens, written against shared
 * state: the static ad settings, the "photo_keyboard" preferences and a keyboard started through
 * SimpleIMETest. Each test begins with no ad settings and ends by stopping the keyboard, so
 * neither leaks into the next test. Small helpers build the screen, add ad ids and reach the
 * preferences. The tests cover row routing with and without each ad network, the key colour
 * dialog, the four toggles, the photo result, the input method toast and the adapters' code point
 * helper.
 */
package com.zenvovio.kone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.flask.colorpicker.ColorPickerView;
import com.zenvovio.kone.Dream_Splash_Screen;
import com.zenvovio.kone.R;
import com.zenvovio.kone.emoji_adapter.KeyBgDialog_adapter;
import com.zenvovio.kone.emoji_adapter.LanguageAdapter;
import com.zenvovio.kone.emoji_adapter.SelectedLanguageAdapter;
import com.zenvovio.kone.emoji_adapter.ThemeAdapter;
import com.zenvovio.kone.myphotokeyboard.SimpleIMETest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * ROWS and SCREENS are parallel: row i must open screen i. Their order also sets the counter
     * value checked after each tap.
     */
    static final int[] ROWS = {R.id.rl_language, R.id.rl_change_photo, R.id.rl_key_icon, R.id.rl_themes, R.id.rl_add_msg, R.id.rl_hot_keys};
    static final Class<?>[] SCREENS = {LanguagesActivity.class, PhotoActivity.class, KeyIconctivity.class, ThemeActivity.class, AddStatusActivity.class, HotKeysActivity.class};

    @Before
    public void no_ads() {
        // The list is static and the splash test fills it, so it is reset before every test.
        Dream_Splash_Screen.ad_settings = new ArrayList<>();
    }

    @After
    public void stop_keyboard() {
        SimpleIMETest.stop_keyboard();
    }

    /**
     * All three fields get the same id, so all three are non-empty. The tests below pick the
     * network by the id's format: "ca-app-pub-" for AdMob, and digits joined by an underscore for
     * Facebook.
     */
    static void ads(String id) {
        Dream_Splash_Screen.Ad_setting setting = new Dream_Splash_Screen.Ad_setting();
        setting.main_Act_nativ = setting.main_Act_inter = setting.taptostart_inter = id;
        Dream_Splash_Screen.ad_settings.add(setting);
    }

    /**
     * setup() takes the screen through create, start and resume and makes it visible.
     */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Uses the same file name as the app, so the tests read what the screens and the keyboard
     * write.
     */
    static SharedPreferences pref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
    }

    /** Taps each row and checks that its screen is started, by the ad's routing or not, and opens. */
    static void assert_rows_open(MainActivity main, boolean through_ad) {
        for (int i = 0; i < ROWS.length; i++) {
            main.findViewById(ROWS[i]).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());
            // Only one network's counter moves in a run, so the max is that counter. After tapping
            // row i it must be i + 1; for example, the third row gives 3. Without ads, both
            // counters stay 0.
            assertEquals(through_ad ? i + 1 : 0, Math.max(main.admob, main.fb));
            // The started screen is built to check that it does not finish on its own.
            // PhotoActivity finishes only on a result, so creating it alone keeps it open.
            Activity screen = Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class), next).setup().get();
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void splash_opens_the_main_screen_with_the_shipped_admob_settings() {
        Robolectric.buildActivity(Dream_Splash_Screen.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, Dream_Splash_Screen.ad_settings.size());
        assertTrue(Dream_Splash_Screen.ad_settings.get(0).getMain_Act_nativ().contains("ca-app-"));
    }

    @Test
    public void rows_open_their_screens_without_ad_settings() {
        MainActivity main = main();
        assert_rows_open(main, false);
        // With no ad setting, the native ad template is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.my_template).getVisibility());
    }

    @Test
    public void rows_open_their_screens_through_the_admob_interstitial_and_native_ad() {
        ads("ca-app-pub-0000000000000000/1");
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_template).getVisibility());
        assert_rows_open(main, true);
        // Six taps give a counter of 6.
        assertEquals(6, main.admob);
    }

    @Test
    public void rows_open_their_screens_through_the_facebook_interstitial_and_native_banner() {
        ads("123456789_987654321");
        MainActivity main = main();
        ViewGroup banner = main.findViewById(R.id.native_banner_ad_container);
        // The native banner and its ad choices area each get exactly one child view.
        assertEquals(1, banner.getChildCount());
        assertEquals(1, ((ViewGroup) banner.findViewById(R.id.ad_choices_container)).getChildCount());
        assert_rows_open(main, true);
        assertEquals(6, main.fb);
    }

    @Test
    public void a_picked_key_colour_is_saved_shown_and_applied_to_the_keyboard() {
        // The keyboard is started first, so the colour pick can restyle a live keyboard view.
        SimpleIMETest.start(new EditText(RuntimeEnvironment.getApplication()));
        MainActivity main = main();
        main.findViewById(R.id.rl_key_color).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView picker = find_picker(dialog.getWindow().getDecorView());
        // The fifth swatch is used. It must not be white, because white is also what the keyboard
        // shows when text_color is 0, and the last check could not tell the two apart.
        View swatch = picker.getChildAt(4);
        int colour = ((ColorDrawable) swatch.getBackground()).getColor();
        assertTrue(colour != Color.WHITE);
        swatch.performClick();
        // One tap saves the colour, paints the screen's swatch and recolours the keyboard labels.
        assertEquals(colour, pref().getInt("text_color", 0));
        assertEquals(colour, ((ColorDrawable) main.findViewById(R.id.iv_key_color).getBackground()).getColor());
        assertEquals(colour, SimpleIMETest.label_colour());
    }

    /**
     * Depth-first search that returns the first ColorPickerView in the tree, or null if there is
     * none.
     */
    static ColorPickerView find_picker(View v) {
        if (v instanceof ColorPickerView) {
            return (ColorPickerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ColorPickerView found = find_picker(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void each_toggle_flips_its_preference_and_icon_off_and_back_on() {
        MainActivity main = main();
        int[][] toggles = {{R.id.rl_key_viberation, R.id.iv_t_key_viberation}, {R.id.rl_key_sound, R.id.iv_t_key_sound},
                {R.id.rl_key_preview, R.id.iv_t_key_preview}, {R.id.rl_dark_bg, R.id.iv_t_dark_bg}};
        // These are the preference names SimpleIME reads, spelling included.
        String[] keys = {"viberation", "sound", "preview", "dark_bg"};
        for (int i = 0; i < keys.length; i++) {
            ImageView icon = main.findViewById(toggles[i][1]);
            assertEquals(R.mipmap.iv_t_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
            main.findViewById(toggles[i][0]).performClick();
            assertFalse(pref().getBoolean(keys[i], true));
            assertEquals(R.mipmap.iv_t_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
            main.findViewById(toggles[i][0]).performClick();
            assertTrue(pref().getBoolean(keys[i], false));
            assertEquals(R.mipmap.iv_t_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void back_arrow_closes_the_main_screen() {
        MainActivity main = main();
        main.findViewById(R.id.iv_back).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void a_picked_photo_becomes_the_background_and_a_cancel_or_no_data_changes_nothing() {
        MainActivity main = main();
        // The theme is set first so it can be seen to survive a cancel and null data, and then be
        // cleared by a real pick.
        pref().edit().putInt("theme_bg", R.drawable.theme_2).commit();
        Intent photo = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        // Request code 1 is the main screen's photo request.
        main.onActivityResult(1, Activity.RESULT_CANCELED, photo);
        main.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("", pref().getString("bg_uri", ""));
        assertEquals(R.drawable.theme_2, pref().getInt("theme_bg", 0));

        main.onActivityResult(1, Activity.RESULT_OK, photo);
        assertEquals("content://media/external/images/media/7", pref().getString("bg_uri", ""));
        // The default is -1, so a missing key fails the check and only a stored 0 passes.
        assertEquals(0, pref().getInt("theme_bg", -1));
    }

    @Test
    public void input_method_info_names_this_apps_enabled_keyboard() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The first service that answers the input method intent is taken as this app's keyboard.
        ResolveInfo service = app.getPackageManager().queryIntentServices(new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA).get(0);
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The enabled list is set so that input_method_info finds the keyboard.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(app, service)));
        main().input_method_info();
        // The toast shows the component's short name, then "   :   ", then the service class name.
        assertEquals("com.zenvovio.kone/.myphotokeyboard.SimpleIME   :   com.zenvovio.kone.myphotokeyboard.SimpleIME",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getEmojiByUnicode_gives_the_code_point_as_a_string() {
        // 0x1F600 is above 0xFFFF, so toChars gives a surrogate pair. 0x41 gives the single
        // character "A".
        String smile = new String(Character.toChars(0x1F600));
        assertEquals(smile, KeyBgDialog_adapter.getEmojiByUnicode(0x1F600));
        assertEquals(smile, LanguageAdapter.getEmojiByUnicode(0x1F600));
        assertEquals(smile, SelectedLanguageAdapter.getEmojiByUnicode(0x1F600));
        assertEquals("A", ThemeAdapter.getEmojiByUnicode(0x41));
    }
}
