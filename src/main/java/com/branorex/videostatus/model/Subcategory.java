package com.branorex.videostatus.model;

import j.b.c.v.a;
import j.b.c.v.c;

/**
 * There are no setters, so the values come only through the annotated fields below.
 */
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

    @a
    @c("id")
    private Integer id;

    @a
    @c("subcategory")
    private String subcategory;

    @a
    @c("subcategory_icon")
    private String subcategoryIcon;


}
