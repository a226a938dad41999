// Stand-in for the ad library's native banner view (com.hashim.hadmanager), which is not served
// and reaches an ad network this host has not: an empty view group the layouts can inflate.
package com.hashim.hadmanager.adsmodule.customadview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HnativeBannerView extends FrameLayout {
    public HnativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
