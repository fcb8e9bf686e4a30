/*
 * Drives the admin flow through the real activity under Robolectric. It covers the PIN dialog,
 * each dashboard save reaching its user screen and the cloud store, adding and deleting videos,
 * and the update notice on home. Every test starts past the splash and clears the cloud
 * afterwards, so edits do not leak into the next test. The private helpers find fields and buttons
 * by the title of their card, so a test names a card and a label instead of a screen position.
 */
package app.dortano.com

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.espresso.Espresso
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdminTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun setUp() = rule.passSplash()

    @After
    fun tearDown() = clearCloud()

    /** Nodes of the dashboard card whose title is [section]. */
    private fun inSection(section: String): SemanticsMatcher = hasParent(hasAnyChild(hasText(section)))

    private fun type(section: String, label: String, text: String, index: Int = 0) {
        // Row and Column add no semantics nodes, so a field inside a result card's Row still
        // shares a parent with the card title. index picks among several matches, the first by
        // default, and the replacement overwrites the field's whole text.
        rule.onAllNodes(hasSetTextAction() and hasText(label) and inSection(section))[index].performTextReplacement(text)
    }

    private fun press(section: String, button: String) {
        // The scroll brings the button into view on the scrolling dashboard before it is clicked.
        rule.onNode(hasClickAction() and hasText(button) and inSection(section)).performScrollTo().performClick()
    }

    private fun login(pin: String) {
        // The password field is matched by its label, and it is the only one on screen while the
        // dialog is open.
        rule.onNode(hasSetTextAction() and hasText("पासवर्ड")).performTextReplacement(pin)
        rule.onNodeWithText("लॉगिन").performClick()
    }

    private fun openDashboard() {
        rule.onNodeWithContentDescription("Admin").performClick()
        login("Satta@459")
        rule.onNodeWithText("एडमिन डैशबोर्ड").assertIsDisplayed()
    }

    @Test
    fun pinGuardsTheDashboardAndLeavingLogsOut() {
        // This test opens the dialog from the home entry, while openDashboard uses the icon whose
        // content description is "Admin".
        rule.openFromHome("एडमिन लॉगिन")
        login("1234")
        rule.onNodeWithText("गलत पासवर्ड दर्ज किया गया!").assertIsDisplayed()
        rule.onNode(isDialog()).assertExists()
        // After a wrong PIN has left the dialog open with its error, spaces around the correct PIN
        // are still accepted.
        login(" Satta@459 ")
        rule.onNodeWithText("एडमिन डैशबोर्ड").assertIsDisplayed()

        type("एडमिन पिन", "नया पिन", "4321")
        press("एडमिन पिन", "पिन बदलें")
        // Leaving the dashboard logs out, so reopening asks for the PIN again, and the old PIN is
        // now refused.
        rule.back()
        rule.onNodeWithContentDescription("Admin").performClick()
        login("Satta@459")
        rule.onNodeWithText("गलत पासवर्ड दर्ज किया गया!").assertIsDisplayed()
        login("4321")
        rule.onNodeWithText("एडमिन डैशबोर्ड").assertIsDisplayed()
    }

    @Test
    fun everySectionSaveShowsOnItsScreen() {
        openDashboard()
        // The first results card is matched by its market name, and the same value is later read
        // back from index 0 of the cloud results list.
        type("हरियाणा किंग", "नया", "99")
        press("हरियाणा किंग", "सेव करें")
        type("सिंगल जोड़ी", "नंबर", "58")
        press("सिंगल जोड़ी", "सेव करें")
        type("सॉलिड जोड़ी", "नंबर 4", "19")
        type("सॉलिड जोड़ी", "पकड़ जोड़ी", "11 - 22")
        press("सॉलिड जोड़ी", "सेव करें")
        type("सपोर्ट जोड़ी", "नंबर 1", "17")
        press("सपोर्ट जोड़ी", "सेव करें")
        type("सिंगल हरूप", "नंबर", "333")
        type("सिंगल हरूप", "नोट", "अंदर की साइड")
        press("सिंगल हरूप", "सेव करें")
        type("आज की टिप्स", "लोकेशन", "गली स्पेशल")
        press("आज की टिप्स", "सेव करें")
        rule.back()

        val screens = mapOf(
            "आज के परिणाम" to listOf("99"),
            "आज की सिंगल जोड़ी" to listOf("58"),
            "आज की सॉलिड जोड़ियाँ" to listOf("19", "11 - 22"),
            "आज की सपोर्ट जोड़ियाँ" to listOf("17"),
            "आज का सिंगल हरूप" to listOf("333", "अंदर की साइड"),
            "आज की टिप्स" to listOf("गली स्पेशल")
        )
        // Every edited value must show on its user screen once the dashboard has been left.
        for ((entry, shown) in screens) {
            rule.openFromHome(entry)
            shown.forEach { rule.onNodeWithText(it).assertIsDisplayed() }
            rule.back()
        }
        assertEquals("58", cloudRead("single_jodi").child("number").getValue(String::class.java))
        assertEquals("99", cloudRead("results").child("0").child("newValue").getValue(String::class.java))
    }

    @Test
    fun videosAreAddedAndDeleted() {
        openDashboard()
        type("यूट्यूब वीडियो", "वीडियो शीर्षक", "नया वीडियो")
        type("यूट्यूब वीडियो", "वीडियो URL", "https://video.example/1")
        press("यूट्यूब वीडियो", "वीडियो जोड़ें")
        rule.onNodeWithText("नया वीडियो").assertExists()
        // Four entries are expected in the cloud node after this one addition.
        assertEquals(4, cloudRead("youtube_videos").children.count())

        // The newest video is listed first.
        rule.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(
            androidx.compose.ui.semantics.SemanticsProperties.ContentDescription, listOf("हटाएँ")
        ))[0].performScrollTo().performClick()
        // The deleted video disappears from the dashboard at once and later from the user screen,
        // while the seeded video stays.
        rule.onNodeWithText("नया वीडियो").assertDoesNotExist()
        rule.back()
        rule.openFromHome("यूट्यूब वीडियो")
        rule.onNodeWithText("नया वीडियो").assertDoesNotExist()
        rule.onNodeWithText("DORTANO - डेली पासिंग पकड़ जोड़ी स्पेशल वीडियो").assertIsDisplayed()
    }

    @Test
    fun publishedUpdatesAskOnHome() {
        openDashboard()
        type("ऐप अपडेट", "वर्ज़न कोड", "2")
        type("ऐप अपडेट", "शीर्षक", "वर्ज़न 2 आया")
        press("ऐप अपडेट", "अपडेट पब्लिश करें")
        rule.back()
        // An unforced update offers a later button, and back dismisses the dialog.
        rule.onNodeWithText("बाद में").assertIsDisplayed()
        // Unlike a plain back press, this does not fail when the press would close the app.
        Espresso.pressBackUnconditionally()
        rule.onNodeWithText("वर्ज़न 2 आया").assertDoesNotExist()

        openDashboard()
        // The forced-update switch is the dashboard's only toggleable node. Code and title are not
        // typed again because the form refilled from the published update.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        press("ऐप अपडेट", "अपडेट पब्लिश करें")
        assertEquals(true, cloudRead("app_update").child("isForceUpdate").getValue(Boolean::class.java))
        rule.back()
        // A forced update has no later button, and back does not dismiss it.
        rule.onNodeWithText("बाद में").assertDoesNotExist()
        Espresso.pressBackUnconditionally()
        rule.onNodeWithText("वर्ज़न 2 आया").assertIsDisplayed()

        // Once the published version is the one installed, even a forced update no longer asks.
        shadowOf(rule.activity.packageManager).getInternalMutablePackageInfo(rule.activity.packageName).longVersionCode = 2
        // Recreating the activity after the installed version code is raised to 2 makes the update
        // check run again against the new value.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("SATTA GURU").assertIsDisplayed()
        rule.onNodeWithText("वर्ज़न 2 आया").assertDoesNotExist()
    }
}
