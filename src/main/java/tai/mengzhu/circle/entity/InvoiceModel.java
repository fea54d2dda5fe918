package tai.mengzhu.circle.entity;

/**
 * Answer of the OCR service for an invoice.
 */
public class InvoiceModel extends OcrModel<InvoiceResult> {
}
