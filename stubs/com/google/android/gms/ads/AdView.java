// Stand-in for Play Services' AdView (not served here): it shows nothing and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gone from the start, so it takes no layout space; the real view is visible.
        setVisibility(GONE);
    }

    public void loadAd(AdRequest request) {
    }
}
