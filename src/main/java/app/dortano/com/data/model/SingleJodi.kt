package app.dortano.com.data.model

/** Jodi Single Sattamatka Number section */
data class SingleJodi(
    val id: Long = 1,
    val number: String,
    val heading: String = "आज की सिंगल जोड़ी",
    val subHeading: String = "हल्की पलट सहित",
    val gameScope: String = "ALL GAME",    // "ALL GAME" = फरीदाबाद, गाज़ियाबाद, गली
    val updatedAt: String = ""
)
