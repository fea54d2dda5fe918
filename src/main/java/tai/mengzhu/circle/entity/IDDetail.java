/*
 * Nine string fields of one recognised ID card side, and an IDResult holds a list of these. The
 * class has only getters and never sets a field itself, so each getter returns null until the
 * fields are filled from outside.
 */
package tai.mengzhu.circle.entity;

/**
 * One side of a recognised ID card; side is "front" or "back".
 */
public class IDDetail {
    private String side;
    private String name;
    private String sex;
    private String nation;
    private String birthday;
    private String address;
    private String number;
    private String authority;
    private String timelimit;

    public String getSide() {
        return side;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getAuthority() {
        return authority;
    }

    public String getTimelimit() {
        return timelimit;
    }
}
