/*
 * Holds six string fields of one recognised bank card. The class has getters and no setters, and
 * it never sets the fields itself, so each getter returns null until they are filled from outside.
 */
package tai.mengzhu.circle.entity;

/**
 * Fields of a recognised bank card.
 */
public class BankCardData {
    private String bank_name;
    private String bank_number;
    private String bank_date;
    private String card_count;
    private String card_name;
    private String card_type;

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }

    public String getBank_date() {
        return bank_date;
    }

    public String getCard_count() {
        return card_count;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_type() {
        return card_type;
    }
}
