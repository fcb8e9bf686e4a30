/*
 * Builds the PIN dialog that guards admin access, and the scrolling dashboard that edits the
 * content the other screens show, the admin PIN and the app update notice. Each dashboard card
 * collects one StateFlow from SattaViewModel and copies it into local draft state. Its button
 * hands the drafts back to a matching update method on the view model, and nothing is written
 * while typing. AdminSection gives each card its frame and trailing button, and AdminField gives
 * the single-line inputs, so a card body only wires drafts to fields. Drafts keyed on a collected
 * value reset whenever that value changes, while the video and PIN drafts are cleared by hand
 * after their action.
 */
package app.dortano.com.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dortano.com.data.model.AppUpdateInfo
import app.dortano.com.ui.SattaViewModel
import app.dortano.com.ui.components.SattaTopBar
import app.dortano.com.ui.theme.primaryGreen

@Composable
fun AdminLoginDialog(viewModel: SattaViewModel, onDismiss: () -> Unit, onSuccess: () -> Unit) {
    // The typed PIN lives only in this dialog and starts empty each time the dialog is composed
    // again, because remembered state is dropped when the caller stops showing it.
    var pin by remember { mutableStateOf("") }
    val error by viewModel.adminPinError.collectAsState()
    // Confirming passes the raw typed text to viewModel.loginAdmin, and only a true result runs
    // onSuccess. Otherwise the dialog stays up, and closing is left to onDismiss, which the cancel
    // button and an outside tap or back press all invoke.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("एडमिन लॉगिन", fontWeight = FontWeight.Bold) },
        text = {
            Column {
                // The positional arguments are the value and its change callback. The password
                // transformation only masks what is drawn, and pin still holds the plain text.
                OutlinedTextField(
                    pin,
                    { pin = it },
                    label = { Text("पासवर्ड") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
                )
                // The red line is added beneath the field only when the view model holds a
                // non-null error.
                error?.let { Text(it, color = Color(0xFFD32F2F), modifier = Modifier.padding(top = 6.dp)) }
            }
        },
        confirmButton = {
            Button(
                onClick = { if (viewModel.loginAdmin(pin)) onSuccess() },
                colors = ButtonDefaults.buttonColors(containerColor = primaryGreen)
            ) {
                Text("लॉगिन")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("रद्द करें")
            }
        }
    )
}

/** One titled card of the dashboard, ending in its save button. */
@Composable
private fun AdminSection(title: String, saveLabel: String, onSave: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        // Content runs in this Column's scope, so callers can use ColumnScope modifiers, and every
        // child, the button included, gets the same 6 dp gap.
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(title, color = primaryGreen, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            content()
            // The button is always enabled, so any checking of the drafts is up to the onSave
            // callback.
            Button(onClick = onSave, colors = ButtonDefaults.buttonColors(containerColor = primaryGreen)) {
                Text(saveLabel)
            }
        }
    }
}

/**
 * A caller's own modifier replaces the full-width default rather than adding to it, as the result
 * cards do when they pass weight.
 */
@Composable
private fun AdminField(label: String, value: String, modifier: Modifier = Modifier.fillMaxWidth(), onChange: (String) -> Unit) {
    OutlinedTextField(value, onChange, modifier, label = { Text(label) }, singleLine = true)
}

/**
 * Lays out one card per market result, then fixed cards for each kind of content, the video list,
 * the PIN and the app update. Leaving goes only through onBack.
 */
