package com.galtelio.durbin.category;

/**
 * One news category: its name, its image name on the server and its id.
 */
public class CatItem {

    private String catname;
    private String catimage;
    private String catid;

    /**
     * Arguments go name, image, id; all are strings, so a swapped pair still compiles.
     */
    public CatItem(String catname, String catimage, String catid) {
        this.catname = catname;
        this.catimage = catimage;
        this.catid = catid;
    }

    public String getCatname() {
        return catname;
    }

    public String getCatimage() {
        return catimage;
    }

    public String getCatid() {
        return catid;
    }
}
