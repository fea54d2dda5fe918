package tai.mengzhu.circle.entity;

/**
 * Inner answer for a driver licence.
 */
public class DriverLicenseResult extends OcrResult<DriverLicenseData> {
}
