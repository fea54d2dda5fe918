package tai.mengzhu.circle.entity;

/**
 * Answer of the OCR service for an ID card.
 */
public class SDIDModel extends OcrModel<IDResult> {
}
