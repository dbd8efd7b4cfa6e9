/*
 * Task event carrying an optional result URL and an NSFW flag.
 */
package app.repository

data class Success(val resultUrl: String?, val isNSFW: Boolean) : TaskEvent()
