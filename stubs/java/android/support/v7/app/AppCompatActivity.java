package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/** Base activity of the app; everything it needs comes from FragmentActivity / Activity. */
public class AppCompatActivity extends FragmentActivity {
}
