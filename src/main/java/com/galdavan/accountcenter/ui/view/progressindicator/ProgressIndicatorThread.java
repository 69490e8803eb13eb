/*
 * Runs the frame loop for an IndicatorView on its own thread. Each pass locks the surface canvas,
 * calls doDraw, posts the canvas, turns the returned values into the next easing value with a
 * cubic ease-in-out curve, and sleeps to aim at about 30 frames per second. The loop continues
 * while running is true; the owner clears the flag and then joins the thread.
 */
package com.galdavan.accountcenter.ui.view.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.galdavan.accountcenter.utility.ExceptionHandler;

public class ProgressIndicatorThread extends Thread {

    private static final float MULTIPLY_FACTOR = 1.0f;

    private volatile boolean running;

    private double startTime;

    private double sleepTime;

    /**
     * Integer division gives 33 ms per frame.
     */
    private double ticksPS = 1000 / 30;

    private double contms = 0;

    private double lasttimecheck = System.currentTimeMillis();

    private int fps = 0;

    private SurfaceHolder surfaceHolder;
    private Canvas canvas;
    private Context context;
    private IndicatorView paymentProgressIndicatorView;
    private AnimationValues animationValues;

    double easing = 0.01f;

    public ProgressIndicatorThread(SurfaceHolder surfaceHolder, Context context, IndicatorView paymentProgressIndicatorView) {
        this.surfaceHolder = surfaceHolder;
        this.context = context;
        this.running = false;
        this.paymentProgressIndicatorView = paymentProgressIndicatorView;
    }

    /**
     * Ease-in-out cubic, where t is elapsed time, b the start, c the change and d the duration.
     * With b 0, c 1 and d 500: t 0 gives 0, t 250 gives 0.5 and t 500 gives 1. The first half
     * accelerates and the second half decelerates.
     */
    private double cubic(double t, double b, double c, double d){
        double ts=(t/(d/2));
        if (ts < 1) return c/2*ts*ts*ts + b;
        ts-=2;
        return c/2*(ts*ts*ts + 2) + b;
    }

    @Override
    public void run() {
        super.run();
        while (running) {

            long currentTime = System.currentTimeMillis();

            if (contms > 1000) {
                contms = currentTime - lasttimecheck;
            } else {
                contms += currentTime - lasttimecheck;
            }

            startTime = currentTime;
            lasttimecheck = currentTime;
            Canvas canvas = null;

            try {
                // lockCanvas can return null when the surface is not ready; doDraw then returns
                // null and nothing is posted.
                canvas = surfaceHolder.lockCanvas(null);

                synchronized (surfaceHolder) {
                    animationValues = paymentProgressIndicatorView.doDraw(canvas, easing);
                }

            } finally {
                if (canvas != null) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }

            sleepTime = ticksPS - (System.currentTimeMillis() - startTime);

            if(animationValues != null){
                easing = cubic(animationValues.getCurrentTime(),
                        animationValues.getStartPosition(),
                        animationValues.getEndPosition(),
                        animationValues.getTotalLength());
            }else{
                // No animation is in progress, so a small fixed value keeps the next doDraw step
                // at 0.001.
                easing = .01f;
            }

            try {
                // Sleeps for the rest of the 33 ms budget, but for at least 10 ms even when
                // drawing ran long.
                if (sleepTime > 10) {
                    SystemClock.sleep((long) sleepTime);
                } else {
                    SystemClock.sleep(10);
                }
            } catch (Exception e) {
                ExceptionHandler.handleException(e);
            }
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
