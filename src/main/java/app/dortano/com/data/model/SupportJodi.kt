/*
 * Holds four number strings, a sub-heading and an update time, like SolidJodi without pakadJodi.
 */
package app.dortano.com.data.model

data class SupportJodi(
    val id: Long = 1L,
    val number1: String,
    val number2: String,
    val number3: String,
    val number4: String,
    val subHeading: String = "पलट सहित",
    val updatedAt: String = ""
)
