/*
 * Runs the keyboard's settings screen: it loads ads, opens the feature screens and saves keyboard
 * options to the "photo_keyboard" preferences. Ad networks come from the first entry of
 * Dream_Splash_Screen.ad_settings: an id containing "ca-app-" uses the Google Mobile Ads SDK and
 * any other id uses the Facebook Audience Network SDK, with the native ad and the interstitial
 * chosen separately. Tapping a row that leads to another screen first records a destination code
 * in admob or fb. It then shows a loaded interstitial, whose close callback opens that screen, or
 * opens the screen directly. Toggle rows flip a stored boolean, commit it at once and swap the
 * on/off icon.
 */
package com.zenvovio.kone.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zenvovio.kone.Dream_Splash_Screen;
import com.zenvovio.kone.R;
import com.zenvovio.kone.db.DatabaseHandler;
import com.zenvovio.kone.myphotokeyboard.SimpleIME;
import com.zenvovio.kone.utils.Utils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The row click handlers, the ad callbacks and the color picker all share one SharedPreferences
 * editor and the two destination codes, and all of them run on the main thread.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches before it stores the returned image URI as the
     * keyboard background.
     */
    private static final int PICK_PHOTO_FOR_AVATAR = 1;
    /**
     * Tappable setting rows found in activity_main; each gets its click listener in
     * intialize_resources.
     */
    RelativeLayout rl_languages, rl_change_photo, rl_add_msg, rl_hot_keys, rl_themes,
            rl_key_color, rl_key_icon, rl_key_viberation, rl_key_sound, rl_key_preview, rl_dark_bg;
    ImageView iv_key_color, iv_t_key_viberation, iv_t_key_sound, iv_t_key_preview, iv_t_dark_bg,iv_back;

    DatabaseHandler db_handler;
    /**
     * Opened in onCreate before intialize_resources runs, because that method reads saved values
     * through it at once.
     */
    SharedPreferences pref;
    /**
     * A single editor made once in onCreate; every handler puts values into it and calls commit,
     * which writes to disk synchronously before the icons are updated.
     */
    SharedPreferences.Editor edt;
    private InterstitialAd interstitialAd;
    /**
     * Destination codes for the pending navigation: 1 Languages, 2 Photo, 3 KeyIcon, 4 Theme, 5
     * AddStatus, 6 HotKeys. A click handler sets one before showing an interstitial, and the close
     * callback reads it. A code of 0 means no navigation happens when the ad closes.
     */
    int admob, fb;
    /**
     * Container and inflated view for the Facebook native banner, filled in by inflateAd.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    private NativeBannerAd nativeBannerAd;
    /**
     * Google Mobile Ads interstitial, fully qualified because the Facebook SDK's InterstitialAd
     * class is imported under the short name.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Requests one Google unified native ad for the main screen's id. The template view stays as
     * laid out until an ad arrives, and is then made visible and bound to it. No failure listener
     * is set, so a failed load leaves the template unchanged.
     */
    private void loadadmobenative() {
        AdLoader adLoader = new AdLoader.Builder(this, Dream_Splash_Screen.ad_settings.get(0).getMain_Act_nativ())
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        TemplateView template = findViewById(R.id.my_template);
                        template.setVisibility(View.VISIBLE);
                        template.setNativeAd(nativeAd);
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Loads a Facebook native banner for the same main-screen native id. A successful load is
     * passed to inflateAd, and an error is only logged with its code.
     */
    public void fbbannernativ() {


        nativeBannerAd = new NativeBannerAd(getApplicationContext(), Dream_Splash_Screen.ad_settings.get(0).main_Act_nativ);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("check129", "onError: " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one held in the field, such
                // as one left over from an earlier request.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();
    }
    /**
     * Builds the banner layout inside native_banner_ad_container and fills it from the loaded ad.
     * Every call inflates a new unit and appends it to the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Releases views that a previous registerViewForInteraction bound to this ad before it is
        // bound again below.
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad options view is tied to both the ad and the outer NativeAdLayout. It goes into
        // its own container, which is cleared first so that only one options view sits at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdLayout);

        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button take clicks; the icon view is passed on its
        // own as the ad icon.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView,nativeAdIconView, clickableViews);
    }
    /**
     * Builds a fresh request and loads it into mInterstitialAd. It must run only after
     * loadadmobinter has created that object, which it does on the first call and again after each
     * close.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Creates the Google interstitial for the main-screen interstitial id and starts its first
     * load. Any exception during setup is caught and dropped, which can leave mInterstitialAd null
     * or not loaded; the click handlers then open their screen directly.
     */
    private void loadadmobinter() {
        try {

            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(Dream_Splash_Screen.ad_settings.get(0).main_Act_inter);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClosed() {
                    if (admob == 1) {
                        Utils.next_activity(getApplicationContext(), LanguagesActivity.class);
                        requestNewInterstitial();
                    }
                    if (admob == 2) {
                        Utils.next_activity(getApplicationContext(), PhotoActivity.class);
                        requestNewInterstitial();
                    }
                    if (admob == 3) {
                        Utils.next_activity(getApplicationContext(), KeyIconctivity.class);
                        requestNewInterstitial();
                    }
                    if (admob == 4) {
                        Utils.next_activity(getApplicationContext(), ThemeActivity.class);
                        requestNewInterstitial();
                    }
                    if (admob == 5) {
                        Utils.next_activity(getApplicationContext(), AddStatusActivity.class);
                        requestNewInterstitial();
                    }
                    if (admob == 6) {
                        Utils.next_activity(getApplicationContext(), HotKeysActivity.class);
                        requestNewInterstitial();
                    }

                }
            });
            // First load; later loads happen only from onAdClosed after an ad has been shown.
            requestNewInterstitial();

        } catch (Exception e) {

        }
    }

    /**
     * Facebook counterpart of loadadmobinter: it builds the interstitial for the same main-screen
     * id, attaches the listener and starts loading. Only the dismissal callback acts, using the fb
     * destination code.
     */
    public void loadfbinter() {
        // Created outside the try block, so the field is set even if setting up the listener or
        // loading throws.
        interstitialAd = new InterstitialAd(this, Dream_Splash_Screen.ad_settings.get(0).main_Act_inter);
        try {
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (fb == 1) {
                        Utils.next_activity(getApplicationContext(), LanguagesActivity.class);
                        interstitialAd.loadAd();
                    }
                    if (fb == 2) {
                        Utils.next_activity(getApplicationContext(), PhotoActivity.class);
                        interstitialAd.loadAd();
                    }
                    if (fb == 3) {
                        Utils.next_activity(getApplicationContext(), KeyIconctivity.class);
                        interstitialAd.loadAd();
                    }
                    if (fb == 4) {
                        Utils.next_activity(getApplicationContext(), ThemeActivity.class);
                        interstitialAd.loadAd();
                    }
                    if (fb == 5) {
                        Utils.next_activity(getApplicationContext(), AddStatusActivity.class);
                        interstitialAd.loadAd();
                    }
                    if (fb == 6) {
                        Utils.next_activity(getApplicationContext(), HotKeysActivity.class);
                        interstitialAd.loadAd();
                    }
                    // Interstitial dismissed callback
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            interstitialAd.setAdListener(adListener);

            interstitialAd.loadAd();
        } catch (Exception e) {

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (Dream_Splash_Screen.ad_settings != null && Dream_Splash_Screen.ad_settings.size() > 0) {
            // An id containing "ca-app-" selects the Google path; any other string, including an
            // empty one, selects the Facebook path.
            if (Dream_Splash_Screen.ad_settings.get(0).main_Act_nativ.contains("ca-app-")) {
                loadadmobenative();
            } else {
                fbbannernativ();
            }
            if (Dream_Splash_Screen.ad_settings.get(0).main_Act_inter.contains("ca-app-")) {
                loadadmobinter();
            } else {
                loadfbinter();
            }
        }
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow reuses the activity's own back handling below.
                onBackPressed();
            }
        });


        // Preferences must be ready before intialize_resources, which reads the stored color and
        // toggle states to draw the initial icons.
        pref = getSharedPreferences("photo_keyboard", MODE_PRIVATE);
        edt = pref.edit();

        intialize_resources();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO_FOR_AVATAR && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // Stores the chosen image URI as text and sets theme_bg to 0; both values are written
            // together by a single commit.
            edt.putString("bg_uri",data.getData().toString());
            edt.putInt("theme_bg",0);
            edt.commit();
        }
    }

    /**
     * Opens a flower-wheel color dialog that starts at white. The key text color is saved and
     * applied as soon as a color is selected in the wheel, not when ok is pressed, so ok and
     * cancel leave the last selected color in place.
     */
    public void show_color_picker_dialog() {

        ColorPickerDialogBuilder.with(MainActivity.this)
                .setTitle("Choose color")
                .initialColor(ContextCompat.getColor(getApplicationContext(), R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                        // Commits before calling SimpleIME.refresh_keyboar, so the stored
                        // text_color is already written when the keyboard is refreshed; the swatch
                        // on this screen is updated at the same time.
                        edt.putInt("text_color", selectedColor);
                        edt.commit();
                        iv_key_color.setBackgroundColor(selectedColor);
                        SimpleIME.refresh_keyboar();
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }


    @Override
    public void onBackPressed() {
       finish();
        super.onBackPressed();
    }


    /**
     * Shows a toast with the id and service name of each enabled input method that belongs to this
     * app's package, then logs the package name. The list is fetched once for the loop and again
     * as a string for the containment check.
     */
    public void input_method_info() {

        InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> mInputMethodProperties = imeManager.getEnabledInputMethodList();

        final int N = mInputMethodProperties.size();
        for (int i = 0; i < N; i++) {
            InputMethodInfo imi = mInputMethodProperties.get(i);
            // Keeps only input methods whose package matches this app; the nested if has no
            // braces, so the check below runs only for those entries.
            if (imi.getPackageName().equals(getPackageName()))
                if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getEnabledInputMethodList().toString().contains(imi.getId())) {
                    Toast.makeText(getApplicationContext(), imi.getId() + "   :   " + imi.getServiceName(), Toast.LENGTH_SHORT).show();
                }
        }

        Log.d("TAG", "Input Method ID: " + getApplicationContext().getPackageName());


    }

    /**
     * Finds the row and icon views, attaches every click listener and draws each option's current
     * state from preferences. It needs pref and edt, so it must run after they are set in
     * onCreate.
     */
    public void intialize_resources() {
        rl_languages = findViewById(R.id.rl_language);
        rl_change_photo = findViewById(R.id.rl_change_photo);
        rl_key_color = findViewById(R.id.rl_key_color);
        rl_key_icon = findViewById(R.id.rl_key_icon);
        rl_themes = findViewById(R.id.rl_themes);
        rl_add_msg = findViewById(R.id.rl_add_msg);
        rl_hot_keys = findViewById(R.id.rl_hot_keys);
        rl_key_viberation = findViewById(R.id.rl_key_viberation);
        rl_key_sound = findViewById(R.id.rl_key_sound);
        rl_key_preview = findViewById(R.id.rl_key_preview);
        rl_dark_bg = findViewById(R.id.rl_dark_bg);



        iv_t_key_viberation = findViewById(R.id.iv_t_key_viberation);
        iv_t_key_sound = findViewById(R.id.iv_t_key_sound);
        iv_t_key_preview = findViewById(R.id.iv_t_key_preview);
        iv_t_dark_bg = findViewById(R.id.iv_t_dark_bg);
        iv_key_color = findViewById(R.id.iv_key_color);

        // Each navigation row follows the same pattern: with no ad settings it opens its screen
        // directly. Otherwise taptostart_inter picks the network, the matching destination code is
        // set, and a loaded interstitial is shown, or the screen opens at once if none is ready.
        rl_languages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Dream_Splash_Screen.ad_settings != null && Dream_Splash_Screen.ad_settings.size() > 0) {
                    // The network for the tap-time interstitial is chosen from taptostart_inter,
                    // while the interstitial objects were created from main_Act_inter in onCreate.
                    if (Dream_Splash_Screen.ad_settings.get(0).taptostart_inter.contains("ca-app-")) {
                        admob = 1;
                        // The code is set before show so that the close callback already knows
                        // where to go. If no ad is loaded, navigation happens here and the code is
                        // still left at 1.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Utils.next_activity(getApplicationContext(), LanguagesActivity.class);
                        }
                    } else {
                        fb = 1;
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Utils.next_activity(getApplicationContext(), LanguagesActivity.class);
                        }


                    }
                } else {

                    // With no ad settings neither interstitial was created, so the screen opens
                    // without an ad.
                    Utils.next_activity(getApplicationContext(), LanguagesActivity.class);
                }
            }
        });

        // Same flow as the languages row, using code 2 for PhotoActivity.
        rl_change_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Dream_Splash_Screen.ad_settings != null && Dream_Splash_Screen.ad_settings.size() > 0) {
                    if (Dream_Splash_Screen.ad_settings.get(0).taptostart_inter.contains("ca-app-")) {
                        admob = 2;
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Utils.next_activity(getApplicationContext(), PhotoActivity.class);
                        }
                    } else {
                        fb = 2;
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Utils.next_activity(getApplicationContext(), PhotoActivity.class);
                        }

                    }
                } else {

                    Utils.next_activity(getApplicationContext(), PhotoActivity.class);
                }
            }
        });


        // A stored value of 0 counts as unset and shows white. The int 0 is also the fully
        // transparent color, so a transparent pick that was saved is shown as white here.
        if (pref.getInt("text_color", 0) == 0) {
            iv_key_color.setBackgroundColor(Color.WHITE);
        } else {
            iv_key_color.setBackgroundColor(pref.getInt("text_color", 0));
        }

        // Opens the color dialog; it does not navigate and shows no interstitial.
        rl_key_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_color_picker_dialog();
            }
        });

        // Same flow with code 3, opening KeyIconctivity.
        rl_key_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Dream_Splash_Screen.ad_settings != null && Dream_Splash_Screen.ad_settings.size() > 0) {
                    if (Dream_Splash_Screen.ad_settings.get(0).taptostart_inter.contains("ca-app-")) {
                        admob = 3;
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Utils.next_activity(getApplicationContext(), KeyIconctivity.class);
                        }
                    } else {
                        fb = 3;
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Utils.next_activity(getApplicationContext(), KeyIconctivity.class);
                        }

                    }
                } else {

                    Utils.next_activity(getApplicationContext(), KeyIconctivity.class);
                }
            }
        });

        // Same flow with code 4, opening ThemeActivity.
        rl_themes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Dream_Splash_Screen.ad_settings != null && Dream_Splash_Screen.ad_settings.size() > 0) {
                    if (Dream_Splash_Screen.ad_settings.get(0).taptostart_inter.contains("ca-app-")) {
                        admob = 4;
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Utils.next_activity(getApplicationContext(), ThemeActivity.class);
                        }
                    } else {
                        fb = 4;
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Utils.next_activity(getApplicationContext(), ThemeActivity.class);
                        }

                    }
                } else {

                    Utils.next_activity(getApplicationContext(), ThemeActivity.class);
                }
            }
        });

        // Same flow with code 5, opening AddStatusActivity.
        rl_add_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Dream_Splash_Screen.ad_settings != null && Dream_Splash_Screen.ad_settings.size() > 0) {
                    if (Dream_Splash_Screen.ad_settings.get(0).taptostart_inter.contains("ca-app-")) {
                        admob = 5;
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Utils.next_activity(getApplicationContext(), AddStatusActivity.class);
                        }
                    } else {
                        fb = 5;
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Utils.next_activity(getApplicationContext(), AddStatusActivity.class);
                        }

                    }
                } else {

                    Utils.next_activity(getApplicationContext(), AddStatusActivity.class);
                }
            }
        });

        // Same flow with code 6, opening HotKeysActivity.
        rl_hot_keys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Dream_Splash_Screen.ad_settings != null && Dream_Splash_Screen.ad_settings.size() > 0) {
                    if (Dream_Splash_Screen.ad_settings.get(0).taptostart_inter.contains("ca-app-")) {
                        admob = 6;
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            Utils.next_activity(getApplicationContext(), HotKeysActivity.class);
                        }
                    } else {
                        fb = 6;
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Utils.next_activity(getApplicationContext(), HotKeysActivity.class);
                        }

                    }
                } else {

                    Utils.next_activity(getApplicationContext(), HotKeysActivity.class);
                }
            }
        });



        // Vibration defaults to on when no value has been stored yet, so a first launch shows the
        // on icon.
        if (pref.getBoolean("viberation", true)) {
            iv_t_key_viberation.setImageResource(R.mipmap.iv_t_on);
        } else {
            iv_t_key_viberation.setImageResource(R.mipmap.iv_t_off);
        }

        // Toggles read the current value with the same default of true, write its inverse, commit,
        // and then set the icon. For example, with no stored value the first tap stores false and
        // shows the off icon.
        rl_key_viberation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pref.getBoolean("viberation", true)) {
                    edt.putBoolean("viberation", false);
                    edt.commit();
                    iv_t_key_viberation.setImageResource(R.mipmap.iv_t_off);
                } else {
                    edt.putBoolean("viberation", true);
                    edt.commit();
                    iv_t_key_viberation.setImageResource(R.mipmap.iv_t_on);
                }
            }
        });

        // Sound uses the same default-on rule and the same toggle pattern.
        if (pref.getBoolean("sound", true)) {
            iv_t_key_sound.setImageResource(R.mipmap.iv_t_on);
        } else {
            iv_t_key_sound.setImageResource(R.mipmap.iv_t_off);
        }

        rl_key_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pref.getBoolean("sound", true)) {
                    edt.putBoolean("sound", false);
                    edt.commit();
                    iv_t_key_sound.setImageResource(R.mipmap.iv_t_off);
                } else {
                    edt.putBoolean("sound", true);
                    edt.commit();
                    iv_t_key_sound.setImageResource(R.mipmap.iv_t_on);
                }
            }
        });


        // Key preview is also on by default and flips the same way.
        if (pref.getBoolean("preview", true)) {
            iv_t_key_preview.setImageResource(R.mipmap.iv_t_on);
        } else {
            iv_t_key_preview.setImageResource(R.mipmap.iv_t_off);
        }
        rl_key_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pref.getBoolean("preview", true)) {
                    edt.putBoolean("preview", false);
                    edt.commit();
                    iv_t_key_preview.setImageResource(R.mipmap.iv_t_off);
                } else {
                    edt.putBoolean("preview", true);
                    edt.commit();
                    iv_t_key_preview.setImageResource(R.mipmap.iv_t_on);
                }
            }
        });

        // Dark background is on by default as well, and its row flips the stored value the same
        // way as the other toggles.
        if (pref.getBoolean("dark_bg", true)) {
            iv_t_dark_bg.setImageResource(R.mipmap.iv_t_on);
        } else {
            iv_t_dark_bg.setImageResource(R.mipmap.iv_t_off);
        }
        rl_dark_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pref.getBoolean("dark_bg", true)) {
                    edt.putBoolean("dark_bg", false);
                    edt.commit();
                    iv_t_dark_bg.setImageResource(R.mipmap.iv_t_off);
                } else {
                    edt.putBoolean("dark_bg", true);
                    edt.commit();
                    iv_t_dark_bg.setImageResource(R.mipmap.iv_t_on);
                }
            }
        });

    }
}
