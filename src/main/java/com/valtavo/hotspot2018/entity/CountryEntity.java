/*
 * Holds one server row for the country list: display name, ip, section, config data, score, short
 * country code and a selected flag. All values except the flag are strings. Fields are
 * package-private and each has a getter and setter, so the fragment code builds one entity per
 * parsed JSON object and reads it back through the getters.
 */
package com.valtavo.hotspot2018.entity;

public class CountryEntity {
    String name;
    String ip;
    String section;
    String configData;
    String score;
    String countryShort;
    /**
     * Selection flag. FragmentConnectVPN always passes false when it builds rows and never reads
     * the flag back.
     */
    boolean ischoose;

    public CountryEntity(String name, String ip, String section, String configData, String score, String countryShort, boolean ischoose) {
        this.name = name;
        this.ip = ip;
        this.section = section;
        this.configData = configData;
        this.score = score;
        this.countryShort = countryShort;
        this.ischoose = ischoose;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCountryShort() {
        return countryShort;
    }

    public void setCountryShort(String countryShort) {
        this.countryShort = countryShort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIschoose() {
        return ischoose;
    }

    public void setIschoose(boolean ischoose) {
        this.ischoose = ischoose;
    }
}
