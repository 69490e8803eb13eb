/*
 * Periodically drains queued analytics messages from the SQLite store and posts them over the
 * network. Once started, run executes on the main looper. When the device is online, an analytics
 * URL is set and no batch is in flight, it reads up to 50 stored messages and hands them to a
 * background task, then reschedules itself three seconds later. The background task posts each
 * message, deletes delivered or exhausted ones and bumps the retry count of the rest. On
 * completion it sets the in-flight flag back so the next run may dispatch again.
 */
package com.galdavan.accountcenter.analytics;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.utility.NetworkUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.security.SecureRandom;
import java.util.Random;

public class ADSEventDispatcher implements Runnable {
    private static final String omnitureInterceptorLogcat = "Omniture Interceptor";

    private String configString;

    /**
     * True between startMessageDispatcher and stopMessageDispatcher; run only does work and
     * reschedules while it is set.
     */
    boolean activated = false;
    /**
     * False while a background batch is pending; it starts true so the first run may dispatch, and
     * onPostExecute restores it so run does not start a second batch meanwhile.
     */
    boolean isDispatched = true;
    NetworkUtility networkUtility;

    /**
     * Base URL set by initializeUrl; while empty, generateOmnitureURL returns null, which keeps
     * shouldSendMessagesToOmniture false.
     */
    private String analyticsURL = "";
    private DatabaseHandler db;
    private String TAG = this.getClass().getSimpleName();

    /**
     * Supplies the {@link ADSAnalyticsMessageDispatcher} task that sends the queued messages.
     * The default implementation just returns a new one each time; it can be replaced.
     */
    public interface DispatcherFactory {
        public ADSAnalyticsMessageDispatcher getDispatcher();
    }

    protected DispatcherFactory dispatcherFactory = new DispatcherFactory() {
        @Override
        public ADSAnalyticsMessageDispatcher getDispatcher() {
            return new ADSAnalyticsMessageDispatcher();
        }
    };

    /**
     * Schedules the repeated runs of the dispatcher and cancels them.
     */
    public interface TaskRepeater {
        public boolean repeat(Runnable runnable);
        public void cancel();
    }

    protected TaskRepeater taskRepeater = new TaskRepeater() {
        private Runnable task;
        private Handler repeatHandler;

        @Override
        public boolean repeat(Runnable runnable) {
            // The runnable is kept so cancel can remove it from the handler's pending queue.
            task = runnable;
            repeatHandler = new Handler(Looper.getMainLooper());
            // Posts one run 3000 ms later; run calls repeat again at its end, so the chain
            // continues only while activated.
            return repeatHandler.postDelayed(runnable, 1000 * 3);
        }

        @Override
        public void cancel() {
            // Null before the first repeat, in which case cancel does nothing.
            if (repeatHandler != null) {
                repeatHandler.removeCallbacks(task);
            }
        }
    };

    /**
     * Wraps the connection check and the post of a message so they can be replaced.
     */
    public interface NetworkInterface {
        boolean checkConnection(String url);
        int sendPost(String sendData, String url);
    }
    protected NetworkInterface networkInterface = new NetworkInterface() {
        @Override
        public boolean checkConnection(String url) {
            return Utility.checkConnection(url);
        }

        @Override
        public int sendPost(String sendData, String url) {
            return Utility.sendPost(sendData, url);
        }
    };

    private Context context;

    public ADSEventDispatcher(Context context) {
        this(context, null);
    }

    public ADSEventDispatcher(Context context, String databaseName) {
        Injector.inject(this);
        this.context = context;
        if (databaseName != null) {
            this.db = DatabaseHandler.getInstance(context, databaseName);
        } else {
            this.db = DatabaseHandler.getInstance(context);
        }

        networkUtility = new NetworkUtility();
    }

    // AsyncTask

    public class ADSAnalyticsMessageDispatcher extends AsyncTask<AnalyticsMessage, Void, Boolean> {
        private String TAG = this.getClass().getSimpleName();

