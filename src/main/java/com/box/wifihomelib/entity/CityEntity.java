package com.box.wifihomelib.entity;

/**
 * The city service's answer: client ip, city code and city name.
 */
public class CityEntity {
    private String cip;
    private String cid;
    private String cname;

    public String getCname() {
        return cname;
    }

    @Override
    public String toString() {
        // Shows all three fields; unset ones print as "null".
        return "CityEntity{cip=" + cip + ", cid=" + cid + ", cname=" + cname + "}";
    }
}
