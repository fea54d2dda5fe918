/*
 * Stand-in for QMUI's list dialog (QMUI's library is not needed for three small widgets): the
 * platform's AlertDialog with a list of items.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class QMUIDialog {
    /** MenuDialogBuilder */
    public static class b extends AlertDialog.Builder {
        public b(Context context) {
            super(context);
        }

        /** addItems */
        public b D(CharSequence[] items, DialogInterface.OnClickListener listener) {
            setItems(items, listener);
            return this;
        }

        /** show */
        public AlertDialog v() {
            return show();
        }
    }
}
