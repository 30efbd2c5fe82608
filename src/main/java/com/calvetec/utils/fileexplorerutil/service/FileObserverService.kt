/*
 * Runs as a foreground service that watches the public Downloads directory and, for each newly
 * created file, posts a notification and stores the file with a type code in the database. It also
 * cycles a fetched list of trend items through the foreground notification. onCreate sets up the
 * channel, the database, the first trends fetch and the recursive observer, while onStartCommand
 * starts watching and shows the foreground notification, or handles two special actions. setData
 * fills trendsList and reschedules myTask, whose runs show and remove the head item or fetch a new
 * list once it is empty; the list is shared between the timer thread and main-thread callbacks and
 * is locked on itself.
 */
package com.calvetec.utils.fileexplorerutil.service

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.os.FileObserver
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.activity.ObservedFilesActivity
import com.calvetec.utils.fileexplorerutil.activity.TrendsDetailsActivity
import com.calvetec.utils.fileexplorerutil.activity.WhatsappActivity
import com.calvetec.utils.fileexplorerutil.apiclient.APIClient
import com.calvetec.utils.fileexplorerutil.apiclient.APIInterface
import com.calvetec.utils.fileexplorerutil.database.FileDatabase
import com.calvetec.utils.fileexplorerutil.database.FileExplorerFile
import com.calvetec.utils.fileexplorerutil.model.TrendsResponse
import com.calvetec.utils.fileexplorerutil.utils.FileUtils
import com.calvetec.utils.fileexplorerutil.utils.RecursiveFileObserver
import com.calvetec.utils.fileexplorerutil.utils.Util

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timerTask

import retrofit2.Retrofit

/**
 * Started-only service: onBind returns null, so clients interact with it only through intents
 * handled in onStartCommand.
 */
class FileObserverService : Service() {

    /**
     * Used both when creating the channel and when building every notification; on API 26+ a
     * notification posts only if its channel ID matches a created channel.
     */
    private val channelID = "FileObserverService"
    private var retrofit: Retrofit? = null
    private var apiInterface: APIInterface? = null
    private var trendsListObservable: Observable<List<TrendsResponse>>? = null
    /**
     * Type codes written into FileExplorerFile rows; ITEM_OTHER is the default when no check in
     * the file handler matches, and changing a value leaves existing rows with the old number.
     */
    private val ITEM_IMAGE = 1
    private val ITEM_VIDEO = 2
    private val ITEM_FILE = 3
    private val ITEM_AUDIO = 4
    private val ITEM_OTHER = 5
    /**
     * Matched exactly against the detected MIME type, so a type not listed here, such as
     * image/webp, falls through to the later checks.
     */
    var imageMimeTypes: ArrayList<String> = arrayListOf(
        "image/jpeg",
        "image/png",
        "image/jpg",
        "image/gif"
    )

    /**
     * Compared with the suffix from Util.extractFileSuffix; a file becomes ITEM_FILE only when its
     * suffix is listed here and a MIME type was found for it.
     */
    val documentSuffixes = arrayOf(
        "txt",
        "xlsx",
        "xls",
        "doc",
        "docx",
        "ppt",
        "pptx",
        "pdf",
        "odt",
        "apk",
        "csv",
        "sql",
        "psd"
    )
    private var fileDatabase: FileDatabase? = null
    private var observer: RecursiveFileObserver? = null

    /**
     * Queue of trend items: each timer run shows and removes the head. The list object itself is
     * the lock used by myTask and setData.
     */
    private var trendsList: ArrayList<TrendsResponse> = arrayListOf()

    /**
     * Daemon timer, so its thread does not keep the process alive; once cancelled in onDestroy it
     * accepts no further schedules.
     */
    private var myTimer: Timer = Timer("TrendsTimer", true)

    /**
     * The currently scheduled run of myTask, cancelled whenever a new list is scheduled.
     */
    private var scheduledTask: TimerTask? = null

