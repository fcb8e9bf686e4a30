package app.dortano.com.data.model

/** Harup section */
data class SingleHarup(
    val id: Long = 1,
    val title: String = "आज की अनकट हरूप",
    val number: String,
    val sideInfo: String = "अंदर // बाहर",
    val gameScope: String = "ALL GAME",    // "ALL GAME" = फरीदाबाद, गाज़ियाबाद, गली
    val note: String = "बाहर = बाहर की साइड अच्छा है",
    val details: String = "आज का अनकट हरूप ऑल गेम (फरीदाबाद, गाज़ियाबाद, गली) के लिए सबसे बेस्ट है। बाहर की साइड विशेष ध्यान दें।",
    val updatedAt: String = ""
)
