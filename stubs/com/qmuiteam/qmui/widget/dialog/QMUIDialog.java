/*
 * Stand-in for QMUI's list dialog (QMUI's library is not needed for three small widgets): the
 * platform's AlertDialog with a list of items.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class QMUIDialog {
    public static class MenuDialogBuilder extends AlertDialog.Builder {
        public MenuDialogBuilder(Context context) {
            super(context);
        }

        public MenuDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            setItems(items, listener);
            return this;
        }
    }
}
