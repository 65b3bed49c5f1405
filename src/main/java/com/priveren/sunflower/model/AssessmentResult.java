package com.priveren.sunflower.model;

/**
 * Hospital bean with no checks between fields.
 */
public class AssessmentResult {

    /**
     * id is the hospital's Id, the same number the server sends.
     */
    private int id;
    private String name;
    private String department;
    private String guid;
    /**
     * phone, guid and department are free strings. None is validated.
     */
    private String phone;
    private String cityName;
    private String address;
    private String provinceName;
    /**
     * distance is set only for hospitals near the user, in metres; latitude and longitude are the
     * hospital's position.
     */
    private double distance;
    private double latitude;
    private double longitude;
    private String md5;

    public int getId() {
        return id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getCityName() {
        return cityName;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPhone() {
        return phone;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDepartment() {
        return department;
    }

    public String getGuid() {
        return guid;
    }

    public double getDistance() {
        return distance;
    }

    public String getMd5() {
        return md5;
    }
}
