/*
 * Draws a row of numbered step circles joined by lines on a transparent SurfaceView and animates a
 * colored reveal from step to step. Constructors inject dependencies, then initializeStepProgress
 * builds the geometry and paints through overridable hooks that subclasses use to set the step
 * count, circle positions and breakpoints. goTo sets a target reveal fraction. The thread started
 * in surfaceCreated calls doDraw every frame, moving the fraction toward the target; on arrival,
 * stopAnimation posts a snapshot bitmap on the bus.
 */
package com.galdavan.accountcenter.ui.view.progressindicator;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.bus.StepProgressIndicatorStepComplete;
import com.galdavan.accountcenter.bus.StepProgressIndicatorStepStarting;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.utility.ExceptionHandler;
import com.galdavan.accountcenter.utility.Utility;

public class BaseStepIndicatorView extends SurfaceView implements SurfaceHolder.Callback, IndicatorView {
    @Inject
    protected ADSNACPlugin plugin;

    @Inject
    protected ConfigMapper configMapper;

    @Inject
    protected Bus bus;

    protected static final int CIRCLE_RADIUS = Utility.dpToPx(16);

    protected static final int STROKE_WIDTH = Utility.dpToPx(2);

    protected static final int TEXT_SIZE = Utility.dpToPx(21);

    protected int screenCenter;

    protected int xOffset;

    protected int yOffset;

    protected int lineOffset;

    protected int cy; // center y position

    protected int[] circlePositions;

    protected double[] breakpoints;

    /**
     * Width of the reveal mask at 100%. With the 16 and 2 dp constants it is 5*36 - 8 = 172 dp,
     * running from 18 dp left of circle 1's center.
     */
    private static final int VIEW_WIDTH = 5 * (CIRCLE_RADIUS * 2 + STROKE_WIDTH * 2) - STROKE_WIDTH * 4;

    private static final int VIEW_HEIGHT = CIRCLE_RADIUS * 2 + STROKE_WIDTH * 2;

    private Paint circlePaint;

    private Paint linePaint;

    private int activeColor;

    private int inactiveColor;

    /**
     * Set once the snapshot for the current target has been posted, and cleared whenever a frame
     * moves the reveal, so stopAnimation posts only once per arrival.
     */
    private boolean isAtRest = false;

    private Context context;

    private ProgressIndicatorThread progressIndicatorThread;

    /**
     * Fraction of VIEW_WIDTH drawn in the active color. targetPercentageRevealed is where it is
     * heading, and startValue is where the current goTo began.
     */
    private double percentRevealed;

    private double targetPercentageRevealed;

    private double startValue;

    private RectF maskRect;

    private float rectLeft;

    private float rectTop;

    private float rectRight;

    private float rectBottom;

    private int screenWidth;


    // Animation properties
    private long startTime;
    private double stepValue = .01f;

    public BaseStepIndicatorView(Context context) {
        super(context);
        Injector.inject(this);
        initializeStepProgress(context);
        initialize();
    }

