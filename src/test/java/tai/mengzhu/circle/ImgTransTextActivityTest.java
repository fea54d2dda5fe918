/*
 * Drives the text-recognition screen under Robolectric against a local MockWebServer, whose
 * address reaches the app through the ocr.host property. Each test opens the screen through open,
 * which queues one server answer before launch. It then reads the outcome with result or toast,
 * both of which pump the main looper through waitFor. The first test also checks every recorded
 * request: its path for the type, its MD5 sign and its body.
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
import static tai.mengzhu.circle.TestSupport.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.saomiao.chw.R;

import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ai.rmondjone.camera.CameraActivity;
import tai.mengzhu.circle.activty.ImgTransTextActivity;
import tai.mengzhu.circle.entity.ConvertHistory;

@RunWith(RobolectricTestRunner.class)
public class ImgTransTextActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private File image;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which getPort reads back below.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Set again before every test because the error test repoints this property at port 1 and
        // never restores it.
        System.setProperty("ocr.host", "http://127.0.0.1:" + server.getPort());
        image = file("card.png", "image bytes");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Wraps an inner result in the outer envelope; outer code 10000 is taken as success, and inner
     * is pasted in raw, so it must already be valid JSON.
     */
    private static String answer(String inner) {
        return "{\"code\":10000,\"msg\":\"ok\",\"result\":" + inner + "}";
    }

    /** Starts the recognition screen as the app does, with the server's answer queued. */
    private ImgTransTextActivity open(String path, int type, String answer) {
        // The answer comes late enough for the screen to be seen before it.
        server.enqueue(new MockResponse().setBody(answer).setHeadersDelay(300, TimeUnit.MILLISECONDS));
        // The screen's own start method is called on a plain host and its intent is captured from
        // the shadow, so the extras are built as in the app.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImgTransTextActivity.start(host, path, type);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ImgTransTextActivity.class, intent).setup().get();
    }

    /**
     * waitFor gives up after about five seconds without failing, so an answer that never arrives
     * shows up as a wrong text in the caller's assertion.
     */
    private static String result(Activity activity) throws InterruptedException {
        TextView content = activity.findViewById(R.id.tvContent);
        waitFor(() -> content.getVisibility() == View.VISIBLE);
        return content.getText().toString();
    }

    /**
     * Callers reset ShadowToast first; otherwise a toast left from an earlier case would end the
     * wait at once.
     */
    private static String toast() throws InterruptedException {
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachTypeShowsItsFieldsAndIsRecorded() throws Exception {
        // Rows are indexed by screen type 0 to 6 and hold the service path suffix, the inner
        // answer and a text that must appear. The general type ends each line with a newline, so
        // two lines give "第一行\n第二行\n".
        String[][] cases = {
                {"general_ocr", "{\"code\":0,\"resultData\":[{\"text\":\"第一行\"},{\"text\":\"第二行\"}]}", "第一行\n第二行\n"},
                {"ocr_idcard", "{\"code\":0,\"resultData\":[{\"side\":\"front\",\"name\":\"张三\"}]}", "姓名：张三"},
                {"ocr_business", "{\"code\":0,\"resultData\":{\"name\":\"某公司\"}}", "企业名称：某公司"},
                {"ocr_invoice", "{\"code\":0,\"result\":{\"invoice_no\":\"N1\"}}", "发票号码：N1"},
                {"ocr_bankcard", "{\"code\":0,\"result\":{\"bank_name\":\"银行\"}}", "银行名称：银行"},
                {"ocr_vehicle_recognition", "{\"code\":0,\"resultData\":{\"vin\":\"V1\"}}", "车辆识别代码：V1"},
                {"ocr_driver_license", "{\"code\":0,\"resultData\":{\"name\":\"李四\"}}", "姓名：李四"}};
        for (int type = 0; type < cases.length; type++) {
            String shown = result(open(image.getPath(), type, answer(cases[type][1])));
            assertTrue(shown, shown.contains(cases[type][2]));
            // Each pass makes exactly one request, and takeRequest returns them in arrival order,
            // so this is always the current type's request.
            RecordedRequest request = server.takeRequest();
            HttpUrl url = request.getRequestUrl();
            assertEquals("/jdai/" + cases[type][0], url.encodedPath());
            // The sign is the MD5 of the key string followed by the request's own timestamp. %032x
            // keeps leading zeros that BigInteger drops, so a digest starting with byte 0x0a
            // prints as "0a…".
            byte[] digest = MessageDigest.getInstance("MD5").digest(("YOUR_SECRET_KEY" + url.queryParameter("timestamp")).getBytes());
            assertEquals(String.format("%032x", new BigInteger(1, digest)), url.queryParameter("sign"));
            String body = request.getBody().readUtf8();
            // Type 0 sends JSON carrying the Base64 of the file, "aW1hZ2UgYnl0ZXM="; the other
            // types send the raw bytes.
            assertEquals(type == 0 ? "{\"imageBase64Str\":\"" + Base64.getEncoder().encodeToString("image bytes".getBytes()) + "\"}"
                    : "image bytes", body);
        }
        // One record is saved per recognition. The index-6 check relies on findAll returning
        // records in saving order, so the last one, the driver licence, keeps type 6.
        assertEquals(7, LitePal.findAll(ConvertHistory.class).size());
        assertEquals(6, LitePal.findAll(ConvertHistory.class).get(6).getType());
    }

    @Test
    public void errorsShowTheirTipAndLeaveTheButtonsWorking() throws Exception {
        // Each row holds the type, the whole answer (null means no server) and the expected toast.
        // Only type 4 shows the envelope's msg. The null rows come last because they repoint
        // ocr.host for the rest of the test.
        Object[][] cases = {
                {4, "{\"code\":10001,\"msg\":\"签名错误\"}", "签名错误"},
                {4, answer("{\"code\":1}"), "识别失败"},
                {0, answer("{\"code\":1}"), "识别失败"},
                {0, "{\"code\":10001,\"msg\":\"签名错误\"}", "识别失败"},
                {4, null, "识别失败"},
                {0, null, "识别失败"}};
        for (Object[] c : cases) {
            ShadowToast.reset();
            if (c[1] == null) {
                // Nothing listens on port 1, so the connection fails.
                System.setProperty("ocr.host", "http://127.0.0.1:1");
            }
            Activity activity = open(image.getPath(), (int) c[0], c[1] == null ? "" : (String) c[1]);
            assertEquals(c[2], toast());
            // A failure leaves no dialog open, yet scan must still open its choice dialog.
            // Dismissing it keeps this check true for the next row.
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            click(activity, R.id.scan);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        ShadowToast.reset();
        open(new File(app.getFilesDir(), "missing.png").getPath(), 0, "");
        assertEquals("图片转换失败！", toast());
    }

    @Test
    public void copyPutsTheResultOnTheClipboardOnlyOnceItHasCome() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The answer is held back until copy has been tried once.
        CountDownLatch tried = new CountDownLatch(1);
        // Subclassing QueueDispatcher keeps server.enqueue feeding this dispatcher's queue; the
        // override only blocks the server thread until the latch opens.
        server.setDispatcher(new QueueDispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                tried.await();
                return super.dispatch(request);
            }
        });
        Activity activity = open(image.getPath(), 0, answer("{\"code\":0,\"resultData\":[{\"text\":\"你好\"}]}"));
        click(activity, R.id.copy);
        assertNull(clipboard.getText());
        tried.countDown();
        result(activity);
        click(activity, R.id.copy);
        assertEquals("你好\n", clipboard.getText().toString());
    }

    @Test
    public void rescanRecognisesTheNewPictureFromAlbumOrCamera() throws Exception {
        Activity activity = open(image.getPath(), 0, answer("{\"code\":0,\"resultData\":[{\"text\":\"旧\"}]}"));
        result(activity);
        // This answer is queued before the click and has no header delay, so it serves the album
        // rescan.
        server.enqueue(new MockResponse().setBody(answer("{\"code\":0,\"resultData\":[{\"text\":\"新\"}]}")));
        click(activity, R.id.scan);
        choose(1);
        pick(activity, file("new.png", "new image"));
        assertEquals("新\n", result(activity));

        server.enqueue(new MockResponse().setBody(answer("{\"code\":0,\"resultData\":[{\"text\":\"拍\"}]}")));
        click(activity, R.id.scan);
        choose(0);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("imagePath", file("photo.jpg", "photo").getPath()));
        assertEquals("拍\n", result(activity));
    }

    @Test
    public void backFinishes() {
        // Child 0 of the top bar is the title added in its constructor, so child 1 is the back
        // button added after it.
        Activity activity = open(image.getPath(), 0, answer("{\"code\":1}"));
        ((ViewGroup) activity.findViewById(R.id.topbar)).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }
}
