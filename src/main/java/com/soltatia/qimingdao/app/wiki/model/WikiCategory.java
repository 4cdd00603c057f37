/*
 * Holds one wiki category from the category list: display name, type string, category id, count
 * and default flag. WikiCategoryParser fills it, and WikiListActivity uses the names for its
 * dropdown and the type and id to pick an adapter.
 */
package com.soltatia.qimingdao.app.wiki.model;

import com.soltatia.qimingdao.app.base.model.Marker;

/**
 * 分类
 */
public class WikiCategory extends Marker {
    private int isDefault;


    private String categoryId;

    /**
     * WikiListActivity treats the value "new" specially; offline it creates the types "new" and
     * "collect" itself.
     */
    private String type;

    private int count;

    private String name;

    public void setName(String name) {
        this.name = name;
    }


    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
