package tai.mengzhu.circle.entity;

/**
 * Inner answer for a bank card: code 0 when it was recognised.
 */
public class BankCardResult {
    private int code;
    private BankCardData result;

    public int getCode() {
        return code;
    }

    public BankCardData getResult() {
        return result;
    }
}
