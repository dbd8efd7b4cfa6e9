/*
 * Runs the media picker: PickerScreenContent draws it, and each chosen asset goes through
 * onAssetSelected or onSampleImageSelect, which read the config in the view model's uiState.
 * Depending on that config, the pick is handed back to the caller and the activity finishes, or a
 * single pick shows an ad and is passed on, or a multiple pick is appended to the selection.
 * ImagePickerViewModel carries cameraFile from startCamera to the camera result, and its closed
 * flag ends the activity.
 */
package com.calvoza.telrevel.screen.imagepicker.ui

import app.ads.AdsManager
import app.telrevel.ui.logEvent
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
import androidx.compose.runtime.currentComposer
import androidx.core.content.FileProvider
import androidx.lifecycle.viewmodel.CreationExtras
import android.os.Environment
import android.provider.MediaStore
import app.dialog.UpdatePermissionDialog
import app.imagepicker.ui.AssetPickerCallback
import app.imagepicker.ui.PickerSelectionHandler
import app.media.AssetType
import app.media.MediaType
import app.media.SampleImage
import imagepicker.PickerContext
import imagepicker.PickerOption
import java.io.File
import java.io.IOException
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber
import app.imagepicker.ui.ImagePickerViewModel
import app.imagepicker.ui.PickerScreenContent
import app.imagepicker.ui.AssetPickerLifecycleCollector
import app.imagepicker.ui.PickupCollector
import kotlinx.coroutines.flow.first

open class AssetPickerActivity : AppCompatActivity() {

    /**
     * Koin resolves the view model on first read, with creation extras from AssetPickerFactory
     * kind 0; NONE means no lock guards that first creation.
     */
    private val viewModelDelegate = run {
        val factory = { AssetPickerFactory(this, 0).invoke() as CreationExtras }
        lazy(LazyThreadSafetyMode.NONE) {
            getViewModel<ImagePickerViewModel>(extrasProducer = factory)
        }
    }

    val permissionsHelper = lazy {
        AssetPickerFactory(this, 1).invoke() as PickerContext
    }

    @JvmField val lifecycleHelper = PermissionRequester(this)

