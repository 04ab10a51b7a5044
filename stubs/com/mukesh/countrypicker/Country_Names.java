// Stand-in for the country picker library (com.mukesh.countrypicker): one country, with the app's
// flag drawable id (0 when the app has none).
package com.mukesh.countrypicker;

public class Country_Names {

    private final int flag;

    public Country_Names(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
