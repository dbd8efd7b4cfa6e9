/*
 * Converts one-to-one between ClothType and SourceType.
 */
package com.calvoza.telrevel.data.model

/**
 * Serves as the fallback in SourceType.fromType for strings it does not match directly.
 */
fun ClothType.toSourceType(): SourceType {
    return when (this) {
        ClothType.TOP -> {
            SourceType.TOP
        }

        ClothType.BOTTOM -> {
            SourceType.BOTTOM
        }

        ClothType.FULL_SET -> {
            SourceType.FULL_SET
        }
    }
}

/**
 * The when has no else branch, so adding a SourceType constant breaks compilation until it is
 * mapped here.
 */
fun SourceType.toClothType(): ClothType {
    return when (this) {
        SourceType.TOP -> {
            ClothType.TOP
        }

        SourceType.BOTTOM -> {
            ClothType.BOTTOM
        }

        SourceType.FULL_SET -> {
            ClothType.FULL_SET
        }
    }
}
