/*
 * Stateless helpers used across the account screens: color parsing and darkening, currency,
 * card-number and text formatting, template substitution, date and cut-off checks, network error
 * classification, HTTPS connectivity checks and form posts, card-number checksum validation, and
 * view sizing and keyboard scrolling. Most members are static and independent of each other; the
 * instance methods read the plugin's ConfigMapper to pick analytics endpoints, card types and
 * password rules. Persistent state lives in SharedPreferences: the analytics identifier, the
 * digital-card flag, the dual-card login flag and the last accepted EULA. Several helpers swallow
 * exceptions and return a fallback value (magenta, an empty string, null or a numeric code)
 * instead of throwing.
 */
package com.galdavan.accountcenter.utility;

import ads.com.google.gson.JsonObject;
import ads.com.google.gson.JsonParser;
import ads.com.squareup.otto.Bus;
import ads.com.squareup.picasso.Callback;
import ads.com.squareup.picasso.Picasso;
import ads.retrofit.RetrofitError;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.analytics.ADSEventLogger;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.configuration.settings.BaseConfigUrl;
import com.galdavan.accountcenter.model.DismissalData;
import com.galdavan.accountcenter.network.exception.CertPinningException;
import com.galdavan.accountcenter.network.exception.KillSwitchException;
import com.galdavan.accountcenter.network.exception.UnauthorizedException;
import com.galdavan.accountcenter.network.model.response.common.Transaction;
import com.galdavan.accountcenter.network.model.response.payment.scheduledpayments.ScheduledPayment;
import com.galdavan.accountcenter.network.model.response.rewards.common.RewardsCertificate;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.validation.PasswordTypes;
import com.galdavan.client.api.Environment;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

public class Utility {

    private static final String TAG = Utility.class.getSimpleName();
    /**
     * Matches one tag-like run: a '<', then any mix of double-quoted strings, single-quoted
     * strings or characters other than quotes and '>', then a closing '>'. Quoted sections may
     * therefore contain '>' without ending the match.
     */
    private static final Pattern htmlPattern = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");

    /**
     * Factor applied to the HSV value (brightness) channel by getDarkerColor; 0.8 keeps 80% of the
     * original brightness.
     */
    public static final float HSV_DARKER = 0.8f;

    /**
     * Any parse failure returns defaultColor. A hex digit error raises NumberFormatException,
     * which is an IllegalArgumentException and so is caught by the same handler.
     */
    public static int parseColor(final String colorString, final int defaultColor) {
        int color;
        try {
            if (!StringUtility.isNullOrEmpty(colorString)) {
                if (colorString.charAt(0) == '#') {
                    // Long is used because an eight-digit hex value with a high alpha byte, such
                    // as 80336699, exceeds Integer.MAX_VALUE and would fail Integer.parseInt. The
                    // cast keeps the low 32 bits, so 0x80336699 becomes a negative int with alpha
                    // 0x80.
                    color = (int) Long.parseLong(colorString.substring(1), 16);
                    // Six hex digits (#RRGGBB) get full alpha ORed in: "#336699" becomes
                    // 0xFF336699. Nine characters (#AARRGGBB) keep their own alpha. Any other
                    // length, including a lone "#", falls through to the default.
                    if (colorString.length() == 7) {
                        color |= 0x00000000ff000000;
                    } else if (colorString.length() != 9) {
                        throw new IllegalArgumentException("Unknown color");
                    }
                } else {
                    // Strings without '#' go to the platform parser, which accepts the named
                    // colors it knows (for example "red"). Anything else throws and is caught
                    // below.
                    color = Color.parseColor(colorString);
                }
            } else {
                color = defaultColor;
            }
        } catch (IllegalArgumentException ignore) {
            return defaultColor;
        }
        return color;
    }

    public static int parseColor(String colorString, String defaultColorString) {
        // The fallback string is parsed first, with magenta as the last resort, so a bad
        // colorString and a bad defaultColorString together yield Color.MAGENTA.
        final int defaultColor = parseColor(defaultColorString, Color.MAGENTA);
        return parseColor(colorString, defaultColor);
    }

    public static int parseColor(final String colorString) {
        return parseColor(colorString, Color.MAGENTA);
    }

    /**
     * Fills the {{styles}} and {{content}} placeholders of the webview.template asset. Returns
     * null if the asset cannot be read; the stream is closed by try-with-resources either way.
     */
    public static String applyTemplate(Context context, String content, String styles) {
        String template = null;
        try (final InputStream stream = context.getAssets().open("webview.template")) {
            Map<String, String> values = new HashMap<>();
            values.put("styles", styles);
            values.put("content", content);
            template = replaceBracketValuesFromMap(fromStream(stream), values);
        } catch (IOException e) {
            ExceptionHandler.handleException(e);
        }

        return template;
    }

    public static String certificateMessageBasedOnDenominationSymbol(String denominationSymbol, Integer rewardAmount, String rewardName) {
        // The "$" symbol goes in front of the amount ("$25 Dining"). Any other symbol goes after
        // the amount with no space, so "pts" gives "25pts Dining".
        String certificateText = denominationSymbol + rewardAmount + " " + rewardName;
        if (!denominationSymbol.equals("$")) {
            certificateText = rewardAmount +"" +denominationSymbol +" " + rewardName;

        }
        return certificateText;
    }

