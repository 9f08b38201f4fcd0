/*
 * Shows the about screen: a back arrow that closes it, a toolbar title and an app name both drawn
 * in the Gondola_SD.ttf font, and two links. The title language follows the shared
 * MainActivity.lang value.
 */
package org.pelbevik.resalaramadan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

public class AboutActivity extends ActionBarActivity {

    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SpannableString s;
        // A lang of 0 picks the Arabic title string, and any other value picks the default one.
        if (MainActivity.lang == 0)s = new SpannableString(getString(R.string.action_about_ar));
        else     s = new SpannableString(getString(R.string.action_about));
        s.setSpan(new TypefaceSpan(this, "Gondola_SD.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toolbar.setTitle(s);

        setAppName();
    }

    public void setAppName(){
        SpannableString s = new SpannableString(getString(R.string.app_name));
        s.setSpan(new TypefaceSpan(this, "Gondola_SD.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView appName = (TextView) findViewById(R.id.appName);
        appName.setText(s);
    }


    /**
     * Dispatches on the clicked view's id: pelbevik opens a web page and market opens a market:
     * URI search for the publisher's apps. Clicks from any other view do nothing.
     */
    public void onClick(View v){
        if(v.getId() == R.id.pelbevik){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.publisher.example"));
            startActivity(browserIntent);
        }else if(v.getId() == R.id.market){
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Publisher Inc."));
            startActivity(marketIntent);
        }
    }

}
