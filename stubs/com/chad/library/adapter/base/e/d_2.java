/*
 * Stand-in for BaseRecyclerViewAdapterHelper 3's item click listener (that library is not on
 * Maven Central), under the short name the code calls.
 */
package com.chad.library.adapter.base.e;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface d_2 {
    void a(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
