package tai.mengzhu.circle.entity;

/**
 * Inner answer for a business licence.
 */
public class LicenseResult extends OcrResult<LicenseData> {
}
