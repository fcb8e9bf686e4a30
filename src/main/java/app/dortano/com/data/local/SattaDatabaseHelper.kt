/*
 * Keeps the app's display content in a local SQLite database: a list of named results, one-row
 * records for several jodi, harup and tip panels, a list of video entries, and a key-value
 * settings table that holds the admin PIN. onCreate builds every table and seeds it with starting
 * rows. onUpgrade drops them all and calls onCreate again, so a version bump wipes any edits.
 * Getters read through readableDatabase, map each cursor row to a model object, and fall back to
 * built-in defaults when a row is missing or the query throws. Updaters write through
 * writableDatabase and only log exceptions, so callers never learn whether a write took effect.
 */
package app.dortano.com.data.local

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import app.dortano.com.data.model.DailyTips
import app.dortano.com.data.model.SattaResult
import app.dortano.com.data.model.SingleHarup
import app.dortano.com.data.model.SingleJodi
import app.dortano.com.data.model.SolidJodi
import app.dortano.com.data.model.SupportJodi
import app.dortano.com.data.model.YouTubeVideo

/**
 * The database file is opened lazily: the first access to readableDatabase or writableDatabase
 * creates or upgrades it, so onCreate or onUpgrade runs inside whichever getter or updater is
 * called first.
 */
class SattaDatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val TAG = "SattaDatabaseHelper"
        private const val DATABASE_NAME = "dortano.db"
        /**
         * Raising this number makes onUpgrade run on existing installs, which throws away every
         * stored row, including edited panels, added videos and a changed PIN, and reseeds the
         * defaults.
         */
        private const val DATABASE_VERSION = 4

        // Table names
        private const val TABLE_RESULTS = "satta_results"
        private const val TABLE_SINGLE_JODI = "single_jodi"
        private const val TABLE_SOLID_JODI = "solid_jodi"
        private const val TABLE_SUPPORT_JODI = "support_jodi"
        private const val TABLE_SINGLE_HARUP = "single_harup"
        private const val TABLE_DAILY_TIPS = "daily_tips"
        private const val TABLE_YOUTUBE = "youtube_videos"
        private const val TABLE_SETTINGS = "app_settings"
    }

    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT here means the ten seeded rows get ids 1 to 10 in list order on a fresh
        // table; the fallback list in getResults and the id passed to updateResult rely on that
        // numbering.
        val createResultsTable = """
            CREATE TABLE $TABLE_RESULTS (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                name TEXT NOT NULL,
                old_value TEXT NOT NULL,
                new_value TEXT NOT NULL,
                updated_at TEXT
            )
        """.trimIndent()

        // The panel tables use a plain INTEGER PRIMARY KEY without AUTOINCREMENT because seeding
        // inserts id 1 explicitly, and every getter and updater for them addresses only that row.
        val createSingleJodiTable = """
            CREATE TABLE $TABLE_SINGLE_JODI (
                id INTEGER PRIMARY KEY,
                number TEXT NOT NULL,
                heading TEXT NOT NULL,
                sub_heading TEXT NOT NULL,
                game_scope TEXT NOT NULL,
                updated_at TEXT
            )
        """.trimIndent()

        val createSolidJodiTable = """
            CREATE TABLE $TABLE_SOLID_JODI (
                id INTEGER PRIMARY KEY,
                number1 TEXT NOT NULL,
                number2 TEXT NOT NULL,
                number3 TEXT NOT NULL,
                number4 TEXT NOT NULL,
                pakad_jodi TEXT NOT NULL,
                sub_heading TEXT NOT NULL,
                updated_at TEXT
            )
        """.trimIndent()

        val createSupportJodiTable = """
            CREATE TABLE $TABLE_SUPPORT_JODI (
                id INTEGER PRIMARY KEY,
                number1 TEXT NOT NULL,
                number2 TEXT NOT NULL,
                number3 TEXT NOT NULL,
                number4 TEXT NOT NULL,
                sub_heading TEXT NOT NULL,
                updated_at TEXT
            )
        """.trimIndent()

        val createSingleHarupTable = """
            CREATE TABLE $TABLE_SINGLE_HARUP (
                id INTEGER PRIMARY KEY,
                title TEXT NOT NULL,
                number TEXT NOT NULL,
                side_info TEXT NOT NULL,
                game_scope TEXT NOT NULL,
                note TEXT NOT NULL,
                details TEXT NOT NULL,
                updated_at TEXT
            )
        """.trimIndent()

        // rating_stars is the only INTEGER content column, so getDailyTips reads it with getInt
        // while every other field is read as a string.
        val createDailyTipsTable = """
            CREATE TABLE $TABLE_DAILY_TIPS (
                id INTEGER PRIMARY KEY,
                game_location TEXT NOT NULL,
                tip_text TEXT NOT NULL,
                rating_stars INTEGER NOT NULL,
                rating_text TEXT NOT NULL,
                updated_at TEXT
            )
        """.trimIndent()

        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted video, so ids keep rising
        // with each addYouTubeVideo and the descending sort in getYouTubeVideos puts the newest
        // entry first.
        val createYoutubeTable = """
            CREATE TABLE $TABLE_YOUTUBE (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                title TEXT NOT NULL,
                video_url TEXT NOT NULL,
                publish_date TEXT NOT NULL
            )
        """.trimIndent()

        // key_name is the primary key, so each setting has at most one row; updateAdminPin only
        // updates, which means the PIN can change only while the seeded admin_pin row exists.
        val createSettingsTable = """
            CREATE TABLE $TABLE_SETTINGS (
                key_name TEXT PRIMARY KEY,
                val_text TEXT NOT NULL
            )
        """.trimIndent()

        // The tables must exist before seedInitialData runs, because it inserts into every one of
        // them; SQLiteDatabase.insert returns -1 instead of throwing on failure, so a failed seed
        // row goes unnoticed.
        db.execSQL(createResultsTable)
        db.execSQL(createSingleJodiTable)
        db.execSQL(createSolidJodiTable)
        db.execSQL(createSupportJodiTable)
        db.execSQL(createSingleHarupTable)
        db.execSQL(createDailyTipsTable)
        db.execSQL(createYoutubeTable)
        db.execSQL(createSettingsTable)

        // Seed initial data
        seedInitialData(db)
    }

    /**
     * The version numbers are ignored: every upgrade, whatever the step, drops all eight tables
     * and rebuilds them through onCreate, including the seed data.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_RESULTS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_SINGLE_JODI")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_SOLID_JODI")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_SUPPORT_JODI")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_SINGLE_HARUP")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_DAILY_TIPS")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_YOUTUBE")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_SETTINGS")
        onCreate(db)
    }

    /**
     * Runs only from onCreate, that is on a brand-new database or right after onUpgrade has
     * dropped everything; timestamps and publish dates are seeded as empty strings.
     */
    private fun seedInitialData(db: SQLiteDatabase) {
        // 1. Seed Satta Result Rows
        val initialResults = listOf(
            Triple("हरियाणा किंग", "12", "34"),
            Triple("राम बाज़ार", "56", "78"),
            Triple("दिल्ली बाज़ार", "90", "21"),
            Triple("श्री गणेश", "43", "65"),
            Triple("फरीदाबाद", "87", "09"),
            Triple("अंबाला किंग", "31", "54"),
            Triple("गाज़ियाबाद", "76", "98"),
            Triple("हिमाचल नाइट", "65", "43"),
            Triple("दिसावर", "10", "32"),
            Triple("गली", "54", "76")
        )
        // No id is given, so AUTOINCREMENT numbers the rows 1 to 10 in the order of
        // initialResults.
        for ((name, oldVal, newVal) in initialResults) {
            val cv = ContentValues().apply {
                put("name", name)
                put("old_value", oldVal)
                put("new_value", newVal)
                // An empty string is stored instead of null; the getters also map a null
                // updated_at to an empty string, so readers see the same value either way.
                put("updated_at", "")
            }
            db.insert(TABLE_RESULTS, null, cv)
        }

        // 2. Seed Single Jodi
        val cvSingle = ContentValues().apply {
            // The id is set explicitly to 1 because getSingleJodi and updateSingleJodi both filter
            // on id = 1; a row with any other id would never be read or updated.
            put("id", 1)
            put("number", "47")
            put("heading", "आज की सिंगल जोड़ी")
            put("sub_heading", "हल्की पलट सहित")
            put("game_scope", "ALL GAME")
            put("updated_at", "")
        }
        db.insert(TABLE_SINGLE_JODI, null, cvSingle)

        // 3. Seed Solid Jodi
        val cvSolid = ContentValues().apply {
            put("id", 1)
            put("number1", "12")
            put("number2", "34")
            put("number3", "56")
            put("number4", "78")
            put("pakad_jodi", "23 - 45 - 67 - 89")
            put("sub_heading", "पलट सहित")
            put("updated_at", "")
        }
        db.insert(TABLE_SOLID_JODI, null, cvSolid)

        // 4. Seed Support Jodi
        val cvSupport = ContentValues().apply {
            put("id", 1)
            put("number1", "90")
            put("number2", "81")
            put("number3", "72")
            put("number4", "63")
            put("sub_heading", "पलट सहित")
            put("updated_at", "")
        }
        db.insert(TABLE_SUPPORT_JODI, null, cvSupport)

        // 5. Seed Single Harup
        val cvHarup = ContentValues().apply {
            put("id", 1)
            put("title", "आज की अनकट हरूप")
            put("number", "777")
            put("side_info", "अंदर // बाहर")
            put("game_scope", "ALL GAME")
            put("note", "बाहर = बाहर की साइड अच्छा है")
            put("details", "आज का अनकट हरूप 7 ऑल गेम के लिए बेहद सॉलिड है। बाहर की साइड विशेष ध्यान रखें।")
            put("updated_at", "")
        }
        db.insert(TABLE_SINGLE_HARUP, null, cvHarup)

        // 6. Seed Daily Tips
        val cvTips = ContentValues().apply {
            put("id", 1)
            put("game_location", "सभी 10 मार्केट स्पेशल गाइडेंस")
            put("tip_text", "आज 7 और 9 के हरूप पर विशेष ध्यान दें। सॉलिड और सपोर्ट जोड़ियों की हल्की पलट जरूर रखें। शुभचिंतक बनिए और ऐप शेयर करें।")
            put("rating_stars", 5)
            put("rating_text", "5 स्टार रेटिंग बटन")
            put("updated_at", "")
        }
        db.insert(TABLE_DAILY_TIPS, null, cvTips)

        // 7. Seed YouTube Videos
        val initialVideos = listOf(
            Pair("DORTANO - आज की सिंगल जोड़ी और सॉलिड ट्रिक्स", "https://www.youtube.com/watch?v=dQw4w9WgXcQ"),
            Pair("DORTANO - सभी 10 मार्केट 100% लीक हरूप ट्रिक", "https://www.youtube.com/watch?v=dQw4w9WgXcQ"),
            Pair("DORTANO - डेली पासिंग पकड़ जोड़ी स्पेशल वीडियो", "https://www.youtube.com/watch?v=dQw4w9WgXcQ")
        )
        // The three seeded videos get ids 1 to 3, so with the descending sort the last pair in the
        // list is shown first.
        for ((title, url) in initialVideos) {
            val cvVid = ContentValues().apply {
                put("title", title)
                put("video_url", url)
                put("publish_date", "")
            }
            db.insert(TABLE_YOUTUBE, null, cvVid)
        }

        // 8. Seed Admin PIN
        val cvPin = ContentValues().apply {
            put("key_name", "admin_pin")
            put("val_text", "Satta@459")
        }
        // Stores the single admin_pin row that getAdminPin reads and updateAdminPin overwrites.
        db.insert(TABLE_SETTINGS, null, cvPin)
    }

    // --- GETTERS ---

    fun getResults(): List<SattaResult> {
        // The list is filled in id order. If an exception interrupts the loop, the rows read so
        // far stay in the list and are returned without the fallback.
        val list = mutableListOf<SattaResult>()
        try {
            readableDatabase.rawQuery("SELECT id, name, old_value, new_value, updated_at FROM $TABLE_RESULTS ORDER BY id ASC", null).use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(
                        SattaResult(
                            id = cursor.getLong(0),
                            name = cursor.getString(1),
                            oldValue = cursor.getString(2),
                            newValue = cursor.getString(3),
                            updatedAt = cursor.getString(4) ?: ""
                        )
                    )
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching results", e)
        }
        // The defaults are used both when the table is empty and when the query fails before any
        // row is read, so unlike the video list an emptied results table still shows ten rows,
        // numbered 1 to 10 as in the seed.
        return list.ifEmpty {
            listOf(
                SattaResult(1, "हरियाणा किंग", "12", "34"),
                SattaResult(2, "राम बाज़ार", "56", "78"),
                SattaResult(3, "दिल्ली बाज़ार", "90", "21"),
                SattaResult(4, "श्री गणेश", "43", "65"),
                SattaResult(5, "फरीदाबाद", "87", "09"),
                SattaResult(6, "अंबाला किंग", "31", "54"),
                SattaResult(7, "गाज़ियाबाद", "76", "98"),
                SattaResult(8, "हिमाचल नाइट", "65", "43"),
                SattaResult(9, "दिसावर", "10", "32"),
                SattaResult(10, "गली", "54", "76")
            )
        }
    }

    fun getSingleJodi(): SingleJodi {
        try {
            // The return inside use still closes the cursor, because use is inline and closes it
            // in a finally block before the value leaves the function.
            readableDatabase.rawQuery("SELECT id, number, heading, sub_heading, game_scope, updated_at FROM $TABLE_SINGLE_JODI WHERE id = 1", null).use { cursor ->
                if (cursor.moveToFirst()) {
                    return SingleJodi(
                        id = cursor.getLong(0),
                        number = cursor.getString(1),
                        heading = cursor.getString(2),
                        subHeading = cursor.getString(3),
                        gameScope = cursor.getString(4),
                        updatedAt = cursor.getString(5) ?: ""
                    )
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching single jodi", e)
        }
        // Reached when row 1 is missing or the query threw; only number is given, so every other
        // field takes the SingleJodi constructor's defaults.
        return SingleJodi(number = "47")
    }

    fun getSolidJodi(): SolidJodi {
        try {
            readableDatabase.rawQuery("SELECT id, number1, number2, number3, number4, pakad_jodi, sub_heading, updated_at FROM $TABLE_SOLID_JODI WHERE id = 1", null).use { cursor ->
                if (cursor.moveToFirst()) {
                    return SolidJodi(
                        id = cursor.getLong(0),
                        number1 = cursor.getString(1),
                        number2 = cursor.getString(2),
                        number3 = cursor.getString(3),
                        number4 = cursor.getString(4),
                        pakadJodi = cursor.getString(5),
                        subHeading = cursor.getString(6),
                        updatedAt = cursor.getString(7) ?: ""
                    )
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching solid jodi", e)
        }
        // Same fallback rule as getSingleJodi: the four numbers match the seed, and pakadJodi,
        // subHeading and id come from SolidJodi's defaults.
        return SolidJodi(number1 = "12", number2 = "34", number3 = "56", number4 = "78")
    }

    fun getSupportJodi(): SupportJodi {
        try {
            readableDatabase.rawQuery("SELECT id, number1, number2, number3, number4, sub_heading, updated_at FROM $TABLE_SUPPORT_JODI WHERE id = 1", null).use { cursor ->
                if (cursor.moveToFirst()) {
                    return SupportJodi(
                        id = cursor.getLong(0),
                        number1 = cursor.getString(1),
                        number2 = cursor.getString(2),
                        number3 = cursor.getString(3),
                        number4 = cursor.getString(4),
                        subHeading = cursor.getString(5),
                        updatedAt = cursor.getString(6) ?: ""
                    )
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching support jodi", e)
        }
        // Falls back to the seeded four numbers, with subHeading and id left to SupportJodi's
        // defaults.
        return SupportJodi(number1 = "90", number2 = "81", number3 = "72", number4 = "63")
    }

    fun getSingleHarup(): SingleHarup {
        try {
            readableDatabase.rawQuery("SELECT id, title, number, side_info, game_scope, note, details, updated_at FROM $TABLE_SINGLE_HARUP WHERE id = 1", null).use { cursor ->
                if (cursor.moveToFirst()) {
                    return SingleHarup(
                        id = cursor.getLong(0),
                        title = cursor.getString(1),
                        number = cursor.getString(2),
                        sideInfo = cursor.getString(3),
                        gameScope = cursor.getString(4),
                        note = cursor.getString(5),
                        details = cursor.getString(6),
                        updatedAt = cursor.getString(7) ?: ""
                    )
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching single harup", e)
        }
        // Only number falls back to the seeded 777; title, note and details come from
        // SingleHarup's defaults, not from the seeded text.
        return SingleHarup(number = "777")
    }

    fun getDailyTips(): DailyTips {
        try {
            readableDatabase.rawQuery("SELECT id, game_location, tip_text, rating_stars, rating_text, updated_at FROM $TABLE_DAILY_TIPS WHERE id = 1", null).use { cursor ->
                if (cursor.moveToFirst()) {
                    return DailyTips(
                        id = cursor.getLong(0),
                        gameLocation = cursor.getString(1),
                        tipText = cursor.getString(2),
                        ratingStars = cursor.getInt(3),
                        ratingText = cursor.getString(4),
                        updatedAt = cursor.getString(5) ?: ""
                    )
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching daily tips", e)
        }
        // With no arguments, every field of the fallback comes from DailyTips' constructor
        // defaults.
        return DailyTips()
    }

    fun getYouTubeVideos(): List<YouTubeVideo> {
        val list = mutableListOf<YouTubeVideo>()
        // The flag separates a thrown error from a table that was read successfully but holds no
        // rows; list.isEmpty alone could not tell these apart.
        var failed = false
        try {
            // Descending id order lists the most recently added video first, since AUTOINCREMENT
            // ids only grow.
            readableDatabase.rawQuery("SELECT id, title, video_url, publish_date FROM $TABLE_YOUTUBE ORDER BY id DESC", null).use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(
                        YouTubeVideo(
                            id = cursor.getLong(0),
                            title = cursor.getString(1),
                            videoUrl = cursor.getString(2),
                            publishDate = cursor.getString(3) ?: ""
                        )
                    )
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching youtube videos", e)
            // If the exception comes after some rows were added, failed is true but list is not
            // empty, so ifEmpty returns those partial rows rather than the fallback pair.
            failed = true
        }
        // The fallback, only two of the three seeded videos, stands in for a failed read alone,
        // so a table the admin has emptied stays empty.
        return if (!failed) list else list.ifEmpty {
            listOf(
                YouTubeVideo(1, "DORTANO - आज की सिंगल जोड़ी और सॉलिड ट्रिक्स", "https://www.youtube.com/watch?v=dQw4w9WgXcQ"),
                YouTubeVideo(2, "DORTANO - सभी 10 मार्केट 100% लीक हरूप ट्रिक", "https://www.youtube.com/watch?v=dQw4w9WgXcQ")
            )
        }
    }

    fun getAdminPin(): String {
        try {
            // The key is a fixed literal in the SQL, so no argument binding is needed; only the
            // first matching row is read.
            readableDatabase.rawQuery("SELECT val_text FROM $TABLE_SETTINGS WHERE key_name = 'admin_pin'", null).use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursor.getString(0)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching admin pin", e)
        }
        // The fallback equals the seeded value, so when the settings row is missing or unreadable
        // the PIN in effect is the same as on a fresh install.
        return "Satta@459"
    }

    // --- UPDATERS ---

    fun updateResult(id: Long, oldVal: String, newVal: String, timeStamp: String) {
        try {
            val db = writableDatabase
            val cv = ContentValues().apply {
                put("old_value", oldVal)
                put("new_value", newVal)
                put("updated_at", timeStamp)
            }
            // The id is bound as a string argument; an id with no matching row updates nothing and
            // raises no error, and the name column is never changed here.
            db.update(TABLE_RESULTS, cv, "id = ?", arrayOf(id.toString()))
        } catch (e: Exception) {
            Log.e(TAG, "Error updating result", e)
        }
    }

    fun updateSingleJodi(number: String, timeStamp: String) {
        try {
            val db = writableDatabase
            val cv = ContentValues().apply {
                put("number", number)
                put("updated_at", timeStamp)
            }
            // Only number and updated_at change; heading, sub_heading and game_scope keep whatever
            // the seed wrote.
            db.update(TABLE_SINGLE_JODI, cv, "id = 1", null)
        } catch (e: Exception) {
            Log.e(TAG, "Error updating single jodi", e)
        }
    }

    fun updateSolidJodi(n1: String, n2: String, n3: String, n4: String, pakad: String, timeStamp: String) {
        try {
            val db = writableDatabase
            val cv = ContentValues().apply {
                put("number1", n1)
                put("number2", n2)
                put("number3", n3)
                put("number4", n4)
                put("pakad_jodi", pakad)
                put("updated_at", timeStamp)
            }
            // sub_heading is left untouched, so the seeded text stays after every edit.
            db.update(TABLE_SOLID_JODI, cv, "id = 1", null)
        } catch (e: Exception) {
            Log.e(TAG, "Error updating solid jodi", e)
        }
    }

    fun updateSupportJodi(n1: String, n2: String, n3: String, n4: String, timeStamp: String) {
        try {
            val db = writableDatabase
            val cv = ContentValues().apply {
                put("number1", n1)
                put("number2", n2)
                put("number3", n3)
                put("number4", n4)
                put("updated_at", timeStamp)
            }
            // Writes the four numbers and the timestamp to row 1 only; sub_heading keeps its
            // seeded value.
            db.update(TABLE_SUPPORT_JODI, cv, "id = 1", null)
        } catch (e: Exception) {
            Log.e(TAG, "Error updating support jodi", e)
        }
    }

    fun updateSingleHarup(number: String, note: String, details: String, timeStamp: String) {
        try {
            val db = writableDatabase
            val cv = ContentValues().apply {
                put("number", number)
                put("note", note)
                put("details", details)
                put("updated_at", timeStamp)
            }
            // title, side_info and game_scope are not written, so they keep their seeded values,
            // while number, note and details are replaced.
            db.update(TABLE_SINGLE_HARUP, cv, "id = 1", null)
        } catch (e: Exception) {
            Log.e(TAG, "Error updating single harup", e)
        }
    }

    fun updateDailyTips(location: String, tip: String, timeStamp: String) {
        try {
            val db = writableDatabase
            val cv = ContentValues().apply {
                put("game_location", location)
                put("tip_text", tip)
                put("updated_at", timeStamp)
            }
            // rating_stars and rating_text are left out of the update, so they keep their seeded
            // values.
            db.update(TABLE_DAILY_TIPS, cv, "id = 1", null)
        } catch (e: Exception) {
            Log.e(TAG, "Error updating daily tips", e)
        }
    }

    fun addYouTubeVideo(title: String, url: String, publishDate: String) {
        try {
            val db = writableDatabase
            val cv = ContentValues().apply {
                put("title", title)
                put("video_url", url)
                put("publish_date", publishDate)
            }
            // The id is left to AUTOINCREMENT; all three other columns are NOT NULL, so a failed
            // insert makes insert return -1 without throwing, and nothing is logged.
            db.insert(TABLE_YOUTUBE, null, cv)
        } catch (e: Exception) {
            Log.e(TAG, "Error adding youtube video", e)
        }
    }

    fun deleteYouTubeVideo(id: Long) {
        try {
            val db = writableDatabase
            // Deleting an id that does not exist removes zero rows without error; once every row
            // is deleted, getYouTubeVideos returns an empty list.
            db.delete(TABLE_YOUTUBE, "id = ?", arrayOf(id.toString()))
        } catch (e: Exception) {
            Log.e(TAG, "Error deleting youtube video", e)
        }
    }

    fun updateAdminPin(newPin: String) {
        try {
            val db = writableDatabase
            val cv = ContentValues().apply {
                put("val_text", newPin)
            }
            // This only updates: if the admin_pin row has gone, nothing is written, and
            // getAdminPin keeps returning its built-in fallback.
            db.update(TABLE_SETTINGS, cv, "key_name = 'admin_pin'", null)
        } catch (e: Exception) {
            Log.e(TAG, "Error updating admin pin", e)
        }
    }
}
