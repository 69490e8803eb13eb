// Stand-in for the Klarna mobile SDK's environment, region and theme enums (com.klarna.mobile:sdk),
// which no registry here serves.
package com.selviren.mobile.sdk.api

enum class KlarnaEnvironment { PRODUCTION, DEMO, PLAYGROUND, STAGING }

enum class KlarnaRegion { NA, EU, OC }

enum class KlarnaTheme { LIGHT, DARK, AUTOMATIC }
