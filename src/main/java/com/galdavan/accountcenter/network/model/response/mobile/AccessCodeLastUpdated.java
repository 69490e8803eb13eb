/*
 * Serializable holder of three Integer parts, dd, mm and yyyy, filled by Gson through their
 * @Expose marks. Each is boxed, so a part missing from the JSON stays null, and unboxing it to int
 * would throw.
 */
package com.galdavan.accountcenter.network.model.response.mobile;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AccessCodeLastUpdated implements Serializable {
    @Expose private Integer dd;
    @Expose private Integer mm;
    @Expose private Integer yyyy;

    public Integer getDd() {
        return dd;
    }

    public Integer getMm() {
        return mm;
    }

    public Integer getYyyy() {
        return yyyy;
    }

    public void setDd(Integer dd) {
        this.dd = dd;
    }

    public void setMm(Integer mm) {
        this.mm = mm;
    }

    public void setYyyy(Integer yyyy) { this.yyyy = yyyy; }
}
