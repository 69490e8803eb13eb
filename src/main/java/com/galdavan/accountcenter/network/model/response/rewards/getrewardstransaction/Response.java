/*
 * Rewards-transaction reply holding the parsed mosaic rewards object, a map view of the same data,
 * and a SAML response string. Only the object and the string carry @Expose; the map is filled in
 * after parsing.
 */
package com.galdavan.accountcenter.network.model.response.rewards.getrewardstransaction;

import com.galdavan.accountcenter.network.model.response.common.BaseResponse;
import com.galdavan.accountcenter.network.model.response.rewards.common.MosaicRewards;

import ads.com.google.gson.annotations.Expose;

import java.util.Map;

public class Response extends BaseResponse {

    @Expose
    private MosaicRewards mosaicRewards;
    private Map<String, Object> mosaicRewardsMap;
    @Expose
    private String samlResponse;

    public MosaicRewards getMosaicRewards() {
        return mosaicRewards;
    }

    public Map<String, Object> getMosaicRewardsMap() {
        return mosaicRewardsMap;
    }

    public String getSamlResponse() {
        return samlResponse;
    }

    public void setMosaicRewards(MosaicRewards mosaicRewards) {
        this.mosaicRewards = mosaicRewards;
    }

    public void setMosaicRewardsMap(Map<String, Object> mosaicRewardsMap) {
        this.mosaicRewardsMap = mosaicRewardsMap;
    }

    public void setSamlResponse(String samlResponse) {
        this.samlResponse = samlResponse;
    }

    /**
     * Does the same as the setter but returns this, so it can be chained.
     */
    public Response withMaps(Map<String, Object> mosaicRewardsMap){
        this.mosaicRewardsMap=mosaicRewardsMap;
        return this;
    }
}
