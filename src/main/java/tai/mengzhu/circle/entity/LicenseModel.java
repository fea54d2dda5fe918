package tai.mengzhu.circle.entity;

/**
 * Answer of the OCR service for a business licence.
 */
public class LicenseModel extends OcrModel<LicenseResult> {
}
