package tai.mengzhu.circle.entity;

/**
 * Inner answer for an invoice: code 0 when it was recognised.
 */
public class InvoiceResult {
    private int code;
    private InvoiceData result;

    public int getCode() {
        return code;
    }

    public InvoiceData getResult() {
        return result;
    }
}
