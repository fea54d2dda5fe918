/*
 * Robolectric tests of Img2PdfActivity with PdfDocument's start, finish, write and close methods
 * replaced by PdfDocumentDouble, so the file written holds the page sizes as text. The first test
 * taps the add tile and answers the picker with two PNGs of known sizes. It then makes the PDF and
 * checks the single history record and the file's content. The second test makes a PDF with no
 * images and checks that neither a record nor a file exists.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.TestSupport.click;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.saomiao.chw.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import tai.mengzhu.circle.activty.Img2PdfActivity;
import tai.mengzhu.circle.entity.ConvertHistory;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Img2PdfActivityTest.PdfDocumentDouble.class)
public class Img2PdfActivityTest {
    /**
     * Robolectric's native runtime has no PDF backend (startPage throws "document is closed!"),
     * so the document is a double that draws each page on a bitmap and writes its page sizes.
     */
    @Implements(PdfDocument.class)
    public static class PdfDocumentDouble {
        /**
         * Page sizes in call order, each followed by a space, for example "40x60 30x20 ".
         */
        private final StringBuilder pages = new StringBuilder();

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            pages.append(info.getPageWidth()).append('x').append(info.getPageHeight()).append(' ');
            // The page canvas draws on a bitmap of the page's size, so the activity's drawBitmap
            // call has real pixels to work on.
            Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
            // Page's constructor is not accessible from here, so reflection builds the page with
            // that canvas and info.
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                    ReflectionHelpers.ClassParameter.from(Canvas.class, canvas),
                    ReflectionHelpers.ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        /**
         * Does nothing, so the recorded sizes stay for writeTo.
         */
        @Implementation
        protected void finishPage(PdfDocument.Page page) {
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            // The file content is the recorded sizes, which the first test compares.
            out.write(pages.toString().getBytes());
        }

        @Implementation
        protected void close() {
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test gets a new, resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Img2PdfActivity.class).setup().get();

    /**
     * Writes a blank PNG of the given pixel size to the cache directory and returns its file URI
     * for the picker answer.
     */
    private Uri image(String name, int width, int height) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void chosenImagesBecomeOnePdfPageEachAndAHistoryRecord() throws Exception {
        RecyclerView list = activity.findViewById(R.id.list);
        // Measure and layout make the RecyclerView create its child views; without them
        // getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Child 0 is the add tile, the only entry so far.
        list.getChildAt(0).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker's answer is built as ClipData with 1.png first and 2.png second, in the order
        // the grid should list them.
        ClipData clip = ClipData.newRawUri("", image("1.png", 40, 60));
        clip.addItem(new ClipData.Item(image("2.png", 30, 20)));
        Intent result = new Intent();
        result.setClipData(clip);
        // Delivers the answer to the launcher's callback, which inserts the images before the add
        // tile.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        click(activity, R.id.make_pdf);
        List<ConvertHistory> records = LitePal.findAll(ConvertHistory.class);
        assertEquals(1, records.size());
        assertEquals(ConvertHistory.Companion.getTYPE_PDF(), records.get(0).getType());
        // The record's image path comes from the first picked image.
        assertTrue(records.get(0).getImgPath().endsWith("1.png"));
        // One page per image, in pick order, each sized to its image's pixels.
        assertEquals("40x60 30x20 ", new String(Files.readAllBytes(new File(records.get(0).getFilePath()).toPath())));
    }

    @Test
    public void withoutImagesNothingIsWritten() {
        click(activity, R.id.make_pdf);
        assertTrue(LitePal.findAll(ConvertHistory.class).isEmpty());
        // The empty check returns before any output stream is opened, so the files directory stays
        // empty.
        assertEquals(0, activity.getFilesDir().list().length);
    }
}
