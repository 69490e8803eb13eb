/*
 * Wraps a home-page response as one non-null list of components.
 */
package com.elvatix.torrid.model

data class HomePageResponseModel(val components: List<HomeComponentsModel>)
