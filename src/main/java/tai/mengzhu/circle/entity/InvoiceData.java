/*
 * Holds nineteen string fields of one recognised invoice: buyer and seller details, codes, dates,
 * amounts and the people named on it. The class has only getters and sets no field itself, so each
 * value is null until it is filled from outside.
 */
package tai.mengzhu.circle.entity;

/**
 * Fields of a recognised invoice.
 */
public class InvoiceData {
    private String buyer_name;
    private String buyer_tax_no;
    private String buyer_address;
    private String buyer_bank;
    private String code;
    /**
     * Amounts are kept as text, so any sum or comparison must parse them first.
     */
    private String invoice_amount;
    private String invoice_date;
    private String invoice_no;
    private String invoice_type;
    /**
     * The saler_ fields hold the seller's details and match the four buyer_ fields.
     */
    private String saler_name;
    private String saler_tax_no;
    private String saler_address;
    private String saler_bank;
    private String tax_amount;
    private String total_amount;
    private String verify_code;
    private String checker;
    private String drawer;
    private String payee;

    public String getBuyer_name() {
        return buyer_name;
    }

    public String getBuyer_tax_no() {
        return buyer_tax_no;
    }

    public String getBuyer_address() {
        return buyer_address;
    }

    public String getBuyer_bank() {
        return buyer_bank;
    }

    public String getCode() {
        return code;
    }

    public String getInvoice_amount() {
        return invoice_amount;
    }

    /**
     * Dates are plain strings, with no parsing or format check here.
     */
    public String getInvoice_date() {
        return invoice_date;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public String getSaler_name() {
        return saler_name;
    }

    public String getSaler_tax_no() {
        return saler_tax_no;
    }

    public String getSaler_address() {
        return saler_address;
    }

    public String getSaler_bank() {
        return saler_bank;
    }

    public String getTax_amount() {
        return tax_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public String getChecker() {
        return checker;
    }

    public String getDrawer() {
        return drawer;
    }

    public String getPayee() {
        return payee;
    }
}
