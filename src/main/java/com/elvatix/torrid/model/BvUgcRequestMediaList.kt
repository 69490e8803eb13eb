package com.elvatix.torrid.model

/**
 * The media items of a UGC submit request are the MediaContent items the picker keeps.
 */
typealias BvUgcRequestMediaList = MediaContent
