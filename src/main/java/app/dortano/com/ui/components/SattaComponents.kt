/*
 * Shared Compose pieces for the app's screens: two green top bars, a tappable menu card, and a
 * footer with a disclaimer and an admin entry. None of them hold state. Each tap goes out through
 * a callback parameter, so the caller decides what happens next, such as navigation. Both top bars
 * apply statusBarsPadding after the background, so the green fills the area behind the status bar
 * while the content starts below it. Colors come partly from the theme values primaryGreen and
 * textWhite and partly from fixed hex values.
 */
package app.dortano.com.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.dortano.com.ui.theme.primaryGreen
import app.dortano.com.ui.theme.textWhite

/**
 * This is a composable lambda value rather than a function, so it can be passed directly as an
 * IconButton content slot. The auto-mirrored arrow flips direction in right-to-left layouts.
 */
internal val backIcon = @Composable {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        tint = textWhite,
        modifier = Modifier.size(24.dp)
    )
}

/**
 * The home top bar. It stays below the status bar, since the activity draws edge to edge.
 */
@Composable
fun SattaHomeHeader(appName: String, onAdminClick: () -> Unit) {
    // Modifier order matters here. The background comes before statusBarsPadding, so the status
    // bar area is painted green, and the padding that follows insets only the row's content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(primaryGreen)
            .statusBarsPadding()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SattaLogoBadge()
        Spacer(Modifier.width(10.dp))
        // A weight of 1f gives the name all the remaining width, which pushes the admin button to
        // the trailing edge.
        Text(appName, color = textWhite, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        IconButton(onClick = onAdminClick) {
            Icon(Icons.Default.AdminPanelSettings, "Admin", tint = textWhite)
        }
    }
}

/**
 * The top bar of every screen below home: the back button, then the title.
 */
@Composable
fun SattaTopBar(title: String, onBack: () -> Unit) {
    // Uses the same modifier order as the home header, so the green also extends under the status
    // bar; only the inner padding is smaller.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(primaryGreen)
            .statusBarsPadding()
            .padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The shared backIcon lambda becomes the button's content, which keeps the arrow's size
        // and tint the same on every screen.
        IconButton(onClick = onBack, content = backIcon)
        Text(title, color = textWhite, fontSize = 19.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun HomeMenuButton(label: String, icon: @Composable () -> Unit, onClick: () -> Unit) {
    // The caller supplies the icon composable, so its size and tint are not set here; only the
    // card color, elevation and label style are fixed.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF1F8E9)),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            icon()
            Spacer(Modifier.width(14.dp))
            Text(label, color = Color(0xFF212121), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

@Composable
fun DisclaimerFooter(onOpenAdminLogin: () -> Unit) {
    // The Hindi disclaimer text is centered under the content, and an admin entry sits below it.
    Column(Modifier.fillMaxWidth().padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            "अस्वीकरण: यह ऐप केवल जानकारी और मनोरंजन के लिए है। हम किसी भी प्रकार के सट्टे या जुए को बढ़ावा नहीं देते।",
            color = Color(0xFF616161),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
        // This is a second route to admin login alongside the header icon, and it only invokes the
        // callback.
        TextButton(onClick = onOpenAdminLogin) {
            Text("एडमिन लॉगिन", color = primaryGreen, fontSize = 12.sp)
        }
    }
}
