/*
 * Shows the entries in a swipeable ViewPager, one page per entry, with a banner ad, a back arrow
 * and a share action. The start page comes from the "position" intent extra. Each page change
 * updates the position field, which drives the toolbar title and the shared text. Entries and the
 * language come from the static MainActivity.dataList and MainActivity.lang. For lang 0, page p
 * shows entry (NUM_PAGES - 1) - p, so the page order is reversed for Arabic.
 */
package org.pelbevik.resalaramadan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.apache.commons.lang3.text.WordUtils;

public class ContentActivity extends AppCompatActivity {

    public Toolbar toolbar;

    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    /**
     * This is the fixed pager length and also the base for the reversed Arabic index, so dataList
     * must hold at least this many entries.
     */
    private static final int NUM_PAGES = 23;
    /**
     * Holds the current pager page, not the dataList index: the title and share action convert it
     * per language.
     */
    private int position;

    private ShareActionProvider mShareActionProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Custom Action Bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbarTitle();
        setToolbarMenu();

        // RTL
        position = getIntent().getIntExtra("position", 0);
        mPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new ContentFragmentPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Qualified with ContentActivity.this because the parameter shadows the field of
                // the same name.
                ContentActivity.this.position = position;
                setToolbarTitle();
            }
        });

        mPager.setPageTransformer(true, new ZoomOutPageTransformer());
        mPager.setCurrentItem(position);

    }


    public void setToolbarTitle(){

        if(MainActivity.lang==0) {
            // Arabic titles are shown as stored, with the reversal: page 0 shows entry 22 and page
            // 22 shows entry 0. A lang outside 0 to 2 leaves the title unchanged.
            SpannableString s = new SpannableString(MainActivity.dataList.get((NUM_PAGES - 1) - position)._titleAr);
            s.setSpan(new TypefaceSpan(this, "Gondola_SD.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            toolbar.setTitle(s);
        }
        if(MainActivity.lang==1){
            // capitalizeFully lowercases each word and uppercases the letter after a space, '/' or
            // '(', e.g. "3. THE NIGHT (qadr)" becomes "3. The Night (Qadr)".
            SpannableString s = new SpannableString(WordUtils.capitalizeFully(MainActivity.dataList.get(position)._titleEn, ' ', '/', '('));
            s.setSpan(new TypefaceSpan(this, "Gondola_SD.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            toolbar.setTitle(s);
        }
        if(MainActivity.lang==2){
            SpannableString s = new SpannableString(WordUtils.capitalizeFully(MainActivity.dataList.get(position)._titleId, ' ', '/', '('));
            s.setSpan(new TypefaceSpan(this, "Gondola_SD.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            toolbar.setTitle(s);
        }

    }


    public void setToolbarMenu(){

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentActivity.this.finish();
                // finish comes first, then the exit animation is picked by language, so Arabic
                // leaves in the opposite direction. onBackPressed repeats the same choice.
                if(MainActivity.lang==0) overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                else overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // The share item sends the current entry's title and text to any app that accepts plain
        // text.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int id = item.getItemId();
                if (id == R.id.action_share) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareSubject= "";
                    String shareString= "";
                    if(MainActivity.lang == 0) {
                        // Strips the number prefix that Data adds. With limit 2, "٣ - A - B"
                        // splits into "٣" and "A - B", so the subject keeps later dashes. A title
                        // without the separator has no element [1].
                        shareSubject = MainActivity.dataList.get((NUM_PAGES - 1) - position)._titleAr.split(" - ", 2)[1];
                        shareString = MainActivity.dataList.get((NUM_PAGES - 1) - position)._contentAr;
                    }else if(MainActivity.lang == 1) {
                        // English and Id titles carry "N. " instead, so "3. Fasting" yields
                        // "Fasting".
                        shareSubject = MainActivity.dataList.get(position)._titleEn.split("\\. ", 2)[1];
                        shareString = MainActivity.dataList.get(position)._contentEn;
                    }else if(MainActivity.lang == 2) {
                        shareSubject = MainActivity.dataList.get(position)._titleId.split("\\. ", 2)[1];
                        shareString = MainActivity.dataList.get(position)._contentId;
                    }
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    // Must be fully qualified because this package declares its own Html class,
                    // which a bare name would resolve to. The stored HTML content is flattened to
                    // plain text for sharing.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, android.text.Html.fromHtml(shareString).toString());
                    startActivity(shareIntent);
                    return true;
                }

                // Unhandled items return false so the click is not consumed.
                return false;
            }
        });

        toolbar.inflateMenu(R.menu.menu_content);
    }


    /**
     * FragmentStatePagerAdapter keeps only pages near the current one and saves the state of the
     * rest. getItem therefore builds a new ContentFragment from the page index, and the fragment
     * does its own Arabic reversal.
     */
    private class ContentFragmentPagerAdapter extends FragmentStatePagerAdapter {

        public ContentFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ContentFragment.create(position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // super.onBackPressed finishes the activity first, and the animation override then applies
        // to that exit.
        if (MainActivity.lang==0) overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        else overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
