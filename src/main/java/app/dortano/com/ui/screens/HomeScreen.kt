/*
 * Builds the app's home menu: a Scaffold with a header and a LazyColumn of menu buttons, then a
 * disclaimer footer. Most buttons call navigation callbacks from the caller. The rating and share
 * buttons fire Android intents directly. After the Scaffold, two dialogs are drawn as overlays.
 * One is an update prompt, driven by the view model's appUpdate flow and compared against the
 * installed version code. The other is an exit confirmation. Both dialog flags are local
 * remembered state, and the admin login callback is wired to both the header and the footer.
 */
package app.dortano.com.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.pm.PackageInfoCompat
import app.dortano.com.ui.SattaViewModel
import app.dortano.com.ui.components.DisclaimerFooter
import app.dortano.com.ui.components.ExitIcon
import app.dortano.com.ui.components.HomeMenuButton
import app.dortano.com.ui.components.RatingIcon
import app.dortano.com.ui.components.ResultIcon
import app.dortano.com.ui.components.SattaHomeHeader
import app.dortano.com.ui.components.ShareIcon
import app.dortano.com.ui.components.SingleHarupIcon
import app.dortano.com.ui.components.SingleJodiIcon
import app.dortano.com.ui.components.SolidJodiIcon
import app.dortano.com.ui.components.SupportJodiIcon
import app.dortano.com.ui.components.TipsIcon
import app.dortano.com.ui.components.YouTubeIcon
import app.dortano.com.ui.theme.primaryGreen

/**
 * Navigation is left to the caller through the lambdas; this composable owns only the two dialog
 * flags and the intents it starts itself.
 */
