package com.galdavan.accountcenter.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.configuration.ui.autoconfig.ViewConfiguration;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Map;
import java.util.regex.Matcher;

/**
 * Displays htmlContent supplied against the
 * following attributes / tags:
 * <p/>
 * 1.) htmlContentKey
 * 2.) cssStyleKey
 * <p/>
 */

public class ADSWebView extends ADSWebViewBase
{

    public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private RelativeLayout.LayoutParams relativeLayoutParams;
    private int usableHeightPrevious = 0;
    private int rlWrapperHeight;

    public ADSWebView(final Context context)
    {
        super(context, null);
        initializeWebView();
    }


    public ADSWebView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        initializeWebView();
    }

    public ADSWebView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        initializeWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView()
    {
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setAllowContentAccess(true);
        getSettings().setAppCacheEnabled(true);


        //device screen will change upon keyboard being visible.
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {

            @Override
            public void onGlobalLayout()
            {
                resizeChildViews();
            }

        };
    }

    /**
     * A null base URL, MIME type "text/html" and a null encoding. Relative links in the blob
     * therefore have no base to resolve against.
     */
    private void loadHTMLBlob(final String htmlBlob)
    {
        loadDataWithBaseURL(null, htmlBlob, "text/html", null, null);
    }

    public int computeUsableHeight()
    {

        //visibleDisplayFrame covers the window area not hidden by
        //  -the status bar
        //  -Virtual keyboard when on screen.
        Rect visibleDisplayFrame = new Rect();

        //get location of visibleDisplayFrame, updates rect
        getWindowVisibleDisplayFrame(visibleDisplayFrame);

        //virtual keyboard occupies part of the bottom of the screen
        int visibleDisplayHeight = visibleDisplayFrame.bottom - visibleDisplayFrame.top;

        // The action bar height is subtracted so the result is the height left for content below
        // the bar.
        if (plugin != null &&
                plugin.getFragmentController().getContainerFragment() != null &&
                plugin.getFragmentController().getContainerFragment().getActionBar() != null)
        {
            //subtract the action bar from the visible height.
            return (visibleDisplayHeight - plugin.getFragmentController().getContainerFragment().
                    getActionBar().getHeight());

        }
        // Returns the whole visible height when the plugin, the container fragment or its action
        // bar is missing, as there is no action bar height to subtract.
        return visibleDisplayHeight;
    }


    @Override
    public ViewConfiguration getViewConfiguration(AttributeSet attrs)
    {
        return ViewConfiguration.Builder.createViewConfiguration(attrs, R.styleable.ADSWebView).
                withAttributeKey(R.styleable.ADSWebView_htmlContentKey).
                withAttributeKey(R.styleable.ADSWebView_cssStyleKey).
                build();
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        //only when the view height is match_parent.
        if(getLayoutParams().height == RelativeLayout.LayoutParams.MATCH_PARENT)
        {
            //screen size change listener.
            getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }

    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();


        if (getViewTreeObserver().isAlive())
        {
            getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }

    }

    /**
     * Runs on every global layout pass, so it must be cheap and must act only when the usable
     * height has really changed since the last pass.
     */
    public void resizeChildViews()
    {

        //the extent of container relative layout that wraps web view.
        this.relativeLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

        //only interested in keyboard hide/show changes.
        int usableHeightCurrent = computeUsableHeight();

        //The first time we access to the layout, remember the initial height.
        if (usableHeightPrevious == 0)
        {
            rlWrapperHeight = getHeight();
        }


        //if there is change in layout state of the keyboard.
        //update physically increase/decrease the view size as
        //delta between keyboard visible/hidden state.
        if (usableHeightCurrent != usableHeightPrevious)
        {

            int height = getHeight();

            //extent of virtual keyboard on the screen
            int heightDifference = height - usableHeightCurrent;

            //change in height exceeds threshold of 1/4 current height.
            if (heightDifference > (height / 4))
            {
                //more than a quarter of the screen height difference, keyboard on screen.
                //set container view to usable height size.
                this.relativeLayoutParams.height = height - heightDifference;

            } else {

                //less than a quarter of the screen : keyboard off screen.
                //Reset container height to the initial height
                this.relativeLayoutParams.height = rlWrapperHeight;
            }

            //update the current layout.
            requestLayout();
            // Stored only after a change, so later passes with the same usable height leave the
            // layout params alone and do not request another layout.
            usableHeightPrevious = usableHeightCurrent;
        }

    }

    @Override
    public void setConfiguration(Map<Integer, String> configurationMap)
    {

        String htmlbloblKey = configurationMap.get(R.styleable.ADSWebView_htmlContentKey);
        String cssStyleKey = configurationMap.get(R.styleable.ADSWebView_cssStyleKey);

        // With no content key, nothing is loaded and the previous content stays shown.
        if (htmlbloblKey != null)
        {
            // A key that matches the whole web URL pattern is loaded as a page. Anything else is
            // treated as HTML markup.
            Matcher matcher = Patterns.WEB_URL.matcher(htmlbloblKey);
            if (matcher.matches())
            {
                loadUrl(htmlbloblKey);
            }
            else if(cssStyleKey != null)
            {
                // With a CSS key present, the markup and style are merged through the template
                // before loading.
                String htmlContent = Utility.applyTemplate(getContext(),htmlbloblKey, cssStyleKey);
                loadHTMLBlob(htmlContent);
            }
            else {
                loadHTMLBlob(htmlbloblKey);
            }
        }
    }
}