@Composable
fun AdminDashboardScreen(viewModel: SattaViewModel, onBack: () -> Unit) {
    // Each collectAsState recomposes the screen when its flow emits, which is how the keyed drafts
    // below see new values.
    val results by viewModel.results.collectAsState()
    val singleJodi by viewModel.singleJodi.collectAsState()
    val solidJodi by viewModel.solidJodi.collectAsState()
    val supportJodi by viewModel.supportJodi.collectAsState()
    val singleHarup by viewModel.singleHarup.collectAsState()
    val dailyTips by viewModel.dailyTips.collectAsState()
    val videos by viewModel.youtubeVideos.collectAsState()
    val appUpdate by viewModel.appUpdate.collectAsState()

    Scaffold(topBar = { SattaTopBar("एडमिन डैशबोर्ड", onBack) }, containerColor = Color.White) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each form is keyed on the state it edits, so a change from the cloud refills it.
            results.forEach { result ->
                var old by remember(result) { mutableStateOf(result.oldValue) }
                // Both drafts share the result object as their key. Any emitted result that is not
                // equal to the previous one replaces both at once and drops unsaved typing.
                var new by remember(result) { mutableStateOf(result.newValue) }
                // The save sends the id with both drafts, so a market is addressed by its id and
                // not by its place in the list.
                AdminSection(result.name, "सेव करें", { viewModel.updateResult(result.id, old, new) }) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // weight comes from the Row's scope and replaces AdminField's full-width
                        // default, which splits the row into two equal halves.
                        AdminField("पुराना", old, Modifier.weight(1f)) { old = it }
                        AdminField("नया", new, Modifier.weight(1f)) { new = it }
                    }
                }
            }

            var jodi by remember(singleJodi) { mutableStateOf(singleJodi.number) }
            AdminSection("सिंगल जोड़ी", "सेव करें", { viewModel.updateSingleJodi(jodi) }) {
                AdminField("नंबर", jodi) { jodi = it }
            }

            // The five drafts sit in a fixed order: indexes 0 to 3 hold number1 to number4, and
            // index 4 holds pakadJodi. The save call reads them back by the same indexes, so
            // reordering this list means reordering that call as well.
            val solid = remember(solidJodi) {
                with(solidJodi) { listOf(number1, number2, number3, number4, pakadJodi).map { mutableStateOf(it) } }
            }
            AdminSection("सॉलिड जोड़ी", "सेव करें", {
                viewModel.updateSolidJodi(solid[0].value, solid[1].value, solid[2].value, solid[3].value, solid[4].value)
            }) {
                // Labels follow the index: i = 3 gives "नंबर 4", and i = 4, the last entry, gets
                // the pakad label that the admin test types into.
                solid.forEachIndexed { i, field ->
                    AdminField(if (i < 4) "नंबर ${i + 1}" else "पकड़ जोड़ी", field.value) { field.value = it }
                }
            }

            // Same scheme as the solid card, with four numbers and no pakad entry.
            val support = remember(supportJodi) {
                with(supportJodi) { listOf(number1, number2, number3, number4).map { mutableStateOf(it) } }
            }
            AdminSection("सपोर्ट जोड़ी", "सेव करें", {
                viewModel.updateSupportJodi(support[0].value, support[1].value, support[2].value, support[3].value)
            }) {
                support.forEachIndexed { i, field -> AdminField("नंबर ${i + 1}", field.value) { field.value = it } }
            }

            // Only number, note and details get drafts here. Title, sideInfo and gameScope, which
            // SingleHarupScreen also shows, have no field on this card.
            var harupNumber by remember(singleHarup) { mutableStateOf(singleHarup.number) }
            var harupNote by remember(singleHarup) { mutableStateOf(singleHarup.note) }
            var harupDetails by remember(singleHarup) { mutableStateOf(singleHarup.details) }
            AdminSection("सिंगल हरूप", "सेव करें", { viewModel.updateSingleHarup(harupNumber, harupNote, harupDetails) }) {
                AdminField("नंबर", harupNumber) { harupNumber = it }
                AdminField("नोट", harupNote) { harupNote = it }
                AdminField("विवरण", harupDetails) { harupDetails = it }
            }

            // Only location and tip text are editable here. The star count and rating text shown
            // on the tips screen get no field.
            var location by remember(dailyTips) { mutableStateOf(dailyTips.gameLocation) }
            var tip by remember(dailyTips) { mutableStateOf(dailyTips.tipText) }
            AdminSection("आज की टिप्स", "सेव करें", { viewModel.updateDailyTips(location, tip) }) {
                AdminField("लोकेशन", location) { location = it }
                AdminField("टिप", tip) { tip = it }
            }

            // These drafts are unkeyed because they describe a new video rather than stored state.
            // Nothing refills them, and they are emptied right after each add, whatever
            // addYouTubeVideo does with the input.
            var videoTitle by remember { mutableStateOf("") }
            var videoUrl by remember { mutableStateOf("") }
            AdminSection("यूट्यूब वीडियो", "वीडियो जोड़ें", {
                viewModel.addYouTubeVideo(videoTitle, videoUrl)
                videoTitle = ""
                videoUrl = ""
            }) {
                // Stored videos are listed above the add fields. Each delete goes straight to the
                // view model by id, with no confirmation.
                videos.forEach { video ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(video.title, Modifier.weight(1f), fontSize = 14.sp)
                        IconButton(onClick = { viewModel.deleteYouTubeVideo(video.id) }) {
                            Icon(Icons.Default.Delete, "हटाएँ", tint = Color(0xFFD32F2F))
                        }
                    }
                }
                AdminField("वीडियो शीर्षक", videoTitle) { videoTitle = it }
                AdminField("वीडियो URL", videoUrl) { videoUrl = it }
            }

            // The new PIN is also unkeyed, and it is cleared right after changeAdminPin so it does
            // not stay on screen.
            var newPin by remember { mutableStateOf("") }
            AdminSection("एडमिन पिन", "पिन बदलें", { viewModel.changeAdminPin(newPin); newPin = "" }) {
                AdminField("नया पिन", newPin) { newPin = it }
            }

            // The Int version code is edited as text, so 3 becomes "3", and the text is turned
            // back into a number only on publish.
            var code by remember(appUpdate) { mutableStateOf(appUpdate.latestVersionCode.toString()) }
            var name by remember(appUpdate) { mutableStateOf(appUpdate.latestVersionName) }
            var title by remember(appUpdate) { mutableStateOf(appUpdate.updateTitle) }
            var message by remember(appUpdate) { mutableStateOf(appUpdate.updateMessage) }
            var url by remember(appUpdate) { mutableStateOf(appUpdate.updateUrl) }
            // The switch follows the stored flag until it is toggled. Because all these drafts
            // refill from the stored update after a publish, a second publish needs no retyping,
            // which the admin test relies on.
            var force by remember(appUpdate) { mutableStateOf(appUpdate.isForceUpdate) }
            AdminSection("ऐप अपडेट", "अपडेट पब्लिश करें", {
                // The version code field holds text; what is not a number publishes as version 1,
                // which shows no dialog.
                viewModel.publishAppUpdate(AppUpdateInfo(code.toIntOrNull() ?: 1, name, title, message, url, force))
            }) {
                AdminField("वर्ज़न कोड", code) { code = it }
                AdminField("वर्ज़न नाम", name) { name = it }
                AdminField("शीर्षक", title) { title = it }
                AdminField("संदेश", message) { message = it }
                AdminField("URL", url) { url = it }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("ज़रूरी अपडेट", Modifier.weight(1f))
                    Switch(force, { force = it })
                }
            }
        }
    }
}
