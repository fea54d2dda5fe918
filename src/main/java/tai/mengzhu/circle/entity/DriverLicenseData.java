/*
 * Twelve public string fields of one recognised driver licence, read and written directly, with no
 * accessors.
 */
package tai.mengzhu.circle.entity;

/**
 * Fields of a recognised driver licence.
 */
public class DriverLicenseData {
    public String id;
    public String name;
    public String sex;
    public String address;
    public String birthday;
    public String cartype;
    public String country;
    public String file_id;
    public String issue_date;
    public String valid_for;
    public String valid_from;
    public String record;
}
