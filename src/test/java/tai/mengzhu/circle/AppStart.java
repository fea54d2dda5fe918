/*
 * Starts MainActivity under Robolectric and clicks each tab in turn. For each tab it lays out the
 * window at 1080 by 1920 pixels, draws it to a bitmap, and saves a PNG and a text file of the
 * visible texts. Each file is named after the tab's resource entry name.
 */
package tai.mengzhu.circle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.saomiao.chw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import tai.mengzhu.circle.activty.MainActivity;

/**
 * README's start command: brings up MainActivity as the launcher does and writes what each tab
 * shows, its visible texts and a PNG, under target/start/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, as a launch would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File out = new File("target/start");
        out.mkdirs();
        for (int tab : new int[]{R.id.tab_scan, R.id.tab_history}) {
            // The click runs showTab, whose commitNow shows and hides the fragments before the
            // window is measured.
            activity.findViewById(tab).performClick();
            View root = activity.getWindow().getDecorView();
            // Exact specs force the screen size; without measure and layout the views have no size
            // and draw nothing.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            // Real pixels are drawn only because the class runs in the NATIVE graphics mode.
            root.draw(new Canvas(bitmap));
            // Gives names such as tab_scan, so the files are tab_scan.png and tab_scan.txt.
            String name = activity.getResources().getResourceEntryName(tab);
            try (OutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            StringBuilder texts = new StringBuilder();
            visibleTexts(root, texts);
            Files.write(new File(out, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
            System.out.println(name + ":\n" + texts);
        }
    }

    /**
     * Walks the view tree depth-first and stops at any view that is not VISIBLE, so a hidden
     * fragment's texts, along with its whole subtree, are left out.
     */
    private static void visibleTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text add nothing, not even a blank line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
