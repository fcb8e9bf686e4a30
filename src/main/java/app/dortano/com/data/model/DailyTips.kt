package app.dortano.com.data.model

/** Daily tip section */
data class DailyTips(
    val id: Long = 1,
    val gameLocation: String = "फरीदाबाद • गाज़ियाबाद • गली लोकेशन",
    val tipText: String = "आज 7 और 9 के हरूप पर विशेष ध्यान दें। सॉलिड और सपोर्ट जोड़ियों की हल्की पलट जरूर रखें। शुभकामनाएँ!",
    val ratingStars: Int = 5,
    val ratingText: String = "5 स्टार रेटिंग बटन",
    val updatedAt: String = ""
)
