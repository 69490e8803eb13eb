package com.galdavan.accountcenter.bus;

/**
 * Posted when the step indicator starts animating towards a step.
 */
public class StepProgressIndicatorStepStarting {
    private final int step;

    public StepProgressIndicatorStepStarting(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
