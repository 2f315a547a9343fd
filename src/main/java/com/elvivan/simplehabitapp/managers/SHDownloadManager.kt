/*
 * Downloads a subtopic's images and per-day media files for offline use through Android's
 * DownloadManager, then moves each finished file from the app's external downloads directory into
 * internal storage. download enqueues the image requests, resolves each day's media URL through
 * fileApi and enqueues those too; all pending ids for one subtopic and duration share a set in
 * downloadRequests. downloadCompleted must be called with each finished request id: it moves day
 * files as they arrive and, once the set empties, moves the images, records the subtopic in shared
 * preferences and reports DOWNLOADED. Finished downloads persist as "subtopicId:duration" entries
 * plus the subtopic's JSON, while in-progress state lives only in the in-memory maps. Status
 * changes for subtopics and days are pushed through the Subjects streams.
 */
package com.elvivan.simplehabitapp.managers

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.elvivan.simplehabitapp.api.ElviVanFileApi
import com.elvivan.simplehabitapp.api.models.Day
import com.elvivan.simplehabitapp.api.models.Subtopic
import com.elvivan.simplehabitapp.api.models.Teacher
import com.elvivan.simplehabitapp.ext.imageUrl
import com.elvivan.simplehabitapp.managers.subjectobjects.DayDownloadStatusObject
import com.elvivan.simplehabitapp.managers.subjectobjects.DownloadState
import com.elvivan.simplehabitapp.managers.subjectobjects.SubtopicDownloadStatusObject
import io.reactivex.Observable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import org.json.JSONObject

class SHDownloadManager(val fileApi: ElviVanFileApi) {

    // region Fields
    companion object {
        /**
         * Preference key of the string set holding one "subtopicId:duration" entry per finished
         * download.
         */
        private const val DOWNLOADED_LIST = "DOWNLOADED_LIST"
        /**
         * Prefix of the preference key holding a downloaded subtopic's JSON; there is one entry
         * per subtopic id, shared by all of its durations.
         */
        private const val SUBTOPIC_JSON = "SUBTOPIC_JSON"
    }

    private val downloadRequests: HashMap<String, MutableSet<Long>> = HashMap()
    /**
     * Maps a day media request id to its "dayId:duration" key, which lets downloadCompleted tell
     * day files apart from image requests.
     */
    private val dayRequestById:   HashMap<Long,   String>           = HashMap()
    /**
     * Subtopics currently being downloaded, by id; getDay and downloadCompleted look them up here,
     * so download adds an entry before enqueuing anything.
     */
    private val subtopics:        HashMap<String, Subtopic>         = HashMap()
    // endregion

    // region Private 메소드
    private fun copyFile(source: File, destination: File) {

        // Both channels start as null so the finally block can close whichever of them was
        // actually opened.
        var inChannel: FileChannel? = null
        var outChannel: FileChannel? = null
        try {
            inChannel = FileInputStream(source).channel
            outChannel = FileOutputStream(destination).channel
            inChannel.transferTo(0, inChannel.size(), outChannel)
        } catch (e: Exception) {
            // a failed copy leaves no partial file behind
            destination.delete()
        } finally {
            inChannel?.close()
            outChannel?.close()
        }
    }

    /**
     * The source is deleted only when the copy has its length, since copyFile swallows its errors.
     */
    private fun moveFile(source: File, destination: File) {
        copyFile(source, destination)
        if (destination.length() == source.length()) {
            source.delete()
        }
    }

    /**
     * Removes the subtopic image, the teacher image (stored under the teacher id) and this
     * duration's day files from filesDir; deleting a missing file simply returns false, so a
     * partial download is handled too.
     */
    private fun deleteFromInternalStorage(context: Context, subtopic: Subtopic, duration: Int) {

        File(context.filesDir, subtopic.image).delete()

        if (subtopic.teacherInfo != null) {
            File(context.filesDir, subtopic.teacherInfo!!._id).delete()
        }
        for (day: Day in subtopic.days) {

            val fileName = day.getFilename(duration)
            File(context.filesDir, fileName).delete()
        }
    }

