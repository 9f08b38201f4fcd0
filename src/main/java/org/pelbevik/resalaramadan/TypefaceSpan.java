/*
 * Text span that loads a typeface once, when it is built, from the assets folder fonts/, and sets
 * it on both the measuring and the drawing paint so measured widths match the drawn text.
 */
package org.pelbevik.resalaramadan;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan extends MetricAffectingSpan {

    private Typeface mTypeface;

    public TypefaceSpan(Context context, String font) {
        mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(mTypeface);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(mTypeface);
    }

}