    /**
     * This is a field because the activity result API needs registration before the activity is
     * started; the callback then runs on every return from the launched screen.
     */
    private val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        runOnUiThread {
            if (!isFinishing) {
                // The launched screen returns a uri string under asset_id, the same key this
                // activity uses for its own result; no extra means no pick.
                val uriString = result.data?.getStringExtra(
                    "asset_id")
                if (uriString != null) {
                    // The id comes from the hash of System.nanoTime(), so it does not depend on
                    // the uri, and the asset is typed PHOTO whatever was picked.
                    val picked = SnapAsset(
                        id = System.nanoTime().hashCode().toLong(),
                        uri = Uri.parse(uriString),
                        name = null,
                        dateTaken = null,
                        duration = null,
                        type = AssetType.PHOTO,
                    )
                    onAssetSelected(picked)
                }
            }
        }
    }

    /**
     * The capture app writes to cameraFile; a taken photo is then picked like any other asset.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        val file = pickerViewModel.cameraFile
        // startCamera sets cameraFile before launch; only RESULT_OK with that file present yields
        // a pick, and the pick uses a file uri rather than the FileProvider uri the camera wrote
        // through.
        if (result.resultCode == RESULT_OK && file != null) {
            onAssetSelected(SnapAsset(file.hashCode().toLong(), Uri.fromFile(file), file.name, null, null, AssetType.PHOTO))
        }
    }

    private val adLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AdsManager>()
    }

    private val currentState get() = pickerViewModel.uiState.value

    val pickerViewModel: ImagePickerViewModel
        get() = viewModelDelegate.value



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent { PickerScreenContent(this, 2).invoke(currentComposer, 0) }

        setupObservers()

        logEvent("IMAGE_PICKER_LAUNCH")
    }

    override fun onStart() {
        super.onStart()
        handlePermissionsOnStart()
    }

    // ---------- Init ----------
    private fun setupObservers() {
        // A successful pick opens the editor (PickupCollector, while STARTED); close() finishes.
        lifecycleScope.launch { AssetPickerLifecycleCollector(this@AssetPickerActivity, PickupCollector(this@AssetPickerActivity)).collect() }
        lifecycleScope.launch { pickerViewModel.closed.first { it }; finish() }
        // Only portrait pickers refresh on each entry to STARTED; repeatOnLifecycle cancels the
        // block on stop and runs it again on the next start.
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
        // Any state besides Granted or Denied leads to a request that accepts partial media
        // access, and the refresh waits for its result; a settled state refreshes at once.
        if (permissionState.value != PermissionState.Granted && permissionState.value != PermissionState.Denied) {
            lifecycleHelper.requestPermissions(
                onPermissionResult = {

                    pickerViewModel.refresh()
                },
                allowPartialAccess = true
            )
        } else {
            pickerViewModel.refresh()
        }
    }



    fun onAssetSelected(asset: SnapAsset) {
        val config = currentState.config
        // Branch order matters: returnResultAndFinish wins over the selection type.
        when {
            config.returnResultAndFinish -> {
                val returnIntent = Intent()
                returnIntent.putExtra("asset_id", asset.uri.toString())
                setResult(RESULT_OK, returnIntent)
                finish()
            }

            config.selectionType == SelectionType.Single -> {
                // The disclaimer flag is cleared now and set again only from the ad's callback,
                // while onUriPicked runs at once; portraits get the pick-image ad, others the
                // pick-clothe ad.
                if (currentState.config.objectType == ImageCategory.PORTRAIT) {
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
                val selectionType = pickerViewModel.pickerConfig.selectionType
                if (selectionType is SelectionType.Multiple) {
                    val selectedAssets = pickerViewModel.selectedAssets
                    // With max 3, picks are added while the selection holds 0, 1 or 2 assets and
                    // dropped at 3; min is not checked here.
                    if (selectedAssets.value.size != selectionType.max) {
                        // A new list replaces the old one because a StateFlow emits only for a
                        // value unequal to the last, so mutating in place would go unseen.
                        val updated = selectedAssets.value.toMutableList()
                        updated.add(asset)
                        selectedAssets.update { updated }
                    }
                }
            }
        }

        logEvent("IMAGE_PICKER_CLICK_ITEM")

    }

    /**
     * A sample image: handed back by id, or (single pick) the interstitial runs and then
     * PickerSelectionHandler accepts the disclaimer and selects the sample.
     */
    fun onSampleImageSelect(sample: SampleImage) {
        val config = currentState.config
        // Unlike onAssetSelected, the result carries the sample's id under asset_id rather than a
        // uri, and a Multiple config ignores samples.
        if (config.returnResultAndFinish) {
            setResult(RESULT_OK, Intent().putExtra("asset_id", sample.id))
            finish()
        } else if (config.selectionType == SelectionType.Single) {
            // The flag stays false until the ad finishes; kind 0 of PickerSelectionHandler serves
            // portraits, kind 1 the rest.
            pickerViewModel.setDisclaimerAccepted(false)
            if (config.objectType == ImageCategory.PORTRAIT) {
                adLazy.value.showPickImageAd(this, PickerSelectionHandler(this, sample, 0))
            } else {
                adLazy.value.showPickClotheAd(this, PickerSelectionHandler(this, sample, 1))
            }
        }
    }

    /** Limited access: the update-permission dialog's choice comes back through AssetPickerCallback kind 3. */
    fun updateMediaPermission() {
        // The listener is registered before the dialog is shown so its result is not missed;
        // OPTION is an index into PickerOption.entries.
        supportFragmentManager.setFragmentResultListener(UpdatePermissionDialog.REQUEST_KEY, this) { _, bundle ->
            AssetPickerCallback(this, 3).invoke(PickerOption.entries[bundle.getInt(UpdatePermissionDialog.OPTION)])
        }
        UpdatePermissionDialog().show(supportFragmentManager, null)
    }

    /** Capture with the camera app into a temporary file (video capture for a video picker). */
    fun startCamera() {
        val action = if (currentState.config.selectionAssetType == MediaType.VIDEO) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE
        val intent = Intent(action)
        if (intent.resolveActivity(packageManager) != null) {
            val file = try {
                // A null suffix gives the temp file a .tmp ending; an IOException is logged and
                // the capture is skipped.
                File.createTempFile("telrevel_camera", null, getExternalFilesDir(Environment.DIRECTORY_PICTURES))
            } catch (ex: IOException) {
                Timber.e(ex)
                null
            }
            if (file != null) {
                // The file is stored on the view model before launch so cameraLauncher can find
                // it, even if the activity is recreated in the meantime.
                pickerViewModel.cameraFile = file
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.fileprovider", file))
                cameraLauncher.launch(intent)
            }
        }
        logEvent("IMAGE_PICKER_CLICK_CAMERA")
    }

    /** The footer's button of a multiple pick: its click does nothing in this version. */
    fun onCreateClick() {
    }

    companion object {
        /** The intent extra (and saved-state key) of the AssetPickerConfig. */
        const val EXTRA_CONFIG = "config"
    }

}
