// Stand-in for the AdMob native templates view (not served here): a plain layout; the stand-in
// native ad has no content to lay out in it.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad here; the library's view fills its template with the ad's assets.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
