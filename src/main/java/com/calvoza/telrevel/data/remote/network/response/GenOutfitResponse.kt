/*
 * Outfit generation task report: status text, task id, integer progress, optional signed download
 * URL and NSFW flag.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName as JsonKey

data class GenOutfitResponse(
    @JsonKey("status")
    val status: String,
    @JsonKey("download_signed_url")
    val downloadSignedUrl: String?,
    @JsonKey("task_id")
    val taskId: String,
    @JsonKey("progress")
    val progress: Int,
    @JsonKey("is_nsfw")
    val isNSFW: Boolean?
)
