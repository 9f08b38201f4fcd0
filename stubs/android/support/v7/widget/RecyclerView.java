// Stand-in for the support library's RecyclerView (not served here): the framework's internal RecyclerView does the work.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends com.android.internal.widget.RecyclerView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class Adapter<VH extends ViewHolder> extends com.android.internal.widget.RecyclerView.Adapter<VH> {

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        @Override
        public void onAttachedToRecyclerView(com.android.internal.widget.RecyclerView recyclerView) {
            onAttachedToRecyclerView((RecyclerView) recyclerView);
        }
    }
}
