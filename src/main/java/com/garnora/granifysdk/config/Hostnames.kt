package com.garnora.granifysdk.config

/***
 * Class containing hostnames of the targets that the SDK communicates with.
 */
internal class Hostnames {
    /**
     * The site configuration endpoint; other targets aren't listed here.
     */
    companion object{
        const val SITE_CONFIG = "https://cdn.vendor.example"
    }
}
