/*
 * Loads the entries from a JSON asset into the static dataList and shows the filtered copy
 * dataListFiltered in a RecyclerView. The toolbar switches between a main menu and a search mode,
 * where each edit refilters entries by their title words. The language code, read from
 * preferences, is static and shared with the content and about screens. It is reloaded when
 * settings return RESULT_OK. viewContent opens ContentActivity on the chosen entry, converting the
 * position for Arabic's reversed pager.
 */
package org.pelbevik.resalaramadan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends Activity {


    /**
     * Resolved under the assets "json/" folder by parseJSONData.
     */
    public String jsonResala = "resala_ramadan.json";
    public JSONArray jsonData;
    SharedPreferences prefs;

    public RVAdapter adapter;
    /**
     * Static so ContentActivity and ContentFragment can index the same entries. Its order is the
     * order of the JSON array.
     */
    public static List<Data> dataList;
    /**
     * The list given to the adapter. It is always cleared and refilled in place, followed by
     * notifyDataSetChanged, and never reassigned after initialize.
     */
    public List<Data> dataListFiltered;
    /**
     * 0 selects the Ar fields, 1 the En fields and 2 the Id fields. It is read from the
     * "pref_lang" string preference, which defaults to "1".
     */
    public static int lang;

    public Context mContext;
    public Toolbar toolbar;
    public EditText editText;

    /**
     * Keeps the last typed query so that reopening search restores it.
     */
    public String mSearchQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mContext = getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A preference value that is not numeric throws NumberFormatException here.
        lang = Integer.parseInt(prefs.getString("pref_lang","1"));

        // lang must be set before this call because the title depends on it. The toolbar listeners
        // use adapter and dataListFiltered, which initialize creates right after.
        initializeToolbar();
        initialize();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 212 is the request code used when settings are opened. Only a RESULT_OK reply rereads
        // lang and rebinds the list.
        if (requestCode == 212) {
            if (resultCode == RESULT_OK) {

                lang = Integer.parseInt(prefs.getString("pref_lang","1"));

                RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
                LinearLayoutManager llm = new LinearLayoutManager(this);
                rv.setLayoutManager(llm);

                SpannableString s;
                if(lang==0) s = new SpannableString(getString(R.string.app_name_ar));
                else s = new SpannableString(getString(R.string.app_name));
                s.setSpan(new TypefaceSpan(mContext, "Gondola_SD.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                toolbar.setTitle(s);

                // Reuses the current filtered list, so an active search result carries over into
                // the new language.
                adapter = new RVAdapter(dataListFiltered);
                rv.setAdapter(adapter);

            }
        }
    }

    public void initializeToolbar(){

        toolbar=(Toolbar) findViewById(R.id.search_toolbar);

        // Returns true for every item, handled or not.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int id = item.getItemId();
                if (id == R.id.action_clear) {
                    // Clearing the text fires SearchWatcher. An empty query splits to [""], which
                    // every title contains, so the full list comes back.
                    editText.setText("");
                } else if (id == R.id.action_settings) {
                    Intent i = new Intent(mContext, SettingsActivity.class);
                    startActivityForResult(i,212);
                } else if (id == R.id.action_about) {
                    Intent i = new Intent(mContext, AboutActivity.class);
                    startActivity(i);
                } else if (id == R.id.action_search) {
                    // Enters search mode by swapping to the search menu, showing a back arrow and
                    // revealing the field with the saved query.
                    toolbar.getMenu().clear();
                    toolbar.inflateMenu(R.menu.menu_search);
                    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
                    editText.setVisibility(View.VISIBLE);
                    editText.addTextChangedListener(new SearchWatcher());
                    // Setting the saved text fires the watcher, so the list is refiltered at once.
                    editText.setText(mSearchQuery);
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
                return true;
            }
        });

        toolbar.inflateMenu(R.menu.menu_main);

        // Leaves search mode by restoring the main menu, hiding the field and keyboard and
        // refilling the full list. mSearchQuery is kept for the next search.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.menu_main);
                toolbar.setNavigationIcon(null);
                editText.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dataListFiltered.clear();
                dataListFiltered.addAll(dataList);
                adapter.notifyDataSetChanged();
            }
        });

        editText = (EditText)findViewById(R.id.search_view);
        try {
            // Sets a private TextView field by reflection to use a white cursor. If the field is
            // absent, the exception is swallowed and the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(editText, R.drawable.edittext_whitecursor);
        } catch (Exception ignored) {
        }

        editText.setVisibility(View.GONE);

        SpannableString s;
        if(lang==0) s = new SpannableString(getString(R.string.app_name_ar));
        else s = new SpannableString(getString(R.string.app_name));
        s.setSpan(new TypefaceSpan(mContext, "Gondola_SD.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toolbar.setTitle(s);

    }

    public void initialize(){

        // A failed read makes parseJSONData return null, and jsonData.length() below then throws
        // NullPointerException.
        jsonData = parseJSONData(jsonResala);

        dataList = new ArrayList<Data>();
        dataListFiltered = new ArrayList<Data>();
        for(int i=0;i< jsonData.length();i++){
            // Every element needs contentsAr, contentsId and contentsEn objects. optString returns
            // an empty string for a missing key, but optJSONObject returns null for a missing
            // object.
            String id = jsonData.optJSONObject(i).optString("index");
            String titleAr = jsonData.optJSONObject(i).optJSONObject("contentsAr").optString("title");
            String contentAr = jsonData.optJSONObject(i).optJSONObject("contentsAr").optString("textHtml");
            String contentRawAr = jsonData.optJSONObject(i).optJSONObject("contentsAr").optString("textRaw");
            String titleId = jsonData.optJSONObject(i).optJSONObject("contentsId").optString("title");
            String contentId = jsonData.optJSONObject(i).optJSONObject("contentsId").optString("textHtml");
            String contentRawId = jsonData.optJSONObject(i).optJSONObject("contentsId").optString("textRaw");
            String titleEn = jsonData.optJSONObject(i).optJSONObject("contentsEn").optString("title");
            String contentEn = jsonData.optJSONObject(i).optJSONObject("contentsEn").optString("textHtml");
            String contentRawEn = jsonData.optJSONObject(i).optJSONObject("contentsEn").optString("textRaw");

            dataList.add(new Data(id,titleAr,contentRawAr,contentAr,titleId,contentRawId,contentId,titleEn,contentRawEn,contentEn));
        }

        // The filtered list starts as a full copy, so everything shows before any search.
        dataListFiltered.addAll(dataList);

        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
        adapter = new RVAdapter(dataListFiltered);
        rv.setAdapter(adapter);
        
    }

    public JSONArray parseJSONData(String fileName){

        JSONArray array=null;
        try {

            // The buffer is sized from available() and filled by a single read. The bytes are then
            // decoded as UTF-8.
            InputStream inputStream = getAssets().open("json/"+fileName);

            int sizeOfJSONFile = inputStream.available();

            byte[] bytes = new byte[sizeOfJSONFile];

            inputStream.read(bytes);

            inputStream.close();

            String JSONString = new String(bytes, "UTF-8");

            array = new JSONArray(JSONString);

        } catch (IOException ex) {
            ex.printStackTrace();
        }catch (JSONException x){
            x.printStackTrace();
        }
        return array;
    }

    private List<Data> performSearch(List<Data> datas, String query){

        // Lowercases the query and splits it on whitespace runs. For "night fast", a title is kept
        // only if it contains both words as substrings, in any order. The counter starts at 2,
        // each hit decrements it, the entry is added when it reaches 0, and the first miss stops
        // the check. So each entry is added at most once.
        String[] queryByWords = query.toLowerCase().split("\\s+");
        List<Data> dataFiltered = new ArrayList<Data>();

        for(Data data : datas){

            String content = "";
            // Only titles are searched, including the number prefix: "3" matches "3. …" and "13.
            // …". Arabic titles carry Arabic-Indic digits, so Western digits do not match their
            // prefix.
            if (lang == 0) content = data._titleAr.toLowerCase();
            if (lang == 1) content = data._titleEn.toLowerCase();
            if (lang == 2) content = data._titleId.toLowerCase();

            int numberOfMatches = queryByWords.length;
            for(String word : queryByWords){
                if(!content.contains(word)){
                    break;
                }else if(--numberOfMatches == 0){
                    dataFiltered.add(data);
                }
            }

        }

        return dataFiltered;

    }

    private class SearchWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs on every edit and always filters the full dataList rather than the previous
            // result, so deleting characters widens the list again.
            mSearchQuery = editText.getText().toString();
            dataListFiltered.clear();
            dataListFiltered.addAll(performSearch(dataList,mSearchQuery));
            adapter.notifyDataSetChanged();
        }

    }

    public void viewContent(int position){
        Intent i = new Intent(this, ContentActivity.class);
        if(lang==0) {
            // For Arabic the pager runs in reverse, so list position p becomes page 22 - p.
            // ContentActivity maps that page back with (NUM_PAGES - 1) - page, so p = 3 becomes
            // page 19, which shows entry 3.
            i.putExtra("position", 22 - position);
            startActivity(i);
            // Uses a different enter and exit animation pair from the other languages.
            overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
        }else{
            i.putExtra("position", position);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

}
