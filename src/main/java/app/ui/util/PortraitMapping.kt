package app.ui.util

import app.clothes.entity.PortraitEntity
import com.calvoza.telrevel.data.local.room.entity.EmbeddedPortrait

fun PortraitEntity.toEmbeddedPortrait(): EmbeddedPortrait {
    // Only imageId is defaulted, to an empty string when null.
    return EmbeddedPortrait(id, uri, thumbnailUri, imageId ?: "", isServerData, isGood, gender)
}
