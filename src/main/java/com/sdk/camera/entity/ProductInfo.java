/*
 * Plain holder for one product row: a name, a description and a resource id. ProductListAdapter
 * passes iconId to setImageResource, so it must name a drawable.
 */
package com.sdk.camera.entity;

public class ProductInfo {
    private String name;
    private String description;
    private int iconId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
