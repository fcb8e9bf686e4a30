/*
 * Mirrors eight fixed nodes of a Firebase Realtime Database (results, single_jodi, solid_jodi,
 * support_jodi, single_harup, daily_tips, youtube_videos and app_update) into app model objects,
 * and writes those same models back. Each observe method attaches a lasting ValueEventListener to
 * one node. It turns every snapshot into a model, fills absent fields with fallback values, and
 * hands the model to the caller's callback, which may fire many times. The matching push method
 * overwrites the whole node with setValue. All calls share one lazily built database handle, so
 * whichever method runs first decides whether disk persistence gets switched on.
 */
package app.dortano.com.data.remote

import android.util.Log
import app.dortano.com.data.model.AppUpdateInfo
import app.dortano.com.data.model.DailyTips
import app.dortano.com.data.model.SattaResult
import app.dortano.com.data.model.SingleHarup
import app.dortano.com.data.model.SingleJodi
import app.dortano.com.data.model.SolidJodi
import app.dortano.com.data.model.SupportJodi
import app.dortano.com.data.model.YouTubeVideo
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Holds no state besides the shared database handle. Observe and push methods may be called in any
 * order, but each observe call adds another listener rather than replacing an earlier one.
 */
class FirebaseManager {

    companion object {
        private const val TAG = "FirebaseManager"
        /**
         * Both getInstance calls in dbInstance use this URL, so every node path in the class
         * resolves against the same database.
         */
        private const val FIREBASE_URL = "https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com"
    }

    /**
     * Built on first access from any method. The Firebase SDK accepts setPersistenceEnabled only
     * before the instance has been used for anything else and throws otherwise. In that case the
     * catch returns the same instance without persistence.
     */
    private val dbInstance: FirebaseDatabase by lazy {
        try {
            val db = FirebaseDatabase.getInstance(FIREBASE_URL)
            // With persistence on, listeners also receive cached data while offline, and writes
            // are queued on disk until the connection returns.
            db.setPersistenceEnabled(true)
            db
        } catch (e: Exception) {
            // Initialization fallback
            FirebaseDatabase.getInstance(FIREBASE_URL)
        }
    }

