/*
 * Gson reads the JSON "session_id" field into imageId.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName as b_2

data class UploadImageResponse(
    @b_2("session_id")
    val imageId: String
)
