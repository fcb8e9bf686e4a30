package app.dortano.com

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.dortano.com.data.local.SattaDatabaseHelper
import app.dortano.com.data.repository.SattaRepository
import org.junit.After
import org.junit.Assert.assertEquals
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
        assertEquals("88", SattaDatabaseHelper(context).use { it.getSingleJodi().number })

        repository.updateResult(1, "11", "22")
        val first = cloudRead("results").child("0")
        assertEquals(1L, first.child("id").getValue(Long::class.java))
        assertEquals("हरियाणा किंग", first.child("name").getValue(String::class.java))
        assertEquals("22", first.child("newValue").getValue(String::class.java))
        assertEquals(10, cloudRead("results").children.count())
    }
}
