/*
 * Checks that JsonUtils.getVideoId extracts the same eleven-character id from a watch link with
 * extra parameters, a short link and an embed link with a query, and returns a bare id unchanged.
 */
package com.galtelio.durbin;

import static org.junit.Assert.assertEquals;

import com.galtelio.durbin.utility.JsonUtils;

import org.junit.Test;

public class JsonUtilsTest {

    @Test
    public void videoIdComesOutOfEachLinkForm() {
        assertEquals("Xy12ab_34cd", JsonUtils.getVideoId("https://www.youtube.com/watch?v=Xy12ab_34cd&t=30"));
        assertEquals("Xy12ab_34cd", JsonUtils.getVideoId("https://youtu.be/Xy12ab_34cd"));
        assertEquals("Xy12ab-34cd", JsonUtils.getVideoId("https://www.youtube.com/embed/Xy12ab-34cd?rel=0"));
        assertEquals("Xy12ab_34cd", JsonUtils.getVideoId("Xy12ab_34cd"));
    }
}
