/*
 * Runnable posted by a DelayedTask. When it runs, it fires the task's onRun only if the task is
 * still marked as scheduled, and it clears that mark first.
 */
package app.analytics3;

import java.util.Objects;

public final class DelayedPostRunnable implements Runnable {
    public final HandlerOwner handlerOwner;
    public final DelayedTask scheduler;

    public DelayedPostRunnable(DelayedTask task, HandlerOwner handlerOwner) {
        this.handlerOwner = handlerOwner;
        Objects.requireNonNull(task);
        this.scheduler = task;
    }

    @Override
    public final void run() {
        HandlerOwner owner = this.handlerOwner;
        owner.checkState();
        // When BuildChecker.shouldDefer() is true, the runnable reposts itself to the owner's
        // scheduler instead of running the task now.
        if (!BuildChecker.shouldDefer()) {
            DelayedTask task = this.scheduler;
            boolean pending = task.isScheduled();
            // Clearing the mark before onRun lets onRun schedule the task again without its new
            // mark being wiped afterwards.
            task.clearScheduled(0L);
            if (pending) {
                task.onRun();
            }
        } else {
            owner.getScheduler().post(this);
        }
    }
}
