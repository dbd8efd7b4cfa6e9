/*
 * Robolectric tests of the asset picker activity, backed by an in-memory SQLite provider
 * registered under the media store authority. Each test grants some, all or none of the media
 * permissions, inserts image rows through the content resolver, and builds the picker intent from
 * AssetPickerLauncher with a config extra added. It then launches the activity with
 * ActivityScenario and drives its Compose UI. The tests cover album listing and a single pick's
 * result, the multi-pick cap, the permission card, and the limited-access banner.
 */
package com.calvoza.telrevel.screen.imagepicker.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentResolver
import android.database.Cursor
import android.os.Bundle
import android.os.CancellationSignal
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.imagepicker.ui.AssetPickerLauncher
import app.media.ImageCategory
import app.media.MediaType
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device's media store for the test: one SQLite table of image rows. */
class TestMediaProvider : ContentProvider() {
    /**
     * An in-memory database created per provider instance, so each registration starts with an
     * empty table.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _display_name TEXT, bucket_display_name TEXT, datetaken INTEGER, date_added INTEGER, mime_type TEXT, _size INTEGER, media_type INTEGER, duration INTEGER)")
    }
    override fun onCreate() = true
    /**
     * The legacy query forwards with an empty Bundle, so the selection, arguments and sort passed
     * here are dropped and every row is returned.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        query(uri, projection, Bundle(), null)
    // The media store's bundle query: selection, sort, and the page's offset and limit.
    override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor {
        val a = args ?: Bundle()
        // SQLite's "offset,limit" form, for example offset 20 and limit 20 give "20,20"; a missing
        // offset reads as 0, and with no limit key the whole table is returned.
        val limit = if (a.containsKey(ContentResolver.QUERY_ARG_LIMIT)) "${a.getInt(ContentResolver.QUERY_ARG_OFFSET)},${a.getInt(ContentResolver.QUERY_ARG_LIMIT)}" else null
        // The uri is ignored and the order is always date_added DESC, whatever sort was asked for;
        // only the bundle's selection and its arguments filter rows.
        return db.query("files", projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null, "date_added DESC", limit)
    }
    /**
     * The row id comes from the INTEGER PRIMARY KEY on a fresh table, so inserts get 1, 2, 3 in
     * order and each returned uri ends with that id.
     */
    override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("files", null, values))
    override fun getType(uri: Uri): String? = null
    /**
     * Updates and deletes change nothing and report 0 rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class AssetPickerActivityTest {
    /**
     * An empty rule, because ActivityScenario launches the activity rather than the rule.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Clears the global Koin context so the next test can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    private fun insertImages(vararg albumAndName: Pair<String, String>): List<Uri> {
        // Registered on every call, so the resolver's inserts and any media store query go to this
        // provider's table.
        Robolectric.setupContentProvider(TestMediaProvider::class.java, MediaStore.AUTHORITY)
        return albumAndName.mapIndexed { i, (album, name) ->
            app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                // date_added rises with the index, so later pairs are newer: sea 1000, sand 1001,
                // mum 1002 are returned as mum, sand, sea.
                put("_display_name", name); put("bucket_display_name", album); put("date_added", 1000L + i)
                put("mime_type", "image/jpeg"); put("_size", 100); put("media_type", 1)
            })!!
        }
    }

    /** The intent AssetPickerLauncher starts the picker with, carrying [config]. */
    private fun pickerIntent(config: AssetPickerConfig): Intent {
        // A throwaway host activity exists only to record the intent that launchPicker starts.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AssetPickerLauncher.launchPicker(host, ImageCategory.PORTRAIT)
        // nextStartedActivity takes the recorded intent, and the test's config is put under
        // "config" in place of any value already stored under that key.
        return shadowOf(host).nextStartedActivity.putExtra("config", config)
    }

    /**
     * Waits up to 10 seconds for at least one node showing the text.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithTextCount(text) > 0 }

    /**
     * Returns a count, 0 when nothing matches, so callers can assert absence without a failing
     * finder.
     */
    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size

    @Test
    fun listsAlbumsAndReturnsTheTappedAsset() {
        // Both permissions give full library access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        // uris keeps the order of the pairs, so uris[1] is sand.jpg.
        val uris = insertImages("Beach" to "sea.jpg", "Beach" to "sand.jpg", "Family" to "mum.jpg")
        // The editor's config: a single pick handed back by id.
        val scenario = ActivityScenario.launchActivityForResult<AssetPickerActivity>(
            pickerIntent(AssetPickerConfig(ImageCategory.PORTRAIT, MediaType.PHOTO, SelectionType.Single, true, true)))

        waitForText("Family")
        compose.onNodeWithText("Beach").assertExists()
        // Thumbnails are found by the display name as content description, and they load after the
        // album names.
        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("sand.jpg")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("sand.jpg").performClick()

        // A single pick finishes at once with RESULT_OK and the tapped row's content uri string as
        // "asset_id".
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals(uris[1].toString(), scenario.result.resultData.getStringExtra("asset_id"))
    }

    @Test
    fun multiplePickStopsAtTheMaximum() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        insertImages("Beach" to "a.jpg", "Beach" to "b.jpg", "Beach" to "c.jpg")
        // Multiple(1, 2) is the 1-to-2 range that the label checked below shows.
        val scenario = ActivityScenario.launch<AssetPickerActivity>(
            pickerIntent(AssetPickerConfig(ImageCategory.CLOTHE, MediaType.PHOTO, SelectionType.Multiple(1, 2), true, false)))

        compose.waitUntil(10_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("c.jpg")).fetchSemanticsNodes().isNotEmpty() }
        // The third tap goes past the maximum of 2, so it must not be added.
        listOf("c.jpg", "b.jpg", "a.jpg").forEach { compose.onNodeWithContentDescription(it).performClick() }

        // Reads the selection from the view model on the activity's thread.
        scenario.onActivity { assertEquals(2, it.pickerViewModel.selectedAssets.value.size) }
        compose.onNodeWithText("Select 1 to 2 photos").assertExists()
    }

    @Test
    fun deniedPermissionShowsThePermissionCard() {
        // No permission is granted here, while rows still exist, so the card is shown only because
        // access is missing.
        insertImages("Beach" to "a.jpg")
        ActivityScenario.launch<AssetPickerActivity>(
            pickerIntent(AssetPickerConfig(ImageCategory.PORTRAIT, MediaType.PHOTO, SelectionType.Single, true, false)))

        waitForText("Allow access to your photo library to pick a photo")
        compose.onNodeWithText("Allow access").assertExists()
    }

    @Test
    fun limitedAccessShowsTheBanner() {
        // Only the user-selected permission means limited access: the banner is shown and the
        // "Allow access" card is not.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        insertImages("Beach" to "a.jpg")
        ActivityScenario.launch<AssetPickerActivity>(
            pickerIntent(AssetPickerConfig(ImageCategory.PORTRAIT, MediaType.PHOTO, SelectionType.Single, true, false)))

        waitForText("You gave access to selected photos only. Tap here to manage")
        assertEquals(0, compose.onAllNodesWithTextCount("Allow access"))
    }
}
