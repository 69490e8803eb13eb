package welvevan;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient that delegates JavaScript and console messages to Logger.
 */
public class LoggingChromeClient extends WebChromeClient {

    public String tag = getClass().getSimpleName();

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger2.logDebug(tag, consoleMessage.message());
        return true; // Return true to suppress default logging
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Capture JS alerts in Logger
        Logger2.logDebug(tag, message);
        result.confirm();
        return true;
    }
}
