/*
 * Bundles a content source with its optional MIME type and data source.
 */
package app.source

import app.data.DataSource
import app.io.ContentSource

data class SourceResult(
    val source: ContentSource,
    val mimeType: String?,
    val dataSource: DataSource
) : SourceBase()
