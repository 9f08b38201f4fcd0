/*
 * Robolectric tests for the app's main flows: the chapter list, search, the reader, sharing, the
 * settings language and the about screen. Robolectric records the intents an activity starts
 * without launching them, so the helpers build the named activity from the recorded intent. The
 * main looper is idled after menu actions and row taps so posted work has run before the checks.
 * The language is changed through the real settings request and result, so MainActivity's own
 * result handling does the redraw.
 */
package org.pelbevik.resalaramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ResalaRamadanTest {

    /**
     * Builds MainActivity directly and runs it through create to visible.
     */
    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Performs a toolbar menu item by id, then idles the main looper so work the item posted has
     * run.
     */
    private static void menu(Activity activity, int toolbar, int item) {
        ((Toolbar) activity.findViewById(toolbar)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Takes the next intent the activity started and fails unless it targets the expected
        // class.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String row(MainActivity main, int position) {
        // Binds a fresh view holder for the position rather than reading laid-out rows, so any
        // adapter position can be checked, not only rows on screen.
        RVAdapter.DataViewHolder holder = main.adapter.createViewHolder(main.findViewById(R.id.rv), 0);
        main.adapter.bindViewHolder(holder, position);
        return holder.title.getText().toString();
    }

    /**
     * Clicks the laid-out row at the given child index and builds the ContentActivity it starts.
     */
    private static ContentActivity openRow(MainActivity main, int row) {
        ((ViewGroup) main.findViewById(R.id.rv)).getChildAt(row).performClick();
        ContentActivity content = startNext(main, ContentActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return content;
    }

    private static String page(ContentActivity content, int page) {
        // Finds the fragment whose page number matches and returns the HTML its WebView last
        // loaded; gives null when no fragment for that page exists.
        for (android.app.Fragment fragment : content.getFragmentManager().getFragments())
            if (((ContentFragment) fragment).getPageNumber() == page)
                return shadowOf((WebView) fragment.getView().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        return null;
    }

    private static MainActivity chooseLanguage(String value) {
        MainActivity main = startMain();
        menu(main, R.id.search_toolbar, R.id.action_settings);
        // Settings is started for a result with request code 212; the result is handed back by
        // hand below.
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(212, request.requestCode);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, request.intent).setup().get();
        ((ListPreference) settings.findPreference("pref_lang")).setValue(value);
        // Back finishes SettingsActivity, which set RESULT_OK when it was created.
        settings.onBackPressed();
        // Delivers the result to main as onActivityResult would, so main redraws in the chosen
        // language.
        shadowOf(main).receiveResult(request.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        return main;
    }

    @Test
    public void launcherListsTheChaptersInEnglish() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Builds whatever activity the manifest marks as the launcher; the cast checks that it is
        // MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals("Resala Ramadan", main.toolbar.getTitle().toString());
        // All 23 chapters are listed.
        assertEquals(23, main.adapter.getItemCount());
        assertEquals("1. The Virtue Of Ramadan", row(main, 0));
    }

    @Test
    public void searchKeepsTitlesWithEveryWordInAnyCaseAndBackRestoresTheList() {
        MainActivity main = startMain();
        menu(main, R.id.search_toolbar, R.id.action_search);
        assertEquals(View.VISIBLE, main.editText.getVisibility());
        // Two words: a title matches only if it contains both, in any order.
        main.editText.setText("charity fast");
        assertEquals(1, main.adapter.getItemCount());
        assertEquals("16. The Charity Of Breaking The Fast", row(main, 0));
        // Upper case still matches; eight titles contain fast.
        main.editText.setText("FAST");
        assertEquals(8, main.adapter.getItemCount());
        // Clear empties the field and brings back all 23 rows.
        menu(main, R.id.search_toolbar, R.id.action_clear);
        assertEquals("", main.editText.getText().toString());
        assertEquals(23, main.adapter.getItemCount());
        main.editText.setText("moon");
        // The navigation arrow closes search: the field is hidden and the full list returns even
        // though text was left in it.
        main.toolbar.getNavigationView().performClick();
        assertEquals(View.GONE, main.editText.getVisibility());
        assertEquals(23, main.adapter.getItemCount());
    }

    @Test
    public void rowOpensItsChapterAndTheTitleFollowsThePage() {
        ContentActivity content = openRow(startMain(), 2);
        ViewPager pager = content.findViewById(R.id.pager);
        // Row index 2 opens page 2, whose title is the third chapter.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3. Sighting The New Moon", content.toolbar.getTitle().toString());
        assertEquals(Html.html_start + "<p>The month begins when the new moon is seen.</p>" + Html.html_end, page(content, 2));
        // Moving to the next page updates the toolbar title to the next chapter.
        pager.setCurrentItem(3);
        assertEquals("4. The Intention To Fast", content.toolbar.getTitle().toString());
    }

    @Test
    public void arabicRowOpensTheMirroredPageOfItsChapter() {
        // Value 0 is stored before MainActivity starts, so the list is Arabic from the start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("pref_lang", "0").commit();
        ContentActivity content = openRow(startMain(), 1);
        // Arabic pages run in reverse: row 1 opens page 23 - 1 - 1 = 21.
        assertEquals(21, ((ViewPager) content.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("٢ - معنى الصيام", content.toolbar.getTitle().toString());
        assertTrue(page(content, 21).contains("<p>الصيام إمساك عن الطعام والشراب من الفجر إلى المغرب.</p>"));
    }

    @Test
    public void pagesShrinkAndFadeOffCentreAndHideOutOfView() {
        View view = new View(RuntimeEnvironment.getApplication());
        ZoomOutPageTransformer transformer = new ZoomOutPageTransformer();
        // Position 0 is the centre: scale 1 and alpha 1.
        transformer.transformPage(view, 0);
        assertEquals(1, view.getScaleX(), 0.001);
        assertEquals(1, view.getAlpha(), 0.001);
        // Half a page off gives 1 - 0.5 = 0.5, which is below the 0.85 floor, so scale is 0.85 and
        // alpha 0.5.
        transformer.transformPage(view, -0.5f);
        assertEquals(0.85, view.getScaleY(), 0.001);
        assertEquals(0.5, view.getAlpha(), 0.001);
        // Beyond one page the view is hidden, and its scale is left as it was.
        transformer.transformPage(view, 1.5f);
        assertEquals(0, view.getAlpha(), 0.001);
    }

    @Test
    public void shareSendsTheShownChapterAsPlainText() {
        ContentActivity content = openRow(startMain(), 0);
        // Share sits on the reader's toolbar, not on search_toolbar.
        menu(content, R.id.toolbar, R.id.action_share);
        Intent send = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The subject is the chapter title, lower-cased and without its number.
        assertEquals("the virtue of ramadan", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // trim() lets the shared text carry leading or trailing whitespace.
        assertEquals("Ramadan is the month in which the Quran was sent down.", send.getStringExtra(Intent.EXTRA_TEXT).trim());
    }

    @Test
    public void settingsChoiceRedrawsTheListInIndonesian() {
        // Value 2 gives Indonesian rows, while the app name stays in English.
        MainActivity main = chooseLanguage("2");
        assertEquals("Resala Ramadan", main.toolbar.getTitle().toString());
        assertEquals("1. Keutamaan Ramadan", row(main, 0));
    }

    @Test
    public void arabicListTakesTheArabicNameAndNumbering() {
        MainActivity main = chooseLanguage("0");
        assertEquals("رسالة رمضان", main.toolbar.getTitle().toString());
        // Arabic rows use Arabic-Indic digits and a dash in place of the number and dot.
        assertEquals("١ - فضل رمضان", row(main, 0));
        // Row 22 is the last of the 23 chapters.
        assertEquals("٢٣ - الخاتمة", row(main, 22));
    }

    @Test
    public void aboutShowsTheAppAndOpensThePublisherAndTheStore() {
        MainActivity main = startMain();
        menu(main, R.id.search_toolbar, R.id.action_about);
        AboutActivity about = startNext(main, AboutActivity.class);
        assertEquals("About", about.toolbar.getTitle().toString());
        assertEquals("Resala Ramadan", ((TextView) about.findViewById(R.id.appName)).getText().toString());
        // The pelbevik view opens the publisher's site with ACTION_VIEW.
        about.findViewById(R.id.pelbevik).performClick();
        Intent publisher = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, publisher.getAction());
        assertEquals("http://www.publisher.example", publisher.getDataString());
        about.findViewById(R.id.market).performClick();
        // The market view opens a store search for the publisher.
        assertEquals("market://search?q=pub:Sample Publisher Inc.", shadowOf(about).getNextStartedActivity().getDataString());
    }
}
