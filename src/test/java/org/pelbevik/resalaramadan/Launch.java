/*
 * Drives the app from its launcher activity under Robolectric and prints every visible text, then
 * runs the steps from the steps property in order. Each step acts on the top activity. Then
 * follow() starts or closes activities, and the main looper is idled so posted work has run before
 * the screen is printed. Started activities sit on a stack, paired with the requests that started
 * them, so a finished one is popped and its result goes to the one beneath it. Intents that name
 * no class, such as share or browser intents, are printed rather than started.
 */
package org.pelbevik.resalaramadan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The app's start: Robolectric starts the launcher's activity and prints what its screen shows.
 * -Dsteps="a;b;..." then acts on the screen shown, one step at a time, printing the screen after each:
 * menu:ID (toolbar menu item), tap:ID (a view), row:N (the Nth row shown), type:TEXT (the search field),
 * page:N (the reader's page), lang:N (the language in settings), nav (the toolbar's arrow), back.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Start requests, pushed and popped together with activities so that the two tops always
     * belong to the same activity.
     */
    private final Deque<IntentForResult> started = new ArrayDeque<>();
    private final Deque<Activity> activities = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Request code -1 marks the launch as not for a result, so follow() delivers nothing when
        // the launcher finishes with no activity beneath it.
        startActivity(new IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1));
        show(activities.peek().getWindow().getDecorView());
        // Without the property the split yields one empty step, which is skipped, so only the
        // first screen prints.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) continue;
            System.out.println("== " + step);
            // Only the first colon splits, so an argument may hold colons; a step with no colon
            // gets an empty argument.
            act(activities.peek(), step.split(":", 2)[0], step.contains(":") ? step.split(":", 2)[1] : "");
            follow();
            shadowOf(Looper.getMainLooper()).idle();
            show(activities.peek().getWindow().getDecorView());
        }
    }

    private void act(Activity activity, String action, String arg) {
        View bar = activity.findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar) (bar != null ? bar : activity.findViewById(R.id.search_toolbar));
        switch (action) {
            case "menu": toolbar.getMenu().performIdentifierAction(id(arg), 0); break;
            case "tap": activity.findViewById(id(arg)).performClick(); break;
            // N counts laid-out children, so it is the Nth row on screen, not the adapter
            // position.
            case "row": ((ViewGroup) activity.findViewById(R.id.rv)).getChildAt(Integer.parseInt(arg)).performClick(); break;
            case "type": ((EditText) activity.findViewById(R.id.search_view)).setText(arg); break;
            case "page": ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(Integer.parseInt(arg), false); break;
            case "lang": ((ListPreference) ((PreferenceActivity) activity).findPreference("pref_lang")).setValue(arg); break;
            case "nav": toolbar.getNavigationView().performClick(); break;
            case "back": activity.onBackPressed(); break;
            default: throw new IllegalArgumentException(action);
        }
    }

    /** Starts what the top activity asked for and closes it once it has finished, handing its result back. */
    private void follow() throws Exception {
        Activity top = activities.peek();
        IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        // A finishing activity comes first: any start it asked for in the same step is dropped.
        if (top.isFinishing()) {
            activities.pop();
            IntentForResult request = started.pop();
            // Only requests made for a result, with code 0 or more, hand the result to the
            // activity now on top.
            if (request.requestCode >= 0)
                shadowOf(activities.peek()).receiveResult(request.intent, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        } else if (next != null && next.intent.getComponent() != null) {
            startActivity(next);
        } else if (next != null) {
            System.out.println("-> " + next.intent.getAction() + " " + next.intent.getData());
            Bundle extras = next.intent.getExtras();
            // getExtras() is null when the intent has no extras, hence the empty array.
            for (String key : extras == null ? new String[0] : extras.keySet().toArray(new String[0]))
                System.out.println("   " + key + ": " + extras.get(key));
        }
    }

    private void startActivity(IntentForResult request) throws Exception {
        Class<? extends Activity> type = Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so steps can act
        // on it at once.
        activities.push(Robolectric.buildActivity(type, request.intent).setup().get());
        started.push(request);
    }

    private static int id(String name) {
        // Looks up an id name such as rv in the app's package; an unknown name gives 0.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "org.pelbevik.resalaramadan");
    }

    /** Prints the text of every view on screen, and the chapter in a WebView (Robolectric gives a WebView no size). */
    private static void show(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof WebView) {
            String html = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
            // Strips the Html.html_start and html_end wrapper so only the chapter body prints.
            System.out.println(html.substring(Html.html_start.length(), html.length() - Html.html_end.length()));
        }
        if (!view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            show(((ViewGroup) view).getChildAt(i));
    }
}
