/*
 * Wraps another descriptor so that a serializer can report the original's structure, kind and
 * element details under its own serial name, as CartItemInfoSerializer does for its map. After
 * construction, every member except serialName forwards to the wrapped descriptor.
 */
package com.garnora.granifysdk.serializers

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

internal class DelegateSerialDescriptor(override val serialName: String, original: SerialDescriptor) : SerialDescriptor {

    private val delegate: SerialDescriptor

    /**
     * Construction throws IllegalArgumentException for a blank name, for a primitive original, or
     * for a name equal to the original's name.
     */
    init {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        require(original.kind !is PrimitiveKind) { "For primitive descriptors please use 'PrimitiveSerialDescriptor' instead" }
        require(serialName != original.serialName) { "The name of the wrapped descriptor ($serialName) cannot be the same as the name of the original descriptor (${original.serialName})" }
        delegate = original
    }

    override val annotations: List<Annotation> get() = delegate.annotations
    override fun getElementName(index: Int): String = delegate.getElementName(index)
    override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)

    override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)
    override val elementsCount: Int get() = delegate.elementsCount
    /**
     * Because the kind is forwarded, formats treat the wrapper as the original kind, such as a
     * map.
     */
    override val kind: SerialKind get() = delegate.kind
    override val isNullable: Boolean get() = delegate.isNullable
    override val isInline: Boolean get() = delegate.isInline
}
