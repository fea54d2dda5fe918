/*
 * Keeps the host activity in mActivity from onAttach. It inflates the layout without attaching it
 * to the container and runs init() only after the view exists.
 */
package tai.mengzhu.circle.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Inflates getLayoutId() and calls init() once the view exists.
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;

    protected abstract int getLayoutId();

    protected void init() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, before any view callback, so init() can use it.
        mActivity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false because the fragment manager adds the returned view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
}
