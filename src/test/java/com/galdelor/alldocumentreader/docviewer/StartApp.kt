/*
 * Robolectric test that walks the app from its launcher screen, or from the activity that handles
 * a given file, through every screen it starts, saving a numbered screenshot of each. Each round
 * builds the activity from the current intent, settles, and reads the next started intent. When
 * nothing was started and a tap id is left, it takes a screenshot, taps and looks again. The walk
 * stops when no screen is started or the next one belongs to another package.
 */
package com.galdelor.alldocumentreader.docviewer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import com.galdelor.alldocumentreader.docviewer.standins.MediaStoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start, with Robolectric as its host (README): launches the launcher activity as
 * Android would, runs the looper and the clock, follows each screen the app starts and saves a
 * PNG of each under target/start/. Options: -Dstart.grant=true grants storage as a user allowing
 * the system dialog would; -Dstart.view=PATH hands the app an ACTION_VIEW of that file;
 * -Dstart.taps=id1,id2 taps those views, one per screen, as the user would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
class StartApp {
    /**
     * Relative to the working directory the test runs in, and created up front so save can write
     * into it.
     */
    private val out = File("target/start").apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        if (System.getProperty("start.grant") == "true") {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        val view = System.getProperty("start.view")
        var intent = if (view != null) {
            val file = File(view).absoluteFile
            val mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            // The handling activity is looked up and set as an explicit component, because the
            // loop builds activities from the component's class; first() throws if nothing handles
            // this type.
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), mime)
                .also { it.component = app.packageManager.queryIntentActivities(it, 0).first().activityInfo.let { a -> android.content.ComponentName(a.packageName, a.name) } }
        } else {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        }
        val taps = System.getProperty("start.taps")?.split(",")?.filter { it.isNotBlank() }?.toMutableList() ?: mutableListOf()
        var activity: Activity
        while (true) {
            // setup() takes the activity through create, start and resume to visible, as a launch
            // would.
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
            settle()
            var next = shadowOf(activity).nextStartedActivity
            if (next == null && taps.isNotEmpty()) {
                save(activity)
                // An unknown id name gives 0, so findViewById returns null and the click throws.
                val id = app.resources.getIdentifier(taps.removeAt(0), "id", app.packageName)
                activity.findViewById<android.view.View>(id).performClick()
                settle()
                next = shadowOf(activity).nextStartedActivity
            }
            // A screen that was tapped is saved twice, once before the tap and once after.
            save(activity)
            if (next == null) break
            if (next.component?.packageName != app.packageName) {
                println("start: ${activity.javaClass.simpleName} asked for $next outside the app")
                break
            }
            intent = next
        }
        println("start: ended on ${activity.javaClass.simpleName}")
    }

    /** Lets the main looper, the clock and the app's background threads run. */
    private fun settle() {
        // 30 rounds of 100 ms advance the looper by 3 s of virtual time; the 20 ms real sleeps,
        // about 0.6 s in all, give other threads wall time.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun save(activity: Activity) {
        val root = activity.window.decorView
        // createBitmap rejects a zero size, so a view not yet laid out still gets a 1x1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The counter keeps the files in visiting order; a first shot of ActivityHome would be
        // 01-ActivityHome.png.
        val file = File(out, "%02d-%s.png".format(++shot, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: screen ${activity.javaClass.simpleName} -> $file")
    }
}
