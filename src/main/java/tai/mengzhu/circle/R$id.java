package tai.mengzhu.circle;

import com.saomiao.chw.R;

/**
 * The view ids that the compiled fragments look up under short names.
 */
public final class R$id {
    public static final int d = R.id.img2pdf;
    public static final int e = R.id.scan_text;
    public static final int g = R.id.history_list;
    public static final int h = R.id.bank_card;
    public static final int i = R.id.driver_license;
    public static final int j = R.id.vehicle_license;
    public static final int k = R.id.scan_again;
    public static final int n = R.id.text_recognition;
    public static final int o = R.id.topbar;
    public static final int p = R.id.topbar;

    private R$id() {
    }
}