    /**
     * Searches only the subtopics held in memory, so a day of a subtopic that is not being
     * downloaded gives null; the first matching day wins.
     */
    private fun getDay(dayId: String): Day? {

        subtopics.values.forEach { subtopic ->
            subtopic.days.find { it._id == dayId }?.let { day ->
                return day
            }
        }
        return null
    }

    /**
     * Matches a resolved URL to a day by looking for the URI-encoded filename inside it, e.g. a
     * filename "a b.mp3" is searched as "a%20b.mp3"; the first day in list order that matches
     * wins.
     */
    private fun getDay(fileUrl: String, duration: Int, days: List<Day>): Day? {

        return days.find { fileUrl.indexOf(Uri.encode(it.getFilename(duration))) > -1 }
    }

    private fun getDownloadedSubtopic(
        context: Context, subtopicId: String, duration: Int = 0): Subtopic? {

        // A duration of 0 matches any downloaded duration, and the stored JSON is shared by all
        // durations, so the subtopic is rebuilt with whichever duration was asked for.
        if (!isSubtopicDownloaded(context, subtopicId, duration)) {
            return null
        }
        else {

            val jsonString = ValueContainer.getCommonPreference(context).getString(
                getSubtopicJsonKey(subtopicId), "")

            if (jsonString.isNullOrEmpty()) {
                return null
            }
            return Subtopic.createFromJson(JSONObject(jsonString), duration)
        }
    }

    private fun getDurationKey(subtopicId: String, duration: Int): String {

        // Builds the key for downloadRequests and the preference set, e.g. "s1" and 10 give
        // "s1:10"; readers split on ":" and take parts 0 and 1.
        return "$subtopicId:$duration"
    }

    private fun getImageDownloadRequest(context: Context, subtopic: Subtopic): DownloadManager.Request {

        val url     = Uri.parse(subtopic.image.imageUrl())
        val request = DownloadManager.Request(url)

        // The destination name must equal the one moveSubtopicToInternalStorage looks for, or the
        // image stays in external storage.
        request.setDestinationInExternalFilesDir(
            context, Environment.DIRECTORY_DOWNLOADS, subtopic.image)
        return request
    }

    private fun getImageDownloadRequest(context: Context, teacher: Teacher): DownloadManager.Request {

        val url     = Uri.parse(teacher._id.imageUrl())
        val request = DownloadManager.Request(url)

        // Saved under the teacher id, the same name moveSubtopicToInternalStorage and
        // deleteFromInternalStorage use.
        request.setDestinationInExternalFilesDir(
            context, Environment.DIRECTORY_DOWNLOADS, teacher._id)
        return request
    }

    private fun getMediaDownloadRequest(context: Context, filename: String, mediaUrl: String): DownloadManager.Request {

        val url = Uri.parse(mediaUrl)
        val request = DownloadManager.Request(url)

        // The filename comes from day.getFilename(duration), the same name
        // moveDayToInternalStorage later moves.
        request.setDestinationInExternalFilesDir(
            context, Environment.DIRECTORY_DOWNLOADS, filename)
        return request
    }

    private fun getSubtopicJsonKey(subtopicId: String): String {

        return "$SUBTOPIC_JSON:$subtopicId"
    }

    /**
     * Returns true when any recorded entry has the same subtopic id with another duration, e.g.
     * the set {"s1:10"} and duration 20 give true; entries without ":" are skipped.
     */
    private fun hasOtherDurationDownloaded(context: Context, subtopicId: String, duration: Int): Boolean {
        val downloadedList =
            HashSet(ValueContainer.getCommonPreference(context)
                .getStringSet(DOWNLOADED_LIST, HashSet<String>()))

        for (data: String in downloadedList) {
            val parts = data.split(":")
            if (parts.size <= 1) {
                continue
            }
            val id = parts[0]
            val dur = parts[1].toInt()
            if (subtopicId == id && dur != duration) {
                return true
            }
        }
        return false
    }

    private fun isDownloading(subtopicId: String, duration: Int): Boolean {

        return downloadRequests.containsKey(getDurationKey(subtopicId, duration))
    }

