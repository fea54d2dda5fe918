/*
 * Checks the home screen under Robolectric: its scan buttons, the history tab, and what each one
 * starts. Scan buttons go through scanButton, which advances looper time so the delayed action
 * runs. Started intents are read through lastStarted, which also empties the started list. History
 * rows need historyList, which lays out the RecyclerView. Pictures come in through the shared
 * choose and pick helpers.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.TestSupport.choose;
import static tai.mengzhu.circle.TestSupport.click;
import static tai.mengzhu.circle.TestSupport.file;
import static tai.mengzhu.circle.TestSupport.pick;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.saomiao.chw.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import tai.mengzhu.circle.activty.ImgTransTextActivity;
import tai.mengzhu.circle.activty.Img2PdfActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.entity.ConvertHistory;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a freshly set-up activity and
     * history screen.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    /** Clicks a scan button and runs its action, which comes after the ad stand-in. */
    private void scanButton(int id) {
        click(activity, id);
        // A plain idle would leave the delayed action queued; 100 ms of looper time lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The activity started last; those before it are dropped. */
    private Intent lastStarted() {
        Intent last = shadowOf(activity).getNextStartedActivity();
        // Clearing keeps intents from this step out of the next lastStarted call.
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        return last;
    }

    private RecyclerView historyList() {
        click(activity, R.id.tab_history);
        RecyclerView list = activity.findViewById(R.id.history_list);
        // The RecyclerView creates child views only on layout, so without measure and layout
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void startShowsTheScanButtonsThenTheHistoryTab() {
        for (int id : new int[]{R.id.img2pdf, R.id.scan_text, R.id.bank_card, R.id.driver_license, R.id.vehicle_license, R.id.scan_again, R.id.text_recognition}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        RecyclerView list = historyList();
        assertFalse(activity.findViewById(R.id.scan_text).isShown());
        assertTrue(list.isShown());
        // An empty history still shows one row, whose first child carries the empty-list text.
        assertEquals("暂无记录", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void eachScanButtonOpensItsScreenWithItsType() {
        scanButton(R.id.img2pdf);
        assertEquals(Img2PdfActivity.class.getName(), lastStarted().getComponent().getClassName());
        scanButton(R.id.bank_card);
        choose(1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", picker.getType());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // After a cancel, the latest started intent is still the GET_CONTENT picker, so cancelling
        // starts no recognition screen.
        assertEquals(Intent.ACTION_GET_CONTENT, lastStarted().getAction());
        // Each pair is a button and the type it must pass: both text buttons give 0, bank card 4,
        // driver licence 6, and vehicle licence and scan_again both 5.
        int[][] cases = {{R.id.text_recognition, 0}, {R.id.scan_text, 0}, {R.id.bank_card, 4},
                {R.id.driver_license, 6}, {R.id.vehicle_license, 5}, {R.id.scan_again, 5}};
        // The file need not exist; a file URI's path is passed through unchanged as imgPath.
        File image = new File("/sdcard/a.png");
        for (int[] c : cases) {
            scanButton(c[0]);
            choose(1);
            pick(activity, image);
            Intent started = lastStarted();
            assertEquals(ImgTransTextActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(image.getPath(), started.getStringExtra("imgPath"));
            assertEquals(c[1], started.getIntExtra("type", -1));
        }
    }

    @Test
    public void cameraOpensOnlyWithThePermissionsAndItsPhotoIsRecognised() throws Exception {
        scanButton(R.id.driver_license);
        choose(0);
        // This drops the pending started-for-result entry, so the null check below sees only what
        // follows the denial.
        shadowOf(activity).getNextStartedActivityForResult();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both requested permissions are denied, and no camera screen may start.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // With both permissions already granted, the check passes without asking and the camera
        // opens at once.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        scanButton(R.id.driver_license);
        choose(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("imagePath", "/sdcard/photo.jpg"));
        Intent started = lastStarted();
        assertEquals("/sdcard/photo.jpg", started.getStringExtra("imgPath"));
        assertEquals(6, started.getIntExtra("type", -1));
    }

    /** Saves the record and comes back to the app, which reloads the history, then taps its row. */
    private TextView tapRecord(ConvertHistory record) {
        record.save();
        controller.pause().resume();
        // Row 0 is the record just saved, the only one in the table.
        View row = historyList().getChildAt(0);
        row.performClick();
        return row.findViewById(R.id.tvTitle);
    }

    @Test
    public void historyListsTheRecordsOnResume() {
        TextView title = tapRecord(new ConvertHistory("a.png", "/x/a.png", "/x/a.png", 4, "1.00KB"));
        assertEquals("a.png", title.getText().toString());
        // tvType shows the record's last constructor argument, the size text, not its type number.
        assertEquals("1.00KB", ((TextView) historyList().getChildAt(0).findViewById(R.id.tvType)).getText().toString());
        assertEquals(1, historyList().getAdapter().getItemCount());
    }

    @Test
    public void historyRecordIsRecognisedAgainOrDeletedWithItsFile() throws Exception {
        File image = file("b.png", "b");
        tapRecord(new ConvertHistory("b.png", image.getPath(), image.getPath(), 6, "1B"));
        // Item 0 starts recognition again with the stored path and type.
        choose(0);
        Intent started = lastStarted();
        assertEquals(image.getPath(), started.getStringExtra("imgPath"));
        assertEquals(6, started.getIntExtra("type", -1));
        historyList().getChildAt(0).performClick();
        // Item 1 deletes both the database record and the file on disk.
        choose(1);
        assertTrue(LitePal.findAll(ConvertHistory.class).isEmpty());
        assertFalse(image.exists());
        assertEquals("暂无记录", ((TextView) ((ViewGroup) historyList().getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void pdfRecordIsSharedThroughAContentUri() throws Exception {
        File pdf = file("c.pdf", "%PDF");
        tapRecord(new ConvertHistory("c.pdf", pdf.getPath(), pdf.getPath(), ConvertHistory.Companion.getTYPE_PDF(), "4B"));
        choose(0);
        // Sharing goes through a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent send = lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.saomiao.chw.fileprovider/files/c.pdf", uri.toString());
    }
}
