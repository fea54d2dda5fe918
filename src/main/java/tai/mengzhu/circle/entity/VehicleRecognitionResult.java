package tai.mengzhu.circle.entity;

/**
 * Inner answer for a vehicle licence.
 */
public class VehicleRecognitionResult extends OcrResult<VehicleRecognitionData> {
}
