/*
 * Value object for an instrumentation scope whose equality and hash use name, version, schema URL
 * and attributes, so two instances with equal values in all four compare equal. Its constructor is
 * internal, so only code in the same module creates instances.
 */
package telemetry

/**
 * Basic implementation of [InstrumentationScope].
 *
 * - identified by *name, version, schemaUrl, attributes*
 */
class ScopeInfo internal constructor(
    override val name: String,
    override val version: String?,
    override val schemaUrl: String?,
    override val attributes: Map<String, String>,
) : InstrumentationScope {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ScopeInfo) return false
        if (name != other.name) return false
        if (version != other.version) return false
        if (schemaUrl != other.schemaUrl) return false
        if (attributes != other.attributes) return false
        return true
    }

    /**
     * Folds the field hashes in declaration order with multiplier 31, counting a null version or
     * schemaUrl as 0, so equal instances hash alike.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * name.hashCode() + (version?.hashCode() ?: 0)) + (schemaUrl?.hashCode() ?: 0)) + attributes.hashCode()

    override fun toString(): String {
        return "InstrumentationScopeInfoImpl(name=$name, version=$version, schemaUrl=$schemaUrl, attributes=$attributes)"
    }
}
