/*
 * Carries one address through five levels, province, city, county, town and village, each held as
 * an id and a name, plus a type String that says which address it is. It is Serializable, as
 * putting it in an Intent or Bundle requires. Setters fill one level at a time, and nothing checks
 * that a lower level fits the one above or that levels are filled in order.
 */
package com.pelravex.stroke.module_stroke.view;

import java.io.Serializable;

/**
 * A five-level address (province/city/county/town/village) being picked. It is passed between the
 * picking screens and posted as an EventBus event once complete. type: "0" household registration
 * address, "1" residential address.
 */
public class AddressBean implements Serializable {
    /**
     * type is a String, so "0" and "1" are compared as text; any other value is stored as given.
     */
    private String type;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String countyId;
    private String countyName;
    private String townId;
    private String townName;
    private String villageId;
    private String villageName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    @Override
    public String toString() {
        // Prints type, then each level as id and name separated by a space; an unset level shows
        // as "null null", so a bean with only the province set ends in four such pairs.
        return "AddressBean{type=" + type + ", " + provinceId + " " + provinceName + ", " + cityId + " " + cityName
                + ", " + countyId + " " + countyName + ", " + townId + " " + townName + ", " + villageId + " " + villageName + "}";
    }
}
