/*
 * Tests SattaRepository directly against the cloud store, with no UI. A write made straight to a
 * cloud node must reach the state flows and the local database by the time setValue returns. A
 * repository edit must show up in the cloud node. Incomplete or removed nodes leave the previous
 * state in place, except for the app update node, which falls back to defaults.
 */
package app.dortano.com

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.dortano.com.data.local.SattaDatabaseHelper
import app.dortano.com.data.repository.SattaRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloudSyncTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = clearCloud()

    @Test
    fun cloudWritesReachTheAppAndEditsReachTheCloud() {
        val repository = SattaRepository(context)

        cloud.getReference("single_jodi").setValue(mapOf("number" to "88"))
        assertEquals("88", repository.singleJodiState.value.number)
        // use closes the helper after the read, so the value must already be stored locally.
        assertEquals("88", SattaDatabaseHelper(context).use { it.getSingleJodi().number })

        // Editing one market rewrites the whole results list: index 0 carries id 1 and its name,
        // and all ten markets remain.
        repository.updateResult(1, "11", "22")
        val first = cloudRead("results").child("0")
        assertEquals(1L, first.child("id").getValue(Long::class.java))
        assertEquals("हरियाणा किंग", first.child("name").getValue(String::class.java))
        assertEquals("22", first.child("newValue").getValue(String::class.java))
        assertEquals(10, cloudRead("results").children.count())
    }

    @Test
    fun incompleteCloudNodesLeaveTheAppAsItWas() {
        val repository = SattaRepository(context)

        // A market without a name is dropped; an emptied list is not passed on.
        val named = mapOf("id" to 2, "name" to "नया बाज़ार", "oldValue" to "5", "newValue" to "6")
        // The first entry has no name and is dropped, and only the named one comes through.
        cloud.getReference("results").setValue(listOf(mapOf("id" to 3, "oldValue" to "1"), named))
        assertEquals(listOf("नया बाज़ार"), repository.resultsState.value.map { it.name })
        cloud.getReference("results").setValue(null)
        assertEquals(listOf("नया बाज़ार"), repository.resultsState.value.map { it.name })

        // A jodi without its number is not taken.
        cloud.getReference("single_jodi").setValue(mapOf("heading" to "बिना नंबर"))
        // The seeded number stays in place.
        assertEquals("47", repository.singleJodiState.value.number)

        // The update node is read even when partial or gone: what is missing falls back to version 1.
        cloud.getReference("app_update").setValue(mapOf("latestVersionCode" to 3))
        assertEquals(3, repository.appUpdateState.value.latestVersionCode)
        assertFalse(repository.appUpdateState.value.isForceUpdate)
        cloud.getReference("app_update").setValue(null)
        assertEquals(1, repository.appUpdateState.value.latestVersionCode)
    }
}
