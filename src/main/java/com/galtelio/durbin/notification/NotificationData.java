package com.galtelio.durbin.notification;

/**
 * One notification: the post's title, its guid and the time it was sent.
 */
public class NotificationData {

    private String headtitle;
    /**
     * Holds the post's guid, not a numeric key.
     */
    private String id;
    private String time;

    /**
     * Argument order is title, guid, time, as NotificationClass passes them.
     */
    public NotificationData(String headtitle, String id, String time) {
        this.headtitle = headtitle;
        this.id = id;
        this.time = time;
    }

    public String getHeadtitle() {
        return headtitle;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }
}
