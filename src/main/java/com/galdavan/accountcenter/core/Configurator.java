package com.galdavan.accountcenter.core;

import ads.com.google.gson.Gson;
import ads.com.google.gson.GsonBuilder;
import ads.javax.inject.Inject;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.configuration.settings.User;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.json.DateDeserializer;
import com.galdavan.accountcenter.json.IntegerTypeAdapter;
import com.galdavan.accountcenter.security.PBKDF2SHA256KeyProvider;
import com.galdavan.client.api.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Locale;

/**
 * Configurator
 * <p/>
 * Configures plugin functionality and handles ADSKey translations.
 * This is only ever used for internal SDK purposes and clients should not
 * be concerned with any of the functionality of this class specifically.
 */
public class Configurator {

    //number of times to iterate the SHA 256 key.
    public static final int ITERATIONS = 10000;

    /**
     * This lower iteration count is kept as its own constant; callers needing it pass it to the
     * overloads taking an iteration count.
     */
    public static final int ITERATIONS_LEGACY = 64;

    //PBKDF2SHA256KeyProvider
    @Inject
    public static PBKDF2SHA256KeyProvider pbkdf2SHA256KeyProvider;


    /**
     * Generate an encrypted key based on a given password and the number of iterations
     *
     * @param password   password for encryption
     * @param iterations the number of times to iterate through the encryption algorithm
     * @return EncryptedKey object based on the key and iterations.
     */
    public static EncryptedKey generateEncryptedKey(final String password, final int iterations)
            throws GeneralSecurityException {
        // The static provider is set only by static injection, so calling this before injection
        // runs throws NullPointerException.
        byte[] secretKey = pbkdf2SHA256KeyProvider.getKey(password, iterations);
        return new EncryptedKey(secretKey);
    }


    /**
     * Generate an encrypted key based on a given password and the default number of iterations.
     *
     * @param password password for encryption
     * @return EncryptedKey object based on the key and iterations.
     */
    public static EncryptedKey generateEncryptedKey(final String password)
            throws GeneralSecurityException {
        byte[] secretKey = pbkdf2SHA256KeyProvider.getKey(password, Configurator.ITERATIONS);
        return new EncryptedKey(secretKey);
    }

    /**
     * Generate an encrypted key from a username and password with the default number of iterations.
     *
     * @param username username, lower-cased before use
     * @param password password for encryption
     * @return EncryptedKey object based on the key and iterations.
     */
    public static EncryptedKey generateEncryptedKey(final String username, final String password)
            throws GeneralSecurityException {
        return generateEncryptedKey(username, password, Configurator.ITERATIONS);
    }

    /**
     * Generate an encrypted key from a username and password with the given number of iterations.
     *
     * @param username   username, lower-cased before use
     * @param password   password for encryption
     * @param iterations the number of times to iterate through the encryption algorithm
     * @return EncryptedKey object based on the key and iterations.
     */
    public static EncryptedKey generateEncryptedKey(final String username, final String password,
            final int iterations) throws GeneralSecurityException {
        // Lower-casing with a fixed locale makes "User" and "user" derive the same key on every
        // device locale.
        byte[] secretKey = pbkdf2SHA256KeyProvider.getKey(username.toLowerCase(Locale.US), password, iterations);
        return new EncryptedKey(secretKey);
    }

