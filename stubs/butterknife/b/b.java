/*
 * Stand-in for Butter Knife's internal click listener under the short name the generated binding
 * calls: hands on to butterknife.internal.DebouncingOnClickListener.
 */
package butterknife.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b extends DebouncingOnClickListener {
    public abstract void a(View view);

    @Override
    public void doClick(View view) {
        a(view);
    }
}