    public static String certificateValidityMessage(Date issueDate, String validDateLabel, Date expireDate) {
        // Produces "Issued <issue> - <label> <expiry>", with both dates rendered through
        // DateUtility in MM/dd/yyyy form.
        return "Issued " + DateUtility.formatDate(issueDate, "MM/dd/yyyy") + " - "+ validDateLabel+" " +
                DateUtility.formatDate(expireDate, "MM/dd/yyyy");
    }

    public static void changeImageColor(final ImageView imageView, final int color){
        // SRC_IN keeps the image's alpha shape and paints every visible pixel with the given
        // color.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        imageView.setTag(color); // To see the color we have used.
    }

    /**
     * Returns true only if an HTTPS connection can be opened within 10 seconds. Any failure yields
     * false, including a non-https URL, whose connection object fails the HttpsURLConnection cast.
     */
    public static boolean checkConnection(final String url) {
        HttpsURLConnection connection = null;
        boolean connectSuccessful;
        try {
            connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setDoOutput(true);
            connection.connect(); //Here the exception will be throws if the connection is not there or Domain is not valid
            connectSuccessful = true;
        } catch (Exception e) {
            connectSuccessful = false;
        } finally {
            if (connection != null) {
                connection.disconnect(); // Need to disconnect the connection
            }
        }
        return connectSuccessful;
    }

    public static int dpToPx(int dps) {
        // Uses the system-wide display density and truncates toward zero: 10 dp at density 2.75
        // gives 27.5, returned as 27.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dps * density);
    }

    /**
     * A null ending maps to "", while an empty but non-null ending maps to the mask "****".
     * Anything else is returned unchanged.
     */
    public static String formatAccountEnding(final String accountEnding) {
        if (accountEnding == null) {
            return "";
        } else if (accountEnding.length() == 0) {
            return "****";
        }
        return accountEnding;
    }

    /**
     * Formats with US currency rules. Null or any formatting exception yields "".
     */
    public static String formatAmount(Double amount) {
        if (amount == null) {
            return "";
        }

        try {
            DecimalFormat currencyFormat = (DecimalFormat) getCurrencyInstance();
            // Forces negative amounts to render with a leading minus before the symbol, so -12.5
            // becomes "-$12.50" regardless of the default negative pattern.
            currencyFormat.setNegativePrefix("-" + currencyFormat.getCurrency().getSymbol());
            currencyFormat.setNegativeSuffix("");

            return currencyFormat.format(amount);
        } catch (Exception E ) {
            E.getStackTrace().toString();
            return "";
        }
    }

    public static String formatAnalyticErrorMessage(String errorMessage, String errorCode) {
        return errorMessage+"|"+errorCode;
    }

    /**
     * Strips existing spaces, then inserts a space every four digits counting from the right.
     * "1234567890123456" gets spaces at 12, 8 and 4, giving "1234 5678 9012 3456". A 15-digit
     * "378282246310005" gives "378 2822 4631 0005". Four digits or fewer get no space.
     */
    public static String formatCardNumber(String cardNumber) {
        String myCardNumber = cardNumber.replace(" ","");
        StringBuilder sb = new StringBuilder(myCardNumber);
        for (int i = sb.length() - 4; i > 0; i -= 4) {
            sb.insert(i, " ");
        }
        return sb.toString();
    }

    /**
     * Falls back to the localized "paymentDetailsEmptyNicknameText" entry when the nickname is
     * null or empty. If that entry is missing, the fallback is "".
     */
    public static String formatEmptyNickname(final Map<String, String> i18nMap, String nickname) {
        String emptyNicknameText = i18nMap.get("paymentDetailsEmptyNicknameText");
        emptyNicknameText =  emptyNicknameText == null ? "" : emptyNicknameText;

        if (android.text.TextUtils.isEmpty(nickname)) {
            return emptyNicknameText;
        }
        return nickname;
    }

