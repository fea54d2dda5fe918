/*
 * Eighteen string fields of one recognised vehicle licence: owner, plate, dates, engine and VIN,
 * and the weights and size. The class has getters only and never sets a field itself, so every
 * getter returns null until the fields are filled from outside.
 */
package tai.mengzhu.circle.entity;

/**
 * Fields of a recognised vehicle licence.
 */
public class VehicleRecognitionData {
    private String owner;
    private String number;
    private String character;
    private String address;
    private String issue_date;
    private String engine;
    private String model;
    /**
     * Dates are kept as text, with no format applied here.
     */
    private String register_date;
    private String vin;
    private String type;
    private String vehicle_file_id;
    private String capacity;
    /**
     * Weights and capacity are strings, so any comparison or sum must parse them first.
     */
    private String total_weight;
    private String equip_weight;
    private String approved_weight;
    private String size;
    private String tractive_tonnage;
    private String remarks;

    public String getOwner() {
        return owner;
    }

    public String getNumber() {
        return number;
    }

    public String getCharacter() {
        return character;
    }

    public String getAddress() {
        return address;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public String getEngine() {
        return engine;
    }

    public String getModel() {
        return model;
    }

    public String getRegister_date() {
        return register_date;
    }

    public String getVin() {
        return vin;
    }

    public String getType() {
        return type;
    }

    public String getVehicle_file_id() {
        return vehicle_file_id;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getTotal_weight() {
        return total_weight;
    }

    public String getEquip_weight() {
        return equip_weight;
    }

    public String getApproved_weight() {
        return approved_weight;
    }

    public String getSize() {
        return size;
    }

    public String getTractive_tonnage() {
        return tractive_tonnage;
    }

    public String getRemarks() {
        return remarks;
    }
}