        /**
         * Runs on a background thread; one randomized default URL is built per batch and checked
         * once, so a failed connection check skips the whole batch and leaves every row untouched.
         */
        @Override
        public Boolean doInBackground(AnalyticsMessage... params) {
            int postResult;

            String destinationUrl = generateOmnitureURL(analyticsURL);
            if (networkInterface.checkConnection(destinationUrl)) {
                for (AnalyticsMessage message : params) {
                    // A message with its own destination is posted there, otherwise to the batch
                    // default URL.
                    postResult = networkInterface.sendPost(message.getRequestString(), getDestinationURL(message, destinationUrl));

                    // Only HTTP 200 counts as delivered; any other code is treated as a failure.
                    if (postResult == 200 ) {
                        db.removeAnalyticsMessage(message.getId());
                    } else {
                        // Starting from 0, each failure adds one until the stored count is 11; the
                        // next failure finds 11 > 10 and deletes the row, so a message is posted
                        // at most 12 times.
                        int retries = message.getRetries();

                        // Check if maximum retries reached
                        if (retries > 10) {
                            // Maximum tries reached. Remove the message from table
                            db.removeAnalyticsMessage(message.getId());
                        } else {
                            // Update retries
                            retries++;
                            message.setRetries(retries);

                            db.updateAnalyticsMessage(message);
                        }
                    }
                }
            }

            // Always TRUE, even when nothing was sent, so onPostExecute always re-enables
            // dispatching.
            return Boolean.TRUE;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Runs on the main thread after the batch ends, letting the next run start another
            // batch.
            isDispatched = result;
        }
    }
    /**
     * Appends a random number from 0 to 99999999 to src, e.g. "abc" becomes "abc4821"; null or
     * empty src yields null.
     */
    public String generateOmnitureURL(String src){
        Random random = new SecureRandom();
        //Generate omniture url
        String newUrl = null;
        if (src != null && !src.isEmpty()) {
            newUrl = src + random.nextInt(100000000);
        }
        return newUrl;
    }
    public String getConfigString() {
        return configString; }

    public String getDestinationURL(AnalyticsMessage message, String defaultUrl){
        String currentUrl = defaultUrl;
        // A null or empty destination falls back to defaultUrl unchanged.
        if(message.getDestination() != null && !message.getDestination().equals("")){
            currentUrl = generateOmnitureURL(message.getDestination());
        }
        return currentUrl;
    }

    /**
     * Stores the config string, later returned by getConfigString, and derives the base URL from
     * it with Utility.getOmnitureURL.
     */
    public String initializeUrl(String chosenConfigString) {
        Utility u = new Utility();
        configString = chosenConfigString;
        analyticsURL = u.getOmnitureURL(configString);
        return analyticsURL;
    }

    public boolean isActivated() {
        return activated;
    }

    // Runnable

    @Override
    public void run() {
        // Once stopMessageDispatcher clears activated, a queued run does nothing and does not
        // reschedule, which ends the chain.
        if (isActivated()) {
            if (shouldSendMessagesToOmniture()){
                // A batch holds at most 50 stored rows; the flag is cleared before execute so
                // later runs skip until onPostExecute.
                if (db.getMessages(50).size() >= 1) {
                    isDispatched = false;
                    dispatcherFactory.getDispatcher().execute(db.getMessages(50).toArray(
                            new AnalyticsMessage[db.getMessages(50).size()]));
                }
            }
            // Rescheduled whether or not a batch was sent.
            taskRepeater.repeat(this);
        }
    }

    public boolean shouldSendMessagesToOmniture() {
        // The random suffix only serves to test whether analyticsURL is set; the built URL itself
        // is discarded.
        String newUrl = generateOmnitureURL(analyticsURL);
        return networkUtility.isNetworkAvailable(context) && (newUrl != null && !newUrl.isEmpty()) && isDispatched;
    }

    public void startMessageDispatcher() {
        activated = true;
        // The first run is posted immediately; later runs come from taskRepeater.
        new Handler(Looper.getMainLooper()).post(this);
    }

    public void stopMessageDispatcher() {
        activated = false;
        // Removes the pending delayed run; a background batch already started still finishes and
        // updates the database.
        taskRepeater.cancel();
    }
}
