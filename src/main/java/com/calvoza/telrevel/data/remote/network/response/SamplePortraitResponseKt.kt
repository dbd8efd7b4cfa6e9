/*
 * Turns a server sample portrait into the app's Portrait, always marked good and server-sourced,
 * with both timestamps taken at conversion.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.calvoza.telrevel.data.model.Portrait

fun SamplePortraitResponse.toPortrait() =
    Portrait(
        id = id,
        uri = url,
        thumbnailUri = thumbnailUrl ?: "",
        isGood = true,
        imageId = imageID,
        isServerData = true,
        gender = gender,
        createdAt = System.currentTimeMillis(),
        updatedAt = System.currentTimeMillis()
    )
