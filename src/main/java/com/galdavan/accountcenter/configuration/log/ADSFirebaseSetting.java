/*
 * Holds an API key together with four environment flags, qa, dev, prod and stage, each written to
 * JSON under its own key. The constructor turns each null flag into false. The is getters also map
 * null to false, because the setters still accept null, so callers always receive a definite
 * Boolean.
 */
package com.galdavan.accountcenter.configuration.log;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ADSFirebaseSetting implements Serializable {
    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    @SerializedName("qa")
    @Expose
    private Boolean qa;
    @SerializedName("dev")
    @Expose
    private Boolean dev;
    @SerializedName("prod")
    @Expose
    private Boolean prod;
    @SerializedName("stage")
    @Expose
    private Boolean stage;

    public ADSFirebaseSetting(String apiKey, Boolean qa, Boolean dev, Boolean prod, Boolean userSpecific, Boolean stage) {
        this.apiKey = apiKey;
        // For example, passing qa null, dev true, prod null and stage null stores false, true,
        // false and false.
        this.qa = qa != null ? qa : false;
        this.dev = dev != null ? dev : false;
        this.prod = prod != null ? prod : false;
        this.stage = stage != null ? stage : false;
    }

    public String getApiKey() {
        return apiKey;
    }


    /**
     * Returns a Boolean that is never null, even after setDev(null).
     */
    public Boolean isDev() {
        return this.dev == null ? false : this.dev;
    }

    public Boolean isProd() {
        return this.prod == null ? false : this.prod;
    }

    public Boolean isQA() {
        return this.qa == null ? false : this.qa;
    }

    public Boolean isStage() {
        return this.stage == null ? false : this.stage;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setDev(Boolean dev) {
        this.dev = dev;
    }

    public void setProd(Boolean prod) {
        this.prod = prod;
    }

    /**
     * Unlike the constructor, the setters keep a null value as it is; only the getters turn it
     * into false.
     */
    public void setQa(Boolean qa) {
        this.qa = qa;
    }

    public void setStage(Boolean stage) {
        this.stage = stage;
    }
}