    private fun isSubtopicDownloaded(context: Context, subtopicId: String, duration: Int): Boolean {

        val downloadedList =
            ValueContainer.getCommonPreference(context)
                .getStringSet(DOWNLOADED_LIST, HashSet<String>())

        // A missing or empty set means nothing has finished downloading.
        if (downloadedList.isNullOrEmpty()) {
            return false
        }
        if (duration == 0) {
            // With duration 0 any entry containing the id as a substring counts, e.g. "s1" matches
            // "s1:10".
            return downloadedList.any { it.indexOf(subtopicId) > -1 }
        }
        return downloadedList.contains(getDurationKey(subtopicId, duration))
    }

    private fun moveDayToInternalStorage(context: Context, day: Day, duration: Int) {

        val dayPath    = day.getFilename(duration)
        // The file is looked up in the same external directory the DownloadManager request wrote
        // to.
        val externalFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), dayPath)
        val internalFile = File(context.filesDir, dayPath)

        moveFile(externalFile, internalFile)
    }

    private fun moveSubtopicToInternalStorage(context: Context, subtopic: Subtopic) {

        val externalDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

        //Image
        val externalFile = File(externalDir, subtopic.image)
        val internalFile = File(context.filesDir, subtopic.image)

        moveFile(externalFile, internalFile)

        //Teacher
        if (subtopic.teacherInfo != null) {
            val externalTeacherFile = File(externalDir, subtopic.teacherInfo!!._id)
            val internalTeacherFile = File(context.filesDir, subtopic.teacherInfo!!._id)

            moveFile(externalTeacherFile, internalTeacherFile)
        }
    }

    /**
     * Keeps the preference set and the shared subtopic JSON in step: marking adds the key and
     * rewrites the JSON; unmarking removes the key and drops the JSON only when no remaining entry
     * still contains the subtopic id.
     */
    private fun setSubtopicDownloaded(
        context: Context, subtopic: Subtopic, duration: Int, downloaded: Boolean) {

        // Works on a copy, and the whole set is written back at the end.
        val values = HashSet(ValueContainer.getCommonPreference(context)
            .getStringSet(DOWNLOADED_LIST, HashSet<String>()))

        val valueKey   = getDurationKey(subtopic._id, duration)
        val jsonKey    = getSubtopicJsonKey(subtopic._id)

        if (downloaded) {

            values.add(valueKey)

            val json = JSONObject()
            subtopic.writeToJson(json)
            ValueContainer.getCommonPreference(context).edit().putString(jsonKey, json.toString()).apply()
        }
        else {
            values.remove(valueKey)
            var match = false
            // split always returns at least one element, so itemIdArr[0] is the subtopic id.
            val itemIdArr = valueKey.split(":")

            if (itemIdArr.isNotEmpty()) {

                val itemId = itemIdArr[0]

                for (item in values) {

                    if (item.indexOf(itemId) > -1) {
                        match = true
                        break
                    }
                }
            }
            if (!match) {
                ValueContainer.getCommonPreference(context).edit().remove(jsonKey).apply()
            }
        }
        ValueContainer.getCommonPreference(context).edit().putStringSet(DOWNLOADED_LIST, values).apply()
    }
    // endregion

    // region Public 메소드
    fun delete(context: Context, subtopic: Subtopic, duration: Int = 0) {

        // Cancels whatever is still pending for this subtopic and duration before any files are
        // removed.
        val requests = downloadRequests[getDurationKey(subtopic._id, duration)]

        //deleting request
        requests?.let {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            it.forEach { id ->
                downloadManager.remove(id)
                // Forgets day request ids so getDayDownloadState stops reporting them as
                // DOWNLOADING.
                if (dayRequestById.containsKey(id)) {
                    dayRequestById.remove(id)
                }
            }
            downloadRequests.remove(getDurationKey(subtopic._id, duration))
        }

        //deleting the file from the local storage
        if (!hasOtherDurationDownloaded(context, subtopic._id, duration)) {
            deleteFromInternalStorage(context, subtopic, duration)
        }
        else {
            for (day: Day in subtopic.days) {
                File(context.filesDir, day.getFilename(duration)).delete()
            }
        }
        // Every day of the subtopic is reported as NONE, whether or not its file had arrived.
        for (day: Day in subtopic.days) {
            Subjects.dayDownloadStatusSubject
                .onNext(DayDownloadStatusObject(day._id, duration, DownloadState.NONE))
        }

        //removing the object from the downloading collection
        subtopics.remove(subtopic._id)

        //updating subtopic download status info
        setSubtopicDownloaded(context, subtopic, duration, false)

        //notifying status change
        Subjects.subtopicDownloadStatusSubject
            .onNext(SubtopicDownloadStatusObject(subtopic._id, duration, DownloadState.NONE))
    }

    /**
     * Reports DOWNLOADING first, registers the subtopic, enqueues the images, and only then starts
     * the URL lookups, so downloadCompleted can find the subtopic whenever a request finishes.
     */
    fun download(context: Context, subtopic: Subtopic, duration: Int = 0) {

        //notifying status change
        Subjects.subtopicDownloadStatusSubject
            .onNext(SubtopicDownloadStatusObject(subtopic._id, duration, DownloadState.DOWNLOADING))

        //Adding to the downloading collection for later use
        subtopics[subtopic._id] = subtopic

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        //Download the image file
        val set = HashSet<Long>()
        var request = getImageDownloadRequest(context, subtopic)
        var requestId = downloadManager.enqueue(request)
        set.add(requestId)

        //Download the teacher image
        if (subtopic.teacherInfo != null) {
            request   = getImageDownloadRequest(context, subtopic.teacherInfo!!)
            requestId = downloadManager.enqueue(request)
            set.add(requestId)
        }

        //We just need to get confirmed urls here
        val observables: ArrayList<Observable<String>> = arrayListOf()

        for (day in subtopic.days) {

            val urlRequest = fileApi.getFileUrl(day.getFilename(duration))
            observables.add(urlRequest)
        }
        // A negative id, which no enqueued request has, stands in for the URL lookups until they
        // finish, so the subtopic cannot complete before every day is enqueued.
        val lookupId = -requestId - 1
        set.add(lookupId)
        downloadRequests[getDurationKey(subtopic._id, duration)] = set
        // Each confirmed URL is matched to its day, enqueued, and its id added both to the
        // subtopic's set and to dayRequestById; a URL that matches no day is ignored.
        Observable.merge(observables).subscribe({
            val day = getDay(it, duration, subtopic.days)
            if (day != null) {
                Subjects.dayDownloadStatusSubject
                    .onNext(DayDownloadStatusObject(day._id, duration, DownloadState.DOWNLOADING))
                // requestId is reused here, after lookupId has already been derived from it.
                requestId = downloadManager.enqueue(getMediaDownloadRequest(
                    context, day.getFilename(duration), it))
                downloadRequests[getDurationKey(subtopic._id, duration)]?.add(requestId)
                dayRequestById[requestId] = getDurationKey(day._id, duration)
            }
        }, {
            // A failed lookup cancels the whole subtopic download through delete.
            delete(context, subtopic, duration)
        }, {
            // The request set is stored before the lookups start. Once every URL lookup completes,
            // the stand-in id is cleared like a finished request.
            downloadCompleted(context, lookupId)
        })
    }

    /**
     * Called with each finished id. Every key is scanned because an id carries no link to its
     * subtopic; an id found in no set changes nothing.
     */
    fun downloadCompleted(context: Context, id: Long) {

        val toDelete = arrayListOf<String>()

        for (key in downloadRequests.keys) {

            // Works on a copy and stores it back, while keys to drop are collected in toDelete and
            // removed after the loop so the key iteration is never changed structurally.
            val requests = HashSet(downloadRequests[key])

            if (requests.contains(id)) {

                if (dayRequestById.containsKey(id)) {
                    val dayArr = dayRequestById.remove(id)!!.split(":")
                    val dayId       = dayArr[0]
                    val duration    = dayArr[1].toInt()
                    val day         = getDay(dayId)

                    day?.let {
                        moveDayToInternalStorage(context, it, duration)
                    }
                    Subjects.dayDownloadStatusSubject
                        .onNext(DayDownloadStatusObject(dayId, duration, DownloadState.DOWNLOADED))
                }
                requests.remove(id)

                // The subtopic counts as finished once every id in its set, including its own
                // image and teacher image downloads and the URL lookups, has completed.
                if (requests.isEmpty()) {
                    // The key is parsed back into subtopic id and duration, e.g. "s1:10" gives
                    // "s1" and 10.
                    val arr = key.split(":")
                    val subtopicId = arr[0]
                    val duration = arr[1].toInt()
                    val subtopic = subtopics[subtopicId]

                    if (subtopic != null) {
                        moveSubtopicToInternalStorage(context, subtopic)
                        setSubtopicDownloaded(context, subtopic, duration, true)
                    }
                    // DOWNLOADED is reported even when the subtopic was no longer held in memory,
                    // in which case nothing is moved or recorded.
                    Subjects.subtopicDownloadStatusSubject
                        .onNext(SubtopicDownloadStatusObject(subtopicId, duration, DownloadState.DOWNLOADED))
                    toDelete.add(key)
                }
                else {
                    downloadRequests[key] = requests
                }
            }
        }
        for (key in toDelete) {
            downloadRequests.remove(key)
        }
    }

    /**
     * Checks three sources in order: persisted downloads, active day media requests, then a
     * running subtopic download whose day URL has not been enqueued yet.
     */
    fun getDayDownloadState(context: Context, dayId: String, duration: Int = 0): DownloadState {

        //영상이 다운로드된 상태인지 확인
        for (subtopic: Subtopic in getDownloadedSubtopics(context)) {

            for (day: Day in subtopic.days) {

                // A duration of 0 accepts the day in any downloaded subtopic.
                if (day._id == dayId && (duration == 0 || duration == subtopic.time)) {
                    return DownloadState.DOWNLOADED
                }
            }
        }

        //영상이 다운로드 시작되는 중인지 확인
        for (durationKey: String in dayRequestById.values) {

            val data = durationKey.split(":")
            // Entries without a second part are skipped.
            if (data.size >= 2 && data[0] == dayId && data[1].toInt() == duration) {
                return DownloadState.DOWNLOADING
            }
        }

        //영상이 다운로드 시작은 안됐지만 해당 컨텐츠가 다운되고 있는 중인지 확인
        for (subtopic: Subtopic in subtopics.values) {

            for (day: Day in subtopic.days) {

                // Covers the window in which the subtopic is pending but this day's URL lookup has
                // not finished.
                if (day._id == dayId && isDownloading(subtopic._id, duration)) {
                    return DownloadState.DOWNLOADING
                }
            }
        }
        return DownloadState.NONE
    }

    fun getDownloadState(context: Context, subtopicId: String, duration: Int = 0): DownloadState {

        // Persisted state wins over in-progress state; with the default duration 0, DOWNLOADED
        // matches any duration, while DOWNLOADING matches only the key ending in ":0".
        return when {
            isSubtopicDownloaded(context, subtopicId, duration) ->
                DownloadState.DOWNLOADED
            isDownloading(subtopicId, duration)                               ->
                DownloadState.DOWNLOADING
            else                                                                                                   ->
                DownloadState.NONE
        }
    }

    fun getDownloadedFilePath(context: Context, filename: String): String {

        // Points at filesDir, where finished files are moved; whether the file exists is not
        // checked.
        return File(context.filesDir, filename).absolutePath
    }

    fun getDownloadedSubtopics(context: Context): List<Subtopic> {

        val subtopics: ArrayList<Subtopic> = arrayListOf()
        val downloadedList =
            ValueContainer.getCommonPreference(context)
                .getStringSet(DOWNLOADED_LIST, HashSet())

        if (downloadedList != null && !downloadedList.isEmpty()) {
            // Each entry yields its own Subtopic, so a subtopic downloaded in two durations is
            // listed twice.
            for (key: String in downloadedList) {
                val arr      = key.split(":")
                if (arr.size < 2) {
                    continue
                }
                val subtopic = getDownloadedSubtopic(context, arr[0], arr[1].toInt())
                if (subtopic != null) {
                    subtopics.add(subtopic)
                }
            }
        }
        return subtopics
    }

    fun isOffline(context: Context, subtopic: Subtopic): Boolean {

        // A reachable network means streaming is used, so offline is reported only without a
        // network and with some duration of the subtopic downloaded.
        if (NetworkManager.isNetworkAvailable(context)) {
            return false
        }
        return getDownloadState(context, subtopic._id) == DownloadState.DOWNLOADED
    }
    // endregion
}
