package tai.mengzhu.circle.entity;

/**
 * Inner answer of the OCR service: code 0 when something was recognised.
 */
public class OcrResult<T> {
    private int code;
    private T resultData;

    public int getCode() {
        return code;
    }

    public T getResultData() {
        return resultData;
    }
}
