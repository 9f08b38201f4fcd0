/*
 * Renders one pager page. The page index is stored in the fragment arguments at creation and read
 * back in onCreate. onCreateView wraps the chosen entry's HTML content in Html.html_start and
 * Html.html_end and loads it into a WebView. The language and entry list come from MainActivity's
 * static fields, and for lang 0 the entry index is reversed.
 */
package org.pelbevik.resalaramadan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ContentFragment extends Fragment {

    public static final String ARG_PAGE = "page";
    private int mPageNumber;

    /**
     * The index goes into the arguments Bundle rather than a constructor field, so the framework
     * can restore it when it recreates the fragment through the empty constructor below.
     */
    public static ContentFragment create(int pageNumber){

        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);

        return fragment;

    }

    public ContentFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_content, container, false);
        WebView wv = (WebView) rootView.findViewById(R.id.webView);
        WebSettings webSettings = wv.getSettings();
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        if(MainActivity.lang==0){
            // Passes an empty base URL and a null history URL. The 23 - 1 here has to match
            // ContentActivity.NUM_PAGES, so page 22 shows entry 0.
            wv.loadDataWithBaseURL
                    ("",
                            Html.html_start
                                    + MainActivity.dataList.get((23 - 1) - mPageNumber)._contentAr
                                    + Html.html_end, "text/html", "utf-8",null);}
        if(MainActivity.lang==1){
            wv.loadDataWithBaseURL
                    ("",
                            Html.html_start
                                    + MainActivity.dataList.get(mPageNumber)._contentEn
                                    + Html.html_end, "text/html", "utf-8",null);}
        if(MainActivity.lang==2){
            wv.loadDataWithBaseURL
                    ("",
                            Html.html_start
                                    + MainActivity.dataList.get(mPageNumber)._contentId
                                    + Html.html_end, "text/html", "utf-8",null);}

        return rootView;
    }

    /**
     * Returns the pager position, which for lang 0 differs from the dataList index.
     */
    public int getPageNumber() {
        return mPageNumber;
    }

}
