package media

/** The paging source of one album's device media: app.media.PagingSource over a MediaQuery. */
internal typealias MediaPagingSource = app.media.PagingSource
