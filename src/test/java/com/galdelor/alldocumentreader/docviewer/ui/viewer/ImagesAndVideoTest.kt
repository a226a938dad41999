/*
 * Exercises the image preview, the photo editor with its crop round trip, and the video player
 * under native graphics. The editor test runs in a fixed order: each tool adds to
 * PhotoEditorView's children, and the undo, crop and save steps that follow count on what earlier
 * steps added. The crop step runs a real CropImageActivity built from the editor's request intent,
 * then hands its result back through receiveResult. Saving is then checked through DbHelper and
 * the preview it opens. The video test relies on ShadowVideoView, which records path and play
 * state.
 */
package com.galdelor.alldocumentreader.docviewer.ui.viewer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.AppTest
import com.galdelor.alldocumentreader.docviewer.Host
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import com.galdelor.alldocumentreader.docviewer.ui.editor.ActivityEditDocuments
import com.galdelor.alldocumentreader.docviewer.ui.home.ActivityHome
import com.theartofdev.edmodo.cropper.CropImageActivity
import ja.burhanrashid52.photoeditor.PhotoEditorView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVideoView
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagesAndVideoTest : AppTest() {

    private fun picture(): File {
        val file = File(Host.storage, "Pictures/photo.png")
        file.parentFile!!.mkdirs()
        // The file is a 200×100 solid green PNG; the crop scale below relies on these dimensions.
        file.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * A gesture is one down, two moves (midpoint, then end) and one up, 10 ms apart and sharing
     * the down time t.
     */
    private fun drag(view: View, x1: Float, y1: Float, x2: Float, y2: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x2, y2, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x2, y2, 0))
        Host.settle()
    }

    @Test
    fun previewShowsTheImageAndItsMenuActs() {
        val image = picture()
        // The preview takes the file path from "imagePath" and the title from "imgname".
        val preview = Host.start(ActivityPreviewImage::class.java, Intent(app, ActivityPreviewImage::class.java)
            .putExtra("imagePath", image.path).putExtra("imgname", "photo")).get()
        assertEquals("photo", preview.supportActionBar!!.title)
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.ivPreview).visibility)

        shadowOf(preview).clickMenuItem(R.id.action_share)
        val share = shadowOf(preview).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("${app.packageName}.provider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)

        shadowOf(preview).clickMenuItem(R.id.action_photo_editor)
        val editor = shadowOf(preview).nextStartedActivity
        assertEquals(ActivityEditDocuments::class.java.name, editor.component!!.className)
        assertEquals(image.path, editor.getStringExtra("path"))

        val again = Host.start(ActivityPreviewImage::class.java, Intent(app, ActivityPreviewImage::class.java)
            .putExtra("imagePath", image.path).putExtra("imgname", "photo")).get()
        shadowOf(again).clickMenuItem(R.id.action_home)
        assertEquals(ActivityHome::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun editorDrawsWritesAddsEmojiUndoesCropsAndSaves() {
        Host.grantStorage()
        val image = picture()
        val editor = Host.start(ActivityEditDocuments::class.java, Intent(app, ActivityEditDocuments::class.java).putExtra("path", image.path)).get()
        val canvas = editor.findViewById<PhotoEditorView>(R.id.photoEditorView)
        // (Robolectric's MediaStore hands the editor a stand-in bitmap for the file it loads)
        val loaded = (canvas.source.drawable as BitmapDrawable).bitmap
        val tools = editor.findViewById<RecyclerView>(R.id.rvConstraintTools)
        // Text and emoji each add one child view to the editor, so the child count measures
        // additions.
        val added = { canvas.childCount }
        val before = added()

        Host.tapRow(tools, 0) // brush
        ShadowDialog.getLatestDialog().dismiss()
        // The drawing surface is found among the editor's children by simple class name and
        // receives the stroke directly.
        val drawing = (0 until canvas.childCount).map { canvas.getChildAt(it) }.first { it.javaClass.simpleName == "DrawingView" }
        drag(drawing, 10f, 10f, 120f, 80f)
        // A drawn stroke makes the editor's cache non-empty.
        assertFalse(editor.photoEditor!!.isCacheEmpty)

        Host.tapRow(tools, 1) // text
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etAddText).setText("Hello")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDone).performClick()
        Host.settle()
        assertEquals(before + 1, added())

        Host.tapRow(tools, 3) // emoji
        val emojis = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvEmoji)
        Host.settle(3)
        emojis.layoutManager!!.findViewByPosition(0)!!.performClick()
        Host.settle()
        assertEquals(before + 2, added())

        Host.click(editor, R.id.imgUndo)
        // Undo removes the last added view, the emoji, returning the count to before + 1.
        assertEquals(before + 1, added())

        // back with edits asks what to do; Save opens the save sheet
        editor.onBackPressed()
        Host.settle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Host.settle()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSaveImage) != null)
        ShadowDialog.getLatestDialog().dismiss()

        Host.click(editor, R.id.iv_crop)
        val cropRequest = shadowOf(editor).nextStartedActivityForResult
        // The editor starts the cropper for a result with request code 203; the same request
        // intent builds the crop activity.
        assertEquals(203, cropRequest.requestCode)
        assertEquals(CropImageActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest.intent).setup().get()
        Host.settle()
        // Child 1 of the crop layout is the crop view and child 0 is its confirm button.
        val cropView = (crop.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout).getChildAt(1)
        // The scale fits the 200×100 image into the view. For a 400×300 view it is min(2, 3) = 2,
        // so the drag ends at (200, 100), half of each image side.
        val scale = minOf(cropView.width / 200f, cropView.height / 100f)
        drag(cropView, 0f, 0f, 100 * scale, 50 * scale)
        ((crop.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout).getChildAt(0) as Button).performClick()
        val result = shadowOf(crop)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Handing the cropper's result back to the editor must replace the canvas bitmap.
        shadowOf(editor).receiveResult(cropRequest.intent, Activity.RESULT_OK, result.resultIntent)
        Host.settle()
        val cropped = android.graphics.BitmapFactory.decodeFile(result.resultIntent.getParcelableExtra<Uri>("CROP_IMAGE_EXTRA_RESULT")!!.path)
        // The cropped file is half the source on each side: 100×50 out of 200×100.
        assertEquals(100, cropped.width)
        assertEquals(50, cropped.height)
        assertTrue((canvas.source.drawable as BitmapDrawable).bitmap !== loaded)

        Host.click(editor, R.id.imgSave)
        val sheet = ShadowDialog.getLatestDialog()
        // The save sheet suggests a title starting "New Image", replaced here.
        assertTrue(sheet.findViewById<EditText>(R.id.etImageTitle).text.startsWith("New Image"))
        sheet.findViewById<EditText>(R.id.etImageTitle).setText("My edit")
        sheet.findViewById<View>(R.id.btnSaveImage).performClick()
        // Saving is asynchronous, so the test polls until a record named "My edit" exists. Its
        // imagePath must point at a non-empty file.
        Host.until("the image is saved") { runBlocking { DbHelper.getFoldersByName("My edit") }!!.isNotEmpty() }
        val saved = runBlocking { DbHelper.getFoldersByName("My edit") }!!.single()
        assertTrue(File(saved.imagePath).length() > 0)
        // After saving, the editor opens the preview.
        Host.until("the preview opens") { shadowOf(editor).peekNextStartedActivity() != null }
        assertEquals(ActivityPreviewImage::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
    }

    @Test
    fun videoPlayerPlaysAndATouchPausesAndResumes() {
        // 64 zero bytes are enough, since the player only needs a path to hand over.
        val video = File(Host.storage, "Movies/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        val entity = DocumentsEntity().apply { documentPath = video.path; documentName = video.name }
        val player = Host.start(ActivityVideoPlayer::class.java, Intent(app, ActivityVideoPlayer::class.java).putExtra("modelclasses", entity)).get()
        val view = player.findViewById<android.widget.VideoView>(R.id.videoView)
        val shadow = shadowOf(view)
        assertEquals(video.path, shadow.videoPath)
        Host.click(player, R.id.playButton)
        assertEquals(ShadowVideoView.START, shadow.currentVideoState)

        val t = SystemClock.uptimeMillis()
        // Each ACTION_DOWN toggles playback: the first pauses and one 200 ms later resumes.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertEquals(ShadowVideoView.PAUSE, shadow.currentVideoState)
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertEquals(ShadowVideoView.START, shadow.currentVideoState)

        shadowOf(player).clickMenuItem(R.id.action_share)
        // The share may be wrapped in a chooser or sent directly. The inner EXTRA_INTENT is taken
        // when present, otherwise the started intent itself.
        val share = shadowOf(player).nextStartedActivity.let { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it }
        assertEquals("${app.packageName}.provider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }
}
