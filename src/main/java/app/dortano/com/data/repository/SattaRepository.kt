/*
 * Keeps one observable snapshot of each kind of content (results, jodi and harup picks, daily
 * tips, videos, app-update info), fed by a local SQLite helper and a cloud manager. On
 * construction it fills the snapshots from SQLite, then registers cloud listeners that overwrite
 * them and, for most kinds, write the cloud copy back to SQLite. Each edit method stamps the
 * change with India time, writes SQLite, reloads every snapshot from SQLite and pushes the
 * reloaded value to the cloud. Admin PIN checks use only SQLite.
 */
package app.dortano.com.data.repository

import android.content.Context
import app.dortano.com.data.local.SattaDatabaseHelper
import app.dortano.com.data.model.AppUpdateInfo
import app.dortano.com.data.model.DailyTips
import app.dortano.com.data.model.SattaResult
import app.dortano.com.data.model.SingleHarup
import app.dortano.com.data.model.SingleJodi
import app.dortano.com.data.model.SolidJodi
import app.dortano.com.data.model.SupportJodi
import app.dortano.com.data.model.YouTubeVideo
import app.dortano.com.data.remote.FirebaseManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SattaRepository(context: Context) {
    private val dbHelper = SattaDatabaseHelper(context.applicationContext)
    private val firebaseManager = FirebaseManager()

    // States
    private val _resultsState = MutableStateFlow<List<SattaResult>>(emptyList())
    val resultsState: StateFlow<List<SattaResult>> = _resultsState.asStateFlow()

    /**
     * The "--" placeholders (and "---" for harup) show only until init's loadAllData replaces them
     * with what SQLite returns.
     */
    private val _singleJodiState = MutableStateFlow<SingleJodi>(SingleJodi(number = "--"))
    val singleJodiState: StateFlow<SingleJodi> = _singleJodiState.asStateFlow()

    private val _solidJodiState = MutableStateFlow<SolidJodi>(
        SolidJodi(number1 = "--", number2 = "--", number3 = "--", number4 = "--")
    )
    val solidJodiState: StateFlow<SolidJodi> = _solidJodiState.asStateFlow()

    private val _supportJodiState = MutableStateFlow<SupportJodi>(
        SupportJodi(number1 = "--", number2 = "--", number3 = "--", number4 = "--")
    )
    val supportJodiState: StateFlow<SupportJodi> = _supportJodiState.asStateFlow()

    private val _singleHarupState = MutableStateFlow<SingleHarup>(SingleHarup(number = "---"))
    val singleHarupState: StateFlow<SingleHarup> = _singleHarupState.asStateFlow()

    private val _dailyTipsState = MutableStateFlow<DailyTips>(DailyTips())
    val dailyTipsState: StateFlow<DailyTips> = _dailyTipsState.asStateFlow()

    private val _youtubeVideosState = MutableStateFlow<List<YouTubeVideo>>(emptyList())
    val youtubeVideosState: StateFlow<List<YouTubeVideo>> = _youtubeVideosState.asStateFlow()

    /**
     * Starts at AppUpdateInfo() defaults; loadAllData never touches it, so it changes only through
     * the cloud listener or publishAppUpdate and is never persisted locally.
     */
    private val _appUpdateState = MutableStateFlow<AppUpdateInfo>(AppUpdateInfo())
    val appUpdateState: StateFlow<AppUpdateInfo> = _appUpdateState.asStateFlow()

    /**
     * Runs before indiaTimeZone below is initialized, since Kotlin runs initializers in
     * declaration order, so nothing called from here may use the date or time formatters. Local
     * data loads first so the flows hold values before any cloud callback overwrites them.
     */
    init {
        loadAllData()
        setupRealtimeCloudListeners()
    }

    private val indiaTimeZone: TimeZone = TimeZone.getTimeZone("Asia/Kolkata")

    /**
     * Replaces seven flows with fresh SQLite reads. Every edit calls this after its write so the
     * flows, and the cloud push that follows, reflect exactly what SQLite stored.
     */
    fun loadAllData() {
        _resultsState.value = dbHelper.getResults()
        _singleJodiState.value = dbHelper.getSingleJodi()
        _solidJodiState.value = dbHelper.getSolidJodi()
        _supportJodiState.value = dbHelper.getSupportJodi()
        _singleHarupState.value = dbHelper.getSingleHarup()
        _dailyTipsState.value = dbHelper.getDailyTips()
        _youtubeVideosState.value = dbHelper.getYouTubeVideos()
    }

    /**
     * Each callback replaces the flow value outright, so a cloud change wins over local edits that
     * have not been pushed yet.
     */
    private fun setupRealtimeCloudListeners() {
        // Listen for changes on Firebase and update local SQLite database
        firebaseManager.observeResults { cloudList ->
            _resultsState.value = cloudList
            // Sync cloud changes back to local SQLite
            cloudList.forEach { result ->
                dbHelper.updateResult(result.id, result.oldValue, result.newValue, result.updatedAt)
            }
        }

        firebaseManager.observeSingleJodi { cloudJodi ->
            _singleJodiState.value = cloudJodi
            dbHelper.updateSingleJodi(cloudJodi.number, cloudJodi.updatedAt)
        }

        firebaseManager.observeSolidJodi { cloudSolid ->
            _solidJodiState.value = cloudSolid
            dbHelper.updateSolidJodi(
                cloudSolid.number1,
                cloudSolid.number2,
                cloudSolid.number3,
                cloudSolid.number4,
                cloudSolid.pakadJodi,
                cloudSolid.updatedAt
            )
        }

        firebaseManager.observeSupportJodi { cloudSupport ->
            _supportJodiState.value = cloudSupport
            dbHelper.updateSupportJodi(
                cloudSupport.number1,
                cloudSupport.number2,
                cloudSupport.number3,
                cloudSupport.number4,
                cloudSupport.updatedAt
            )
        }

        firebaseManager.observeSingleHarup { cloudHarup ->
            _singleHarupState.value = cloudHarup
            dbHelper.updateSingleHarup(cloudHarup.number, cloudHarup.note, cloudHarup.details, cloudHarup.updatedAt)
        }

        firebaseManager.observeDailyTips { cloudTips ->
            _dailyTipsState.value = cloudTips
            dbHelper.updateDailyTips(cloudTips.gameLocation, cloudTips.tipText, cloudTips.updatedAt)
        }

        // Videos are not written to SQLite here, so any later local edit runs loadAllData and
        // swaps this cloud list for SQLite's own list.
        firebaseManager.observeYouTubeVideos { cloudVideos ->
            _youtubeVideosState.value = cloudVideos
        }

        firebaseManager.observeAppUpdate { updateInfo ->
            _appUpdateState.value = updateInfo
        }
    }

    /**
     * Three-letter English month, two-digit day and four-digit year in India time, uppercased as a
     * whole; used as a video's added date.
     */
    fun getFormattedDate(): String {
        val sdf = SimpleDateFormat("MMM dd yyyy", Locale.US)
        sdf.timeZone = indiaTimeZone
        return sdf.format(Date()).uppercase(Locale.US)
    }

    /**
     * Builds the date by hand: day without zero padding, a month name from the array below, then
     * the year, all in India time.
     */
    fun getFormattedDateHindi(): String {
        val calendar = Calendar.getInstance(indiaTimeZone)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Month names in Hindi, January to December
        val monthNames = arrayOf(
            "\u091c\u0928\u0935\u0930\u0940", "\u092b\u0930\u0935\u0930\u0940",
            "\u092e\u093e\u0930\u094d\u091a", "\u0905\u092a\u094d\u0930\u0948\u0932", "\u092e\u0908",
            "\u091c\u0942\u0928", "\u091c\u0941\u0932\u093e\u0908", "\u0905\u0917\u0938\u094d\u0924",
            "\u0938\u093f\u0924\u092e\u094d\u092c\u0930", "\u0905\u0915\u094d\u091f\u0942\u092c\u0930",
            "\u0928\u0935\u092e\u094d\u092c\u0930", "\u0926\u093f\u0938\u092e\u094d\u092c\u0930"
        )
        // Calendar.MONTH is zero-based (0 for January up to 11 for December), matching the array's
        // order, so it indexes directly.
        val month = monthNames[calendar.get(Calendar.MONTH)]
        val year = calendar.get(Calendar.YEAR)
        return "$day $month $year"
    }

    /**
     * 12-hour time of day only, with no date; this string is the updatedAt stamp for every local
     * edit.
     */
    fun getFormattedTime(): String {
        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
        sdf.timeZone = indiaTimeZone
        return sdf.format(Date()) // e.g. "05:45 PM"
    }

    /**
     * Write, reload, push must stay in this order: pushing before loadAllData would send the
     * flow's previous value. The whole results list is pushed, not only the edited row.
     */
    fun updateResult(id: Long, oldVal: String, newVal: String) {
        val timestamp = getFormattedTime()
        dbHelper.updateResult(id, oldVal, newVal, timestamp)
        loadAllData()
        // Push to Firebase
        firebaseManager.pushAllResultsToCloud(_resultsState.value)
    }

    fun updateSingleJodi(number: String) {
        val timestamp = getFormattedTime()
        dbHelper.updateSingleJodi(number, timestamp)
        loadAllData()
        // Push to Firebase
        firebaseManager.pushSingleJodiToCloud(_singleJodiState.value)
    }

    fun updateSolidJodi(n1: String, n2: String, n3: String, n4: String, pakad: String) {
        val timestamp = getFormattedTime()
        dbHelper.updateSolidJodi(n1, n2, n3, n4, pakad, timestamp)
        loadAllData()
        // Push to Firebase
        firebaseManager.pushSolidJodiToCloud(_solidJodiState.value)
    }

    fun updateSupportJodi(n1: String, n2: String, n3: String, n4: String) {
        val timestamp = getFormattedTime()
        dbHelper.updateSupportJodi(n1, n2, n3, n4, timestamp)
        loadAllData()
        // Push to Firebase
        firebaseManager.pushSupportJodiToCloud(_supportJodiState.value)
    }

    fun updateSingleHarup(number: String, note: String, details: String) {
        val timestamp = getFormattedTime()
        dbHelper.updateSingleHarup(number, note, details, timestamp)
        loadAllData()
        // Push to Firebase
        firebaseManager.pushSingleHarupToCloud(_singleHarupState.value)
    }

    fun updateDailyTips(location: String, tip: String) {
        val timestamp = getFormattedTime()
        dbHelper.updateDailyTips(location, tip, timestamp)
        loadAllData()
        // Push to Firebase
        firebaseManager.pushDailyTipsToCloud(_dailyTipsState.value)
    }

    /**
     * The push sends the full list re-read from SQLite, so the cloud list is replaced by whatever
     * SQLite holds.
     */
    fun addYouTubeVideo(title: String, url: String) {
        val dateStr = getFormattedDate()
        dbHelper.addYouTubeVideo(title, url, dateStr)
        loadAllData()
        // Push to Firebase
        firebaseManager.pushYouTubeVideosToCloud(_youtubeVideosState.value)
    }

    /**
     * As with adding, the whole list read back from SQLite is pushed, not just the removal.
     */
    fun deleteYouTubeVideo(id: Long) {
        dbHelper.deleteYouTubeVideo(id)
        loadAllData()
        // Push to Firebase
        firebaseManager.pushYouTubeVideosToCloud(_youtubeVideosState.value)
    }

    /**
     * Only the entered PIN is trimmed here; updateAdminPin trims before storing, so " 1234 "
     * matches a stored "1234".
     */
    fun verifyAdminPin(enteredPin: String): Boolean {
        return dbHelper.getAdminPin() == enteredPin.trim()
    }

    fun updateAdminPin(newPin: String) {
        dbHelper.updateAdminPin(newPin.trim())
    }

    /**
     * The flow is set first so local observers see the change at once; nothing goes to SQLite, so
     * it lasts only for this instance or until the cloud listener replaces it.
     */
    fun publishAppUpdate(updateInfo: AppUpdateInfo) {
        _appUpdateState.value = updateInfo
        firebaseManager.pushAppUpdateToCloud(updateInfo)
    }
}
