package com.galdavan.accountcenter.ui.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is placed on a type to define its analytics page name.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AnalyticsPage {
    /**
     * Page name used for analytics on the annotated type, readable at runtime.
     */
    String value();
}
