/*
 * Ten string fields of one recognised business licence. The class has getters only and sets no
 * field itself, so each returns null until the fields are filled from outside.
 */
package tai.mengzhu.circle.entity;

/**
 * Fields of a recognised business licence.
 */
public class LicenseData {
    private String code;
    private String name;
    private String valid_time;
    private String address;
    private String owner;
    private String registration_time;
    /**
     * The amount is text and needs parsing before any arithmetic.
     */
    private String money;
    private String business_type;
    private String composition;
    private String registration_code;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getValid_time() {
        return valid_time;
    }

    public String getAddress() {
        return address;
    }

    public String getOwner() {
        return owner;
    }

    public String getRegistration_time() {
        return registration_time;
    }

    public String getMoney() {
        return money;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public String getComposition() {
        return composition;
    }

    public String getRegistration_code() {
        return registration_code;
    }
}
