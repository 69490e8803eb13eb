/*
 * Pins how ServiceUrls maps an environment name to the gateway base through resolveBaseUrl and to
 * the storefront or image base through resolveImageBaseUrl, including the fallback to prod for any
 * name it does not know.
 */
package app.network

import org.junit.Assert.assertEquals
import org.junit.Test

/** The environment tables every URL builder starts from. */
class ServiceUrlsTest {

    @Test
    fun eachEnvironmentGetsItsOwnGatewayBase() {
        assertEquals(ServiceUrls.qaBaseUrl, ServiceUrls.resolveBaseUrl("qa"))
        assertEquals(ServiceUrls.devBaseUrl, ServiceUrls.resolveBaseUrl("dev"))
        assertEquals(ServiceUrls.stageBaseUrl, ServiceUrls.resolveBaseUrl("uat"))
        // These two are compared with literal strings, and their paths differ: ecomm for dev-02
        // and ecom for dev-nam.
        assertEquals("https://testapi.retailer.example/ecomm/dev-02/", ServiceUrls.resolveBaseUrl("dev-02"))
        assertEquals("https://testapi.retailer.example/ecom/dev-nam/", ServiceUrls.resolveBaseUrl("dev-nam"))
    }

    @Test
    fun prodAndUnknownEnvironmentsGetTheProdGateway() {
        assertEquals(ServiceUrls.prodBaseUrl, ServiceUrls.resolveBaseUrl("prod"))
        // Neither staging nor the empty name is a known key, so both land on prod; only uat maps
        // to the stage gateway.
        assertEquals(ServiceUrls.prodBaseUrl, ServiceUrls.resolveBaseUrl("staging"))
        assertEquals(ServiceUrls.prodBaseUrl, ServiceUrls.resolveBaseUrl(""))
    }

    @Test
    fun eachEnvironmentGetsItsOwnStorefrontAndTheRestGetProd() {
        assertEquals(ServiceUrls.qaRootUrl, ServiceUrls.resolveImageBaseUrl("qa"))
        assertEquals(ServiceUrls.stagingNamUrl, ServiceUrls.resolveImageBaseUrl("dev"))
        assertEquals(ServiceUrls.stagingWebUrl, ServiceUrls.resolveImageBaseUrl("uat"))
        assertEquals("https://dev.nam.retailer.example/", ServiceUrls.resolveImageBaseUrl("dev-nam"))
        // For dev-02 the image base is the same URL as its gateway base in the first test.
        assertEquals("https://testapi.retailer.example/ecomm/dev-02/", ServiceUrls.resolveImageBaseUrl("dev-02"))
        assertEquals(ServiceUrls.prodRootUrl, ServiceUrls.resolveImageBaseUrl("prod"))
        assertEquals(ServiceUrls.prodRootUrl, ServiceUrls.resolveImageBaseUrl("staging"))
    }

    @Test
    fun curaIgnoresTheEnvironmentAndNullIsNotCura() {
        // A true flag returns a fixed image host whatever the environment, while null is treated
        // as if there were no flag.
        assertEquals("https://edge.curalate.com/", ServiceUrls.resolveImageBaseUrl("qa", true))
        assertEquals(ServiceUrls.qaRootUrl, ServiceUrls.resolveImageBaseUrl("qa", null))
    }
}
