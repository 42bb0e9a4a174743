/*
 * Collects the server endpoints, the JSON keys and three shared arrays used across the app.
 * Request code builds its URLs from these constants. For example, DeepLinkActivity appends a guid
 * to GET_DEEPLINK and reads each post through the TAG_ keys, and the deep link adapter puts
 * IMAGE_PATH in front of image names.
 */
package com.galtelio.durbin.data;

public class Config {

    public static final String HOST_URL = "http://admin.portal.example/";
    /**
     * Built from HOST_URL by concatenation, so HOST_URL must keep its trailing slash or the joined
     * path loses its separator.
     */
    public static final String GET_CATEGORY = HOST_URL + "getCategories.php";
    public static final String GET_CATEGORY_URL = "http://portal.example/application/getCategories.php";
    public static final String GET_URL = "http://portal.example/application/getAllNewNews.php";
    /**
     * Ends in an open id parameter; callers append the raw value with no URL encoding.
     */
    public static final String GET_DEEPLINK = "http://portal.example/application/findfile.php?id=";
    public static final String GET_TRENDING = "http://portal.example/application/getTrending.php";
    public static final String GET_EDUCATION = "http://portal.example/application/getEducation.php";
    public static final String GET_HEALTH = "http://portal.example/application/getHealth.php";
    public static final String GET_CAT_NEWS = "http://portal.example/application/fetch.php?id=";
    public static final String GET_NOTI_URL = "http://www.portal.example/application/notijson.php";

    public static final String IMAGE_PATH = HOST_URL + "upload/" ;

    /**
     * Static, so every Config shares one set. Each constructor call replaces all three with fresh
     * arrays of the given size and drops their earlier contents.
     */
    public static String[] names;
    public static String[] urls;
    public static String[] images;

    public Config(int size)
    {
        names = new String[size];
        urls = new String[size];
        images = new String[size];
    }



    public static final String CATEGORY_ARRAY_NAME = "category";

    public static final String TAG_TITLE = "title";
    public static final String TAG_DESC = "description";
    public static final String TAG_IMAGE_URL = "imgurl";
    public static final String TAG_DATE = "postdate";
    /**
     * Key of the array that holds the post objects in a news response.
     */
    public static final String TAG_JSON_ARRAY="posts";
    public static final String TAG_SOURCE_TITLE="source_title";
    public static final String TAG_SOURCE_LINK="source_link";
    public static final String TAG_VIDEOID="video_id";
    public static final String TAG_AD="adurl";
    public static final String TAG_AUTHOR="writername";
    public static final String TAG_TIME="time";
    public static final String TAG_GUID="guid";
    public static final String TAG_BADGE="badge";
    public static final String NOTI_ARRAY="notification";
    public static final String TAG_CATEGORY_ID = "id";
    public static final String TAG_CAT_NAME = "category_name";
    public static final String TAG_CAT_IMAGE="category_image";
}
