package com.branorex.videostatus.api;

import com.branorex.videostatus.model.Subcategory;
import com.branorex.videostatus.model.Video;

import java.util.List;

import o.a0.d;
import o.a0.p_2;

public interface VideoApi {
    /**
     * category=5 is fixed in the path, so callers of the three list methods cannot choose a
     * category.
     */
    @d("video_subcategory.php?category=5")
    o.d<List<Subcategory>> getSubcategories();

    /**
     * These three methods share one path and the same query names. They differ only in whether
     * subcategory is passed as an Integer or a String.
     */
    @d("video_list.php?category=5")
    o.d<List<Video>> getVideoList(@p_2("subcategory") Integer subcategory,
                                  @p_2("sort_by") String sortBy,
                                  @p_2("noofrecords") Integer record,
                                  @p_2("pageno") Integer pageno

    );

    @d("video_list.php?category=5")
    o.d<List<Video>> getVideoListSorted(@p_2("subcategory") String subcategory,
                                        @p_2("sort_by") String sortBy,
                                        @p_2("noofrecords") Integer record,
                                        @p_2("pageno") Integer pageno

    );

    @d("video_list.php?category=5")
    o.d<List<Video>> getVideoListBySubcategory(@p_2("subcategory") String subcategory,
                                               @p_2("sort_by") String sortBy,
                                               @p_2("noofrecords") Integer record,
                                               @p_2("pageno") Integer pageno

    );

    /**
     * The page size is fixed at 4 records in the path; only the page number varies.
     */
    @d("popular_video.php?noofrecords=4")
    o.d<List<Video>> getPopularVideos(@p_2("pageno") Integer pageno

    );


    @d("video_search.php?")
    o.d<List<Video>> searchVideos(@p_2("search") String search,
                                  @p_2("sort_by") String sortBy,
                                  @p_2("noofrecords") Integer record,
                                  @p_2("pageno") Integer pageno

    );


    /**
     * The response body is a bare Integer, not a list.
     */
    @d("video_view_count.php?")
    o.d<Integer> getViewCount(@p_2("video_id") Integer id

    );


    /**
     * The first parameter is named id but is sent under the name "rate".
     */
    @d("rate.php?")
    o.d<Integer> rateVideo(@p_2("rate") String id,
                           @p_2("stars") String stars

    );

}
