// Stand-in for the country picker library (com.mukesh.countrypicker): one country, with its ISO
// code, English name and the app's flag drawable id (0 when the app has none).
package com.mukesh.countrypicker;

public class Country_Names {

    private final String code;
    private final String name;
    private final int flag;

    public Country_Names(String code, String name, int flag) {
        this.code = code;
        this.name = name;
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }
}
