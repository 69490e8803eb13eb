package com.galdavan.accountcenter.core.provider;

import com.galdavan.accountcenter.Initializer;

/**
 * This provider is responsible for initialization of Mobile Library prerequisites.
 *
 */
public class InitializerProvider {

    private static Initializer initializer;

    /**
     * The constructor is tagged as private because this provider class is static.
     */
    private InitializerProvider() {

    }

    /**
     * Fetches an instance of the Initializer object.
     *
     * @return Initializer object.
     */
    public static Initializer getInstance() {
        // Not synchronized; two threads calling at once while the field is null can each create an
        // Initializer.
        if (initializer == null) {
            // if we don't know about the initializer yet, we'll create a new one
            initializer = new Initializer();
        } else if (initializer.isFinished()) {
            // if we know about it, but think it's finished, we'll kill it, and then create a new one
            try {
                // finalize is called directly to release the finished instance. Any Throwable is
                // only printed, so replacement always proceeds.
                initializer.finalize();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            initializer = null;
            // A finished instance is never returned; callers always get a null-free,
            // unfinished-or-running Initializer.
            initializer = new Initializer();
        }

        return initializer;
    }

    /**
     * Checks the existence of the provided Initializer object.
     *
     * @return a flag for object existence.
     */
    public static boolean hasInstance() {
        return (initializer != null);
    }

    /**
     * Checks the status of the provided Initializer object.
     *
     * @return a flag for object completion.
     */
    public static boolean isFinished() {
        // False both when no instance exists and when one is still running.
        return ((initializer != null) && (initializer.isFinished()));
    }
}
