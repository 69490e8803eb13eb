package config.flags;

public abstract class FeatureFlags {

    /**
     * Always returns false, so callers always take the non-refactor branch.
     */
    public static boolean isWorkspaceAssessmentRefactorEnabled() {
        return false;
    }
}
