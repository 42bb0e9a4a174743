package com.galtelio.durbin.allepaper;

/**
 * One newspaper of the e-paper grid: its name, the page it opens and its logo.
 */
public class EpaperItem {

    private String name;
    private String link;
    private String image;

    /**
     * Arguments go name, link, image; all are strings, so a swapped pair still compiles.
     */
    public EpaperItem(String name, String link, String image) {
        this.name = name;
        this.link = link;
        this.image = image;
    }

    public String getEpaperName() {
        return name;
    }

    public String getEpaperLink() {
        return link;
    }

    public String getEpaperImage() {
        return image;
    }
}
