/*
 * Binds a LogSink to one level and two flags so callers pass only a message and up to three
 * arguments. Each overload forwards to the sink's log and fills any unused argument slots with
 * null.
 */
package app.analytics3;

import java.util.Objects;

public final class LogHelper {
    public final int level;
    public final boolean firstFlag;
    public final LogSink owner;
    public final boolean secondFlag;

    public LogHelper(LogSink logSink, int level, boolean firstFlag, boolean secondFlag) {
        Objects.requireNonNull(logSink);
        this.owner = logSink;
        this.level = level;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    /**
     * For example, log("x") sends the level, both flags, "x" and then three nulls.
     */
    public final void log(String string) {
        this.owner.log(this.level, this.firstFlag, this.secondFlag, string, null, null, null);
    }

    public final void log(String string, Object object) {
        this.owner.log(this.level, this.firstFlag, this.secondFlag, string, object, null, null);
    }

    /**
     * Two arguments fill the first two slots in order, and the third slot is passed as null.
     */
    public final void log(String string, Object object, Object object2) {
        this.owner.log(this.level, this.firstFlag, this.secondFlag, string, object, object2, null);
    }

    public final void log(String string, Object object, Object object2, Object object3) {
        this.owner.log(this.level, this.firstFlag, this.secondFlag, string, object, object2, object3);
    }
}
