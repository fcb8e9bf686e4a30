/*
 * Renders the read-only screens that show the view model's content to users. Each public screen
 * collects one StateFlow from SattaViewModel and hands ContentScreen a LazyListScope builder,
 * which runs again on recomposition, so each new emission rebuilds the list. Line, Numbers and
 * updatedAt are the shared pieces: centred text, green number tiles and an optional last-edited
 * line. Only the video screen leaves the app, by firing a view intent for the tapped video's URL.
 */
package app.dortano.com.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dortano.com.ui.SattaViewModel
import app.dortano.com.ui.components.SattaTopBar
import app.dortano.com.ui.components.YouTubeIcon
import app.dortano.com.ui.theme.primaryGreen

/**
 * The frame all seven content screens share: the top bar with back, then a centred list.
 */
@Composable
private fun ContentScreen(title: String, onBack: () -> Unit, content: LazyListScope.() -> Unit) {
    // The Scaffold padding keeps the list clear of the top bar, and contentPadding then insets the
    // items themselves by 16 dp.
    Scaffold(topBar = { SattaTopBar(title, onBack) }, containerColor = Color.White) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}

/**
 * Centred text for every loose line of content. The defaults give 16 sp dark grey at normal
 * weight, so most callers pass only the text, or the text and a size.
 */
@Composable
private fun Line(text: String, size: TextUnit = 16.sp, color: Color = Color(0xFF212121), bold: Boolean = false) {
    Text(
        text,
        fontSize = size,
        color = color,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Center
    )
}

/** A row of numbers drawn large, each on its own green tile. */
@Composable
private fun Numbers(vararg numbers: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        numbers.forEach {
            // background is applied before padding, so the green tile also covers the padding and
            // each number sits 12 by 8 dp inside its tile.
            Text(
                it,
                modifier = Modifier.background(primaryGreen).padding(horizontal = 12.dp, vertical = 8.dp),
                color = Color.White,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/** The stored time of the last edit, shown only once there has been one. */
private fun LazyListScope.updatedAt(updatedAt: String) {
    if (updatedAt.isNotEmpty()) item { Line("अपडेट: $updatedAt", 13.sp, Color(0xFF757575)) }
}

/**
 * Unlike the other screens, this one shows formattedDate rather than formattedDateHindi, and it
 * gives each market its own card.
 */
@Composable
fun TodayResultsScreen(viewModel: SattaViewModel, onBack: () -> Unit) {
    val results by viewModel.results.collectAsState()
    ContentScreen("आज के परिणाम", onBack) {
        item { Line(viewModel.formattedDate, 18.sp, primaryGreen, true) }
        item {
            // The header gives each column the same weight(1f) as the card rows below, and the
            // same 12 dp horizontal inset, so each heading sits over its column.
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
                listOf("मार्केट", "पुराना", "नया").forEach { Text(it, Modifier.weight(1f), fontWeight = FontWeight.Bold) }
            }
        }
        items(results) { result ->
            Card(Modifier.fillMaxWidth()) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(result.name, Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                    Text(result.oldValue, Modifier.weight(1f), fontSize = 20.sp)
                    Text(result.newValue, Modifier.weight(1f), fontSize = 20.sp, color = primaryGreen, fontWeight = FontWeight.Bold)
                }
                // Each market carries its own timestamp line inside its card, instead of using the
                // list-level updatedAt helper.
                if (result.updatedAt.isNotEmpty()) {
                    Text("अपडेट: ${result.updatedAt}", Modifier.padding(start = 12.dp, bottom = 8.dp), fontSize = 12.sp)
                }
            }
        }
    }
}

@Composable
fun SingleJodiScreen(viewModel: SattaViewModel, onBack: () -> Unit) {
    val jodi by viewModel.singleJodi.collectAsState()
    ContentScreen("आज की सिंगल जोड़ी", onBack) {
        item { Line(jodi.heading, 20.sp, primaryGreen, true) }
        item { Line(viewModel.formattedDateHindi) }
        item { Numbers(jodi.number) }
        item { Line(jodi.subHeading) }
        item { Line(jodi.gameScope, bold = true) }
        updatedAt(jodi.updatedAt)
    }
}

@Composable
fun SolidJodiScreen(viewModel: SattaViewModel, onBack: () -> Unit) {
    val jodi by viewModel.solidJodi.collectAsState()
    ContentScreen("आज की सॉलिड जोड़ियाँ", onBack) {
        item { Line(viewModel.formattedDateHindi) }
        item { Numbers(jodi.number1, jodi.number2, jodi.number3, jodi.number4) }
        item { Line(jodi.subHeading) }
        item { Line("पकड़ जोड़ी", 18.sp, primaryGreen, true) }
        item { Line(jodi.pakadJodi, 22.sp, bold = true) }
        updatedAt(jodi.updatedAt)
    }
}

@Composable
fun SupportJodiScreen(viewModel: SattaViewModel, onBack: () -> Unit) {
    val jodi by viewModel.supportJodi.collectAsState()
    ContentScreen("आज की सपोर्ट जोड़ियाँ", onBack) {
        item { Line(viewModel.formattedDateHindi) }
        item { Numbers(jodi.number1, jodi.number2, jodi.number3, jodi.number4) }
        item { Line(jodi.subHeading) }
        updatedAt(jodi.updatedAt)
    }
}

@Composable
fun SingleHarupScreen(viewModel: SattaViewModel, onBack: () -> Unit) {
    val harup by viewModel.singleHarup.collectAsState()
    ContentScreen("आज का सिंगल हरूप", onBack) {
        item { Line(harup.title, 20.sp, primaryGreen, true) }
        item { Line(viewModel.formattedDateHindi) }
        item { Numbers(harup.number) }
        item { Line(harup.sideInfo, 18.sp, bold = true) }
        item { Line(harup.gameScope, bold = true) }
        item { Line(harup.note) }
        item { Line(harup.details, 15.sp) }
        updatedAt(harup.updatedAt)
    }
}

@Composable
fun TodayTipsScreen(viewModel: SattaViewModel, onBack: () -> Unit) {
    val tips by viewModel.dailyTips.collectAsState()
    ContentScreen("आज की टिप्स", onBack) {
        item { Line(viewModel.formattedDateHindi) }
        item { Line(tips.gameLocation, 18.sp, primaryGreen, true) }
        item { Line(tips.tipText) }
        // ratingStars sets how many times the star is repeated, so 5 gives five stars. 0 gives an
        // empty line, and a negative count makes repeat throw.
        item { Line("★".repeat(tips.ratingStars), 28.sp, Color(0xFFFBC02D)) }
        item { Line(tips.ratingText, 14.sp) }
        updatedAt(tips.updatedAt)
    }
}

@Composable
fun YouTubeVideosScreen(viewModel: SattaViewModel, onBack: () -> Unit) {
    val videos by viewModel.youtubeVideos.collectAsState()
    // The context is read here because the LazyListScope builder is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    ContentScreen("यूट्यूब वीडियो", onBack) {
        items(videos) { video ->
            Card(
                Modifier.fillMaxWidth().clickable {
                    // The stored URL is parsed as it is, and the system picks which app opens it.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(video.videoUrl)))
                }
            ) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    YouTubeIcon()
                    Column(Modifier.padding(start = 12.dp)) {
                        Text(video.title, fontWeight = FontWeight.SemiBold)
                        // A video with an empty publish date shows only its title.
                        if (video.publishDate.isNotEmpty()) Text(video.publishDate, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}
