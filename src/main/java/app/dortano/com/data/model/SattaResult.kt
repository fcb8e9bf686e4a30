package app.dortano.com.data.model

/** Market results section */
data class SattaResult(
    val id: Long = 1,
    val name: String,
    val oldValue: String,    // previous result
    val newValue: String,    // new result
    val updatedAt: String = ""
)
