/*
 * Describes one video, both as Gson parses it from server JSON and as it is stored locally in
 * favorites and downloads. Server keys map through SerializedName, while filePath and caption have
 * no such mapping. viewType tells the list adapter whether a row is a real video or an inserted
 * placeholder, and a placeholder is built with setViewType alone.
 */
package com.branorex.videostatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {
    /**
     * This returns this so a placeholder row can be built in one expression, as in new
     * Video().setViewType(3).
     */
    public Video setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public String getSubcatId() {
        return subcatId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getId() {
        return id;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getImage() {
        return image;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCaption() {
        return caption;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    public int getViewType() {
        return viewType;
    }

    public Integer getViewCount() {
        return viewCount;
    }




    @SerializedName("id")
    @Expose
    private Integer id;


    @SerializedName("video_title")
    @Expose
    private String title;


    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("extension")
    @Expose
    private String extension;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;


    @SerializedName("image")
    @Expose
    private String image;


    @SerializedName("video")
    @Expose
    private String video;


    @SerializedName("subcat_id")
    @Expose    private String subcatId;

    /**
     * With a plain Gson, as the stores use, this field is read and written under its own name,
     * caption.
     */
    private String caption;

    /**
     * Local path of the downloaded file, set through setFilePath rather than by the server; the
     * stores' plain Gson saves and restores it under the key filePath, which DownloadsFragment
     * then checks on disk.
     */
    private String filePath;

    /**
     * A reply without a "view" key leaves the count at 0, since Gson keeps field initializers when
     * the class has a no-argument constructor.
     */
    @SerializedName("view")
    @Expose
    private Integer viewCount = 0;

    /**
     * The default of 2 marks a normal item. FavoritesFragment uses 3 for inserted ad rows.
     */
    private int viewType = 2;

}