    /**
     * readLine drops line terminators, so the lines are concatenated with no newline between them.
     * Bytes are decoded with the platform default charset.
     */
    public static String fromStream(final InputStream stream) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(stream));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }

    public static String generateAID() {
        // A random UUID without dashes, upper-cased: 32 hex characters.
        String analyticId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);

        // Precondition: AID Must be 32 characters XXXXXXXXXXXXXXXX-XXXXXXXXXXXXXXXX

        // first part: a leading 8, 9 or A-F is replaced with a random digit 0-6
        Pattern p1 = Pattern.compile("^[89A-F]");
        // Only the first character of the first 16-character half can match because of the ^
        // anchor. A leading 8, 9 or A to F is replaced, so that half always starts with a digit
        // from 0 to 7.
        Matcher m1 = p1.matcher(analyticId.substring(0, 16));

        // second part: a leading 4-9 or A-F is replaced with a random digit 0-2
        Pattern p2 = Pattern.compile("^[4-9A-F]");
        // Likewise, the second half's leading character is replaced when it is 4 to 9 or A to F,
        // so that half always starts with a digit from 0 to 3.
        Matcher m2 = p2.matcher(analyticId.substring(16, 32));

        String randomInt1 = String.valueOf(new SecureRandom().nextInt(7));
        String randomInt2 = String.valueOf(new SecureRandom().nextInt(3));

        // The halves are joined with a dash, giving 33 characters. If no replacement is needed,
        // that half keeps its original leading digit.
        return m1.replaceAll(randomInt1) + "-" + m2.replaceAll(randomInt2);
    }

    public static String getAID(Context context) {
        // The preferences file is named after the runtime class of the given context. Callers
        // passing contexts of the same class therefore share one stored identifier.
        SharedPreferences sharedPrefs = context.getSharedPreferences(context.getClass().getName(), Context.MODE_PRIVATE);

        // The identifier is generated once and reused; later calls only read the stored value.
        if (sharedPrefs.getString("ADS_ANALYTICS_SHARED_PREF_KEY", null) == null) {
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("ADS_ANALYTICS_SHARED_PREF_KEY", Utility.generateAID());
            editor.apply();
        }

        // Read back from the preferences object, which reflects the apply() edit immediately even
        // before it is written to disk.
        return sharedPrefs.getString("ADS_ANALYTICS_SHARED_PREF_KEY", null);
    }

    public static String getBuildNumber(){
        String buildNumber = "2";
        return buildNumber;
    }

    /**
     * A ByteArrayInputStream reports its full remaining length through available(), so one read
     * fills the array exactly. Other streams are copied in 1024-byte chunks until end of stream.
     */
    public static byte[] getBytes(InputStream inputStream) throws IOException {
        if (inputStream instanceof ByteArrayInputStream) {
            int size = inputStream.available();
            byte[] bytes = new byte[size];
            inputStream.read(bytes, 0, size);
            return bytes;
        }

        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len;
        while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }

        return byteBuffer.toByteArray();
    }

    public static NumberFormat getCurrencyInstance() {
        return NumberFormat.getCurrencyInstance(Locale.US);
    }

    public static int getDarkerColor(int color) {
        float[] hsvColor = new float[3];
        // Converts to hue, saturation and value, scales only the value channel by HSV_DARKER, then
        // converts back. A color at value 1.0 ends at 0.8.
        Color.colorToHSV(color, hsvColor);
        hsvColor[2] *= HSV_DARKER;
        return Color.HSVToColor(hsvColor);
    }

    public static Point getDisplaySize(Display display) {
        Point point = new Point();

        try {
            // Display.getSize is missing on some older platform levels. The NoSuchMethodError
            // fallback reads the width and height directly.
            display.getSize(point);
        } catch (NoSuchMethodError ignore) {
            // noinspection deprecation
            point.x = display.getWidth();
            // noinspection deprecation
            point.y = display.getHeight();
        }

        return point;
    }

    public static String getImageUrl(final BaseConfigUrl baseConfigUrl, final String imagePath){
        // Null and paths starting with "http" (which also covers "https") are returned as they
        // are. Anything else is appended to the base URL with no separator added, so the path must
        // carry its own leading slash if one is needed.
        if (imagePath == null || isAbsoluteURL(imagePath)) {
            return imagePath;
        }

        return baseConfigUrl.getUrl() + imagePath;
    }

    /**
     * Returns how many leading characters of the text fit within the view's current width. It
     * returns 0 when any argument is null.
     */
    public static int getNumberOfCharacterToFitTextView(final Context context, final TextView textView, final String textToValidate) {
        int numberOfCharactersToFitIn = 0;
        if(context != null && textView != null && textToValidate != null ) {
            Paint textPaint = textView.getPaint();
            final int allowedCharactersLength = textToValidate.length();
            int i = 1;
            // Measures ever-longer prefixes until one is wider than the view. If 5 characters fit
            // and 6 do not, the loop stops at i = 6 and returns 5. If everything fits, i ends at
            // length + 1 and the full length is returned. A view not yet laid out has width 0 and
            // yields 0.
            while (i <= allowedCharactersLength) {
                if (textPaint.measureText(textToValidate, 0, i) > textView.getWidth()) {
                    break;
                }
                i++;
            }
            numberOfCharactersToFitIn = i - 1;
        }
        return numberOfCharactersToFitIn;
    }

    /**
     * Only '$' and ',' are removed; signs, decimal points and other characters stay. "$1,234.56"
     * becomes "1234.56".
     */
    public static String getOnlyNumericalCharacters(String numberString) {
        // note place $ inside [] instead of adding \\ for it
        return numberString.replaceAll("[$]", "").replaceAll(",", "");
    }

    /**
     * Reads the user-set "device_name" global setting. Returns "" when the setting is absent or
     * the lookup throws.
     */
    public static String getUserDefinedDeviceName(ContentResolver contentResolver) {
        String value = null;

        try {
            value = Settings.Global.getString(contentResolver, "device_name");
        } catch (NullPointerException e) {
            e.getMessage();
        }
        catch (Exception e) {
            e.getMessage();
        }

        return value == null? "" : value;
    }

    public static String getVersion() {
        return "3.28.1";
    }

    /**
     * Precondition: the view's layout params must be MarginLayoutParams, otherwise the cast throws
     * ClassCastException.
     */
    private ViewGroup.MarginLayoutParams getViewMargins(View layout) {
        return (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
    }

    /**
     * Precondition: the error's cause must be a CertPinningException (check with isCertPinError
     * first), or the cast throws.
     */
    public static void handleCertPinningError(Bus bus, RetrofitError error) {
        CertPinningException certPinningException = (CertPinningException) error.getCause();
        // The handled flag on the exception ensures a given exception instance is posted to the
        // bus at most once.
        if (!certPinningException.isHandled()) {
            certPinningException.setHandled(true);
            bus.post(error.getCause());
        }
    }

    /**
     * Stops the session logout and warning timers, each in its own try so a failure in one does
     * not skip the other. It then shows the global extend-session-failure alert.
     */
    public static void handleUnauthorizedError(ADSNACPlugin plugin, ConfigMapper configMapper) {
        try {
            plugin.stopSessionLogoutHandler();
        }
        catch (Exception E) {
            E.getMessage();
        }

        try {
            plugin.stopSessionWarningHandler();
        }
        catch (Exception E) {
            E.getMessage();
        }

        String screenTitle = "";

        // The title defaults to "" unless the controller and its top back stack entry both exist
        // and the entry has a name.
        if ((plugin == null || plugin.getFragmentController() == null) ||
            (plugin.getFragmentController() == null || plugin.getFragmentController().getTopBackStackEntry() == null) ||
            (plugin.getFragmentController() == null || plugin.getFragmentController().getTopBackStackEntry().getName() == null)) {
        }
        else {
            screenTitle = plugin.getFragmentController().getTopBackStackEntry().getName();
        }

        // The alert needs an activity from the fragment controller; without one no dialog is
        // shown.
        if (plugin != null && plugin.getFragmentController() != null) {
            AlertDialogDisplayer.alertOK(
                    plugin.getFragmentController().getActivity(),
                    (configMapper.get("errorGlobalExtendSessionFail")).toString(), false, screenTitle
            );
        }
    }

    public static boolean isAbsoluteURL(String url) {
        if (StringUtility.isNullOrEmpty(url)) {
            return false;
        }

        return url.startsWith("http");
    }

    public static boolean isActivityDestroyed(Activity currentActivity) {
        boolean isDestroyed;

        // A null activity is treated as destroyed, so callers can use one check before touching
        // the UI.
        if (null != currentActivity) {
            isDestroyed = currentActivity.isDestroyed();
        }
        else {
            isDestroyed = true;
        }

        return isDestroyed;
    }

    /**
     * Compares hours only. The cut-off is today's time at cutOffHour:00 in the given zone, shifted
     * into the current time's zone.
     */
    public static boolean isAfterCutOff(Calendar currentTimeDate, Integer cutOffHour, String timeZone) {
        Calendar calendarCutOff = new GregorianCalendar(TimeZone.getTimeZone(timeZone));
        calendarCutOff.set(Calendar.HOUR_OF_DAY, cutOffHour);
        calendarCutOff.set(Calendar.MINUTE, 0);

        // Example: a cut-off of 17 in a zone one hour ahead of currentTimeDate's zone becomes 16
        // here. A current time of 16:30 then gives 16 >= 16, which is true. Minutes of the current
        // time are ignored.
        Calendar sameTZCutOffCalendar = Calendar.getInstance(currentTimeDate.getTimeZone());
        sameTZCutOffCalendar.setTime(calendarCutOff.getTime());

        return currentTimeDate.get(Calendar.HOUR_OF_DAY) >= sameTZCutOffCalendar.get(Calendar.HOUR_OF_DAY);
    }

    public static Boolean isCertPinError(RetrofitError error) {
        return  error != null && error.getCause() != null && error.getCause() instanceof CertPinningException;
    }

    @SuppressWarnings("PMD.UseLocaleWithCaseConversions")
    public static boolean isHtml(final String text) {
        // find() looks for any tag-like run anywhere in the text. "1 < 2 > 0" counts as HTML,
        // while "a < b" does not because it has no closing '>'.
        return text != null && htmlPattern.matcher(text).find();
    }

    public static boolean isItABadBankAccount(String status) {
        // Only status codes "1", "2" and "3" count as bad. Null and any other value return false.
        return "1".equals(status) || "2".equals(status) || "3".equals(status);
    }

    public static Boolean isKillSwitchError(RetrofitError error) {
        return  error != null && error.getCause() != null && error.getCause() instanceof KillSwitchException;
    }

    /**
     * Compares calendar day, month and year in the device's default time zone; time of day is
     * ignored. Two instants can match here yet differ in another zone.
     */
    public static boolean isSameDate(Date date1, Date date2) {
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date1);
        int nDate1 = calendar.get(Calendar.DAY_OF_MONTH);
        int nMonth1 = calendar.get(Calendar.MONTH);
        int nYear1 = calendar.get(Calendar.YEAR);

        calendar.setTime(date2);
        int nDate2 = calendar.get(Calendar.DAY_OF_MONTH);
        int nMonth2 = calendar.get(Calendar.MONTH);
        int nYear2 = calendar.get(Calendar.YEAR);

        return ((nDate1 == nDate2) && (nMonth1 == nMonth2) && (nYear1 == nYear2));
    }

    /**
     * Fully transparent means an alpha of 0. Partial transparency returns false.
     */
    public static boolean isTransparentColor(int color) {
        return Color.alpha(color) == 0;
    }

    public static Boolean isUnauthorizedError(RetrofitError error) {
        return  error != null && error.getCause() != null && error.getCause() instanceof UnauthorizedException;
    }

    /**
     * Values starting with '#' are judged by length alone: seven characters, as in #RRGGBB, pass,
     * and the hex digits are not parsed here. The nine-character #AARRGGBB form that parseColor
     * accepts is rejected. Other strings pass only if Color.parseColor accepts them.
     */
    public static boolean isValidColorValue(String colorValue) {
        if (StringUtility.isNullOrBlank(colorValue)) {
            return false;
        }
        else if (colorValue.charAt(0) == '#') {
            boolean isNumberCorrect = colorValue.length() == 7;
            return isNumberCorrect;
        }
        else {
            try {
                Color.parseColor(colorValue);
                return true;
            }
            catch (IllegalArgumentException E) {
                return false;
            }
        }
    }

    public static void largeLog(String tag, String content) {
        if (content.length() > 4000) {
            String chunk = content.substring(0, 4000);
            content = content.substring(4000);
            largeLog(tag, content);
        }
    }

    /**
     * Returns without loading if the context, URL or target view is null. Otherwise Picasso
     * fetches the image, resizes it to width by height and sets it into the view asynchronously.
     */
    public static void loadImagePicasso(final Context context, final String url, final ImageView imageView,
                                        final int width, final int height) {
        if (context == null || url == null || imageView == null) {
            return;
        }

        final Picasso picasso = Picasso.with(context);
        picasso.load(url)
                .resize(width, height)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * Keeps transactions posted within the last 12 months, measured from now, in their original
     * order.
     */
    public static List<Transaction> onlyLast12MonthsTransactionList(List<Transaction> fullTransactionList)
    {
        Date todayDate = new Date();

        Calendar actualCal = Calendar.getInstance();
        actualCal.setTime(todayDate);
        // The cut-off is the current moment minus 12 calendar months. A transaction posted exactly
        // at that instant is kept, because before() is false for equal times.
        actualCal.add(Calendar.MONTH, -12);
        Date last12MonthDate = actualCal.getTime();

        List<Transaction> last12MonthTransactionList = new ArrayList<>();

        for (int i = 0; i < fullTransactionList.size(); i++)
        {
            Transaction individualTransaction = fullTransactionList.get(i);
            Date transactionPostedDate = individualTransaction.getPostedDate();

            // Transactions with no posted date are dropped.
            if(transactionPostedDate == null) {
                continue;
            }
            else if (transactionPostedDate.before(last12MonthDate)) {
                continue;
            }

            last12MonthTransactionList.add(individualTransaction);
        }

        return last12MonthTransactionList;
    }

    /**
     * Returns the value when the input's first token is a string and "" otherwise. Objects,
     * numbers, JSON null and unreadable input all give "".
     */
    public static String parseJSONContent(final String content) {
        JsonReader reader = new JsonReader(new StringReader(content));
        // Lenient mode lets a bare unquoted word be read as a string, so both "\"hello\"" and
        // "hello" return hello.
        reader.setLenient(true);
        String urlText = "";
        try {
            if (reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.STRING) {
                    String msg = reader.nextString();

                    if (msg != null) {
                        return msg;
                    }
                }
            }
        } catch (IOException e) {
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return urlText;
    }

    public static int pxToDp(int pixel) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Inverse of dpToPx, also truncating: 27 px at density 2.75 gives 9.8, returned as 9.
        return (int) (pixel / density);
    }

    /**
     * Replaces each {{key}} whose key is in the map, including every repeat of that placeholder.
     * Placeholders with no entry stay as they are. "Hi {{who}}, {{x}}" with who=there becomes "Hi
     * there, {{x}}".
     */
    public static String replaceBracketValuesFromMap(final String templateContent, final Map<String, String> replacementValueMap) {
        String content = templateContent;
        if (content != null) {
            final Pattern pattern = Pattern.compile("\\{\\{([^\\}]*)\\}\\}");
            final Matcher matcher = pattern.matcher(content);
            String key;
            String value;

            // The matcher scans the original text, so values inserted by earlier replacements are
            // never themselves searched for placeholders.
            while (matcher.find()) {
                key = matcher.group(1);
                value = replacementValueMap.get(key);
                if (value != null) {
                    content = content.replace("{{" + key + "}}", value);
                }
            }
        }
        return content;
    }

    /**
     * Stores the flag under "CARD_SHOWING" in the app's default preferences; a null context writes
     * nothing.
     */
    public static void saveDigitalCardOrientation(Boolean shouldDisplay, Context context) {
        if (context != null) {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (sharedPrefs != null) {
                SharedPreferences.Editor editor = sharedPrefs.edit();
                if (editor != null) {
                    editor.putBoolean("CARD_SHOWING", shouldDisplay);
                    editor.apply();
                }
            }
        }
    }

    /**
     * Posts form-encoded data over HTTPS with 15-second connect and read timeouts. It returns the
     * HTTP status, or 999 when any step throws before a status is read.
     */
    public static int sendPost(String data, String url) {
        HttpsURLConnection con = null;
        int responseCode = 999;
        try {
            con = (HttpsURLConnection) new URL(url).openConnection();
            con.setDoOutput( true );
            Map<String,String> arguments = new HashMap<>();
            arguments.put("Accept-Language", "en-US");
            arguments.put("User-Agent", ADSEventLogger.getDefaultUserAgent());
            for ( Map.Entry<String, String> entry : arguments.entrySet() ) {
                con.setRequestProperty(entry.getKey(), entry.getValue());
            }
            con.setConnectTimeout(15 * 1000);
            con.setReadTimeout(15 * 1000);
            con.setRequestMethod("POST");
            // The fixed streaming length must be the UTF-8 byte count, not the character count:
            // "a=é" has 3 characters but 4 bytes.
            byte[] out = data.getBytes( StandardCharsets.UTF_8 );
            int length = out.length;
            con.setFixedLengthStreamingMode(length);
            con.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded");
            // Closing the stream completes the body. getResponseCode then sends the request if
            // needed and waits for the status line.
            OutputStream os = new BufferedOutputStream( con.getOutputStream() );
            os.write(out);
            os.close();
            responseCode = con.getResponseCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect(); // Need to disconnect the connection
            }
        }
        return responseCode;
    }

    public static void setBrightness(final Activity activity, boolean turnOn) {
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the user's system setting, while 1.0
        // forces full brightness for this window only.
        float brightness = turnOn ? 1.0f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        Window window = activity.getWindow();

        WindowManager.LayoutParams layout = window.getAttributes();
        layout.screenBrightness = brightness;
        // Window attributes are a copy; the change takes effect only once written back with
        // setAttributes.
        window.setAttributes(layout);
    }

    /**
     * Null or empty text leaves the view's current text untouched rather than clearing it.
     */
    public static void setTextViewIfNotEmpty(final TextView textView, final String text) {
        if (!StringUtility.isNullOrEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Builds a resource name from the identifier and looks up a matching id in the app package.
     * The identifier is lower-cased, trimmed and has spaces turned into underscores before the
     * prefix and suffix are added: "Pay Now" with prefix "btn_" gives btn_pay_now.
     */
    public static void setUniqueViewId(final View view, final String uniqueIdentifier,
                                       final String prefix, final String suffix) {
        StringBuilder uniqueIdBuilder = new StringBuilder(uniqueIdentifier.toLowerCase(Locale.US).trim().replace(" ", "_"));
        if (prefix != null) {
            uniqueIdBuilder.insert(0, prefix);
        }

        if (suffix != null) {
            uniqueIdBuilder.append(suffix);
        }

        int viewId = 0;
        final Context context = view.getContext();
        if (context != null){
            final String temp = uniqueIdBuilder.toString();
            viewId = context.getResources().getIdentifier(temp, "id", context.getPackageName());
        }

        // getIdentifier returns 0 when no such id exists. The view keeps its current id in that
        // case.
        if (viewId != 0){
            view.setId(viewId);
        }
    }

    /**
     * Sorts the list in place by ascending expiry date and returns the same list. Every
     * certificate needs a non-null expiry date for compareTo.
     */
    public static List<RewardsCertificate> sortDataBasedOnExpiredDate(List<RewardsCertificate> rewardsCertificateList){
        if(rewardsCertificateList.size() > 0) {
            Collections.sort(rewardsCertificateList, new Comparator<RewardsCertificate>() {
                public int compare(RewardsCertificate certificate1, RewardsCertificate certificate2) {
                    return certificate1.getExpireDate().compareTo(certificate2.getExpireDate());
                }
            });
        }

        return rewardsCertificateList;
    }


    public static List<ScheduledPayment> sortDataBaseonTranDate(List<ScheduledPayment> schedPaymentList){
        if(schedPaymentList.size() > 0) {
            Collections.sort(schedPaymentList, new Comparator<ScheduledPayment>() {
                public int compare(ScheduledPayment schdPayment1, ScheduledPayment schdPayment2) {
                    // The arguments are compared in reverse order, so the newest transaction date
                    // comes first.
                    return schdPayment2.getTranDate().compareTo(schdPayment1.getTranDate());
                }
            });
        }
        return schedPaymentList;
    }

    /**
     * Parses with the given format and loads the result into a calendar in the default time zone.
     * A ParseException from the format propagates to the caller.
     */
    public static Calendar stringToCalendar(String date, DateFormat format) throws ParseException {
        Date parsedDate = format.parse(date);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(parsedDate);
        return calendar;
    }

    /**
     * Registers a layout listener that detects the soft keyboard and scrolls viewTop into view
     * above it. The listener is returned so the caller can pass it to removeOnGlobalLayoutListener
     * later.
     */
    public ViewTreeObserver.OnGlobalLayoutListener addScrollOnKeyboardEventListener(final View viewTop,
                                                                                    final View viewBottom,
                                                                                    final ScrollView scrollContainer) {
        final ViewTreeObserver.OnGlobalLayoutListener onKeyboardListener = new ViewTreeObserver.OnGlobalLayoutListener () {
            @Override
            public void onGlobalLayout() {
                final Rect rect = new Rect();
                viewTop.getWindowVisibleDisplayFrame(rect);
                final int screenHeight = viewTop.getRootView().getHeight();
                // The gap between the root view's height and the bottom of the visible frame is
                // the height covered by the keyboard. A 2000 px screen with the frame ending at
                // 1200 gives 800 px.
                final int keypadHeight = screenHeight - rect.bottom;

                // if more than 15% of the screen, its probably a keyboard
                boolean isKeyboardShown = keypadHeight > screenHeight * 0.15;

                if (viewBottom != null){
                    // Bottom padding equal to the keyboard height lets the scroll container move
                    // content above the keyboard. The padding is reset to 0 once the keyboard is
                    // gone.
                    viewBottom.setPadding(0, 0, 0, isKeyboardShown ? keypadHeight : 0);
                }

                if (isKeyboardShown) {
                    // Scrolls so viewTop's top edge, including its top margin, is at the top of
                    // the container. This requires MarginLayoutParams on viewTop.
                    scrollContainer.smoothScrollTo(0, viewTop.getTop() + getViewMargins(viewTop).topMargin);
                }
            }
        };

        viewTop.getViewTreeObserver().addOnGlobalLayoutListener(onKeyboardListener);
        return onKeyboardListener;
    }

    /**
     * Picks the production or UAT analytics config key based on the plugin environment. A null
     * plugin or any lookup failure yields null.
     */
    public String getAnalyticsConfigUrl(ADSNACPlugin adsnacPlugin) {
        try {
            if (adsnacPlugin != null) {
                if (adsnacPlugin.getEnvironment() == Environment.PROD) {
                    return adsnacPlugin.getConfigMapper().get("analyticsConfigProd").toString();
                } else {
                    return adsnacPlugin.getConfigMapper().get("analyticsConfigUAT").toString();
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Returns "name ( code ) " with a trailing space. If the package cannot be found it returns "
     * ( 0 ) ".
     */
    public String getAppVersion(Context context){
        String versionName = "";
        int versionCode = 0;

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName +" ( "+versionCode +" ) ";
    }

    /**
     * Combines the fixed version and build number, for example "3.28.1 ( 2 ) ".
     */
    public String getBuildVersion() {
        return getVersion() + " ( " +getBuildNumber() + " ) ";
    }

    /**
     * Walks the configured card order (default "dualCardPrivateLabel, dualCardCobrand") and
     * returns the first card type whose "<type>ClientName" entry equals the selected client name.
     * It returns "" if none match.
     */
    public String getCardTypeUsingClientName(ConfigMapper configMapper, String selectedClientName) {
        String cardOrderInString = (configMapper.get("dualCardSelectionPageCardOrder")).toString("dualCardPrivateLabel, dualCardCobrand");
        String[] cardOrderArray = cardOrderInString.split(",");

        for (String cardType:cardOrderArray) {
            String configCardClientName = (configMapper.get(cardType.trim()+ "ClientName")).toString();
            // Only the configured name is trimmed, so selectedClientName must match it exactly,
            // including whitespace.
            if (configCardClientName.trim().equals(selectedClientName)) {
                return cardType.trim();
            }
        }

        return "";
    }

    public String getDeviceName() {
        return Build.DEVICE;
    }

    public int getDeviceOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Prefers the value already held in the application configuration. If that is empty, it falls
     * back to the "eulaLastUpdatedV2" preference.
     */
    public String getLastEULAAccepted(Application applicationContext, Bus bus, ApplicationConfiguration applicationConfiguration) {
        String lastEULAAccepted = applicationConfiguration.getLastEULAAccepted();
        if(StringUtility.isNullOrEmpty(lastEULAAccepted)) {
            lastEULAAccepted = SharedPrefUtility.getStringFromSharedPreferences(applicationContext,
                    "eulaLastUpdatedV2", "");
            // A value found in preferences is copied into the configuration, and a change event is
            // posted on the bus. Later calls then return it from the configuration without posting
            // again.
            if (StringUtility.isNullOrEmpty(lastEULAAccepted) == false) {
                applicationConfiguration.setLastEULAAccepted(lastEULAAccepted);
                ApplicationConfigurationChanged applicationConfigurationChangedEvent = new ApplicationConfigurationChanged(applicationConfiguration);
                bus.post(applicationConfigurationChangedEvent);
            }
        }

        return lastEULAAccepted;
    }
    /**
     * Parses the i18n JSON and reads analytics.server and analytics.rsids into the collection URL.
     * The server becomes the host and rsids the path segment after /b/ss/. Any parse or lookup
     * failure returns "".
     */
    public String getOmnitureURL(String i18n)
    {
        String omnitureURL = "";

        try
        {
            JsonParser jsonParser = new JsonParser();

            JsonObject jsonObject = jsonParser.parse(i18n).getAsJsonObject();

            // String.valueOf on a JSON element gives its JSON text, quotes included, so the quotes
            // are stripped to leave the raw value.
            String reportSuiteID = String.valueOf(jsonObject.getAsJsonObject("analytics").get("rsids")).replace("\"","");

            String collectionServer = String.valueOf(jsonObject.getAsJsonObject("analytics").get("server")).replace("\"","");

            omnitureURL = "https://"+collectionServer+"/b/ss/"+reportSuiteID+"/0/JAVA-4.5.0-AN/s";
        }
        catch (Exception E)
        {
            E.getMessage();
        }

        return omnitureURL;
    }

    /**
     * Returns the target SDK level from the package's application info, or 0 if the package cannot
     * be found.
     */
    public int getTargetSDKVersion(Activity activity) {
        int targetSDKVersion = 0;

        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            targetSDKVersion =  packageInfo.applicationInfo.targetSdkVersion;
        }
        catch (PackageManager.NameNotFoundException E) {
            E.getMessage();
        }

        return targetSDKVersion;
    }

    /**
     * Records a successful dual-card login in preferences. It then, if a dismissal handler is set,
     * reports a dismissal with code 0 and the retailer name.
     */
    public void setDualCardLoginSuccess(ADSNACPlugin adsnacPlugin) {

        if(adsnacPlugin != null) {
            SharedPrefUtility.saveBooleanToSharedPreferences(adsnacPlugin.getApplication(), "DUAL_CARD_LOGIN_SUCCESS", true);

            if (adsnacPlugin.getDismissalHandler() != null) {
                DismissalData dismissalData = new DismissalData(0, adsnacPlugin.getApplication(), adsnacPlugin.getEnvironment(), adsnacPlugin.getADSKey().getRetailerName());
                adsnacPlugin.getDismissalHandler().handleDismissal(dismissalData);
            }
        }
    }

    /**
     * Configures the password field only when enablePasswordType4Rules is true. Type 4 gets a max
     * length, a regex, a hint and optional indicators; type 3 gets a hint and regex only when a
     * non-empty type-3 regex exists.
     */
    public void setPasswordComplexityRules(ValidationEditText passwordField, ConfigMapper configMapper, boolean needToSetTestString) {

        boolean enablePasswordType4Rules = configMapper.get("enablePasswordType4Rules").toBoolean(false);

        if (enablePasswordType4Rules) {
            String passwordType = configMapper.get("passwordType").toString();
            if (configMapper.get("passwordType").toString().equals(PasswordTypes.TYPE_4.getType())) {
                // The max length defaults to 64 when the config entry is absent.
                passwordField.setMaxLength(configMapper.get("passwordType4MaxLength").toInt(64));
                if (needToSetTestString) {

                    String regexString = configMapper.get("regexPasswordType4").toString();

                    if (TextUtils.isEmpty(regexString) == true) {
                        // An empty configured regex becomes ".*", which accepts any password.
                        regexString = ".*";
                    }

                    String passwordHintText = (configMapper.get("passwordType4ValidationErrorMessage")).toString("Password must be at least 8 characters and contain one number, a capital, and a lowercase letter.");
                    passwordField.setValidatorTestString(passwordHintText);

                    passwordField.setRegex(regexString);

                    boolean shouldShowStrengthIndicatorRules = configMapper.get("displayRulesIndicator").toBoolean(false);
                    if (shouldShowStrengthIndicatorRules) {
                        // The rules and strength indicators are each shown only when their config
                        // flag is true; both default to false.
                        passwordField.enableRulesIndicator(1);
                    }

                    boolean shouldShowStrengthIndicator = configMapper.get("displayStrengthIndicator").toBoolean(false);
                    if (shouldShowStrengthIndicator) {
                        passwordField.enableStrengthIndicator();
                    }
                }
            }
            else if (passwordType.equals(PasswordTypes.TYPE_3.getType())) {
                String passwordType3RegexString = configMapper.get("regexPasswordType3").toString();
                if (!StringUtility.isNullOrEmpty(passwordType3RegexString)) {
                    if (needToSetTestString) {
                        String passwordHintText = (configMapper.get("registrationCreateAccountValidatePassword")).toString();
                        passwordField.setValidatorTestString(passwordHintText);
                        passwordField.setRegex(configMapper.get("regexPasswordType3").toString());
                    }
                }
            }
        }
    }

    /**
     * Luhn checksum: counting from the rightmost digit, every second digit is doubled, and the
     * total must be a multiple of 10. "79927398713" is valid. Every character must be a digit, so
     * spaced output from formatCardNumber throws NumberFormatException. An empty string sums to 0
     * and returns true.
     */
    public boolean validateCardNumber(String x) throws NumberFormatException {
        int sum = 0;
        boolean alternate = false;
        for (int i = x.length() - 1; i >= 0; i--) {
            int n = Integer.parseInt(x.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                if (n > 9) {
                    // For a doubled value from 10 to 18, n % 10 + 1 equals the sum of its two
                    // digits: 16 becomes 6 + 1 = 7.
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }

        return (sum % 10 == 0);
    }
}
