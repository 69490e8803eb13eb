/*
 * Builds a polymorphic serializer for the abstract site-state surrogate on demand, as a
 * no-argument function object that can be handed to code expecting a serializer factory.
 */
package com.garnora.granifysdk.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

/**
 * Lazily supplies the polymorphic serializer for [SiteStateDataSerializer.SiteStateDataSurrogateSerializer.AbstractSiteStateDataSurrogate].
 */
internal object SiteStateDataSerializerSiteStateDataSurrogateSerializerAbstractSiteStateDataSurrogateCompanionCachedSerializerDelegateClosure :
    () -> KSerializer<SiteStateDataSerializer.SiteStateDataSurrogateSerializer.AbstractSiteStateDataSurrogate> {
    /**
     * Each call creates a new PolymorphicSerializer; the concrete subclass is resolved at run time
     * through the SerializersModule of the format in use.
     */
    override fun invoke(): KSerializer<SiteStateDataSerializer.SiteStateDataSurrogateSerializer.AbstractSiteStateDataSurrogate> =
        PolymorphicSerializer(SiteStateDataSerializer.SiteStateDataSurrogateSerializer.AbstractSiteStateDataSurrogate::class)
}
