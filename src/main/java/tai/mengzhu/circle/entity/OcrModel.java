package tai.mengzhu.circle.entity;

/**
 * Outer answer of the OCR service: code 10000 when the call was accepted, else msg says why.
 */
public class OcrModel<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
