/*
 * Maps one subcategory record from the JSON reply, under the keys id, subcategory and
 * subcategory_icon, onto private fields that Gson fills by reflection; the class exposes only
 * getters.
 */
package com.branorex.videostatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subcategory {

    public Integer getId() {
        return id;
    }

    public String getSubcategoryIcon() {
        return subcategoryIcon;
    }

    public String getSubcategory() {
        return subcategory;
    }

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("subcategory")
    private String subcategory;

    @Expose
    @SerializedName("subcategory_icon")
    private String subcategoryIcon;


}
