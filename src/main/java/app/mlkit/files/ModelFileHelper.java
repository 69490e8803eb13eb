/*
 * Holds a model manager passed in at construction, plus shared constants: a logger and three ML
 * Kit model directory names built from one format pattern.
 */
package app.mlkit.files;

import com.google.android.gms.common.internal.GmsLogger;

import io.ModelManager;

public class ModelFileHelper {
    public static final GmsLogger logger = new GmsLogger("ModelFileHelper", "");

    /**
     * Each directory name puts a kind into the same pattern, so "custom" gives
     * com.google.mlkit.custom.models, and likewise for base and translate.
     */
    public static final String customModelDir = String.format("com.google.mlkit.%s.models", "custom");
    public static final String baseModelDir = String.format("com.google.mlkit.%s.models", "base");

    public static final String translateModelDir =
            String.format("com.google.mlkit.%s.models", "translate");
    public final ModelManager modelManager;

    public ModelFileHelper(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

}