    /**
     * Clear an encrypted configuration stored for the given user identifier.
     *
     * @param pluginContext A valid plugin context
     * @param adsKey        The ADS Client Key
     * @param userIdentifier The user identifier
     * @param environment   Environment where this object is set
     */
    public static <T> void ClearEncryptedConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final String userIdentifier,
            final Environment environment,
            final Class<T> type) {
        final String preferenceKey = createEncryptedConfigurationSharedPreferenceKey(
                adsKey,
                userIdentifier,
                environment,
                type.getSimpleName());

        ClearConfigurationForKey(preferenceKey, pluginContext, type);
    }

    /**
     * Load an encrypted configuration while presenting the proper credentials for decryption.
     * <p/>
     * Returns null if the stored value cannot be decrypted or parsed.
     *
     * @param pluginContext A valid plugin context
     * @param adsKey        The ADS Client Key
     * @param hashedUsername The hashed username
     * @param environment   Environment where this object is set
     * @return The configuration of the requested type.
     */
    public static <T> T LoadEncryptedConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final String hashedUsername,
            final Environment environment,
            final EncryptedKey encryptedKey,
            final Class<T> type) {

        // The null check runs before any preference access, so no lookup happens without a key.
        if (encryptedKey == null) {
            throw new IllegalArgumentException("Encrypted key cannot be null");
        }

        final String preferenceKey = createEncryptedConfigurationSharedPreferenceKey(
                adsKey,
                hashedUsername,
                environment,
                type.getSimpleName());

        return LoadEncryptedConfigurationWithKey(pluginContext, encryptedKey, type, preferenceKey);
    }

    /**
     * Load an encrypted configuration stored for the client key and environment.
     * <p/>
     * Returns null if the stored value cannot be decrypted or parsed.
     *
     * @param pluginContext A valid plugin context
     * @param adsKey        The ADS Client Key
     * @param environment   Environment where this object is set
     * @return The configuration of the requested type.
     */
    public static <T> T LoadEncryptedConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final Environment environment,
            final EncryptedKey encryptedKey,
            final Class<T> type) {

        if (encryptedKey == null) {
            throw new IllegalArgumentException("Encrypted key cannot be null");
        }

        final String preferenceKey = createEncryptedConfigurationSharedPreferenceKey(
                adsKey,
                environment,
                type.getSimpleName());

        return LoadEncryptedConfigurationWithKey(pluginContext, encryptedKey, type, preferenceKey);
    }


    /**
     * Save a given configuration via a key and retailer name.
     *
     * @param pluginContext A valid plugin context
     * @param adsKey        The ADS Client Key
     * @param environment   Environment where this object is set
     * @param configuration The object being saved.
     */
    public static <T> void SaveConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final Environment environment,
            final T configuration) {

        // This key is built inline with the same "%s-%s-%s" pattern as the helper, so it matches
        // what hasConfiguration looks up; change both together.
        final String configKey = String.format("%s-%s-%s",
                adsKey.getRetailerName(),
                configuration.getClass().getSimpleName(),
                environment.toString());

        // Each configuration class has its own preference file named after its simple name, so two
        // classes with the same simple name share one file.
        final SharedPreferences sharedPref =
                pluginContext.getSharedPreferences(
                        configuration.getClass().getSimpleName(),
                        Context.MODE_PRIVATE);
        final SharedPreferences.Editor pref = sharedPref.edit();
        final String configJSON = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .create()
                .toJson(configuration);

        pref.putString(configKey, configJSON);
        // apply() writes asynchronously; a read in the same process sees the value at once, but it
        // may not be on disk yet if the process dies.
        pref.apply();
    }


    /**
     * Save a given configuration for a hashed username.
     *
     * @param pluginContext  A valid plugin context
     * @param adsKey         The ADS Client Key
     * @param hashedUsername The hashed username
     * @param environment    Environment where this object is set
     * @param configuration  The object being saved.
     */
    public static <T> void SaveConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final String hashedUsername,
            final Environment environment,
            final T configuration) {

        // Plain and encrypted entries for the same user differ only by the "encrypted" segment in
        // the key, so they never overwrite each other.
        final String configKey = createConfigurationSharedPreferenceKey(
                adsKey,
                hashedUsername,
                environment,
                configuration.getClass().getSimpleName());

        final SharedPreferences sharedPref =
                pluginContext.getSharedPreferences(
                        configuration.getClass().getSimpleName(),
                        Context.MODE_PRIVATE);
        final SharedPreferences.Editor pref = sharedPref.edit();
        final String configJSON = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .create()
                .toJson(configuration);

        pref.putString(configKey, configJSON);
        pref.apply();
    }


    /**
     * Load a configuration of the given type
     *
     * @param pluginContext A valid plugin context
     * @param adsKey        The ADS Client Key
     * @param environment   Environment where this object is set
     * @return The configuration of the requested type.
     */
    public static <T> T LoadConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final Environment environment,
            final Class<T> type) {

        final String configKey = String.format("%s-%s-%s",
                adsKey.getRetailerName(),
                type
                        .getSimpleName(),
                environment.toString());

        final SharedPreferences sharedPref =
                pluginContext.getSharedPreferences(type.getSimpleName(), Context.MODE_PRIVATE);
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .create();

        if (sharedPref != null) {
            // A missing entry yields "", for which Gson returns null instead of throwing.
            final String configString = sharedPref.getString(configKey, "");
            return gson.fromJson(configString, type);
        }
        return null;
    }

    /**
     * Store an encrypted configuration with the given encrypted key
     *
     * @param pluginContext A valid plugin context
     * @param adsKey        The ADS Client Key
     * @param environment   Environment where this object is set
     */
    public static <T> void StoreSecureConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final Environment environment,
            final EncryptedKey encryptedKey,
            final T configuration) throws GeneralSecurityException {
        if (encryptedKey == null) {
            throw new IllegalArgumentException("encryptedKey cannot be null");
        }
        final String preferenceKey = createEncryptedConfigurationSharedPreferenceKey(
                adsKey,
                environment,
                configuration.getClass().getSimpleName());

        storeSecureConfigurationWithKey(pluginContext, encryptedKey, configuration, preferenceKey);

    }


    /**
     * Store an encrypted configuration using the hashed username and an encrypted key.
     * <p/>
     * The username is lower-cased and used as an identifier in the shared preference storage.
     *
     * @param pluginContext  A valid plugin context
     * @param adsKey         The ADS Client Key
     * @param environment   Environment where this object is set
     * @param hashedUsername The hashed username used as the storage identifier.
     */
    public static <T> void StoreSecureConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final String hashedUsername,
            final Environment environment,
            final EncryptedKey encryptedKey,
            final T configuration) throws GeneralSecurityException {
        if (encryptedKey == null) {
            throw new IllegalArgumentException("encryptedKey cannot be null");
        }

        final String preferenceKey = createEncryptedConfigurationSharedPreferenceKey(
                adsKey,
                hashedUsername,
                environment,
                configuration.getClass().getSimpleName());

        storeSecureConfigurationWithKey(pluginContext, encryptedKey, configuration, preferenceKey);
    }


    /**
     * Clear configuration for a given username and environment
     * <p/>
     * This will remove the stored configuration for the given retailer, environment, and
     * username based on the Class type for the configuration.
     */
    public static <T> void ClearConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final String hashedUsername,
            final Environment environment,
            final Class<T> type) {

        final String preferenceKey = createConfigurationSharedPreferenceKey(
                adsKey,
                hashedUsername,
                environment,
                type.getSimpleName());

        ClearConfigurationForKey(preferenceKey, pluginContext, type);
    }


    /**
     * Clear a stored encrypted configuration based on a given username and environment.
     */
    public static <T> void clearConfiguration(
            final Context pluginContext,
            final String hashedUsername,
            final ADSKey adsKey,
            final Environment environment,
            final Class<T> type) {

        final String preferenceKey = createEncryptedConfigurationSharedPreferenceKey(
                adsKey,
                hashedUsername,
                environment,
                type.getSimpleName());

        ClearConfigurationForKey(preferenceKey, pluginContext, type);
    }

    /**
     * Generate a hashed username
     * <p/>
     * This is the SHA-256 digest of the Base64-encoded, lower-cased username.
     *
     * @param username cleartext username of the account holder
     * @return a hashed version of the username, or an empty string on failure
     */
    public static String generateHashedUsername(final String username) {
        try {
            // The digest bytes are turned into a string as UTF-8, so bytes that are not valid
            // UTF-8 become replacement characters and different names can yield the same result.
            final MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(
                    Base64.encode(
                            username
                                    .toLowerCase(Locale.US)
                                    .getBytes(StandardCharsets.UTF_8),
                            Base64.DEFAULT));
            return new String(md.digest(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, including a null username, returns an empty string instead of throwing.
            return "";
        }
    }


    /**
     * Check for a given configuration based on the client key and environment
     */
    public static boolean hasConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final Environment environment,
            final Class type) {

        final String storeKey = type.getSimpleName();
        final String key = createConfigurationSharedPreferenceKey(
                adsKey,
                environment,
                storeKey);
        final SharedPreferences sharedPref = pluginContext.getSharedPreferences(storeKey, Context.MODE_PRIVATE);
        return sharedPref.contains(key);
    }


    /**
     * Check for a given configuration based on the client key, username and environment
     */
    public static boolean hasConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final String hashedUsername,
            final Environment environment,
            final Class type) {

        final String storeKey = type.getSimpleName();
        final String key = createConfigurationSharedPreferenceKey(
                adsKey,
                hashedUsername,
                environment,
                storeKey);

        final SharedPreferences sharedPref = pluginContext.getSharedPreferences(storeKey, Context.MODE_PRIVATE);
        return sharedPref.contains(key);
    }


    /**
     * Check for a given encrypted configuration based on the client key, username and environment
     */
    public static boolean hasConfiguration(
            final Context pluginContext,
            final String hashedUsername,
            final ADSKey adsKey,
            final Environment envrionment,
            final Class type) {

        final String storeKey = type.getSimpleName();
        final String key = createEncryptedConfigurationSharedPreferenceKey(
                adsKey,
                hashedUsername,
                envrionment,
                storeKey);

        final SharedPreferences sharedPref = pluginContext.getSharedPreferences(storeKey, Context.MODE_PRIVATE);
        return sharedPref.contains(key);
    }

    /**
     * Check for a given encrypted configuration based on the client key and environment
     */

    public static boolean hasEncryptedConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final Environment environment,
            final Class type) {

        final String storeKey = type.getSimpleName();
        final String key = createEncryptedConfigurationSharedPreferenceKey(
                adsKey,
                environment,
                storeKey);

        final SharedPreferences sharedPref = pluginContext.getSharedPreferences(storeKey, Context.MODE_PRIVATE);
        return sharedPref.contains(key);
    }


    /**
     * Check for a given encrypted configuration based on the client key, username and environment
     */

    public static boolean hasEncryptedConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final String hashedUsername,
            final Environment environment,
            final Class type) {

        final String storeKey = type.getSimpleName();
        final String key = createEncryptedConfigurationSharedPreferenceKey(
                adsKey,
                hashedUsername,
                environment,
                storeKey);

        final SharedPreferences sharedPref = pluginContext.getSharedPreferences(storeKey, Context.MODE_PRIVATE);
        return sharedPref.contains(key);
    }


    /**
     * Clear a stored encrypted configuration based on the client key and environment
     */
    public static void ClearEncryptedConfiguration(
            final Context pluginContext,
            final ADSKey adsKey,
            final Environment environment,
            final Class<User> type) {
        final String preferenceKey = createEncryptedConfigurationSharedPreferenceKey(
                adsKey,
                environment,
                type.getSimpleName());

        ClearConfigurationForKey(preferenceKey, pluginContext, type);
    }


    /*
     * ########################## HELPER FUNCTIONS #################################
     */


    /**
     * Delete the stored configuration of a given type.
     * <p/>
     * This will delete the file within the private application's shared preferences.
     * This file can be accessed at /data/data/<app-package>/shared_prefs/<configurationType>.xml
     */
    public static boolean deleteConfiguration(
            final Context applicationContext,
            final Class type) {

        // The path is built from the files directory's parent, assuming preferences live in a
        // sibling "shared_prefs" folder; false is returned if no such file exists.
        final String dir = applicationContext.getFilesDir().getParent() + File.separator + "shared_prefs" + File.separator;
        final File file = new File(dir, type.getSimpleName() + ".xml");
        // Deleting the file directly skips any cached SharedPreferences instance, which can still
        // serve the old values in this process.
        return file.delete();
    }


    /**
     * Helper function to remove an Configuration from storage, based on the particular preferenceKey.
     * Also requires a valid plugin context and the configuration type.
     */
    private static <T> void ClearConfigurationForKey(
            final String preferenceKey,
            final Context pluginContext,
            final Class<T> type) {

        final SharedPreferences sharedPref =
                pluginContext.getSharedPreferences(type.getSimpleName(), Context.MODE_PRIVATE);
        sharedPref
                .edit()
                .remove(preferenceKey)
                .apply();
    }


    /**
     * Clear every configuration stored in the shared preferences for the given type
     */
    public static <T> void ClearConfiguration(final Context pluginContext, final Class<T> type) {
        final SharedPreferences sharedPref =
                pluginContext.getSharedPreferences(type.getSimpleName(), Context.MODE_PRIVATE);
        sharedPref
                .edit()
                .clear()
                .apply();
    }


    /**
     * Helper function to store encrypted Configuration for Hashed_Usernames.
     * <p/>
     * Requires a plugin context to access shared preferences, and the preference key for
     * access to a particular context.
     */
    private static <T> void storeSecureConfigurationWithKey(
            final Context pluginContext,
            final EncryptedKey encryptedKey,
            final T configuration,
            final String preferenceKey)
            throws GeneralSecurityException {
        final SharedPreferences sharedPref = pluginContext.getSharedPreferences(configuration.getClass().getSimpleName(),
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor pref = sharedPref.edit();
        final Gson gb = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .create();
        final String configJSON = gb.toJson(configuration);

        final byte[] encryptedBytes = pbkdf2SHA256KeyProvider.encrypt(encryptedKey.getSecretKey(), configJSON);
        // Stored as Base64 text because preference values are strings; the loader must decode with
        // the same flags.
        final String encrypted = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        pref.putString(preferenceKey, encrypted);
        pref.apply();

    }


    /**
     * Helper function to load encrypted configuration for Hashed_Usernames.
     * <p/>
     * Requires a plugin context to access shared preferences, and the preference key for
     * access to a particular context. Returns null if decryption or parsing fails.
     */
    private static <T> T LoadEncryptedConfigurationWithKey(
            final Context pluginContext,
            final EncryptedKey encryptedKey,
            final Class<T> type,
            final String preferenceKey) {


        final SharedPreferences sharedPref = pluginContext.getSharedPreferences(type.getSimpleName(),
                Context.MODE_PRIVATE);
        final Gson gb = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .create();

        if (sharedPref != null) {
            // A missing entry decodes to zero bytes, which fails decryption and ends as null
            // through the catch below.
            final String encrypted = sharedPref.getString(preferenceKey, "");
            final byte[] encryptedBytes = Base64.decode(encrypted.getBytes(), Base64.DEFAULT);
            try {
                final byte[] bytes = pbkdf2SHA256KeyProvider.decrypt(encryptedKey.getSecretKey(), encryptedBytes);

                // The bytes are decoded with the platform default charset, while
                // generateHashedUsername uses UTF-8 explicitly.
                final String decryptedConfig = new String(bytes);
                return gb.fromJson(decryptedConfig, type);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Private helper to generate a String that can be used as a key for shared preferences
     */
    private static String createConfigurationSharedPreferenceKey(
            final ADSKey adsKey,
            final Environment environment,
            final String configClass) {

        return createConfigurationSharedPreferenceKeyWithFormat(
                adsKey,
                environment,
                configClass,
                "%s-%s-%s");
    }

    /**
     * Private helper to generate a String that can be used as a key for shared preferences
     * for encrypted store.
     */
    private static String createEncryptedConfigurationSharedPreferenceKey(
            final ADSKey adsKey,
            final Environment environment,
            final String configClass) {

        return createConfigurationSharedPreferenceKeyWithFormat(
                adsKey,
                environment,
                configClass,
                "%s-encrypted-%s-%s");
    }

    /**
     * Private helper to generate a String that can be used as a key for shared preferences.
     * Uses the given key format input as the template.
     */
    private static String createConfigurationSharedPreferenceKeyWithFormat(
            final ADSKey adsKey,
            final Environment environment,
            final String configClass,
            final String keyFormat) {
        // The environment is passed as an object here; String.format calls its toString(), giving
        // the same text as the username variant.
        return String.format(
                keyFormat,
                adsKey.getRetailerName(),
                configClass,
                environment);
    }


    /**
     * Private helper to generate a String that can be used as a key for shared preferences
     * for use with hashed usernames as identifiers.
     */
    private static String createConfigurationSharedPreferenceKey(
            final ADSKey adsKey,
            final String hashedUsername,
            final Environment environment,
            final String configClass) {

        return createConfigurationSharedPreferenceKeyWithFormat(
                adsKey,
                hashedUsername,
                environment,
                configClass,
                "%s-%s-%s-%s");
    }

    /**
     * Private helper to generate a String that can be used as a key for shared preferences
     * for encrypted store with hashed usernames as identifiers.
     */
    private static String createEncryptedConfigurationSharedPreferenceKey(
            final ADSKey adsKey,
            final String hashedUsername,
            final Environment environment,
            final String configClass) {

        return createConfigurationSharedPreferenceKeyWithFormat(
                adsKey,
                hashedUsername,
                environment,
                configClass,
                "%s-encrypted-%s-%s-%s");
    }

    /**
     * Private helper to generate a String that can be used as a key for shared preferences.
     * Uses the given key format input as the template.
     */
    private static String createConfigurationSharedPreferenceKeyWithFormat(
            final ADSKey adsKey,
            final String hashedUsername,
            final Environment environment,
            final String configClass,
            final String keyFormat) {
        return String.format(
                keyFormat,
                adsKey.getRetailerName(),
                hashedUsername.toLowerCase(Locale.US),
                configClass,
                environment.toString());
    }

}
