/*
 * Stand-in for QMUI's top bar (QMUI's library is not needed for three small widgets): a coloured
 * bar with a centred title and an optional back button on the left.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.saomiao.chw.R;

public class QMUITopBarLayout extends FrameLayout {
    private final TextView title;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF3A7BD5);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public QMUIAlphaImageButton addLeftBackImageButton() {
        QMUIAlphaImageButton back = new QMUIAlphaImageButton(getContext());
        back.setImageResource(R.mipmap.icon_back_white);
        back.setBackgroundColor(Color.TRANSPARENT);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(back, new LayoutParams(size, LayoutParams.MATCH_PARENT, Gravity.START));
        return back;
    }

    public TextView setTitle(String text) {
        title.setText(text);
        return title;
    }
}
