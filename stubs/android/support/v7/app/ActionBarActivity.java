// Stand-in for appcompat-v7's ActionBarActivity, which no registry serves. The app's callers
// (WhySubscriptionActivity, CloseClickListener) use only members FragmentActivity already has.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {
}
