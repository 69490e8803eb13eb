/*
 * Empty sealed base type that declares no properties or functions itself.
 */
package com.elvatix.torrid.model

import androidx.annotation.Keep

@Keep
@Suppress("Unused")
sealed class AddItemMaster
