package tai.mengzhu.circle.entity;

/**
 * Answer of the OCR service for general text.
 */
public class SDTextModel extends OcrModel<TextResult> {
}
