/*
 * Base for work that runs once after a delay on a main-looper Handler shared by every instance.
 * schedule cancels any pending post, records the current time as the scheduled mark, and posts the
 * task's DelayedPostRunnable. cancel zeroes the mark and removes that post. A nonzero
 * lastScheduledMillis is what marks the task as pending.
 */
package app.analytics3;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcn;

public abstract class DelayedTask {
    public static volatile Handler handler;
    public final Runnable postRunnable;
    public final HandlerOwner owner;
    public volatile long lastScheduledMillis;

    public DelayedTask(HandlerOwner handlerOwner) {
        Preconditions.checkNotNull(handlerOwner);
        this.owner = handlerOwner;
        this.postRunnable = new DelayedPostRunnable(this, handlerOwner);
    }

    public abstract void onRun();

    public final void schedule(long delayMillis) {
        this.cancel();
        // A negative delay leaves the task cancelled and not scheduled.
        if (delayMillis >= 0L) {
            this.lastScheduledMillis = this.owner.getClock().currentTimeMillis();
            if (!this.getHandler().postDelayed(this.postRunnable, delayMillis)) {
                // A failed post is logged, while the mark set just above stays in place, so
                // isScheduled still reports true.
                this.owner.getLogger().error().log("Failed to schedule delayed post. time", delayMillis);
            }
        }
    }

    public final boolean isScheduled() {
        return this.lastScheduledMillis != 0L;
    }

    public final void cancel() {
        this.lastScheduledMillis = 0L;
        this.getHandler().removeCallbacks(this.postRunnable);
    }

    public final void clearScheduled(long l) {
        this.lastScheduledMillis = 0L;
    }

    public final Handler getHandler() {
        // Double-checked lazy creation: the volatile field lets the fast path skip locking, and
        // the class lock ensures only one thread creates the handler.
        if (handler != null) {
            return handler;
        }
        Handler result;
        synchronized (DelayedTask.class) {
            if (handler == null) {
                handler = new zzcn(this.owner.getContext().getMainLooper());
            }
            result = handler;
        }
        return result;
    }
}
