/*
 * Holds the string fields of one news or ad row, filled by an eleven-argument constructor and read
 * through getters by the news adapter.
 */
package com.galtelio.durbin.fragment.news.data;

/**
 * All fields are Strings; the adapter parses postdate and time as epoch seconds and reads adurl to
 * tell ads from stories.
 */
public class DataItem {

    private String name;
    private String url;
    /**
     * Read through both getImage and getImages, which return the same value; no setter exists for
     * it.
     */
    private String images;
    private String postdate;
    private  String source_title;
    private String source_link;
    /**
     * The adapter treats "" or " " as no video link.
     */
    private String video_link;
    private String writername;
    private String guid;
    /**
     * A non-empty value makes the adapter show this row as a sponsored card.
     */
    private String adurl;
    private String time;




    public String getWritername() {
        return writername;
    }

    public void setWritername(String writername) {
        this.writername = writername;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public String getSource_title() {
        return source_title;
    }

    public void setSource_title(String source_title) {
        this.source_title = source_title;
    }

    public String getSource_link() {
        return source_link;
    }

    public void setSource_link(String source_link) {
        this.source_link = source_link;
    }

    public String getVideo_link() {
        return video_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }




    /**
     * Every parameter is a String, so the compiler cannot catch swapped arguments; callers must
     * pass guid first and time last in this exact order.
     */
    public DataItem(String guid,String name, String url, String images, String postdate, String source_title, String source_link, String video_link, String writername, String adurl,String time) {
        this.guid=guid;
        this.name = name;
        this.url = url;
        this.images = images;
        this.postdate = postdate;
        this.source_title = source_title;
        this.source_link = source_link;
        this.video_link = video_link;
        this.writername=writername;
        this.adurl=adurl;
        this.time=time;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAdurl() {
        return adurl;
    }

    public void setAdurl(String adurl) {
        this.adurl = adurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return images;
    }

    public String getImages() {
        return images;
    }

    public String getPostdate() {
        return postdate;
    }
}
