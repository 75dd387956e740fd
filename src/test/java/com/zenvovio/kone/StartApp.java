/*
 * Runs under Robolectric with native graphics on a 360 by 880 dp screen. It drives the splash with
 * a launcher intent, reads the activity the splash started and builds it through resume, then
 * dumps and renders its views. It then creates the keyboard service, builds and styles its input
 * view, and lays that view out to the main screen's width before rendering it.
 */
package com.zenvovio.kone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.zenvovio.kone.myphotokeyboard.SimpleIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not a test (the test run skips it by its name): launches the app as the launcher
 * does, follows it to the main screen, prints its view tree and writes PNGs of it and of the
 * keyboard under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h880dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Dream_Splash_Screen.class);
        Robolectric.buildActivity(Dream_Splash_Screen.class, launch).setup();
        // Robolectric records the started intent but does not launch it, so the next screen is
        // built by hand from that intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("Dream_Splash_Screen opened " + next.getComponent().getClassName());
        // The class comes from the intent, so whatever screen the splash routes to is the one
        // built.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        View root = main.getWindow().getDecorView();
        print(root, "");
        png(root, "main-screen.png");

        // create() runs onCreate, which sets up pref and the database handler. onCreateInputView
        // must come before onStartInputView, because apply_settings styles kv.
        SimpleIME ime = Robolectric.buildService(SimpleIME.class).create().get();
        View keyboard = ime.onCreateInputView();
        ime.onStartInputView(new EditorInfo(), false);
        // The width is exactly the main screen's, and the height is left unspecified. The language
        // list is GONE and takes no space, so the height is the keyboard's own.
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        keyboard.layout(0, 0, keyboard.getMeasuredWidth(), keyboard.getMeasuredHeight());
        png(keyboard, "keyboard.png");
    }

    static void print(View v, String indent) {
        String text = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
        // Views with no id (View.NO_ID is -1) print no id, so getResourceEntryName is never asked
        // for one.
        String id = v.getId() > 0 ? " " + v.getResources().getResourceEntryName(v.getId()) : "";
        // Any view that is not VISIBLE, whether GONE or INVISIBLE, is marked hidden.
        System.out.println(indent + v.getClass().getSimpleName() + id + text + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    static void png(View v, String name) throws Exception {
        // The view must already be laid out, because createBitmap throws IllegalArgumentException
        // for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getAbsolutePath());
    }
}
