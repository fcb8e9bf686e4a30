/*
 * Passes the repository's state flows to the UI unchanged and sends every admin edit straight to
 * the repository, so screens read and write the same data through one object. Admin login state
 * lives only here. loginAdmin checks the pin with the repository, then sets the logged-in flag and
 * either clears or sets the error text that screens observe. The date and time strings are fetched
 * again on each read instead of being stored.
 */
package app.dortano.com.ui

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import app.dortano.com.data.model.AppUpdateInfo
import app.dortano.com.data.model.DailyTips
import app.dortano.com.data.model.SattaResult
import app.dortano.com.data.model.SingleHarup
import app.dortano.com.data.model.SingleJodi
import app.dortano.com.data.model.SolidJodi
import app.dortano.com.data.model.SupportJodi
import app.dortano.com.data.model.YouTubeVideo
import app.dortano.com.data.repository.SattaRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SattaViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * A single repository is built here from the application, and every flow and update below goes
     * through this one instance.
     */
    private val repository = SattaRepository(application)

    /**
     * These are references to the repository's own StateFlow objects, so a repository update
     * appears here without any collecting in this class.
     */
    val results: StateFlow<List<SattaResult>> = repository.resultsState
    val singleJodi: StateFlow<SingleJodi> = repository.singleJodiState
    val solidJodi: StateFlow<SolidJodi> = repository.solidJodiState
    val supportJodi: StateFlow<SupportJodi> = repository.supportJodiState
    val singleHarup: StateFlow<SingleHarup> = repository.singleHarupState
    val dailyTips: StateFlow<DailyTips> = repository.dailyTipsState
    val youtubeVideos: StateFlow<List<YouTubeVideo>> = repository.youtubeVideosState
    val appUpdate: StateFlow<AppUpdateInfo> = repository.appUpdateState

    /**
     * Login state starts false and is held in memory by this view model; this class does not
     * persist it.
     */
    private val _isAdminLoggedIn = MutableStateFlow(false)
    val isAdminLoggedIn: StateFlow<Boolean> = _isAdminLoggedIn.asStateFlow()

    /**
     * Null means there is no error to show. A wrong pin sets a Hindi message here, while a
     * successful login, logoutAdmin and clearPinError all reset it to null.
     */
    private val _adminPinError = MutableStateFlow<String?>(null)
    val adminPinError: StateFlow<String?> = _adminPinError.asStateFlow()

    /**
     * These are getters, so each read calls the repository again rather than keeping a value from
     * construction time.
     */
    val formattedDate: String get() = repository.getFormattedDate()
    val formattedDateHindi: String get() = repository.getFormattedDateHindi()
    val formattedTime: String get() = repository.getFormattedTime()

    /**
     * Returns whether the pin was accepted and also updates both flows. A failed attempt only sets
     * the error and leaves isAdminLoggedIn unchanged, so an admin who is already logged in stays
     * logged in.
     */
    fun loginAdmin(pin: String): Boolean {
        return if (repository.verifyAdminPin(pin)) {
            _isAdminLoggedIn.value = true
            _adminPinError.value = null
            true
        } else {
            _adminPinError.value = "गलत पासवर्ड दर्ज किया गया!"
            false
        }
    }

    /**
     * Clears the error as well, so an old wrong-pin message does not reappear at the next login.
     */
    fun logoutAdmin() {
        _isAdminLoggedIn.value = false
        _adminPinError.value = null
    }

    fun clearPinError() {
        _adminPinError.value = null
    }

    /**
     * Both the old and the new value are passed through unchanged, and the repository decides how
     * they are used.
     */
    fun updateResult(id: Long, oldVal: String, newVal: String) {
        repository.updateResult(id, oldVal, newVal)
    }

    fun updateSingleJodi(number: String) {
        repository.updateSingleJodi(number)
    }

    fun updateSolidJodi(n1: String, n2: String, n3: String, n4: String, pakad: String) {
        repository.updateSolidJodi(n1, n2, n3, n4, pakad)
    }

    fun updateSupportJodi(n1: String, n2: String, n3: String, n4: String) {
        repository.updateSupportJodi(n1, n2, n3, n4)
    }

    fun updateSingleHarup(number: String, note: String, details: String) {
        repository.updateSingleHarup(number, note, details)
    }

    fun updateDailyTips(location: String, tip: String) {
        repository.updateDailyTips(location, tip)
    }

    fun addYouTubeVideo(title: String, url: String) {
        repository.addYouTubeVideo(title, url)
    }

    fun deleteYouTubeVideo(id: Long) {
        repository.deleteYouTubeVideo(id)
    }

    fun changeAdminPin(newPin: String) {
        repository.updateAdminPin(newPin)
    }

    fun publishAppUpdate(updateInfo: AppUpdateInfo) {
        repository.publishAppUpdate(updateInfo)
    }
}
