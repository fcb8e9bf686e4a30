/*
 * Walks the user screens from home and checks them against the seeded content. Then it checks the
 * three actions that hand off to other apps, and the exit confirmation. Started activities are
 * read back from Robolectric's shadow activity in launch order.
 */
package app.dortano.com

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() = rule.passSplash()

    /**
     * Each call takes the next started activity off the shadow's queue, so calls must follow the
     * order of the actions.
     */
    private fun nextIntent(): Intent = shadowOf(rule.activity).nextStartedActivity

    @Test
    fun eachScreenShowsItsSeededDataAndGoesBack() {
        val screens = mapOf(
            "आज के परिणाम" to listOf("हरियाणा किंग", "12", "34"),
            "आज की सिंगल जोड़ी" to listOf("47", "हल्की पलट सहित", "ALL GAME"),
            "आज की सॉलिड जोड़ियाँ" to listOf("12", "78", "23 - 45 - 67 - 89"),
            "आज की सपोर्ट जोड़ियाँ" to listOf("90", "63"),
            "आज का सिंगल हरूप" to listOf("777", "अंदर // बाहर", "बाहर = बाहर की साइड अच्छा है"),
            "आज की टिप्स" to listOf("सभी 10 मार्केट स्पेशल गाइडेंस", "★★★★★"),
            "यूट्यूब वीडियो" to listOf("DORTANO - डेली पासिंग पकड़ जोड़ी स्पेशल वीडियो")
        )
        for ((entry, shown) in screens) {
            rule.openFromHome(entry)
            shown.forEach { rule.onNodeWithText(it).assertIsDisplayed() }
            rule.back()
            // After each back, the home title must be visible again before the next entry opens.
            rule.onNodeWithText("SATTA GURU").assertIsDisplayed()
        }
    }

    @Test
    fun videoRateAndShareOpenOtherApps() {
        rule.openFromHome("यूट्यूब वीडियो")
        rule.onNodeWithText("DORTANO - डेली पासिंग पकड़ जोड़ी स्पेशल वीडियो").performClick()
        nextIntent().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // Tapping a video card must open its stored URL with a plain view intent.
            assertEquals(Uri.parse("https://www.youtube.com/watch?v=dQw4w9WgXcQ"), it.data)
        }
        rule.back()

        // The rating and share entries launch straight from home, so no back press is needed
        // between them.
        rule.openFromHome("5 स्टार रेटिंग और अपडेट")
        nextIntent().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(Uri.parse("https://app.example"), it.data)
        }

        rule.openFromHome("इस ऐप को शेयर कीजिए")
        // Sharing goes through a chooser wrapping an ACTION_SEND whose text contains the app link.
        nextIntent().let { chooser ->
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://app.example"))
        }
    }

    @Test
    fun exitAsksThenFinishes() {
        rule.openFromHome("ऐप से बाहर निकलें")
        // Declining closes the dialog and leaves the activity running, while accepting finishes
        // it.
        rule.onNodeWithText("नहीं").performClick()
        rule.onNodeWithText("ऐप से बाहर निकलें?").assertDoesNotExist()
        assertTrue(!rule.activity.isFinishing)

        rule.openFromHome("ऐप से बाहर निकलें")
        rule.onNodeWithText("ऐप से बाहर निकलें?").assertIsDisplayed()
        rule.onNodeWithText("हाँ").performClick()
        assertTrue(rule.activity.isFinishing)
    }
}
