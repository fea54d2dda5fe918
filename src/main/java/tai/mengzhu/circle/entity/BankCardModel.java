package tai.mengzhu.circle.entity;

/**
 * Answer of the OCR service for a bank card.
 */
public class BankCardModel extends OcrModel<BankCardResult> {
}
