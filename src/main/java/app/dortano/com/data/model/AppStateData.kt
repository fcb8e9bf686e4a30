/*
 * Bundles every list, pick group and date string into one immutable snapshot of the app's
 * displayed data.
 */
package app.dortano.com.data.model

data class AppStateData(
    val results: List<SattaResult>,
    val singleJodi: SingleJodi,
    val solidJodi: SolidJodi,
    val supportJodi: SupportJodi,
    val singleHarup: SingleHarup,
    val dailyTips: DailyTips,
    val youtubeVideos: List<YouTubeVideo>,
    val formattedDate: String,
    val formattedDateHindi: String
)
