/*
 * Shows an image passed in through the starting intent, sends it to a remote OCR service and turns
 * the JSON reply into labelled text lines in a scrollable view. The recognition type picks the
 * endpoint and the parser. Type 0 is sent as a Base64 JSON field through RxHttp. Types 1 to 6, and
 * any other non-zero value, post the raw file bytes through OkHttp, and the reply goes to a parse
 * method on the UI thread. The shared recognized flag blocks the copy and second buttons while a
 * request is running. When an ad closes, a dialog lets the user take or choose a new image, which
 * reruns recognition with the same type.
 */
package tai.mengzhu.circle.activty;

import ai.rmondjone.camera.CameraActivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.data.MediaPickerResult;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;
import com.rxjava.rxlife.RxLife;
import com.saomiao.chw.R;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rxhttp.wrapper.param.RxHttp;

import tai.mengzhu.circle.util.FileUtils;
import tai.mengzhu.circle.util.ImageUtils;
import tai.mengzhu.circle.util.Md5Utils;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.BankCardData;
import tai.mengzhu.circle.entity.BankCardModel;
import tai.mengzhu.circle.entity.BankCardResult;
import tai.mengzhu.circle.entity.ConvertHistory;
import tai.mengzhu.circle.entity.DriverLicenseData;
import tai.mengzhu.circle.entity.DriverLicenseModel;
import tai.mengzhu.circle.entity.DriverLicenseResult;
import tai.mengzhu.circle.entity.IDDetail;
import tai.mengzhu.circle.entity.IDResult;
import tai.mengzhu.circle.entity.InvoiceData;
import tai.mengzhu.circle.entity.InvoiceModel;
import tai.mengzhu.circle.entity.InvoiceResult;
import tai.mengzhu.circle.entity.LicenseData;
import tai.mengzhu.circle.entity.LicenseModel;
import tai.mengzhu.circle.entity.LicenseResult;
import tai.mengzhu.circle.entity.SDIDModel;
import tai.mengzhu.circle.entity.SDTextModel;
import tai.mengzhu.circle.entity.TextItem;
import tai.mengzhu.circle.entity.TextResult;
import tai.mengzhu.circle.entity.VehicleRecognitionData;
import tai.mengzhu.circle.entity.VehicleRecognitionModel;
import tai.mengzhu.circle.entity.VehicleRecognitionResult;

/**
 * Layout, banner ads, loading and tips come from AdActivity. This class adds the picking, upload
 * and parsing flow on top of it.
 */
