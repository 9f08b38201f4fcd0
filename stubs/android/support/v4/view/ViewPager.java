// Stand-in for the support library's ViewPager (not served here): the framework's internal ViewPager does the work.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends com.android.internal.widget.ViewPager {

    /**
     * Inflation constructor only; the support class also has one taking just a Context.
     */
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
