/*
 * Merges caller properties over router defaults, so the caller's value wins on shared keys; null
 * defaults return the input unchanged.
 */
package app.property

import app.deeplink.DeepLinkRouter

object PropertyMerger {

  fun mergeWithDefaults(properties: Map<String, Any?>): Map<String, Any?> {
    val defaultsJson = DeepLinkRouter().defaultProperties() ?: return properties
    val merged = HashMap<String, Any?>().apply {
      putAll(defaultsJson)
      putAll(properties) // passed values override defaults
    }
    return merged.toMap()
  }
}
