package com.galdavan.accountcenter.model;

import java.util.ArrayList;

/**
 * SettingCategoryModel is the model for a group of items within the secure home.
 * They can have an item or list of sublinks
 */
public class SettingCategoryModel extends SettingBaseModel{
    /**
     * url and items stay null until set, so a category with no sublinks may return null from
     * getItems.
     */
    String url;
    ArrayList<SettingBaseModel> items;


    public ArrayList<SettingBaseModel> getItems() {
        return items;
    }

    public String getUrl() {
        return url;
    }

    public void setItems(ArrayList<SettingBaseModel> items) {
        this.items = items;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