    /**
     * A TimerTask can be scheduled only once, so setData wraps this body in a fresh timerTask each
     * time rather than scheduling this object directly.
     */
    private var myTask: TimerTask = object : TimerTask() {
        override fun run() {
            // The lock covers the whole run, so setData cannot swap the list between reading item
            // 0 and removing it.
            synchronized(trendsList) {
            val notificationIntent = Intent(this@FileObserverService, TrendsDetailsActivity::class.java)
            if (trendsList.size > 0) {
                // Both branches do the same work; they differ only in the Html.fromHtml overload,
                // since the flag form exists from API 24 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    notificationIntent.putExtra("url", trendsList[0].link)
                    // Every run targets the same activity with request code 1, so
                    // FLAG_UPDATE_CURRENT overwrites the url extra of the existing PendingIntent
                    // with the current item's link.
                    val pendingIntent = PendingIntent.getActivity(
                        this@FileObserverService, 1,
                        notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    setNotification(pendingIntent,
                        trendsList[0].source,
                        Html.fromHtml(trendsList[0].text, Html.FROM_HTML_MODE_LEGACY).toString(),
                        trendsList[0].source_image,
                        trendsList[0].link
                    )
                } else {
                    notificationIntent.putExtra("url", trendsList[0].link)
                    val pendingIntent = PendingIntent.getActivity(
                        this@FileObserverService, 1,
                        notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    setNotification(pendingIntent,
                        trendsList[0].source,
                        Html.fromHtml(trendsList[0].text).toString(),
                        trendsList[0].source_image,
                        trendsList[0].link
                    )
                }
                // Removing the shown head lets the next run show the following item; once the list
                // is empty, the next run fetches instead.
                trendsList.removeAt(0)
            } else {
                // The fetch result arrives on the main thread and setData restarts the schedule.
                // Errors are ignored here, so the current schedule keeps running and its next run,
                // still finding an empty list, fetches again.
                retrofit = APIClient.getClient()
                apiInterface = retrofit?.create(APIInterface::class.java)
                trendsListObservable = apiInterface?.trends
                trendsListObservable?.subscribeOn(Schedulers.newThread())!!
                    .observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({
                        setData(it)
                    }, {

                    })
            }
            }
        }
    }

    /**
     * Spreads the list over one hour: 3,600,000 ms divided by the size, so 12 items give a 300,000
     * ms (5 minute) period, and an empty list is coerced to 1, giving one run per hour. A delay of
     * 0 shows the first item at once.
     */
    private fun setData(trends: List<TrendsResponse>) {
        synchronized(trendsList) {
            trendsList.clear()
            trendsList.addAll(trends)
        }
        // Cancelling the previous wrapper keeps exactly one schedule driving myTask at a time.
        scheduledTask?.cancel()
        scheduledTask = timerTask { myTask.run() }
        myTimer.scheduleAtFixedRate(scheduledTask, 0, (60 * 60 * 1000) / (trends.size.coerceAtLeast(1).toLong()))
    }

    /**
     * The field is cleared before stopWatching, so the delayed restart posted by
     * onStoppedObserving reads null and nothing restarts after destruction.
     */
    override fun onDestroy() {
        myTimer.cancel()
        val stoppedObserver = observer
        observer = null
        stoppedObserver?.stopWatching()
        super.onDestroy()
    }

    /**
     * Any exception during setup is logged and stops the service, so a half-initialised service
     * does not keep running.
     */
    override fun onCreate() {
        super.onCreate()
        try {
            createNotificationChannel()
            fileDatabase = FileDatabase.getInstance(this)

            retrofit = APIClient.getClient()
            apiInterface = retrofit?.create(APIInterface::class.java)
            trendsListObservable = apiInterface?.trends
            // On success the list is queued and the timer starts showing items immediately.
            trendsListObservable?.subscribeOn(Schedulers.newThread())!!
                .observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                setData(it)
            }, {
                // Scheduled as an empty list, so the timer's runs fetch again.
                setData(emptyList())
            })

            // Created here, but watching starts only in the default branch of onStartCommand.
            observer = RecursiveFileObserver(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath,
                object : RecursiveFileObserver.EventListener {
                    override fun onEvent(event: Int, file: File) {
                        // Only creation events are handled; modifications, deletes and moves are
                        // ignored.
                        if (event == FileObserver.CREATE) {
                            try {
                                // Skips hidden names and temporary files, so ".partial" or
                                // "video.tmp" produce neither a notification nor a database row.
                                if (!file.name.startsWith(".") && !file.name.endsWith(".tmp")) {
                                    val notificationIntent =
                                        Intent(this@FileObserverService, ObservedFilesActivity::class.java)
                                    val pendingIntent = PendingIntent.getActivity(
                                        this@FileObserverService, 1,
                                        notificationIntent,
                                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                                    )

                                    // The same RemoteViews serves as both the collapsed and
                                    // expanded layout.
                                    val collapsedRemoteViews =
                                        RemoteViews(packageName, R.layout.file_downlaod_notification)
                                    // Text colour follows the night-mode setting so the custom
                                    // layout stays readable against the system background.
                                    if (isDarkTheme()) {
                                        collapsedRemoteViews.setTextColor(
                                            R.id.tvTitle,
                                            Color.WHITE
                                        )
                                        collapsedRemoteViews.setTextColor(
                                            R.id.tvFileName,
                                            Color.WHITE
                                        )
                                    } else {
                                        collapsedRemoteViews.setTextColor(
                                            R.id.tvTitle,
                                            Color.BLACK
                                        )
                                        collapsedRemoteViews.setTextColor(
                                            R.id.tvFileName,
                                            Color.BLACK
                                        )
                                    }
                                    collapsedRemoteViews.setTextViewText(R.id.tvFileName, file.name)
                                    collapsedRemoteViews.setImageViewResource(
                                        R.id.ivFile,
                                        getImage(file.path)
                                    )
                                    val notification =
                                        NotificationCompat.Builder(this@FileObserverService, channelID)
                                            .setContentTitle(getString(R.string.new_file_available))
                                            .setContentText(file.name)
                                            .setSmallIcon(R.drawable.applogo)
                                            .setCustomBigContentView(collapsedRemoteViews)
                                            .setCustomContentView(collapsedRemoteViews)
                                            .setContentIntent(pendingIntent)
                                            .build()

                                    val notificationManager =
                                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                                    // nextInt(9999) gives 0 to 9998, so IDs fall in 1111 to 11109.
                                    // Each new file therefore usually gets its own notification
                                    // rather than replacing the last, and the range never includes
                                    // the foreground ID 1.
                                    notificationManager.notify(
                                        Random().nextInt(9999) + 1111,
                                        notification
                                    )
                                    // Checks run in order and the first match wins: image MIME,
                                    // MIME containing "video", listed document suffix with a known
                                    // MIME, then a path ending in ".mp3". That last test is
                                    // case-sensitive, so "song.MP3" stays ITEM_OTHER.
                                    fileDatabase?.let { database ->
                                        var type = ITEM_OTHER

                                        if (imageMimeTypes.contains(FileUtils.getMimeType(file))) {
                                            type = ITEM_IMAGE
                                        } else if (FileUtils.getMimeType(file) != null &&
                                            FileUtils.getMimeType(file).contains("video")
                                        ) {
                                            type = ITEM_VIDEO
                                        } else if (FileUtils.getMimeType(file) != null && Util.extractFileSuffix(
                                                file.absolutePath
                                            ) in documentSuffixes
                                        ) {
                                            type = ITEM_FILE
                                        } else if (file.path.endsWith(".mp3")) {
                                            type = ITEM_AUDIO
                                        }
                                        // The timestamp records when the creation event was
                                        // handled, not the file's own modification time.
                                        val fileExplorerFile = FileExplorerFile(
                                            file.name,
                                            file.absolutePath,
                                            type,
                                            System.currentTimeMillis()
                                        )
                                        database.filesDao()?.insert(fileExplorerFile)
                                    }
                                }
                            } catch (e: Exception) {
                                // A failure for one file is only logged; the observer keeps
                                // delivering later events.
                                e.printStackTrace()
                            }

                        }
                    }

                    override fun onStoppedObserving() {
                        // Restarts watching one second later on the main thread; this does nothing
                        // once onDestroy has set observer to null.
                        Handler(Looper.getMainLooper()).postDelayed({ observer?.startWatching() }, 1000)
                    }
                })

        } catch (e: Exception) {
            e.printStackTrace()
            stopSelf()
        }
    }

    /**
     * Suffix checks run on the lowercased path before any MIME checks, so "REPORT.PDF" gets the
     * PDF icon. Video and image types are recognised only by MIME, and ".mp3" only in lowercase.
     */
    private fun getImage(path: String): Int {
        return when {
            File(path).path.lowercase().endsWith("xls") -> {
                return R.drawable.vw_ic_excel
            }
            File(path).path.lowercase().endsWith("xlsx") -> {
                return R.drawable.vw_ic_excel
            }
            File(path).path.lowercase().endsWith("doc") -> {
                return R.drawable.vw_ic_word
            }
            File(path).path.lowercase().endsWith("docx") -> {
                return R.drawable.vw_ic_word
            }
            File(path).path.lowercase().endsWith("ppt") -> {
                return R.drawable.vw_ic_ppt
            }
            File(path).path.lowercase().endsWith("pptx") -> {
                return R.drawable.vw_ic_ppt
            }
            File(path).path.lowercase().endsWith("pdf") -> {
                return R.drawable.vw_ic_pdf
            }
            File(path).path.lowercase().endsWith("txt") -> {
                return R.drawable.vw_ic_txt
            }
            FileUtils.getMimeType(File(path)) != null && FileUtils.getMimeType(File(path)).contains("video") -> {
                return R.drawable.videos
            }
            imageMimeTypes.contains(FileUtils.getMimeType(File(path))) -> {
                return R.drawable.images
            }
            File(path).path.endsWith(".mp3") -> {
                return R.drawable.music
            }
            else -> R.drawable.vw_ic_file
        }
    }

    /**
     * IMPORTANCE_LOW shows notifications without sound. Creating a channel that already exists
     * with the same ID only updates its name, so repeated onCreate calls are harmless.
     */
    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "FileObserverService Channel"
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channelID, name, importance)

            val notificationManager: NotificationManager =
                getSystemService(
                    NotificationManager::class.java
                )
            notificationManager.createNotificationChannel(channel)
        }
    }


    /**
     * Masks the night bits of uiMode, so only UI_MODE_NIGHT_YES counts as dark and an undefined
     * mode is treated as light.
     */
    fun isDarkTheme(): Boolean {
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Builds the trend notification and promotes the service to the foreground. Every call uses ID
     * 1, so each call replaces the previous foreground notification, including one set by another
     * caller.
     */
    fun setNotification(pendingIntent: PendingIntent, source: String?, title: String?,
                        sourceLogo: String?, sourceLink: String?) {
        val collapsedRemoteViews = RemoteViews(packageName, R.layout.service_notification)
        val textToBeHighlighted = "$source: $title"
        val decodeSpanned = SpannableString(textToBeHighlighted)
        val color = ContextCompat.getColor(this, R.color.notifiation_source_color)
        // The bold, coloured span covers the source prefix: source "BBC" with title "X" gives
        // "BBC: X" with characters 0 to 3 styled. A null source renders as "null: X" and only the
        // first character is styled.
        decodeSpanned.setSpan(StyleSpan(Typeface.BOLD), 0, source?.length ?: 1, 0)
        decodeSpanned.setSpan(
            ForegroundColorSpan(color), 0,
            source?.length ?: 1, 0
        )
        if (isDarkTheme()) {
            collapsedRemoteViews.setTextColor(R.id.tvTitle, Color.WHITE)
            collapsedRemoteViews.setTextColor(R.id.tvTrendText, Color.WHITE)
        } else {
            collapsedRemoteViews.setTextColor(R.id.tvTitle, Color.BLACK)
            collapsedRemoteViews.setTextColor(R.id.tvTrendText, Color.BLACK)
        }
        collapsedRemoteViews.setTextViewText(
            R.id.tvTrendText,
            decodeSpanned
        )

        if (sourceLogo.isNullOrEmpty()) {
            collapsedRemoteViews.setViewVisibility(R.id.ivSourceLogo, View.GONE)
            collapsedRemoteViews.setViewVisibility(R.id.tvSourceLogo, View.VISIBLE)
            var link: String? = sourceLink
            if (!sourceLink.isNullOrEmpty() && sourceLink.startsWith("https://www.")) {
                link = sourceLink.replace("https://www.", "")
            } else if (!sourceLink.isNullOrEmpty() && sourceLink.startsWith("http://www.")) {
                link = sourceLink.replace("http://www.", "")
            } else if (!sourceLink.isNullOrEmpty() && sourceLink.startsWith("https://")) {
                link = sourceLink.replace("https://", "")
            } else if (!sourceLink.isNullOrEmpty() && sourceLink.startsWith("http://")) {
                link = sourceLink.replace("http://", "")
            }
            if (link.isNullOrEmpty()) {
                collapsedRemoteViews.setTextViewText(
                    R.id.tvSourceLogo,
                    (source?.substring(0, 1) ?: getString(R.string.app_name).substring(0, 1))
                        .uppercase()
                )
            } else {
                collapsedRemoteViews.setTextViewText(
                    R.id.tvSourceLogo,
                    link.substring(0, 1).uppercase()
                )
            }
        } else {
            collapsedRemoteViews.setViewVisibility(R.id.ivSourceLogo, View.VISIBLE)
            collapsedRemoteViews.setViewVisibility(R.id.tvSourceLogo, View.GONE)
        }

        val notification =
            NotificationCompat.Builder(this, channelID)
                .setContentTitle("FileObserverService")
                .setContentText(getString(R.string.observing_files))
                .setSmallIcon(R.drawable.applogo)
                .setCustomBigContentView(collapsedRemoteViews)
                .setCustomContentView(collapsedRemoteViews)
                .setContentIntent(pendingIntent)
                .build()

        // startForeground must be called after the service is started this way, or the system may
        // stop the service; here it happens on every path through onStartCommand.
        startForeground(1, notification)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Dispatches on the intent action: stop, schedule the repeating alarm, or by default start
     * watching. Every branch posts the foreground notification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when {
            // Posts the notification and then calls stopSelf, which leads to onDestroy cancelling
            // the timer and the observer.
            intent!!.action!! == AppConstant.ACTION.STOPFOREGROUND.toString() -> {
                val notificationIntent = Intent(this, WhatsappActivity::class.java)
                val pendingIntent = PendingIntent.getActivity(
                    this, 1,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                setNotification(pendingIntent, "Fetching Trends", "Please Wait...",
                "", "")
                stopSelf()
            }
            intent.action!! == AppConstant.ACTION.READWHATSAPP.toString() -> {
                // Calendar.HOUR is the 12-hour field with AM_PM unchanged, so this targets
                // 9:27:00.000 in the current half of today. If that time has passed, the alarm
                // fires right away.
                val calendar: Calendar = Calendar.getInstance()
                calendar[Calendar.HOUR] = 9
                calendar[Calendar.MINUTE] = 27
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                val intent = Intent(this, WhatsappAlarmManager::class.java)
                val pendingIntent = PendingIntent.getBroadcast(
                    this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                val alarmManager =
                    getSystemService(ALARM_SERVICE) as AlarmManager
                // Repeats every 1000 * 60 * 60 * 12 = 43,200,000 ms (12 hours) with RTC_WAKEUP,
                // waking the device to broadcast to WhatsappAlarmManager.
                alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP, calendar.timeInMillis, (1000 * 60 * 60 * 12).toLong(),
                    pendingIntent
                )

                val notificationIntent = Intent(this, WhatsappActivity::class.java)
                val notiPendingIntent = PendingIntent.getActivity(
                    this, 1,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                setNotification(notiPendingIntent, "Fetching Trends", "Please Wait...",
                    "", "")
            }
            else -> {
                // Watching begins here rather than in onCreate, so file events are handled only
                // after the service has been started with some other action.
                observer?.startWatching()
                val notificationIntent = Intent(this, ObservedFilesActivity::class.java)
                val pendingIntent = PendingIntent.getActivity(
                    this, 1,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                setNotification(pendingIntent, "Fetching Trends", "Please Wait...",
                    "", "")
            }
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it, so
        // onStartCommand is not called again with a null intent.
        return START_NOT_STICKY
    }
}
