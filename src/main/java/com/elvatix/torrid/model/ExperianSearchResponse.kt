package com.elvatix.torrid.model

import f.c_2

data class ExperianSearchResponse(
    @c_2("result")
    var result: Result? = null
) {
}
