/*
 * Exposes the FirebasePerformance instance that a dependency graph builds.
 */
package app.perf.di;

import app.perf.component.FirebasePerformance;

public interface Component {
    FirebasePerformance getComponent();
}
