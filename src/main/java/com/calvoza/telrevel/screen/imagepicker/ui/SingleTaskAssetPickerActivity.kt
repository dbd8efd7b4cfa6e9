/*
 * The same picker as AssetPickerActivity under its own class, with nothing overridden.
 */
package com.calvoza.telrevel.screen.imagepicker.ui

class SingleTaskAssetPickerActivity : AssetPickerActivity()
