/*
 * Holds a video's title and URL; id and publishDate have defaults.
 */
package app.dortano.com.data.model

data class YouTubeVideo(
    val id: Long = 0,
    val title: String,
    val videoUrl: String,
    val publishDate: String = ""
)
