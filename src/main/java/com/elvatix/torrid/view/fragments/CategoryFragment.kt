package com.elvatix.torrid.view.fragments

/**
 * A category's sub-menu. MenuFragment draws both the top menu and a category's drill-down (its
 * "categories" and "isSubCategory" arguments), so this name points there.
 */
typealias CategoryFragment = MenuFragment
