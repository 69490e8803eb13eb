/*
 * Holds one line of a points transaction's breakdown: a description, a type, a boxed point count
 * and an expiration kept as an unparsed String. Instances live in the rewardsPointList of
 * PointsRewardsTransaction and carry no logic beyond their accessors.
 */
package com.galdavan.accountcenter.network.model.response.rewards.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RewardsPointItem implements Serializable {
    @Expose
    private String description;
    /**
     * Boxed, so it is null when absent rather than 0.
     */
    @Expose
    private Integer point;
    @Expose
    private String pointExpiration;
    @Expose
    private String pointType;

    public String getDescription() {
        return description;
    }

    public Integer getPoint() {
        return point;
    }

    public String getPointExpiration() {
        return pointExpiration;
    }

    public String getPointType() {
        return pointType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public void setPointExpiration(String pointExpiration) {
        this.pointExpiration = pointExpiration;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

}
