/*
 * Reads three ad unit ids from string resources and stores them as one shared setting only when
 * all three are non-empty, then starts the main screen and finishes, so the splash never stays on
 * the back stack.
 */
package com.zenvovio.kone;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvovio.kone.activities.MainActivity;
import com.zenvovio.kone.utils.Utils;

import java.util.ArrayList;

public class Dream_Splash_Screen extends AppCompatActivity {
    // The ad settings the screens read; empty when no ad unit is set, so no ads are shown.
    public static ArrayList<Ad_setting> ad_settings = new ArrayList<>();

    public static class Ad_setting {
        public String main_Act_nativ, main_Act_inter, taptostart_inter;

        public String getMain_Act_nativ() {
            return main_Act_nativ;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is replaced rather than cleared, so each launch starts from no setting and a
        // setting from an earlier launch does not carry over.
        ad_settings = new ArrayList<>();
        Ad_setting setting = new Ad_setting();
        setting.main_Act_nativ = getString(R.string.main_act_nativ);
        setting.main_Act_inter = getString(R.string.main_act_inter);
        setting.taptostart_inter = getString(R.string.taptostart_inter);
        // If any one id is empty, none is kept, so readers see either a complete setting or an
        // empty list.
        if (!setting.main_Act_nativ.isEmpty() && !setting.main_Act_inter.isEmpty() && !setting.taptostart_inter.isEmpty()) {
            ad_settings.add(setting);
        }
        Utils.next_activity(this, MainActivity.class);
        finish();
    }
}