@Composable
fun HomeScreen(
    viewModel: SattaViewModel,
    onNavigateToResults: () -> Unit,
    onNavigateToSingleJodi: () -> Unit,
    onNavigateToSolidJodi: () -> Unit,
    onNavigateToSupportJodi: () -> Unit,
    onNavigateToSingleHarup: () -> Unit,
    onNavigateToTips: () -> Unit,
    onNavigateToYouTube: () -> Unit,
    onOpenAdminLogin: () -> Unit
) {
    // Used to start activities, to read the installed package info, and, cast to
    // ComponentActivity, to close the app from the exit dialog.
    val context = LocalContext.current

    // Set by the exit menu button; cleared by the dialog's confirm button, its cancel button or a
    // dismiss request.
    var showExitDialog by remember { mutableStateOf(false) }

    // Latest app update info
    val appUpdate by viewModel.appUpdate.collectAsState()
    // Plain remember, not rememberSaveable, so after the activity is recreated (for example on
    // rotation) it starts false again and a pending optional update is prompted again.
    var dismissUpdateDialog by remember { mutableStateOf(false) }

    // The padding lambda value is applied to the list so the first item is not drawn under the top
    // bar.
    Scaffold(
        topBar = {
            SattaHomeHeader(
                appName = "SATTA GURU",
                onAdminClick = onOpenAdminLogin
            )
        },
        containerColor = Color.White
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(Color.White),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // आज के परिणाम — always first
            item {
                HomeMenuButton(
                    label = "आज के परिणाम",
                    icon = { ResultIcon() },
                    onClick = onNavigateToResults
                )
            }

            // Positional arguments follow the same label, icon, onClick order as the named call
            // above.
            item { HomeMenuButton("आज की सिंगल जोड़ी", { SingleJodiIcon() }, onNavigateToSingleJodi) }
            item { HomeMenuButton("आज की सॉलिड जोड़ियाँ", { SolidJodiIcon() }, onNavigateToSolidJodi) }
            item { HomeMenuButton("आज की सपोर्ट जोड़ियाँ", { SupportJodiIcon() }, onNavigateToSupportJodi) }
            item { HomeMenuButton("आज का सिंगल हरूप", { SingleHarupIcon() }, onNavigateToSingleHarup) }
            item { HomeMenuButton("आज की टिप्स", { TipsIcon() }, onNavigateToTips) }
            item { HomeMenuButton("यूट्यूब वीडियो", { YouTubeIcon() }, onNavigateToYouTube) }
            item {
                // The trailing lambda is onClick; startActivity throws ActivityNotFoundException
                // when no app handles ACTION_VIEW, and the catch then starts the fallback address
                // instead.
                HomeMenuButton("5 स्टार रेटिंग और अपडेट", { RatingIcon() }) {
                    try {
                        val url = "https://app.example"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        val fallbackUrl = "https://app.example"
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)))
                    }
                }
            }
            item {
                HomeMenuButton("इस ऐप को शेयर कीजिए", { ShareIcon() }) {
                    // An ACTION_SEND text/plain intent wrapped by createChooser, so the system
                    // share sheet appears each time rather than a remembered default app.
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, "DORTANO - आज के परिणाम, सिंगल जोड़ी और सॉलिड जोड़ियाँ देखने के लिए ऐप डाउनलोड करें:\nhttps://app.example")
                        type = "text/plain"
                    }
                    val shareIntent = Intent.createChooser(sendIntent, "DORTANO ऐप शेयर करें")
                    context.startActivity(shareIntent)
                }
            }
            item {
                // Only raises the confirmation flag; the app is actually closed by the dialog's
                // confirm button further down.
                HomeMenuButton("ऐप से बाहर निकलें", { ExitIcon() }) { showExitDialog = true }
            }

            // Disclaimer footer
            item {
                // Adds 4dp on top of the list's 6dp spacedBy gap before the footer.
                Spacer(Modifier.height(4.dp))
                DisclaimerFooter(onOpenAdminLogin = onOpenAdminLogin)
            }
        }
    }

    // Forced Update / Informational Dialog, only for a version newer than the installed one
    val installedVersion = remember(context) {
        // Keyed on context so the package manager lookup runs once rather than on every
        // recomposition; getLongVersionCode merges the major version into the high bits on newer
        // Android versions.
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
    }
    // Shown only when the remote code is strictly higher, e.g. installed 12 and latest 13 shows
    // it, latest 12 does not; a dismissal hides it for the rest of this composition.
    if (appUpdate.latestVersionCode > installedVersion && !dismissUpdateDialog) {
        // A back press or tap outside only closes an optional update; for a forced update the
        // request is ignored and the dialog stays up.
        AlertDialog(
            onDismissRequest = { if (!appUpdate.isForceUpdate) dismissUpdateDialog = true },
            title = {
                Text(
                    text = appUpdate.updateTitle,
                    color = primaryGreen,
                    fontWeight = FontWeight.Bold,
                    fontSize = 19.sp
                )
            },
            text = {
                Text(
                    text = appUpdate.updateMessage,
                    fontSize = 15.sp,
                    lineHeight = 20.sp
                )
            },
            confirmButton = {
                Button(
                    onClick = {
                        try {
                            // updateUrl comes from the view model state; if no activity can open
                            // it, the catch falls back to a fixed address.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUpdate.updateUrl))
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example"))
                            context.startActivity(fallbackIntent)
                        }
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = primaryGreen)
                ) {
                    // Confirming does not set dismissUpdateDialog, so after returning to the app
                    // the dialog is still shown until the installed version catches up.
                    Text("अपडेट करें")
                }
            },
            dismissButton = if (!appUpdate.isForceUpdate) {
                {
                    // This button exists only when isForceUpdate is false; passing null for a
                    // forced update leaves the update action as the only choice.
                    OutlinedButton(onClick = { dismissUpdateDialog = true }) {
                        Text("बाद में")
                    }
                }
            } else null
        )
    }

    // Drawn after the update dialog, so when both are visible this one is composed last.
    if (showExitDialog) {
        // One lambda is shared by the dismiss request and the cancel button, so both close the
        // dialog the same way.
        val dismiss = { showExitDialog = false }
        // Confirm clears the flag and then calls finishAffinity, which finishes this activity and
        // those below it in the task. If the context is not a ComponentActivity, the safe cast
        // gives null and only the dialog closes.
        AlertDialog(
            onDismissRequest = dismiss,
            title = {
                Text("ऐप से बाहर निकलें?", fontWeight = FontWeight.Bold)
            },
            text = {
                Text("क्या आप सच में ऐप बंद करना चाहते हैं?")
            },
            confirmButton = {
                Button(
                    onClick = {
                        showExitDialog = false
                        (context as? ComponentActivity)?.finishAffinity()
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = primaryGreen)
                ) {
                    Text("हाँ")
                }
            },
            dismissButton = {
                OutlinedButton(onClick = dismiss) {
                    Text("नहीं")
                }
            }
        )
    }
}
