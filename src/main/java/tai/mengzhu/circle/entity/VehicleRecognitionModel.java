package tai.mengzhu.circle.entity;

/**
 * Answer of the OCR service for a vehicle licence.
 */
public class VehicleRecognitionModel extends OcrModel<VehicleRecognitionResult> {
}