    public BaseStepIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Injector.inject(this);
        initializeStepProgress(context);
        initialize();
    }

    public BaseStepIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Injector.inject(this);
        initializeStepProgress(context);
        initialize();
    }

    public void defineBreakpoints(){
        breakpoints = new double[1];
    }

    private void configureCanvas() {
        setZOrderOnTop(true);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSPARENT);
    }

    private void defineCircleStyle() {
        circlePaint = new Paint();
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(STROKE_WIDTH);
    }

    private void defineTextAndLineStyles() {
        linePaint = new Paint();
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setTextSize(TEXT_SIZE);
        linePaint.setStrokeWidth(STROKE_WIDTH);
    }

    private void defineScreenCenter(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenCenter = screenWidth / 2;
    }

    public void defineCirclePositions(){
        circlePositions = new int[1];
    }

    private void defineOffsetsForNumbersAndConnectingLines() {
        xOffset = -CIRCLE_RADIUS / 2 + STROKE_WIDTH;
        yOffset = CIRCLE_RADIUS / 2 - STROKE_WIDTH / 2;
        lineOffset = CIRCLE_RADIUS + STROKE_WIDTH / 2;
    }

    private void defineConstants() {
        // rectLeft depends on circlePositions and rectTop depends on cy, so this must run after
        // both are set; rectRight is recomputed on each draw from the progress.
        rectLeft = circlePositions[0] - CIRCLE_RADIUS - STROKE_WIDTH;
        rectTop = cy - CIRCLE_RADIUS - STROKE_WIDTH;
        rectBottom = rectTop + VIEW_HEIGHT;
    }


    private void drawStepCircle(Canvas canvas, int currentIndex){
        canvas.drawCircle(circlePositions[currentIndex], cy, CIRCLE_RADIUS, circlePaint);
        // Labels are 1-based; xOffset and yOffset move the text from the circle center so it sits
        // inside the circle.
        canvas.drawText(String.valueOf(currentIndex + 1), circlePositions[currentIndex] + xOffset, cy + yOffset, linePaint);
    }

    private void getProgressIndicatorColors(){
        activeColor = configMapper.get("selectedStateHighlightColor").toColor();
        inactiveColor = configMapper.get("placeHolderTextColor").toColor();
    }

    @Override
    public synchronized AnimationValues doDraw(Canvas canvas, double timeSinceLastCall){
        if (canvas != null) {
            // The thread passes its eased value as timeSinceLastCall, so each frame's step is a
            // tenth of it. When idle, the thread passes 0.01, which gives a step of 0.001.
            stepValue = timeSinceLastCall * .1;
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // This pass clips to the full width first. The active pass below intersects that clip
            // with a narrower rectangle, so swapping the two passes would confine the inactive
            // layer as well.
            drawElements(canvas, inactiveColor, 1.0f);

            if(percentRevealed < targetPercentageRevealed) {
                // A step that would overshoot the target ends the animation and snaps to the exact
                // target.
                if((percentRevealed + stepValue) > targetPercentageRevealed){
                    stopAnimation();
                }else {
                    percentRevealed += stepValue;
                    isAtRest = false;
                }
            } else if (percentRevealed > targetPercentageRevealed){
                if((percentRevealed - stepValue) < targetPercentageRevealed){
                    stopAnimation();
                }else {
                    isAtRest = false;
                    percentRevealed -= stepValue;
                }
            }else{
                // Already at the target: stopAnimation runs on every idle frame but posts only the
                // first time.
                stopAnimation();
            }
            drawElements(canvas, activeColor, percentRevealed);
            if(targetPercentageRevealed == percentRevealed) {
                return null;
            } else{

                AnimationValues values = new AnimationValues();

                // The ms elapsed since goTo, the change from start to target and a 500 ms duration
                // become t, c and d of the thread's cubic curve. For example, going from 0.206 to
                // 0.6 gives a c of about 0.394, and at 250 ms the curve yields half of that.
                values.setCurrentTime(System.currentTimeMillis() - startTime);
                values.setStartPosition(0);
                values.setEndPosition(Math.abs(targetPercentageRevealed - startValue));
                values.setTotalLength(500);
                return values;

            }
        }
        return null;
    }

    public void drawElements(Canvas canvas, int color, double progress) {
        circlePaint.setColor(color);
        linePaint.setColor(color);

        rectRight = rectLeft + VIEW_WIDTH * (float)progress;

        maskRect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
        // Clips accumulate on the same canvas, so a later call can only narrow the area an earlier
        // call allowed.
        canvas.clipRect(maskRect, Region.Op.INTERSECT);

        // Draws each circle with the line to its right-hand neighbor, trimmed by lineOffset at
        // both ends so it runs stroke to stroke. The last circle has no line and is drawn after
        // the loop.
        for (int i=0; i < getNumberOfSteps() - 1; i++){
            drawStepCircle(canvas, i);
            canvas.drawLine(circlePositions[i] + lineOffset, cy, circlePositions[i + 1] - lineOffset, cy, linePaint);
        }

        drawStepCircle(canvas, getNumberOfSteps() - 1);
    }

    /**
     * stepNumber is 1-based and must fall within breakpoints, or the array access throws. The
     * method is synchronized with doDraw so that a target change cannot interleave with a frame
     * that reads and updates the same fields.
     */
    public synchronized void goTo(int stepNumber){
        startValue = percentRevealed;
        startTime = System.currentTimeMillis();
        targetPercentageRevealed = breakpoints[stepNumber - 1];
        stepValue = Math.abs(targetPercentageRevealed - startValue) / 30;
        bus.post(new StepProgressIndicatorStepStarting(stepNumber));
    }

    public void initialize(){
        // start just short of the first breakpoint
        percentRevealed = targetPercentageRevealed =  breakpoints[0] - .001;
    }

    /**
     * Order matters: cy and screenCenter feed defineCirclePositions, and circlePositions and cy
     * feed defineConstants. The hooks run during the base constructor, so subclass overrides may
     * rely only on static fields and on values set earlier in this sequence.
     */
    public void initializeStepProgress(Context context){
        this.context = context;

        cy = CIRCLE_RADIUS + STROKE_WIDTH;
        defineScreenCenter(context);
        getProgressIndicatorColors();
        defineBreakpoints();
        defineCircleStyle();
        defineTextAndLineStyles();
        defineCirclePositions();
        defineOffsetsForNumbersAndConnectingLines();
        defineConstants();
        configureCanvas();
    }

    public int getNumberOfSteps(){
        return 0;
    }

    public void stopAnimation(){

        percentRevealed = targetPercentageRevealed;

        if(!isAtRest) {
            // Renders the final state into an offscreen bitmap, screen width by 36 dp, so bus
            // subscribers receive a still image of the completed step.
            Bitmap bitmap = Bitmap.createBitmap(screenWidth, Utility.dpToPx(36), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawElements(canvas, inactiveColor, 1.0f);
            drawElements(canvas, activeColor, percentRevealed);
            bus.post(new StepProgressIndicatorStepComplete(bitmap));
            isAtRest = true;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        progressIndicatorThread = new ProgressIndicatorThread(holder, context, this);
        progressIndicatorThread.setRunning(true);
        progressIndicatorThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the loop, then waits for the thread to exit before the surface is released,
        // retrying the join whenever it throws.
        boolean retry = true;
        progressIndicatorThread.setRunning(false);
        while (retry) {
            try {
                progressIndicatorThread.join();
                retry = false;
            } catch (Exception e) {
                ExceptionHandler.handleException(e);
            }
        }
    }
}
