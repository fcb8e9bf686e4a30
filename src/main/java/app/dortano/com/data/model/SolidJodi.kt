/*
 * Holds four number strings plus a pakad line, a sub-heading and an update time.
 */
package app.dortano.com.data.model

data class SolidJodi(
    val id: Long = 1L,
    val number1: String,
    val number2: String,
    val number3: String,
    val number4: String,
    val pakadJodi: String = "23 - 45 - 67",
    val subHeading: String = "पलट सहित",
    val updatedAt: String = ""
)
