/*
 * Gives each widget type bounds for its request limit, and all three constants set a minimum of 3
 * and a maximum of 10.
 */
package com.melrifen.styliticsdata.util

enum class Widget {

    DYNAMIC_GALLERIES {
        override val widgetRequestMinLimit: Int = 3
        override val widgetRequestMaxLimit: Int = 10
    },
    STYLED_FOR_YOU {
        override val widgetRequestMinLimit: Int = 3
        override val widgetRequestMaxLimit: Int = 10
    },
    SHOP_THE_SET {
        override val widgetRequestMinLimit: Int = 3
        override val widgetRequestMaxLimit: Int = 10
    };

    /**
     * Both limits are abstract, so any new constant must override each one.
     */
    abstract val widgetRequestMinLimit: Int
    abstract val widgetRequestMaxLimit: Int

}
