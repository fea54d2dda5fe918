/*
 * Runs the scan screen. Seven buttons share one click listener, which records the tapped view and
 * shows an ad through AdFragment. When onAdClosed is called, a delayed runnable acts on the
 * recorded button. The image-to-PDF button opens Img2PdfActivity, and the recognition buttons set
 * scanType and show a dialog offering the camera or the album. The camera path asks for
 * permissions and then starts CameraActivity, the album path starts the media picker, and both
 * result callbacks pass the image path and the current scanType to ImgTransTextActivity.
 */
package tai.mengzhu.circle.fragment;

import ai.rmondjone.camera.CameraActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.data.MediaPickerResult;
import com.quexin.pickmedialib.model.MediaModel;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;
import com.quexin.pickmedialib.utils.permission.PermissionUtils;
import com.saomiao.chw.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;

import tai.mengzhu.circle.activty.ImgTransTextActivity;
import tai.mengzhu.circle.activty.Img2PdfActivity;
import tai.mengzhu.circle.ad.AdFragment;

public final class ScanningFragment extends AdFragment {
    /**
     * Id-keyed view cache, filled by findCachedViewById and emptied in onDestroyView.
     */
    private HashMap viewCache;
    /**
     * Both launchers are registered in init. PickResultCallback handles picker results and
     * CameraResultCallback handles camera results.
     */
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;
    private ActivityResultLauncher<Intent> cameraLauncher;
    /**
     * The button whose action waits for the ad to close. It is read through an accessor that
     * throws while no button has been clicked.
     */
    private View clickView;
    /**
     * Set by the runnable after a button click and read later by whichever result callback opens
     * the recognition screen; it starts at 0.
     */
    private int scanType = 0;

    // Opens the recognition screen with the first picked image
    final class PickResultCallback implements ActivityResultCallback<MediaPickerResult> {
        PickResultCallback() {
        }

        @Override
        public void onActivityResult(MediaPickerResult result) {
            // Only successful results are handled, so a failed or cancelled pick does nothing.
            if (result.isSuccess()) {
                // Both the album and camera callbacks open the recognition screen with the path and
                // scanType.
                FragmentActivity requireActivity = ScanningFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
                // Only the first entry of the result list is used, which matches the picker being
                // launched for a single image.
                ImgTransTextActivity.start(requireActivity, ((MediaModel) result.getResultData().get(0)).getPath(), ScanningFragment.this.scanType);
            }
        }
    }

    // Item 0 takes a photo, the other item picks one image from the album
    final class PickDialogListener implements DialogInterface.OnClickListener {
        PickDialogListener() {
        }

        @Override
        public final void onClick(DialogInterface dialog, int index) {
            if (index == 0) {
                ScanningFragment.this.requestPermissionsAndScan();
            } else {
                // The launcher is null until init registers it; in that case the album choice only
                // closes the dialog.
                ActivityResultLauncher launcher = ScanningFragment.access$getPickerLauncher$p(ScanningFragment.this);
                if (launcher != null) {
                    MediaPickerParameter options = new MediaPickerParameter();
                    options.backIcon(R.mipmap.icon_back_white);
                    options.image();
                    options.max(1);
                    options.min(1);
                    launcher.launch(options);
                }
            }
            // Dismissed for both choices, after the chosen flow has been started.
            dialog.dismiss();
        }
    }

    // Runs the action of the clicked button once the ad is done
    final class PendingActionRunnable implements Runnable {
        PendingActionRunnable() {
        }

        @Override
        public final void run() {
            // Views are compared by identity with the cached views, so the cache must still hold
            // the same view objects the listener was attached to.
            if (Intrinsics.areEqual(ScanningFragment.access$getClickView$p(ScanningFragment.this), ScanningFragment.this.findCachedViewById(R.id.img2pdf))) {
                ScanningFragment scanningFragment = ScanningFragment.this;
                scanningFragment.startActivity(new Intent(scanningFragment.getActivity(), Img2PdfActivity.class));
                return;
            }
            View clickView = ScanningFragment.access$getClickView$p(ScanningFragment.this);
            // For example, text_recognition and scan_text set scanType 0, bank_card sets 4,
            // driver_license sets 6 and vehicle_license sets 5. scan_again matches none of these,
            // so scanType keeps its earlier value, such as 4 after a bank card scan, and the
            // dialog opens with that value.
            if (!Intrinsics.areEqual(clickView, ScanningFragment.this.findCachedViewById(R.id.text_recognition)) && !Intrinsics.areEqual(clickView, ScanningFragment.this.findCachedViewById(R.id.scan_text))) {
                if (Intrinsics.areEqual(clickView, ScanningFragment.this.findCachedViewById(R.id.bank_card))) {
                    ScanningFragment.access$setScanType$p(ScanningFragment.this, 4);
                } else if (Intrinsics.areEqual(clickView, ScanningFragment.this.findCachedViewById(R.id.driver_license))) {
                    ScanningFragment.access$setScanType$p(ScanningFragment.this, 6);
                } else if (Intrinsics.areEqual(clickView, ScanningFragment.this.findCachedViewById(R.id.vehicle_license))) {
                    ScanningFragment.access$setScanType$p(ScanningFragment.this, 5);
                }
            } else {
                ScanningFragment.access$setScanType$p(ScanningFragment.this, 0);
            }
            // Every button except img2pdf ends up at this dialog.
            ScanningFragment.access$showPickDialog(ScanningFragment.this);
        }
    }

    public static final View access$getClickView$p(ScanningFragment scanningFragment) {
        View view = scanningFragment.clickView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clickView");
        throw null;
    }

