// Stand-in for the support library's ActionBarActivity (not served here).
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}
