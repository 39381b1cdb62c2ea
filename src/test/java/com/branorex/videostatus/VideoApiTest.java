/*
 * Calls VideoApi through the ApiClient instance, runs each call with execute(), and compares the
 * bodies as compact "id:title;" strings against the stub server's data file. The view count and
 * rating checks read server state that each call changes, so their expected numbers depend on the
 * order of the calls within the method.
 */
package com.branorex.videostatus;

import static org.junit.Assert.assertEquals;

import com.branorex.videostatus.api.ApiClient;
import com.branorex.videostatus.api.VideoApi;
import com.branorex.videostatus.model.Video;

import org.junit.Test;

import java.util.List;

/** The calls that no page makes, through ApiClient, answered from the stub server's data file. */
public class VideoApiTest extends AppTestCase {
    /**
     * JUnit builds a new instance for each test method, so this proxy is made again for every
     * test.
     */
    private final VideoApi api = ApiClient.getInstance().create(VideoApi.class);

    private static String titles(List<Video> videos) {
        StringBuilder out = new StringBuilder();
        // Video 1 titled "Sunset Love" gives "1:Sunset Love;"; an empty list gives "", and a null
        // body throws NullPointerException.
        for (Video video : videos) out.append(video.getId()).append(':').append(video.getTitle()).append(';');
        return out.toString();
    }

    @Test
    public void searchMatchesTitlesIgnoringCaseSortedAndPaged() throws Exception {
        assertEquals("1:Sunset Love;2:Rainy Day Love;", titles(api.searchVideos("LOVE", "asc", 2, 1).execute().body()));
        assertEquals("3:First Love Song;14:Love in the City;", titles(api.searchVideos("love", "asc", 2, 2).execute().body()));
        // Four titles match in all, so with two a page, page 3 starts past the end and the server
        // answers an empty list.
        assertEquals("", titles(api.searchVideos("love", "asc", 2, 3).execute().body()));
    }

    @Test
    public void listBySubcategoryNumberOrAllByEmptyString() throws Exception {
        List<Video> love = api.getVideoList(1, "desc", 10, 1).execute().body();
        assertEquals("14:Love in the City;4:Forever Yours;3:First Love Song;2:Rainy Day Love;1:Sunset Love;", titles(love));
        // The server rewrites relative file names against its own base URL, which is why the
        // expected value is built from the configured API URL.
        assertEquals(System.getProperty("videostatus.api.url") + "files/clip.mp4", love.get(0).getVideo());
        // An empty subcategory lists every video; in descending id order, page 2 of three a page
        // begins with the fourth video, id 13.
        assertEquals(13, (int) api.getVideoListSorted("", "desc", 3, 2).execute().body().get(0).getId());
        assertEquals(0, api.getVideoListSorted("4", "asc", 10, 1).execute().body().size());
    }

    @Test
    public void viewCountAndRatingsAddUp() throws Exception {
        // Each call adds one to the stored count before answering it, so the first answer is 1235
        // and the next is 1236.
        assertEquals(1235, (int) api.getViewCount(1).execute().body());
        assertEquals(1236, (int) api.getViewCount(1).execute().body());
        // The answer is how many ratings the video has so far, not their average.
        assertEquals(1, (int) api.rateVideo("1", "5").execute().body());
        assertEquals(2, (int) api.rateVideo("1", "3").execute().body());
        // Retrofit leaves out a query parameter whose value is null, so stars never reaches the
        // server, which answers 400.
        assertEquals(400, api.rateVideo("1", null).execute().code());
    }
}
