/*
 * A successful result holding a Uri. Two instances are equal, and hash alike, exactly when their
 * uris are equal.
 */
package app.editor2

import android.net.Uri

class SuccessResult(val uri: Uri) : UriResult() {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SuccessResult) return false
		if (uri != other.uri) return false
		return true
	}

	override fun hashCode(): Int {
		return uri.hashCode()
	}

	override fun toString(): String {
		return "Success(uri=$uri)"
	}
}
