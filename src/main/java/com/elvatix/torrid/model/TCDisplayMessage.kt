/*
 * Carries a nullable title, description and earn flag for one message.
 */
package com.elvatix.torrid.model

data class TCDisplayMessage(var title: String?, var isEarn: Boolean?,var description:String?)
