/*
 * Wraps a nullable home page response under the snake_case property name home_page_response.
 */
package com.elvatix.torrid.model

data class GlobalResponseModel(
    val home_page_response: HomePageResponseModel?
)
