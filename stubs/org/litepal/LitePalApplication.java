/*
 * Stand-in for LitePal's application class (LitePal is not on Maven Central): hands the
 * application context to the SQLite store.
 */
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
