/*
 * Shows the green logo screen for 1.5 seconds, then calls onFinished and leaves navigation to the
 * caller.
 */
package app.dortano.com.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dortano.com.ui.components.SattaLogoBadge
import app.dortano.com.ui.theme.primaryGreen
import app.dortano.com.ui.theme.textWhite
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(onFinished: () -> Unit) {
    // Keyed on Unit, the delay runs once per visit and is cancelled if the splash leaves first.
    LaunchedEffect(Unit) {
        // delay suspends without blocking the main thread. onFinished runs after 1500 ms only if
        // the effect has not been cancelled by then.
        delay(1500)
        onFinished()
    }
    Column(
        modifier = Modifier.fillMaxSize().background(primaryGreen),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SattaLogoBadge(size = 96.dp)
        Spacer(Modifier.height(16.dp))
        Text("DORTANO", color = textWhite, fontSize = 30.sp, fontWeight = FontWeight.Bold)
    }
}
