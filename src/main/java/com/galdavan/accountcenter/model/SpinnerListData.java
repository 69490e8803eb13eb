/*
 * Mutable holder for one choice. Nothing here links id, name and type, and callers set each one
 * separately.
 */
package com.galdavan.accountcenter.model;

/**
 * One choice of a multi-select list (e.g. a transaction type of the filter).
 */
public class SpinnerListData {
    private int id;
    private String name;
    private String type;
    /**
     * Starts false, so a new choice is unselected until setSelected(true) is called.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
