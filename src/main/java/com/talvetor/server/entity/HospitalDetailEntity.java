/*
 * Serializable hospital profile, filled once by fromJson and then only read through its getters;
 * every key is read with a strict getter.
 */
package com.talvetor.server.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class HospitalDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String hospitalType;
    private String address;
    private String phone;
    private String busRoute;
    private String iconUrl;
    private String introduction;
    private double latitude;
    private double longitude;

    /**
     * If any of the nine keys is missing, or latitude or longitude cannot be read as a number,
     * JSONException is thrown and no entity is returned, so a partly filled hospital never reaches
     * the caller.
     */
    public static HospitalDetailEntity fromJson(JSONObject json) throws JSONException {
        HospitalDetailEntity entity = new HospitalDetailEntity();
        entity.name = json.getString("name");
        entity.hospitalType = json.getString("hospitalType");
        entity.address = json.getString("address");
        entity.phone = json.getString("phone");
        entity.busRoute = json.getString("busRoute");
        entity.iconUrl = json.getString("iconUrl");
        entity.introduction = json.getString("introduction");
        // getDouble also converts a numeric string such as "31.2"; a non-numeric value throws.
        entity.latitude = json.getDouble("latitude");
        entity.longitude = json.getDouble("longitude");
        return entity;
    }

    public String getName() {
        return name;
    }

    public String getHospitalType() {
        return hospitalType;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getBusRoute() {
        return busRoute;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
