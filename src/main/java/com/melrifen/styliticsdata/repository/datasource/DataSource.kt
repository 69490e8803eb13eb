package com.melrifen.styliticsdata.repository.datasource

/**
 * Where the repository gets its data from: the remote APIs.
 */
internal class DataSource {
    val remote = RemoteDataSource()
}
