/*
 * Draws small fixed-colour icons for the UI: each icon function wraps one Material icon with its
 * own tint and label at a default 28 dp, and the badge paints three concentric circles on a
 * Canvas. None of them hold state, and callers pass only a modifier and a size.
 */
package app.dortano.com.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.CurrencyRupee
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material.icons.filled.PlayCircleFilled
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.TableChart
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ResultIcon(modifier: Modifier = Modifier, size: Dp = 28.dp) {
    // The text is the content description that accessibility services read out; the other icon
    // functions follow the same pattern.
    Icon(Icons.Default.TableChart, "Results", modifier.size(size), tint = Color(0xFF1E88E5))
}

@Composable
fun SingleJodiIcon(modifier: Modifier = Modifier, size: Dp = 28.dp) {
    Icon(Icons.Default.MonetizationOn, "Single Jodi", modifier.size(size), tint = Color(0xFFFF8F00))
}

@Composable
fun SolidJodiIcon(modifier: Modifier = Modifier, size: Dp = 28.dp) {
    Icon(Icons.Default.CurrencyRupee, "Solid Jodi", modifier.size(size), tint = Color(0xFFD81B60))
}

@Composable
fun SupportJodiIcon(modifier: Modifier = Modifier, size: Dp = 28.dp) {
    Icon(Icons.Default.AutoAwesome, "Support Jodi", modifier.size(size), tint = Color(0xFF8E24AA))
}

@Composable
fun SingleHarupIcon(modifier: Modifier = Modifier, size: Dp = 28.dp) {
    Icon(Icons.Default.Verified, "Single Harup", modifier.size(size), tint = Color(0xFF43A047))
}

@Composable
fun TipsIcon(modifier: Modifier = Modifier, size: Dp = 28.dp) {
    Icon(Icons.Default.Lightbulb, "Tips", modifier.size(size), tint = Color(0xFFFBC02D))
}

@Composable
fun YouTubeIcon(modifier: Modifier = Modifier, size: Dp = 28.dp) {
    Icon(Icons.Default.PlayCircleFilled, "YouTube", modifier.size(size), tint = Color(0xFFE53935))
}

@Composable
fun RatingIcon(modifier: Modifier = Modifier, size: Dp = 28.dp) {
    Icon(Icons.Default.Star, "Rating", modifier.size(size), tint = Color(0xFF1976D2))
}

@Composable
fun ShareIcon(modifier: Modifier = Modifier, size: Dp = 28.dp) {
    Icon(Icons.Default.Share, "Share", modifier.size(size), tint = Color(0xFF00897B))
}

@Composable
fun ExitIcon(modifier: Modifier = Modifier, size: Dp = 28.dp) {
    // The AutoMirrored variant flips the arrow in right-to-left layouts.
    Icon(Icons.AutoMirrored.Filled.ExitToApp, "Exit", modifier.size(size), tint = Color(0xFFD32F2F))
}

@Composable
fun SattaLogoBadge(modifier: Modifier = Modifier, size: Dp = 38.dp) {
    // Inside the lambda, size means the Dp parameter, not the DrawScope's size, because the local
    // parameter takes precedence over receiver members.
    Canvas(modifier = modifier.size(size)) {
        // With no radius given, the circle fills the square as a white disc.
        drawCircle(color = Color.White)
        // For example, 38 dp at density 2 is 76 px, so the green radius is 33.44 px and the inner
        // white radius is 29.64 px, leaving a green ring about 3.8 px wide inside a 4.56 px white
        // rim.
        drawCircle(color = Color(0xFF388E3C), radius = size.toPx() / 2 * 0.88f)
        drawCircle(color = Color.White, radius = size.toPx() / 2 * 0.78f)
    }
}
