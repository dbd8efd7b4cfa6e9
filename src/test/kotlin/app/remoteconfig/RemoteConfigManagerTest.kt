/*
 * Checks how RemoteConfigManager turns fetched JSON into typed settings. A fetched key wins, a
 * missing key yields the default written in code, and a value that does not parse falls back to
 * that default. Each test feeds JSON through RemoteConfigFile.serve and clears it after.
 */
package app.remoteconfig

import androidx.test.core.app.ApplicationProvider
import app.session.SessionPreferences
import com.calvoza.telrevel.data.remote.config.model.EditorConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testing.RemoteConfigFile

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {
    private val config = RemoteConfigFile()
    private lateinit var manager: RemoteConfigManager

    private fun fetch(json: String) = config.serve(manager, json)

    @Before
    fun setUp() {
        manager = RemoteConfigManager(SessionPreferences(ApplicationProvider.getApplicationContext()))
        // An empty object is served first, so every getter starts from its code default.
        fetch("{}")
    }

    @After
    fun tearDown() {
        config.clear(manager)
        stopKoin()
    }

    @Test
    fun fetchedValueOverridesDefaultAndMissingKeyGivesCodeDefault() {
        assertEquals(15, manager.getDailyLimitUsage().limit)

        // editor_limit is the field read back as the daily limit. TRYON_EDITOR_CONFIG is absent,
        // so the editor config is the default.
        fetch("""{"DAILY_LIMIT_USAGE": {"editor_limit": 3, "limit_usage_services": ["tryon"]}}""")

        assertEquals(3, manager.getDailyLimitUsage().limit)
        assertEquals(EditorConfig(1024, 1024, "full_set", "popular"), manager.getEditorConfig())
        // The fetch is over, so billing's wait for "not fetching" passes.
        assertFalse(manager.isFetching.value)
    }

    @Test
    fun unparsableValueFallsBackToCodeDefault() {
        // CONFIG is a string that is not JSON. TRYON_EDITOR_CONFIG gives only max_clothes_size,
        // and that 512 still comes through.
        fetch("""{"CONFIG": "not json", "TRYON_EDITOR_CONFIG": {"max_clothes_size": 512}}""")

        assertEquals(24L, manager.getConfig().tryOnInputValidDurationInHour)
        assertEquals(512, manager.getEditorConfig().maxClothesSize)
    }
}
