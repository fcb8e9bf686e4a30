package app.dortano.com

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/** A second client of the app's cloud, as another device would be. */
val cloud: FirebaseDatabase = FirebaseDatabase.getInstance("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com")

/** The cloud outlives each test, like a real one: a test that writes it empties it again. */
fun clearCloud() = cloud.getReference("").setValue(null)

fun cloudRead(path: String): DataSnapshot {
    var read: DataSnapshot? = null
    cloud.getReference(path).addValueEventListener(object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            if (read == null) read = snapshot
        }

        override fun onCancelled(error: DatabaseError) {}
    })
    return read!!
}

/** Lets the splash run out. */
fun ComposeTestRule.passSplash() {
    mainClock.advanceTimeBy(2000)
    onNodeWithText("SATTA GURU").assertExists()
}

/** Taps a home entry, scrolling the menu to it first. */
fun ComposeTestRule.openFromHome(label: String) {
    onNode(hasScrollAction()).performScrollToNode(hasText(label))
    onNodeWithText(label).performClick()
}

fun ComposeTestRule.back() {
    onNodeWithContentDescription("Back").performClick()
}
