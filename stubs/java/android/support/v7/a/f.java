// Stand-in: the activities' base class under the name the sources give it. No package serves that
// name; it is support-v4's FragmentActivity and adds nothing.
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;

public class f extends FragmentActivity {
}
