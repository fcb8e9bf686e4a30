/*
 * Describes an available app update, with defaults for every field, and flags whether the update
 * must be installed.
 */
package app.dortano.com.data.model

data class AppUpdateInfo(
    val latestVersionCode: Int = 1,
    val latestVersionName: String = "1.0",
    val updateTitle: String = "नया अपडेट उपलब्ध है!",
    val updateMessage: String = "DORTANO ऐप का नया और बेहतर वर्\u095Bन उपलब्ध है। कृपया बेहतर परफॉर्मेंस और नए फीचर्स के लिए तुरंत अपडेट करें।",
    val updateUrl: String = "https://downloads.example",
    val isForceUpdate: Boolean = false
)
