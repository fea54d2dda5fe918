package tai.mengzhu.circle.entity;

/**
 * Answer of the OCR service for a driver licence.
 */
public class DriverLicenseModel extends OcrModel<DriverLicenseResult> {
}
