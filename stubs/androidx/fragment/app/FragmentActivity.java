// Stand-in for androidx's FragmentActivity, served only as an AAR: a plain Activity.
package androidx.fragment.app;

public class FragmentActivity extends android.app.Activity {
}
