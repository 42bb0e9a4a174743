/*
 * Holds one description string, set through the constructor or the setter and read back by the
 * getter.
 */
package com.galtelio.durbin.fragment.headline.headdata;

public class HeadChildItem {
    String headdesc;


    public HeadChildItem(String headdesc) {
        this.headdesc = headdesc;

    }

    public String getHeaddesc() {
        return headdesc;
    }

    public void setHeaddesc(String headdesc) {
        this.headdesc = headdesc;
    }
}
