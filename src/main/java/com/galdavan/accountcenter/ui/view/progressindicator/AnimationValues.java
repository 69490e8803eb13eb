/*
 * Carries one frame's easing inputs from BaseStepIndicatorView.doDraw to ProgressIndicatorThread,
 * which passes them to its cubic curve as elapsed time, start offset, change and duration.
 */
package com.galdavan.accountcenter.ui.view.progressindicator;

public class AnimationValues {
    private double currentTime;

    private double startPosition;

    /**
     * The thread uses this as the total change c of the curve rather than as an absolute end
     * value; doDraw sets it to the distance between the target and the reveal fraction where the
     * current goTo began.
     */
    private double endPosition;

    private double totalLength;

    public AnimationValues(){}

    public AnimationValues(double time, double startPosition, double endPosition, double totalLength){
        this.currentTime = time;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.totalLength = totalLength;
    }

    public double getCurrentTime(){
        return this.currentTime;
    }
    public double getEndPosition(){
        return this.endPosition;
    }
    public double getStartPosition(){
        return this.startPosition;
    }
    public double getTotalLength(){
        return  this.totalLength;
    }
    public void setCurrentTime(double time){
        this.currentTime = time;
    }
    public void setEndPosition(double endPosition){
        this.endPosition = endPosition;
    }
    public void setStartPosition(double startPosition){
        this.startPosition = startPosition;
    }
    public void setTotalLength(double totalLength){
        this.totalLength = totalLength;
    }
}
