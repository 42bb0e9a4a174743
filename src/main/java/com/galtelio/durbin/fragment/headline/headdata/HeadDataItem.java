/*
 * Holds one headline's nine strings, fixed by the constructor and only read back through getters.
 * Nothing is parsed or checked, so null or empty values pass through unchanged.
 */
package com.galtelio.durbin.fragment.headline.headdata;

/**
 * One headline; date and time hold epoch seconds as strings, as the feed sends them.
 */
public class HeadDataItem {

    private String headtitle;
    private String img;
    private String writer;
    private String date;
    /**
     * Kept as text; turning the seconds into a shown date or time is up to whoever reads it.
     */
    private String time;
    private String desc;
    private String sourcename;
    private String sourcelink;
    /**
     * The video text is stored exactly as the feed sends it; no id is extracted here.
     */
    private String video;

    public HeadDataItem(String headtitle, String img, String writer, String date, String time, String desc, String sourcename, String sourcelink, String video) {
        this.headtitle = headtitle;
        this.img = img;
        this.writer = writer;
        this.date = date;
        this.time = time;
        this.desc = desc;
        this.sourcename = sourcename;
        this.sourcelink = sourcelink;
        this.video = video;
    }

    public String getHeadtitle() {
        return headtitle;
    }

    public String getImg() {
        return img;
    }

    public String getWriter() {
        return writer;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }

    public String getSourcename() {
        return sourcename;
    }

    public String getSourcelink() {
        return sourcelink;
    }

    public String getVideo() {
        return video;
    }
}
