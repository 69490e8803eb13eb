/*
 * Tracks a start time on the elapsed-realtime clock and reports expiry once an hour has passed.
 */
package app.analytics3;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

public final class Stopwatch {
    public final Clock clock;
    public long startTimeMillis;

    public Stopwatch(Clock clock) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
    }

    public final void start() {
        this.startTimeMillis = this.clock.elapsedRealtime();
    }

    public final void reset() {
        this.startTimeMillis = 0L;
    }

    public final boolean isExpired(long l) {
        // A zero start, whether before start() or after reset(), counts as expired.
        if (this.startTimeMillis == 0L) {
            return true;
        }
        // 3600000 ms is one hour; for example, a watch started at 1000 is expired from 3601000 on.
        return this.clock.elapsedRealtime() - this.startTimeMillis >= 3600000L;
    }
}