    public static final ActivityResultLauncher access$getPickerLauncher$p(ScanningFragment scanningFragment) {
        return scanningFragment.pickerLauncher;
    }

    public static final void access$setClickView$p(ScanningFragment scanningFragment, View view) {
        scanningFragment.clickView = view;
    }

    public static final void access$setScanType$p(ScanningFragment scanningFragment, int type) {
        scanningFragment.scanType = type;
    }

    public static final void access$showPickDialog(ScanningFragment scanningFragment) {
        scanningFragment.showPickDialog();
    }

    public static final void access$showAd(ScanningFragment scanningFragment) {
        scanningFragment.showAd();
    }

    public static final void access$requestPermissionsAndScan(ScanningFragment scanningFragment) {
        scanningFragment.requestPermissionsAndScan();
    }

    private final void showPickDialog() {
        // Index 0 of this array starts the camera flow and any other index starts the album
        // picker, as handled in PickDialogListener.
        String[] items = {"拍照", "本地相册"};
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(getActivity());
        builder.addItems(items, new PickDialogListener());
        builder.show();
    }

    private final void requestPermissionsAndScan() {
        FragmentActivity mActivity = this.mActivity;
        Intrinsics.checkNotNullExpressionValue(mActivity, "mActivity");
        // The callback opens the camera only when the permissions are granted; on denial nothing
        // happens and no scan starts.
        PermissionUtils.requestPermissions(mActivity, "需要存储权限和相机权限，用于拍摄照片进行扫描", new CameraPermissionCallback(), "android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    // Opens the camera once the permissions are granted
    final class CameraPermissionCallback implements PermissionUtils.PermissionCallback {
        CameraPermissionCallback() {
        }

        @Override
        public void onGranted() {
            Intent intent = new Intent(ScanningFragment.this.getContext(), CameraActivity.class);
            // The same overlay type is passed to the camera screen whatever scanType is.
            intent.putExtra("MongolianLayerType", CameraActivity.MongolianLayerType.IDCARD_POSITIVE);
            ScanningFragment.this.cameraLauncher.launch(intent);
        }

        @Override
        public void onDenied() {
        }
    }

    // Opens the recognition screen with the photo taken by the camera
    final class CameraResultCallback implements ActivityResultCallback<ActivityResult> {
        CameraResultCallback() {
        }

        @Override
        public final void onActivityResult(ActivityResult activityResult) {
            Intrinsics.checkNotNullExpressionValue(activityResult, "it");
            // Cancelled results and results without data are ignored.
            if (activityResult.getResultCode() != Activity.RESULT_OK || activityResult.getData() == null) {
                return;
            }
            Intent data = activityResult.getData();
            Intrinsics.checkNotNull(data);
            // The camera screen's result carries the photo's file path under the imagePath extra.
            // A null or empty path is ignored.
            String path = data.getStringExtra("imagePath");
            if (path != null && path.length() != 0) {
                // Converting to a file Uri and back with getPath yields a plain path for
                // ImgTransTextActivity.
                Uri uri = Uri.fromFile(new File(path));
                Intrinsics.checkNotNullExpressionValue(uri, "uri");
                FragmentActivity requireActivity = ScanningFragment.this.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
                ImgTransTextActivity.start(requireActivity, uri.getPath(), ScanningFragment.this.scanType);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scanning;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedViewById(R.id.topbar)).setTitle("扫描");
        findCachedViewById(R.id.img2pdf).setOnClickListener(this.clickListener);
        findCachedViewById(R.id.text_recognition).setOnClickListener(this.clickListener);
        findCachedViewById(R.id.scan_text).setOnClickListener(this.clickListener);
        findCachedViewById(R.id.bank_card).setOnClickListener(this.clickListener);
        findCachedViewById(R.id.driver_license).setOnClickListener(this.clickListener);
        findCachedViewById(R.id.vehicle_license).setOnClickListener(this.clickListener);
        findCachedViewById(R.id.scan_again).setOnClickListener(this.clickListener);
        // AndroidX requires result launchers to be registered before the fragment is started,
        // otherwise registration throws.
        this.pickerLauncher = registerForActivityResult(new MediaPickerContract(), new PickResultCallback());
        this.cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CameraResultCallback());
    }

    @Override
    protected void onAdClosed() {
        // Posting through a view of this fragment runs the pending action on the main thread 100
        // ms after the ad closes.
        findCachedViewById(R.id.scan_text).postDelayed(new PendingActionRunnable(), 100L);
    }

    /**
     * One shared listener serves all seven buttons; the runnable tells the button apart later by
     * view identity.
     */
    private final View.OnClickListener clickListener = new ButtonClickListener();

    // Remembers the clicked button and shows the ad before running its action
    final class ButtonClickListener implements View.OnClickListener {
        ButtonClickListener() {
        }

        @Override
        public final void onClick(View it) {
            ScanningFragment scanningFragment = ScanningFragment.this;
            Intrinsics.checkNotNullExpressionValue(it, "v");
            // Stored before showAd, so the runnable that runs after the ad can read which button
            // was tapped.
            scanningFragment.clickView = it;
            ScanningFragment.access$showAd(ScanningFragment.this);
        }
    }

    // Looks up a view of this fragment by id, caching the result
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null entry counts as a miss, so an id that was not found is looked up again on each
        // call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Without a root view the lookup returns null and caches nothing.
                return null;
            }
            View findViewById = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views of the destroyed hierarchy from being returned after the
        // view is recreated.
        clearFindViewByIdCache();
    }
}
