// Stand-in for the support library's AppCompatActivity (not served here): a framework Activity whose fragments are the framework's.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // A new wrapper on each call, where the support class keeps one manager.
        return new FragmentManager(getFragmentManager());
    }
}
