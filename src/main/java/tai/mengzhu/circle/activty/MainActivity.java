/*
 * Hosts the scan and history fragments in one container and switches between them with two tab
 * views. onCreate adds both fragments once and keeps them. showTab shows one fragment, hides the
 * other and marks the matching tab selected; the screen starts on the scan tab.
 */
package tai.mengzhu.circle.activty;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.saomiao.chw.R;

import tai.mengzhu.circle.fragment.HistoryFragment;
import tai.mengzhu.circle.fragment.ScanningFragment;

/**
 * The launcher: the scan tab and the history tab, switched by the bar at the bottom.
 */
public class MainActivity extends FragmentActivity {
    private final Fragment scanning = new ScanningFragment();
    private final Fragment history = new HistoryFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state means no fragments are restored, so the add
        // below never doubles them after the activity is recreated.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // commitNow adds both fragments at once, so they exist before the first showTab hides one
        // of them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, scanning)
                .add(R.id.container, history)
                .commitNow();
        findViewById(R.id.tab_scan).setOnClickListener(v -> showTab(scanning, history));
        findViewById(R.id.tab_history).setOnClickListener(v -> showTab(history, scanning));
        showTab(scanning, history);
    }

    private void showTab(Fragment shown, Fragment hidden) {
        findViewById(R.id.tab_scan).setSelected(shown == scanning);
        findViewById(R.id.tab_history).setSelected(shown == history);
        // Hidden fragments keep their views and state, so switching back does not rebuild them.
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commitNow();
    }
}
