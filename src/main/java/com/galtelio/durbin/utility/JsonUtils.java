package com.galtelio.durbin.utility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonUtils {

    /**
     * Group 1 takes letters, digits, underscore and hyphen, so watch?v=Xy12ab_34cd&t=5 gives
     * Xy12ab_34cd.
     */
    private static final Pattern VIDEO_ID = Pattern.compile("(?:v=|youtu\\.be/|embed/)([\\w-]+)");

    /**
     * Returns the id of a YouTube link in its watch?v=, youtu.be/ or embed/ form, or the text
     * itself when it is none of these, as a bare id is.
     */
    public static String getVideoId(String link) {
        Matcher matcher = VIDEO_ID.matcher(link);
        return matcher.find() ? matcher.group(1) : link;
    }
}
