/*
 * Supplies the remote source: an injected one if set through the companion, else a default
 * RemoteDataSource.
 */
package com.melrifen.ui.datasource.remote

class DataSource {
    /**
     * Read at construction, so a later injection only affects instances created afterwards.
     */
    val remote: IRemoteDataSource = externalRemote ?: RemoteDataSource()

    companion object {
        private var externalRemote: IRemoteDataSource? = null
        fun setExternalRemoteDataSource(externalRemote: IRemoteDataSource) {
            DataSource.externalRemote = externalRemote
        }
    }
}
