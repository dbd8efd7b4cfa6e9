package com.calvoza.telrevel.screen.imagepicker.ui

import app.ads.AdsManager
import analytics.logEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import imagepicker.PermissionRequester
import imagepicker.PermissionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.media.ImageCategory
import app.media.SnapAsset
import app.imagepicker.ui.AssetPickerFactory
import picker.CameraHandler
import app.imagepicker.ui.ImagePickerViewModel
import app.imagepicker.ui.PickerScreenContent

open class AssetPickerActivity : AppCompatActivity() {

    /**
     * NONE locking: the view model is built on first access, which happens only on the main thread
     * here.
     */
    private val viewModelDelegate = run {
        val factory = { AssetPickerFactory(this) }
        lazy(LazyThreadSafetyMode.NONE) {
            ImagePickerViewModel(application, factory())
        }
    }

    private val permissionsHelper = lazy {
        AssetPickerFactory(this)
    }

    private val lifecycleHelper = PermissionRequester(this)

    /**
     * Registered in a property initializer, so it is in place before onCreate. It reads the same
     * "asset_id" extra that onAssetSelected writes.
     */
    private val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        runOnUiThread {
            // A result that arrives while the activity is closing is dropped rather than turned
            // into a selection.
            if (!isFinishing) {
                val uriString = result.data?.getStringExtra(
                    "asset_id")
                if (uriString != null) {
                    // The id comes from a hash of the current nanoTime, not from the uri, so
                    // picking one uri twice gives two ids.
                    val picked = SnapAsset(
                        id = System.nanoTime().hashCode().toString(),
                        uri = Uri.parse(uriString),
                    )
                    onAssetSelected(picked)
                }
            }
        }
    }

    private val cameraLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CameraHandler(this)
    }

    private val adLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdsManager(this)
    }

    private val currentState get() = pickerViewModel.uiState.value

    val pickerViewModel: ImagePickerViewModel
        get() = viewModelDelegate.value



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent { PickerScreenContent(pickerViewModel) }

        setupObservers()

        logEvent("IMAGE_PICKER_LAUNCH")
    }

    override fun onStart() {
        super.onStart()
        handlePermissionsOnStart()
    }

    // ---------- Init ----------
    private fun setupObservers() {
        // Only portrait pickers refresh on every return to STARTED. repeatOnLifecycle cancels the
        // callback on stop and runs it again on the next start.
        if (currentState.config.objectType == ImageCategory.PORTRAIT) {
            val callback: suspend CoroutineScope.() -> Unit = {
                pickerViewModel.refresh()
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED, callback)
            }
        }
    }

    private fun handlePermissionsOnStart() {
        lifecycleHelper.refreshPermissionState()

        val permissionState = lifecycleHelper.permissionState
        // Permission is requested only while the state is neither Granted nor Denied. Otherwise
        // the list refreshes at once, and after a request it refreshes in onResult.
        if (permissionState.value != PermissionState.Granted && permissionState.value != PermissionState.Denied) {
            lifecycleHelper.requestPermissions(
                onResult = {

                    pickerViewModel.refresh()
                },
                isInitialRequest = true
            )
        } else {
            pickerViewModel.refresh()
        }
    }



    fun onAssetSelected(asset: SnapAsset) {
        val config = currentState.config
        when {
            // This branch wins over any selection type: the uri is handed back and the activity
            // closes.
            config.returnResultAndFinish -> {
                val returnIntent = Intent()
                returnIntent.putExtra("asset_id", asset.uri.toString())
                setResult(RESULT_OK, returnIntent)
                finish()
            }

            config.selectionType == SelectionType.Single -> {
                if (currentState.config.objectType == ImageCategory.PORTRAIT) {
                    // The flag stays false until the ad's callback sets it true. onUriPicked runs
                    // straight away and does not wait for the ad.
                    pickerViewModel.setDisclaimerAccepted(false)
                    adLazy.value.showPickImageAd(this) { pickerViewModel.setDisclaimerAccepted(true) }
                } else {
                    pickerViewModel.setDisclaimerAccepted(false)
                    adLazy.value.showPickClotheAd(this) { pickerViewModel.setDisclaimerAccepted(true) }
                }
                pickerViewModel.onUriPicked(asset.uri)
            }
            config.selectionType is SelectionType.Multiple -> {
                // Adds the asset unless the selection already holds the maximum count
                val selectionType = pickerViewModel.currentConfig().selectionType
                if (selectionType is SelectionType.Multiple) {
                    val selectedAssets = pickerViewModel.selectedAssets
                    if (selectedAssets.value.size != selectionType.max) {
                        val updated = selectedAssets.value.toMutableList()
                        updated.add(asset)
                        selectedAssets.update { updated }
                    }
                }
            }
        }

        // Logged in every branch, including after finish().
        logEvent("IMAGE_PICKER_CLICK_ITEM")

    }

}