public class ImgTransTextActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * This is the image currently shown and uploaded. It is set from the intent, the media picker
     * or the camera result, and each of those setters then calls startRecognize.
     */
    private String imagePath;
    /**
     * The launcher is registered in init and launched only from onPickChoice, so init must run
     * before the pick dialog can be used.
     */
    private ActivityResultLauncher<MediaPickerParameter> pickLauncher;

    /**
     * It is false while a request is in flight and set true once a reply, an error or a Base64
     * conversion failure arrives. The OkHttp callbacks write it from a background thread.
     */
    private boolean recognized = false;
    /**
     * The value is read once from the intent and kept for the life of the screen. A newly picked
     * image is recognised with the same type, and both the URL switch and the reply switch read
     * this field.
     */
    private int recogType = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_img_trans_text;
    }

    /**
     * Recognition of the intent's image starts here, before the banner and the picker launcher are
     * set up. The launcher is only needed later, after an ad closes.
     */
    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.setTitle("文本提取");

        imagePath = getIntent().getStringExtra("imgPath");
        // A missing extra gives 0, which selects the general endpoint and the Base64 path in
        // uploadImage.
        recogType = getIntent().getIntExtra("type", 0);
        startRecognize();

        ViewGroup viewGroup = findViewById(R.id.bannerView);
        ViewGroup bannerView2 = findViewById(R.id.bannerView2);
        showBannerAd(viewGroup, bannerView2);

        // The picker callback rereads the first picked item and reruns recognition. A cancelled or
        // failed pick leaves the current image and text as they are.
        pickLauncher = registerForActivityResult(new MediaPickerContract(), new ActivityResultCallback<MediaPickerResult>() {
            @Override
            public void onActivityResult(MediaPickerResult result) {
                if (result.isSuccess()) {
                    // onPickChoice sets both max and min to one, so index 0 is the only item
                    // expected.
                    imagePath = result.getResultData().get(0).getPath();
                    startRecognize();
                }
            }
        });
    }

    //打开弹窗
    @Override
    protected void adCloseCallBack() {
        // The ad is started by showVideoAd from the second button. Closing it leads straight into
        // choosing a new image.
        super.adCloseCallBack();
        showPickDialog();
    }

    //打开弹窗
    private void showPickDialog() {
        // Index 0 opens the camera and index 1 the gallery. These indices must match the which
        // checks in onPickChoice.
        String[] itms = new String[]{"拍照", "本地相册"};
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(mContext);
        builder.addItems(itms, this::onPickChoice);
        builder.show();
    }

    /**
     * The extra keys "imgPath" and "type" must match what init reads. Type 0 means general text
     * extraction, and 1 to 6 are the document types mapped in uploadImage.
     */
    public static void start(Context context, String imgPath, int type) {
        Intent starter = new Intent(context, ImgTransTextActivity.class);
        starter.putExtra("imgPath", imgPath);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * Request code 100 is the value onActivityResult checks. The same overlay type is passed
     * whatever recogType is.
     */
    private void openCamera() {
        //激活相机
        CameraActivity.startMe(this, 100,
                CameraActivity.MongolianLayerType.IDCARD_POSITIVE);
    }

    /**
     * The view is reset before each upload: the image is shown and the old text is cleared and
     * hidden. A failed rerun therefore leaves only the new image on screen. The loading view is
     * hidden by whichever path finishes.
     */
    private void startRecognize() {
        showLoading("正在识别，请稍后");
        // Clearing the flag blocks copy and the ad button until this request ends.
        recognized = false;

        Glide.with(mContext).load(imagePath).into(iv);
        tvContent.setText("");
        iv.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);

        uploadImage(imagePath);
    }

    private void uploadImage(String filePath) {
        //判断文件是png还是jpg
        String contentType;
        // The check is a case-sensitive suffix test. For example, "a.jpeg" gives image/jpg, but
        // "a.JPG" or "a.webp" falls through to image/png. The result is used only as the header of
        // the OkHttp request.
        if (filePath.endsWith("jpg") || filePath.endsWith("jpeg")) {
            contentType = "image/jpg";
        } else {
            contentType = "image/png";
        }
        //生成时间戳
        String timeStamp = System.currentTimeMillis() + "";

        final File file = new File(filePath);

        // This body streams the file when the request is sent. It is built on both paths but used
        // only on the OkHttp path.
        RequestBody imgBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        String url;
        // Types 1 to 6 map to the ID card, business licence, invoice, bank card, vehicle and
        // driver licence endpoints. Any other value, including 0, uses the general OCR endpoint.
        switch (recogType) {
            case 1:
                url = "https://aiapi.jd.com/jdai/ocr_idcard";
                break;
            case 2:
                url = "https://aiapi.jd.com/jdai/ocr_business";
                break;
            case 3:
                url = "https://aiapi.jd.com/jdai/ocr_invoice";
                break;
            case 4:
                url = "https://aiapi.jd.com/jdai/ocr_bankcard";
                break;
            case 5:
                url = "https://aiapi.jd.com/jdai/ocr_vehicle_recognition";
                break;
            case 6:
                url = "https://aiapi.jd.com/jdai/ocr_driver_license";
                break;
            default:
                url = "https://aiapi.jd.com/jdai/general_ocr";
        }
        // The system property ocr.host points the requests at another server.
        url = url.replace("https://aiapi.jd.com", System.getProperty("ocr.host", "https://aiapi.jd.com"));
        // The history record is saved before the upload, so it exists even when recognition fails.
        // Its size is the formatted file size. Any exception is printed and ignored, so a failed
        // save does not stop recognition.
        try {
            new ConvertHistory(file.getName(), filePath, filePath, recogType, FileUtils.formatFileSize(FileUtils.getFileSize(file))).save();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //API上的AppKey
        String appkey = "YOUR_APP_KEY";
        // SecretKey
        String SecretKey = "YOUR_SECRET_KEY";
        //signature中的sign
        String sign = Md5Utils.md5(SecretKey + timeStamp);
        // For timestamp T the query is "?appkey=<key>&timestamp=T&sign=md5(secret + T)". It is
        // appended after the host replacement, so the query is kept whatever host is chosen.
        String signature = "?appkey=" + appkey + "&timestamp=" + timeStamp + "&sign=" + sign;
        url = url + signature;

        // Only exactly 0 takes the Base64 path. An unknown type such as 7 still uses the general
        // URL, but with a raw-byte upload parsed by parseText.
        if (recogType == 0) { //文本提取使用base64给接口调用
            recognizeByBase64(url, filePath);
            return;
        }
        //创建一个OkHttpClient实例
        OkHttpClient client = new OkHttpClient();
        //请求与响应
        Request request = new Request.Builder()
                .url(url)
                .post(imgBody)
                .addHeader("Content-Type", contentType)
                .build();
        //回调
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // The flag is set even on a network failure, so the buttons work again after an
                // error.
                recognized = true;
                runOnUiThread(this::showFailure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully on the background thread before switching threads, so the
                // UI thread gets a plain string.
                String result = response.body().string();
                recognized = true;
                runOnUiThread(() -> handleResponse(result));
            }

            private void showFailure() {
                hideLoading();
                showErrorTip(iv, "识别失败");
            }

            // This runs on the UI thread and hides the loading view before parsing. It chooses the
            // parser from the same recogType that chose the URL, so both switches must stay in
            // step.
            private void handleResponse(String result) {
                hideLoading();
                Log.i("onResponse", result);
                switch (recogType) {
                    case 1:
                        parseIdCard(result);
                        break;
                    case 2:
                        parseLicense(result);
                        break;
                    case 3:
                        parseInvoice(result);
                        break;
                    case 4:
                        parseBankCard(result);
                        break;
                    case 5:
                        parseVehicle(result);
                        break;
                    case 6:
                        parseDriverLicense(result);
                        break;
                    default:
                        parseText(result);
                }
            }
        });
    }

    /**
     * Every document parser follows the same three-step check. The outer code must be 10000, or
     * the server's msg is shown. The inner result must be non-null with code 0, or a generic
     * failure tip is shown. The data must be non-null, or nothing changes and the image stays
     * visible with the loading view already hidden.
     */
    private void parseBankCard(String result) {
        BankCardModel bankCardModel = new Gson().fromJson(result, BankCardModel.class);
        if (bankCardModel.getCode() == 10000) {
            BankCardResult bankCardResult = bankCardModel.getResult();
            if (bankCardResult != null && bankCardResult.getCode() == 0) {
                BankCardData bankCardResultData = bankCardResult.getResult();
                if (bankCardResultData != null) {
                    String bankName = bankCardResultData.getBank_name();
                    String bankNumber = bankCardResultData.getBank_number();
                    String bankDate = bankCardResultData.getBank_date();
                    String cardCount = bankCardResultData.getCard_count();
                    String cardName = bankCardResultData.getCard_name();
                    String cardType = bankCardResultData.getCard_type();
                    StringBuilder labels = new StringBuilder();
                    // Each field gets one labelled line. A null field is appended as the text
                    // "null", because that is how StringBuilder handles a null String.
                    labels.append("银行名称：").append(bankName).append("\n")
                            .append("银行卡号：").append(bankNumber).append("\n")
                            .append("银行卡日期：").append(bankDate).append("\n")
                            .append("卡号位数：").append(cardCount).append("\n")
                            .append("卡名称：").append(cardName).append("\n")
                            .append("卡类型：").append(cardType).append("\n");
                    // The text view replaces the image only after a full result is built, matching
                    // the layout reset in startRecognize.
                    tvContent.setText(labels.toString());
                    tvContent.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                }
            } else {
                showErrorTip(iv, "识别失败");
            }
        } else {
            showErrorTip(iv, bankCardModel.getMsg());
        }
    }

    /**
     * The fields are read directly from the data object rather than through getters. The labels
     * follow the same order as the fields above.
     */
    private void parseDriverLicense(String result) {
        DriverLicenseModel driverLicenseModel = new Gson().fromJson(result, DriverLicenseModel.class);
        if (driverLicenseModel.getCode() == 10000) {
            DriverLicenseResult driverLicenseResult = driverLicenseModel.getResult();
            if (driverLicenseResult != null && driverLicenseResult.getCode() == 0) {
                DriverLicenseData resultData = driverLicenseResult.getResultData();
                if (resultData != null) {
                    String id = resultData.id;//证件号
                    String name = resultData.name;//姓名
                    String sex = resultData.sex;//性别
                    String address = resultData.address;//地址
                    String birthday = resultData.birthday;//生日
                    String cartype = resultData.cartype;//准驾车型
                    String country = resultData.country;//国籍
                    String fileId = resultData.file_id;//档案编号
                    String issueDate = resultData.issue_date;//初次领证日期
                    String validFor = resultData.valid_for;//有效期
                    String validFrom = resultData.valid_from;//有效起始日期
                    String record = resultData.record;//检验记录
                    StringBuilder labels = new StringBuilder();
                    labels.append("证件号：").append(id).append("\n")
                            .append("姓名：").append(name).append("\n")
                            .append("性别：").append(sex).append("\n")
                            .append("地址：").append(address).append("\n")
                            .append("生日：").append(birthday).append("\n")
                            .append("准驾车型：").append(cartype).append("\n")
                            .append("国籍：").append(country).append("\n")
                            .append("档案编号：").append(fileId).append("\n")
                            .append("初次领证日期：").append(issueDate).append("\n")
                            .append("有效期：").append(validFor).append("\n")
                            .append("有效起始日期：").append(validFrom).append("\n")
                            .append("检验记录：").append(record).append("\n");
                    tvContent.setText(labels.toString());
                    tvContent.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                }
            } else {
                showErrorTip(iv, "识别失败");
            }
        } else {
            showErrorTip(iv, driverLicenseModel.getMsg());
        }
    }

    /**
     * Only the first entry of the list is shown. An empty or null list leaves the screen
     * unchanged.
     */
    private void parseIdCard(String result) {
        SDIDModel sdidModel = new Gson().fromJson(result, SDIDModel.class);
        if (sdidModel.getCode() == 10000) {
            IDResult idResult = sdidModel.getResult();
            if (idResult.getCode() == 0) {
                List<IDDetail> detailList = idResult.getResultData();
                if (detailList != null && !detailList.isEmpty()) {
                    IDDetail detail = detailList.get(0);
                    StringBuffer labels = new StringBuffer();
                    // Only the exact side "front" shows the front-face fields. Any other side
                    // value shows the issuing authority and validity period instead.
                    switch (detail.getSide()) {
                        case "front":
                            labels.append("身份证正面").append("\n")
                                    .append("姓名：").append(detail.getName()).append("\n")
                                    .append("性别：").append(detail.getSex()).append("\n")
                                    .append("民族：").append(detail.getNation()).append("\n")
                                    .append("生日：").append(detail.getBirthday()).append("\n")
                                    .append("住址：").append(detail.getAddress()).append("\n")
                                    .append("身份证号：").append(detail.getNumber()).append("\n");
                            break;
                        default:
                            labels.append("身份证反面").append("\n")
                                    .append("签发机关：").append(detail.getAuthority()).append("\n")
                                    .append("有效期限：").append(detail.getTimelimit()).append("\n");
                            break;
                    }
                    tvContent.setText(labels.toString().isEmpty() ? "未识别到相关内容" : labels.toString());
                    tvContent.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                }
            } else {
                showErrorTip(iv, "识别失败");
            }
        } else {
            showErrorTip(iv, sdidModel.getMsg());
        }
    }

    /**
     * Invoice fields are listed as buyer, invoice codes and amounts, seller, tax and totals, then
     * signers. Each one becomes its own labelled line.
     */
    private void parseInvoice(String result) {
        InvoiceModel invoiceModel = new Gson().fromJson(result, InvoiceModel.class);
        if (invoiceModel.getCode() == 10000) {
            InvoiceResult invoiceResult = invoiceModel.getResult();
            if (invoiceResult != null && invoiceResult.getCode() == 0) {
                InvoiceData resultData = invoiceResult.getResult();
                if (resultData != null) {
                    String buyerName = resultData.getBuyer_name();
                    String buyerTaxNo = resultData.getBuyer_tax_no();
                    String buyerAddress = resultData.getBuyer_address();
                    String buyerBank = resultData.getBuyer_bank();
                    String code = resultData.getCode();
                    String invoiceAmount = resultData.getInvoice_amount();
                    String invoiceDate = resultData.getInvoice_date();
                    String invoiceNo = resultData.getInvoice_no();
                    String invoiceType = resultData.getInvoice_type();
                    String salerName = resultData.getSaler_name();
                    String salerTaxNo = resultData.getSaler_tax_no();
                    String salerAddress = resultData.getSaler_address();
                    String salerBank = resultData.getSaler_bank();
                    String taxAmount = resultData.getTax_amount();
                    String totalAmount = resultData.getTotal_amount();
                    String verifyCode = resultData.getVerify_code();
                    String checker = resultData.getChecker();
                    String drawer = resultData.getDrawer();
                    String payee = resultData.getPayee();
                    StringBuilder labels = new StringBuilder();
                    labels.append("购买方名称：").append(buyerName).append("\n")
                            .append("购买方税号：").append(buyerTaxNo).append("\n")
                            .append("购买方地址及电话：").append(buyerAddress).append("\n")
                            .append("购买方开户行及账号：").append(buyerBank).append("\n")
                            .append("发票代码：").append(code).append("\n")
                            .append("发票金额：").append(invoiceAmount).append("\n")
                            .append("开票日期：").append(invoiceDate).append("\n")
                            .append("发票号码：").append(invoiceNo).append("\n")
                            .append("发票类型：").append(invoiceType).append("\n")
                            .append("销售方名称：").append(salerName).append("\n")
                            .append("销售方税号：").append(salerTaxNo).append("\n")
                            .append("销售方地址及电话：").append(salerAddress).append("\n")
                            .append("销售方开户行及账户：").append(salerBank).append("\n")
                            .append("发票税额：").append(taxAmount).append("\n")
                            .append("价格合计：").append(totalAmount).append("\n")
                            .append("校验码：").append(verifyCode).append("\n")
                            .append("复核人：").append(checker).append("\n")
                            .append("开票人：").append(drawer).append("\n")
                            .append("收款人：").append(payee).append("\n");
                    tvContent.setText(labels.toString());
                    tvContent.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                }
            } else {
                showErrorTip(iv, "识别失败");
            }
        } else {
            showErrorTip(iv, invoiceModel.getMsg());
        }
    }

    /**
     * The business licence uses the same three-step check as the other parsers. The shown label
     * order is code, name, validity, address, owner, registration, capital, type, composition and
     * registration number.
     */
    private void parseLicense(String result) {
        LicenseModel licenseModel = new Gson().fromJson(result, LicenseModel.class);
        if (licenseModel.getCode() == 10000) {
            LicenseResult licenseResult = licenseModel.getResult();
            if (licenseResult != null && licenseResult.getCode() == 0) {
                LicenseData resultData = licenseResult.getResultData();
                if (resultData != null) {
                    String code = resultData.getCode();
                    String name = resultData.getName();
                    String validTime = resultData.getValid_time();
                    String address = resultData.getAddress();
                    String owner = resultData.getOwner();
                    String registrationTime = resultData.getRegistration_time();
                    String money = resultData.getMoney();
                    String businessType = resultData.getBusiness_type();
                    String composition = resultData.getComposition();
                    String registrationCode = resultData.getRegistration_code();
                    StringBuilder labels = new StringBuilder();
                    labels.append("社会信用代码：").append(code).append("\n")
                            .append("企业名称：").append(name).append("\n")
                            .append("经营期限：").append(validTime).append("\n")
                            .append("经营场所：").append(address).append("\n")
                            .append("法定代表人：").append(owner).append("\n")
                            .append("注册时间：").append(registrationTime).append("\n")
                            .append("注册资金：").append(money).append("\n")
                            .append("企业类型：").append(businessType).append("\n")
                            .append("组成形式：").append(composition).append("\n")
                            .append("注册号：").append(registrationCode).append("\n");
                    tvContent.setText(labels.toString());
                    tvContent.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                }
            } else {
                showErrorTip(iv, "识别失败");
            }
        } else {
            showErrorTip(iv, licenseModel.getMsg());
        }
    }

    /**
     * This parser is reached only on the OkHttp path, when recogType is not 0 to 6. Every failure,
     * at the outer or inner level, shows the same generic tip instead of the server's msg.
     */
    private void parseText(String result) {
        SDTextModel sdTextModel = new Gson().fromJson(result, SDTextModel.class);
        if (sdTextModel.getCode() == 10000) {
            TextResult textResult = sdTextModel.getResult();
            if (textResult.getCode() == 0) {
                List<TextItem> textItems = textResult.getResultData();
                tvContent.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                StringBuffer labels = new StringBuffer();
                // Each recognised text item becomes one line, and the result ends with a trailing
                // newline.
                for (TextItem item : textItems) {
                    labels.append(item.getText()).append("\n");
                }
                tvContent.setText(labels);
                return;
            }
        }
        showErrorTip(iv, "识别失败");
    }

    /**
     * The vehicle result uses the same three-step check. Eighteen fields become labelled lines in
     * the order they are read.
     */
    private void parseVehicle(String result) {
        VehicleRecognitionModel vehicleRecognitionModel = new Gson().fromJson(result, VehicleRecognitionModel.class);
        if (vehicleRecognitionModel.getCode() == 10000) {
            VehicleRecognitionResult vehicleRecognitionResult = vehicleRecognitionModel.getResult();
            if (vehicleRecognitionResult != null && vehicleRecognitionResult.getCode() == 0) {
                VehicleRecognitionData resultData = vehicleRecognitionResult.getResultData();
                if (resultData != null) {
                    String owner = resultData.getOwner();
                    String number = resultData.getNumber();
                    String character = resultData.getCharacter();
                    String address = resultData.getAddress();
                    String issueDate = resultData.getIssue_date();
                    String engine = resultData.getEngine();
                    String model = resultData.getModel();
                    String registerDate = resultData.getRegister_date();
                    String vin = resultData.getVin();
                    String type = resultData.getType();
                    String vehicleFileId = resultData.getVehicle_file_id();
                    String capacity = resultData.getCapacity();
                    String totalWeight = resultData.getTotal_weight();
                    String equipWeight = resultData.getEquip_weight();
                    String approvedWeight = resultData.getApproved_weight();
                    String size = resultData.getSize();
                    String tractiveTonnage = resultData.getTractive_tonnage();
                    String remarks = resultData.getRemarks();
                    StringBuilder labels = new StringBuilder();
                    labels.append("所有人：").append(owner).append("\n")
                            .append("号牌号码：").append(number).append("\n")
                            .append("使用性质：").append(character).append("\n")
                            .append("住址：").append(address).append("\n")
                            .append("发证日期：").append(issueDate).append("\n")
                            .append("发动机号码：").append(engine).append("\n")
                            .append("品牌型号：").append(model).append("\n")
                            .append("注册日期：").append(registerDate).append("\n")
                            .append("车辆识别代码：").append(vin).append("\n")
                            .append("车辆类型：").append(type).append("\n")
                            .append("档案编号：").append(vehicleFileId).append("\n")
                            .append("核定载人数：").append(capacity).append("\n")
                            .append("总质量：").append(totalWeight).append("\n")
                            .append("整备质量：").append(equipWeight).append("\n")
                            .append("核定载质量：").append(approvedWeight).append("\n")
                            .append("外廓尺寸：").append(size).append("\n")
                            .append("牵引总质量：").append(tractiveTonnage).append("\n")
                            .append("备注：").append(remarks).append("\n");
                    tvContent.setText(labels.toString());
                    tvContent.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                }
            } else {
                showErrorTip(iv, "识别失败");
            }
        } else {
            showErrorTip(iv, vehicleRecognitionModel.getMsg());
        }
    }

    /**
     * The camera activity returns the saved file path in the "imagePath" extra. Turning it into a
     * file Uri and reading getPath gives back a plain path that Glide and File both accept.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // photo taken by the camera screen
        if (resultCode == RESULT_OK && requestCode == 100) {
            imagePath = Uri.fromFile(new File(data.getStringExtra("imagePath"))).getPath();
            startRecognize();
        }
    }

    @OnClick({R.id.copy, R.id.scan})
    public void onViewClick(View view) {
        // Both the copy button and the second top button are ignored until a result has arrived.
        // Both the OkHttp and the Base64 path set recognized on success and on failure.
        if (!recognized) {
            return;
        }
        if (R.id.copy == view.getId()) {
            // Copying is skipped silently when there is no text, for example after a failure.
            if (tvContent.getText().toString().length() > 0) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tvContent.getText().toString());
                showSuccessTip(iv, "复制成功");
            }
        } else {
            // Any click that is not copy shows the video ad. Closing that ad opens the pick dialog
            // through adCloseCallBack.
            showVideoAd();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onPickChoice(DialogInterface dialog, int which) {
        // Any index other than 0 opens the gallery picker, limited to exactly one image. The
        // dialog is dismissed after either launch starts.
        if (which == 0) {
            openCamera();
        } else {
            MediaPickerParameter options = new MediaPickerParameter();
            options.image();
            options.max(1);
            options.min(1);
            pickLauncher.launch(options);
        }
        dialog.dismiss();
    }

    //文本提取和通用OCR 使用Base64
    private void recognizeByBase64(String url, String imgPath) {
        // An empty Base64 string stops the request. The loading view is hidden and recognized is
        // set, so copy and the second top button work again.
        String imgStr = ImageUtils.imageToBase64(imgPath);
        if (TextUtils.isEmpty(imgStr)) {
            recognized = true;
            hideLoading();
            Toast.makeText(this, "图片转换失败！", Toast.LENGTH_LONG).show();
            return;
        }
        Log.d("onResponse", "img2Text3: " + imgStr);
        // The image goes in a JSON body under the key "imageBase64Str". RxHttp maps the reply into
        // SDTextModel, and RxLife.toMain delivers it on the main thread tied to this activity, so
        // the observer can touch views directly.
        RxHttp.postJson(url)
                .addHeader("Content-Type", "application/json")
                .add("imageBase64Str", imgStr)// 单个参数
                .asClass(SDTextModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<SDTextModel>() {
                    @Override
                    public void onNext(SDTextModel sdTextModel) {
                        // Same status rules as parseText: 10000 outer, 0 inner. Any failure shows
                        // the generic tip. Set on every response, as the OkHttp path does.
                        recognized = true;
                        if (sdTextModel.getCode() == 10000) {
                            TextResult textResult = sdTextModel.getResult();
                            // This differs from parseText in one way: a null inner result counts
                            // as a failure here.
                            if (textResult != null && textResult.getCode() == 0) {
                                List<TextItem> textItems = textResult.getResultData();
                                tvContent.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.VISIBLE);
                                iv.setVisibility(View.GONE);
                                StringBuffer labels = new StringBuffer();
                                for (TextItem item : textItems) {
                                    labels.append(item.getText()).append("\n");
                                }
                                tvContent.setText(labels);
                            } else {
                                showErrorTip(iv, "识别失败");
                            }
                        } else {
                            showErrorTip(iv, "识别失败");
                        }
                        // The loading view is hidden only after the result or the error tip has
                        // been rendered.
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path also sets the flag, so the buttons are not left blocked
                        // after a failed request.
                        recognized = true;
                        showErrorTip(iv, "识别失败");
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