    // --- Results Listener ---
    fun observeResults(onResultsChanged: (List<SattaResult>) -> Unit) {
        // Only exceptions raised while getting the reference or attaching the listener land in
        // this catch; failures later in the listener's life arrive through onCancelled instead.
        try {
            val ref = dbInstance.getReference("results")
            ref.addValueEventListener(object : ValueEventListener {
                // Fires once with the node's current contents right after attaching, then again
                // after every change anywhere under results, each time delivering the whole node.
                override fun onDataChange(snapshot: DataSnapshot) {
                    val list = mutableListOf<SattaResult>()
                    // Each child is one record, whether the node was written as a keyed map or as
                    // a List, which pushAllResultsToCloud stores as children keyed 0, 1, 2 and so
                    // on.
                    for (child in snapshot.children) {
                        // Missing fields fall back to 0L or an empty string instead of failing, so
                        // a record holding only a name still becomes a SattaResult with id 0.
                        val id = child.child("id").getValue(Long::class.java) ?: 0L
                        val name = child.child("name").getValue(String::class.java) ?: ""
                        val oldValue = child.child("oldValue").getValue(String::class.java) ?: ""
                        val newValue = child.child("newValue").getValue(String::class.java) ?: ""
                        val updatedAt = child.child("updatedAt").getValue(String::class.java) ?: ""
                        // A child without a name is dropped: for children named A, empty and B,
                        // the list holds two entries.
                        if (name.isNotEmpty()) {
                            list.add(SattaResult(id, name, oldValue, newValue, updatedAt))
                        }
                    }
                    // An empty or missing node never reaches the callback, so the caller keeps the
                    // list it last received instead of being told the results were cleared.
                    if (list.isNotEmpty()) {
                        onResultsChanged(list)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "observeResults cancelled", error.toException())
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Error attaching observeResults listener", e)
        }
    }

    // --- Single Jodi Listener ---
    fun observeSingleJodi(onChanged: (SingleJodi) -> Unit) {
        try {
            val ref = dbInstance.getReference("single_jodi")
            ref.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // The number field gates the whole update; when it is null or empty, the
                    // snapshot is ignored and no callback fires.
                    val number = snapshot.child("number").getValue(String::class.java)
                    if (!number.isNullOrEmpty()) {
                        val heading = snapshot.child("heading").getValue(String::class.java) ?: "\u0906\u091c \u0915\u0940 \u0938\u093f\u0902\u0917\u0932 \u091c\u094b\u0921\u093c\u0940"
                        val subHeading = snapshot.child("subHeading").getValue(String::class.java) ?: "हल्की पलट सहित"
                        val gameScope = snapshot.child("gameScope").getValue(String::class.java) ?: "ALL GAME"
                        val updatedAt = snapshot.child("updatedAt").getValue(String::class.java) ?: ""
                        // The id is fixed at 1L because this node holds a single object, not a
                        // list of records.
                        onChanged(SingleJodi(1L, number, heading, subHeading, gameScope, updatedAt))
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "observeSingleJodi cancelled", error.toException())
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Error attaching observeSingleJodi listener", e)
        }
    }

    // --- Solid Jodi Listener ---
    fun observeSolidJodi(onChanged: (SolidJodi) -> Unit) {
        try {
            val ref = dbInstance.getReference("solid_jodi")
            ref.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val number1 = snapshot.child("number1").getValue(String::class.java)
                    val number2 = snapshot.child("number2").getValue(String::class.java)
                    val number3 = snapshot.child("number3").getValue(String::class.java)
                    val number4 = snapshot.child("number4").getValue(String::class.java)
                    // Only number1 and number2 are required. When number3 and number4 are absent
                    // they become empty strings, so a node with just the first two numbers still
                    // produces a full SolidJodi.
                    if (!number1.isNullOrEmpty() && !number2.isNullOrEmpty()) {
                        val pakadJodi = snapshot.child("pakadJodi").getValue(String::class.java) ?: "23 - 45 - 67 - 89"
                        val subHeading = snapshot.child("subHeading").getValue(String::class.java) ?: "पलट सहित"
                        val updatedAt = snapshot.child("updatedAt").getValue(String::class.java) ?: ""
                        onChanged(SolidJodi(1L, number1, number2, number3 ?: "", number4 ?: "", pakadJodi, subHeading, updatedAt))
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "observeSolidJodi cancelled", error.toException())
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Error attaching observeSolidJodi listener", e)
        }
    }

    // --- Support Jodi Listener ---
    fun observeSupportJodi(onChanged: (SupportJodi) -> Unit) {
        try {
            val ref = dbInstance.getReference("support_jodi")
            ref.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val number1 = snapshot.child("number1").getValue(String::class.java)
                    val number2 = snapshot.child("number2").getValue(String::class.java)
                    val number3 = snapshot.child("number3").getValue(String::class.java)
                    val number4 = snapshot.child("number4").getValue(String::class.java)
                    // Same gate as observeSolidJodi: number1 and number2 must be non-empty, while
                    // the last two numbers default to empty strings.
                    if (!number1.isNullOrEmpty() && !number2.isNullOrEmpty()) {
                        val subHeading = snapshot.child("subHeading").getValue(String::class.java) ?: "पलट सहित"
                        val updatedAt = snapshot.child("updatedAt").getValue(String::class.java) ?: ""
                        onChanged(SupportJodi(1L, number1, number2, number3 ?: "", number4 ?: "", subHeading, updatedAt))
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "observeSupportJodi cancelled", error.toException())
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Error attaching observeSupportJodi listener", e)
        }
    }

    // --- Single Harup Listener ---
    fun observeSingleHarup(onChanged: (SingleHarup) -> Unit) {
        try {
            val ref = dbInstance.getReference("single_harup")
            ref.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val number = snapshot.child("number").getValue(String::class.java)
                    if (!number.isNullOrEmpty()) {
                        val title = snapshot.child("title").getValue(String::class.java) ?: "आज की अनकट हरूप"
                        val sideInfo = snapshot.child("sideInfo").getValue(String::class.java) ?: "अंदर // बाहर"
                        val gameScope = snapshot.child("gameScope").getValue(String::class.java) ?: "ALL GAME"
                        val note = snapshot.child("note").getValue(String::class.java) ?: "बाहर = बाहर की साइड अच्छा है"
                        val details = snapshot.child("details").getValue(String::class.java) ?: ""
                        val updatedAt = snapshot.child("updatedAt").getValue(String::class.java) ?: ""
                        // The title is passed before number in the constructor call, although the
                        // reads above fetch number first.
                        onChanged(SingleHarup(1L, title, number, sideInfo, gameScope, note, details, updatedAt))
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "observeSingleHarup cancelled", error.toException())
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Error attaching observeSingleHarup listener", e)
        }
    }

    // --- Daily Tips Listener ---
    fun observeDailyTips(onChanged: (DailyTips) -> Unit) {
        try {
            val ref = dbInstance.getReference("daily_tips")
            ref.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val gameLocation = snapshot.child("gameLocation").getValue(String::class.java)
                    val tipText = snapshot.child("tipText").getValue(String::class.java)
                    // Both the location and the tip text must be non-empty; a node missing either
                    // one is skipped entirely.
                    if (!gameLocation.isNullOrEmpty() && !tipText.isNullOrEmpty()) {
                        // A missing ratingStars field reads as null, which the elvis operator
                        // turns into 5.
                        val ratingStars = snapshot.child("ratingStars").getValue(Int::class.java) ?: 5
                        val ratingText = snapshot.child("ratingText").getValue(String::class.java) ?: "5 स्टार रेटिंग बटन"
                        val updatedAt = snapshot.child("updatedAt").getValue(String::class.java) ?: ""
                        onChanged(DailyTips(1L, gameLocation, tipText, ratingStars, ratingText, updatedAt))
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "observeDailyTips cancelled", error.toException())
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Error attaching observeDailyTips listener", e)
        }
    }

    // --- YouTube Videos Listener ---
    fun observeYouTubeVideos(onChanged: (List<YouTubeVideo>) -> Unit) {
        try {
            val ref = dbInstance.getReference("youtube_videos")
            ref.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val list = mutableListOf<YouTubeVideo>()
                    for (child in snapshot.children) {
                        val id = child.child("id").getValue(Long::class.java) ?: 0L
                        val title = child.child("title").getValue(String::class.java) ?: ""
                        val videoUrl = child.child("videoUrl").getValue(String::class.java) ?: ""
                        val publishDate = child.child("publishDate").getValue(String::class.java) ?: ""
                        // A video needs both a title and a URL, while a missing publishDate or id
                        // defaults to an empty string or 0L.
                        if (title.isNotEmpty() && videoUrl.isNotEmpty()) {
                            list.add(YouTubeVideo(id, title, videoUrl, publishDate))
                        }
                    }
                    if (list.isNotEmpty()) {
                        onChanged(list)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "observeYouTubeVideos cancelled", error.toException())
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Error attaching observeYouTubeVideos listener", e)
        }
    }

    // --- App Update Listener ---
    fun observeAppUpdate(onChanged: (AppUpdateInfo) -> Unit) {
        try {
            val ref = dbInstance.getReference("app_update")
            ref.addValueEventListener(object : ValueEventListener {
                // Unlike the other observers, this one has no gate and calls onChanged for every
                // snapshot, even when the node is absent. A missing node yields version code 1,
                // name 1.0 and isForceUpdate false.
                override fun onDataChange(snapshot: DataSnapshot) {
                    val latestVersionCode = snapshot.child("latestVersionCode").getValue(Int::class.java) ?: 1
                    val latestVersionName = snapshot.child("latestVersionName").getValue(String::class.java) ?: "1.0"
                    val updateTitle = snapshot.child("updateTitle").getValue(String::class.java) ?: "नया अपडेट उपलब्ध है!"
                    val updateMessage = snapshot.child("updateMessage").getValue(String::class.java) ?: "DORTANO \u0910\u092a \u0915\u093e \u0928\u092f\u093e \u0935\u0930\u094d\u095b\u0928 \u0909\u092a\u0932\u092c\u094d\u0927 \u0939\u0948\u0964"
                    val updateUrl = snapshot.child("updateUrl").getValue(String::class.java) ?: "https://play.google.com/store/apps/details?id=app.dortano.com"
                    // Defaults to false, so a forced update is signalled only when the node stores
                    // a Boolean true here.
                    val isForceUpdate = snapshot.child("isForceUpdate").getValue(Boolean::class.java) ?: false
                    onChanged(AppUpdateInfo(latestVersionCode, latestVersionName, updateTitle, updateMessage, updateUrl, isForceUpdate))
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "observeAppUpdate cancelled", error.toException())
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Error attaching observeAppUpdate listener", e)
        }
    }

    // --- Syncers to Cloud ---

    fun pushAllResultsToCloud(results: List<SattaResult>) {
        try {
            // setValue replaces the whole results node with the list and writes each element under
            // its index, so stored entries beyond the new list's length disappear. The returned
            // Task is not observed, so this catch only sees exceptions thrown synchronously.
            dbInstance.getReference("results").setValue(results)
        } catch (e: Exception) {
            Log.e(TAG, "Error pushing results to cloud", e)
        }
    }

    fun pushSingleJodiToCloud(singleJodi: SingleJodi) {
        try {
            // Overwrites the single_jodi node and triggers every listener on it. observeSingleJodi
            // passes the new value on only if the serialized object has a non-empty number key.
            dbInstance.getReference("single_jodi").setValue(singleJodi)
        } catch (e: Exception) {
            Log.e(TAG, "Error pushing single jodi to cloud", e)
        }
    }

    fun pushSolidJodiToCloud(solidJodi: SolidJodi) {
        try {
            dbInstance.getReference("solid_jodi").setValue(solidJodi)
        } catch (e: Exception) {
            Log.e(TAG, "Error pushing solid jodi to cloud", e)
        }
    }

    fun pushSupportJodiToCloud(supportJodi: SupportJodi) {
        try {
            dbInstance.getReference("support_jodi").setValue(supportJodi)
        } catch (e: Exception) {
            Log.e(TAG, "Error pushing support jodi to cloud", e)
        }
    }

    fun pushSingleHarupToCloud(singleHarup: SingleHarup) {
        try {
            dbInstance.getReference("single_harup").setValue(singleHarup)
        } catch (e: Exception) {
            Log.e(TAG, "Error pushing single harup to cloud", e)
        }
    }

    fun pushDailyTipsToCloud(dailyTips: DailyTips) {
        try {
            dbInstance.getReference("daily_tips").setValue(dailyTips)
        } catch (e: Exception) {
            Log.e(TAG, "Error pushing daily tips to cloud", e)
        }
    }

    fun pushYouTubeVideosToCloud(videos: List<YouTubeVideo>) {
        try {
            // Same whole-node replacement as pushAllResultsToCloud, so the list passed in becomes
            // the complete video list.
            dbInstance.getReference("youtube_videos").setValue(videos)
        } catch (e: Exception) {
            Log.e(TAG, "Error pushing youtube videos to cloud", e)
        }
    }

    fun pushAppUpdateToCloud(appUpdateInfo: AppUpdateInfo) {
        try {
            // Writing this node fires every observeAppUpdate listener attached to it, each of
            // which receives the new AppUpdateInfo.
            dbInstance.getReference("app_update").setValue(appUpdateInfo)
        } catch (e: Exception) {
            Log.e(TAG, "Error pushing app update to cloud", e)
        }
    }
}
