/*
 * Declares the Retrofit endpoints for the video backend, and each method returns an unexecuted
 * Call that the caller must enqueue or execute. Every list and subcategory request is fixed to
 * category 5 by the literal query in the path. The list, sort and search calls page with
 * noofrecords as the page size and pageno as the page index.
 */
package com.branorex.videostatus.api;

import com.branorex.videostatus.model.Subcategory;
import com.branorex.videostatus.model.Video;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoApi {
    @GET("video_subcategory.php?category=5")
    Call<List<Subcategory>> getSubcategories();

    /**
     * Takes subcategory as an Integer, while the two variants below take it as a String; Retrofit
     * leaves out a query parameter whose value is null.
     */
    @GET("video_list.php?category=5")
    Call<List<Video>> getVideoList(@Query("subcategory") Integer subcategory,
                                  @Query("sort_by") String sortBy,
                                  @Query("noofrecords") Integer record,
                                  @Query("pageno") Integer pageno

    );

    @GET("video_list.php?category=5")
    Call<List<Video>> getVideoListSorted(@Query("subcategory") String subcategory,
                                        @Query("sort_by") String sortBy,
                                        @Query("noofrecords") Integer record,
                                        @Query("pageno") Integer pageno

    );

    @GET("video_list.php?category=5")
    Call<List<Video>> getVideoListBySubcategory(@Query("subcategory") String subcategory,
                                               @Query("sort_by") String sortBy,
                                               @Query("noofrecords") Integer record,
                                               @Query("pageno") Integer pageno

    );

    /**
     * The page size is fixed at 4 in the path, so only the page number varies.
     */
    @GET("popular_video.php?noofrecords=4")
    Call<List<Video>> getPopularVideos(@Query("pageno") Integer pageno

    );


    @GET("video_search.php?")
    Call<List<Video>> searchVideos(@Query("search") String search,
                                  @Query("sort_by") String sortBy,
                                  @Query("noofrecords") Integer record,
                                  @Query("pageno") Integer pageno

    );


    @GET("video_view_count.php?")
    Call<Integer> getViewCount(@Query("video_id") Integer id

    );


    @GET("rate.php?")
    Call<Integer> rateVideo(@Query("rate") String id,
                           @Query("stars") String stars

    );

}
