package app.dortano.com.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Dark enough that white text on it stays readable in the top bars and buttons.
val primaryGreen = Color(0xFF1B5E20)
val textWhite = Color.White

/**
 * One light scheme only; the screens paint their own white backgrounds.
 */
@Composable
fun DortaNoTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = primaryGreen,
            onPrimary = textWhite
        ),
        content = content
    )
}
