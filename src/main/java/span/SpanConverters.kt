/*
 * Converts between InstrumentationScope and h_2: one direction builds an h_2 from the scope's
 * name, version, schema URL and attributes, and the other reads values back into a ScopeInfo.
 */
package span

import scope.InstrumentationScope
import telemetry.ScopeInfo
import telemetry.attributesToMap
import telemetry.mapToAttributes
import tx.h_2

fun InstrumentationScope.toOtelSpan(): h_2 {
    val builder = h_2.a(name)
    // version and schemaUrl reach the builder only when they are non-null.
    version?.let { builder.d(it) }
    schemaUrl?.let { builder.c(it) }
    builder.b(mapToAttributes(attributes))
    return builder.a()
}

fun h_2.fromOtelSpan(): InstrumentationScope {
    val name = e()
    val startTimeMs = g()
    val endTimeMs = f()
    val internalAttributes = d()
    val attributes = attributesToMap(internalAttributes)
    return ScopeInfo(name, startTimeMs, endTimeMs, attributes)
}
