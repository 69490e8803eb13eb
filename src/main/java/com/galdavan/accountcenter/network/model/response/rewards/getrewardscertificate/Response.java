/*
 * Serializable rewards-certificate reply that adds two Gson-exposed fields to the base response:
 * the mosaic rewards object and a SAML response string. Both are set and read through plain
 * accessors.
 */
package com.galdavan.accountcenter.network.model.response.rewards.getrewardscertificate;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import com.galdavan.accountcenter.network.model.response.rewards.common.MosaicRewards;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Response extends BaseResponse implements Serializable {

    @Expose
    private MosaicRewards mosaicRewards;

    /**
     * Kept as a raw string; nothing in this class parses or checks it.
     */
    @Expose
    private String samlResponse;

    public MosaicRewards getMosaicRewards() {
        return mosaicRewards;
    }

    public void setMosaicRewards(MosaicRewards mosaicRewards) {
        this.mosaicRewards = mosaicRewards;
    }

    public String getSamlResponse() {
        return samlResponse;
    }

    public void setSamlResponse(String samlResponse) {
        this.samlResponse = samlResponse;
    }
}
