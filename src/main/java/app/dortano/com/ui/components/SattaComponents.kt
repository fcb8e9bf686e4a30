package app.dortano.com.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.dortano.com.ui.theme.textWhite

/**
 * A composable lambda value rather than a function, so it can be passed straight into an icon
 * slot.
 */
internal val backIcon = @Composable {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        tint = textWhite,
        modifier = Modifier.size(24.dp)
    )
}
