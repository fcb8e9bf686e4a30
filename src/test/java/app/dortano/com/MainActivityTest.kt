/*
 * Launches MainActivity under Robolectric, checks that the splash text shows first, then advances
 * the test clock and checks that the home texts are shown while the splash text and another label
 * are gone.
 */
package app.dortano.com

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: MainActivity launched as Android launches it, through the splash to home. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun splashLeadsToHome() {
        rule.onNodeWithText("DORTANO").assertIsDisplayed()
        // The rule's main clock is moved by hand, so the splash's wait passes without real time;
        // passSplash uses the same 2000 ms.
        rule.mainClock.advanceTimeBy(2000)
        rule.onNodeWithText("SATTA GURU").assertIsDisplayed()
        rule.onNodeWithText("आज के परिणाम").assertIsDisplayed()
        // assertDoesNotExist proves the splash has left the composition, not only that home is
        // drawn above it.
        rule.onNodeWithText("DORTANO").assertDoesNotExist()
        rule.onNodeWithText("अपडेट करें").assertDoesNotExist()
    }
}
