/*
 * Shows an image editor screen. The image comes from a file path passed in the launching intent,
 * or from the system picker when the intent has no extras, and it is shown in a PhotoEditorView
 * driven by one PhotoEditor. The tools grid, the brush properties sheet, the emoji and sticker
 * sheets and the text dialog all call back into this activity. Each of those callbacks forwards
 * the choice to the shared photoEditor and updates the current-tool label. Picker and camera
 * images go through uCrop into the app cache, and the crop button sends the intent's file through
 * CropImage; both crop results replace the source and clear added views. Saving writes the edit to
 * a private app directory, records it through DbHelper and opens the preview screen.
 */
package com.galdelor.alldocumentreader.docviewer.ui.editor

import android.Manifest.permission
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView
import com.theartofdev.edmodo.cropper.CropImage
import com.yalantis.ucrop.UCrop
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.adutils.ShowInter
import com.galdelor.alldocumentreader.docviewer.apputilities.AppUtils
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.apputilities.PermissionUtils
import com.galdelor.alldocumentreader.docviewer.dbutils.DbHelper
import com.galdelor.alldocumentreader.docviewer.dbutils.entities.CropEntity
import com.galdelor.alldocumentreader.docviewer.editorhelper.adapters.AdaptersTools
import com.galdelor.alldocumentreader.docviewer.editorhelper.base.BaseActivity
import com.galdelor.alldocumentreader.docviewer.editorhelper.filters.FilterListener
import com.galdelor.alldocumentreader.docviewer.editorhelper.fragments.FragmentEmojis
import com.galdelor.alldocumentreader.docviewer.editorhelper.fragments.FragmentProperties
import com.galdelor.alldocumentreader.docviewer.editorhelper.fragments.FragmentStickers
import com.galdelor.alldocumentreader.docviewer.editorhelper.fragments.FragmentTextEdit
import com.galdelor.alldocumentreader.docviewer.editorhelper.tools.ETypeTools
import com.galdelor.alldocumentreader.docviewer.ui.collections.ActivityCollections
import com.galdelor.alldocumentreader.docviewer.ui.premium.ActivityProVersion
import com.galdelor.alldocumentreader.docviewer.ui.viewer.ActivityPreviewImage
import com.zi.wapp.delete.premium.AppState
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.PhotoFilter
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.lang.System.currentTimeMillis

/**
 * The activity implements every editor callback itself, so the fragments and the tools adapter
 * created here report back to it, and each handler works on the same photoEditor instance.
 */
class ActivityEditDocuments : BaseActivity(), OnPhotoEditorListener, View.OnClickListener,
    FragmentProperties.Properties , FragmentEmojis.EmojiListener , FragmentStickers.StickerListener,AdaptersTools.OnItemSelected ,FilterListener {
    /**
     * This is created with the activity as its OnItemSelected listener, so a tap on a tool arrives
     * in onToolSelected.
     */
    private val adaptersTools: AdaptersTools = AdaptersTools(this)
    /**
     * This is built in onCreate once photoEditorView has been found. Undo, redo, every tool, the
     * crop results and saving all go through it, and the handlers dereference it with !!, so none
     * of them may run before onCreate.
     */
    var photoEditor: PhotoEditor? = null
    private var undoredoLayout: LinearLayout? =null
    private var photoEditorView: PhotoEditorView? = null
    private var tvCurrenttool: TextView? = null
    private var rvTools: RecyclerView? = null
    private var fragmentStickers:FragmentStickers?=null
    private var emojisFragment: FragmentEmojis? = null
    private var fragmentProperties: FragmentProperties? = null
    /**
     * hideFilter reuses this: it clones the live layout constraints into it and applies them back
     * inside a delayed transition.
     */
    private val constraintSet = ConstraintSet()
    /**
     * While this is true, onBackPressed calls hideFilter and resets the tool label instead of
     * showing the save or discard prompts.
     */
    private var isFilterVisible = false
    private var constraintLayout: ConstraintLayout? = null
    /**
     * The save button reads isPremium from this to decide whether the save sheet opens.
     */
    var sharedPreferences: DocReaderPrefs? = null
    /**
     * This holds the "path" extra of the launching intent. The crop button builds a file URI from
     * it and does nothing when it is null; without extras it keeps its initial value.
     */
    var imagePath: String? = ""

    /**
     * The order matters. initViews must run before the tools grid and PhotoEditor are set up,
     * because both dereference views it finds. imageIntent runs last because it clears the editor
     * and fills it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeFullScreen()
        setContentView(R.layout.activity_edit_docs)
        sharedPreferences = DocReaderPrefs(this)
        initViews()
        // The completion listener is empty, so nothing in onCreate waits for Mobile Ads to finish
        // initializing.
        MobileAds.initialize(this,object :OnInitializationCompleteListener{
            override fun onInitializationComplete(status: InitializationStatus)
            {
            }

        })
        val nativeAd=findViewById<HnativeBannerView>(R.id.nativeAd)
        MyApplication.hShowNativeBanner(nativeAd)
        fragmentStickers = FragmentStickers()
        emojisFragment = FragmentEmojis()

        fragmentStickers!!.setStickerListener(this)
        emojisFragment!!.setEmojiListener(this)
        // Any exception while building the properties fragment is swallowed, which leaves
        // fragmentProperties null.
        try {
            fragmentProperties = FragmentProperties()
            fragmentProperties!!.setPropertiesChangeListener(this)
        } catch (e: Exception) {
        }

        // The tools grid uses three columns. Fixed size tells RecyclerView that adapter changes do
        // not alter the list's own dimensions.
        rvTools!!.layoutManager = GridLayoutManager(this, 3)
        rvTools!!.setHasFixedSize(true)
        rvTools!!.adapter = adaptersTools
        photoEditor = PhotoEditor.Builder(this, photoEditorView!!)
            .setPinchTextScalable(true)
            .build()
        // With this registered, tapping existing text reopens the text dialog, and add, remove and
        // touch events are logged.
        photoEditor?.setOnPhotoEditorListener(this)
        imageIntent()
    }

    private fun imageIntent() {
        if (intent.extras != null) {

            imagePath = intent.extras!!.getString("path")
            val path = imagePath

            if (path!=null) {
                val uri = Uri.fromFile(File(path))
                // Views already added to the editor are removed so that none of them sit on top of
                // the new bitmap.
                photoEditor!!.clearAllViews()
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    photoEditorView!!.source.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.showToast(this, e.message)
                }
            }
        } else {
            checkGalleryPermissionEnabled()
        }
    }

    /**
     * No permission is checked here. It starts a chooser for ACTION_GET_CONTENT with any image
     * type, and the chosen URI returns to onActivityResult under PICK_REQUEST.
     */
    private fun checkGalleryPermissionEnabled() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_REQUEST)
    }

    /**
     * This must run after setContentView so the ids resolve. The five buttons share onClick, which
     * dispatches on the view id.
     */
    private fun initViews() {
        undoredoLayout = findViewById(R.id.layout_undo_redo)
        photoEditorView = findViewById(R.id.photoEditorView)
        tvCurrenttool = findViewById(R.id.txtCurrentTool)
        rvTools = findViewById(R.id.rvConstraintTools)
        constraintLayout = findViewById(R.id.rootView)
        findViewById<View>(R.id.imgUndo).setOnClickListener(this)
        findViewById<View>(R.id.imgRedo).setOnClickListener(this)
        findViewById<View>(R.id.imgSave).setOnClickListener(this)
        findViewById<View>(R.id.imgClose).setOnClickListener(this)
        findViewById<View>(R.id.iv_crop).setOnClickListener(this)
    }

    /**
     * The capture is written to POST_IMAGE.jpg at the external storage root, and its URI is kept
     * in mainUri so that the CAMERA_REQUEST result can crop it. Before API 24 a plain file URI is
     * used. From API 24 on, passing a file URI to another app throws FileUriExposedException, so
     * the URI comes from the FileProvider registered under the package name plus ".provider".
     */
    private fun startCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file = File(Environment.getExternalStorageDirectory(), "POST_IMAGE.jpg")
        mainUri = if (Build.VERSION.SDK_INT < 24) {
            Uri.fromFile(file)
        } else {
            FileProvider.getUriForFile(this, packageName + ".provider", file)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mainUri)
        startActivityForResult(intent, CAMERA_REQUEST)
    }


    /**
     * This only logs. numberOfAddedViews is the count the editor reports after the addition.
     */
    override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        Timber.d(
            "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]")
    }

    /**
     * The editor calls this when the user taps text already placed on the image. The dialog opens
     * prefilled with that text and colour, and its result replaces both on the same rootView
     * rather than adding a new view.
     */
    override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {
        FragmentTextEdit.show(this, text, colorCode).setOnTextEditorListener { inputText, colorCode ->
            val textStyleBuilder = TextStyleBuilder()
            textStyleBuilder.withTextColor(colorCode)
            photoEditor!!.editText(rootView, inputText, textStyleBuilder)
            tvCurrenttool!!.setText(R.string.label_text)
        }
    }

    /**
     * Like the other view lifecycle callbacks below, this only logs through Timber.
     */
    override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        Timber.d("onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]")
    }

    override fun onStartViewChangeListener(viewType: ViewType) {
        Timber.d("onStartViewChangeListener() called with: viewType = [$viewType]")
    }

    override fun onStopViewChangeListener(viewType: ViewType) {
        Timber.d("onStopViewChangeListener() called with: viewType = [$viewType]")
    }

    override fun onTouchSourceImage(event: MotionEvent) {
        Timber.d("onTouchSourceImage() called with: event = [$event]")
    }


    /**
     * One dispatcher serves the five buttons registered in initViews and switches on the view id.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgUndo -> photoEditor!!.undo()
            R.id.imgRedo -> photoEditor!!.redo()
            // The title sheet opens only when the preference reads isPremium as false.
            R.id.imgSave -> if (sharedPreferences!!.isPremium == false) {
                bottomSheetSaveDialog()
            }
            R.id.imgClose -> onBackPressed()
            // CropImage is started on the launching intent's file, and its result comes back under
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE. Right after starting it, an interstitial is shown
            // if one is available. Otherwise the premium acknowledgement state decides: lock only
            // logs, show-dialog opens the premium dialog whose action starts ActivityProVersion,
            // and any other state logs.
            R.id.iv_crop->{
                    val path = imagePath
                    if (path!= null){
                        val inputUri = Uri.fromFile(File(path))
                        CropImage.activity(inputUri).start(this)

                        if (MyApplication.isInterAvailable(this) == true) {
                            ShowInter.showInterstitial(this)
                        } else {
                            when (MyApplication.hCheckForPremiumAcknowledgement()) {
                                AppState.H_LOCK_APP ->
                                {
                                    Timber.d("Lock App")
                                }
                                AppState.H_SHOW_DIALOG ->
                                {
                                    Timber.d("Show Dialog")
                                    PermissionUtils.hShowPremiumDialog(
                                        supportFragmentManager
                                    ) {
                                        startActivity(
                                            Intent(
                                                this,
                                                ActivityProVersion::class.java
                                            )
                                        )
                                    }
                                }
                                else ->
                                {
                                    Timber.d("Do NOting")
                                }
                            }
                        }


                    }

            }
        }
    }
    /**
     * Only startCamera assigns this. The CAMERA_REQUEST branch dereferences it with !!, so it must
     * still hold the URI of that capture.
     */
    private var mainUri: Uri? = null
    /**
     * Results from the picker and the camera feed uCrop, and the results from both crop libraries
     * replace the editor's source image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK results are handled, and a failed crop reports its error; a cancelled picker,
        // camera or crop screen leaves the current image unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                CAMERA_REQUEST -> {
                    // mainUri is the EXTRA_OUTPUT location set in startCamera before the
                    // capture starts. With EXTRA_OUTPUT the camera writes to that URI, so the
                    // result intent is not used here.
                    startIntentForCrop(mainUri!!)
                }
                PICK_REQUEST -> {
                    // A picker result with no data URI is ignored and nothing is cropped.
                    if (data?.data != null){
                        data.data?.let { startIntentForCrop(it) }
                    }
                }
                UCrop.REQUEST_CROP -> {
                    // The cropped file replaces the image being edited.
                    photoEditor!!.clearAllViews()
                    // getOutput reads the output URI from the result intent, which is the cache
                    // file chosen in startIntentForCrop.
                    photoEditorView!!.source.setImageURI(UCrop.getOutput(data!!))
                }
                // The crop button starts CropImage.activity(...).start(this) with this request code.
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE->{
                    val result = CropImage.getActivityResult(data)
                    val uri = result.uri
                    if(data!=null)
                    {
                        try {
                            photoEditor!!.clearAllViews()
                            // The output URI from CropImage is decoded into a full bitmap. If
                            // decoding throws IOException, the added views are already cleared and
                            // the old source stays shown.
                            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                            photoEditorView!!.source.setImageBitmap(bitmap)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }

                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Only a result code equal to UCrop.RESULT_ERROR comes here; any other code that is
            // not RESULT_OK is ignored.
            handleCropError(data)
        }
    }

    /**
     * Every crop writes to the same cache file, named by SAMPLE_CROPPED_IMAGE_NAME. The output is
     * JPEG at quality 100, the top of the 0 to 100 scale, and the result returns under
     * UCrop.REQUEST_CROP.
     */
    private fun startIntentForCrop(uri: Uri) {
        val resultUri = Uri.fromFile(File(cacheDir, SAMPLE_CROPPED_IMAGE_NAME))
        val options = UCrop.Options()
        UCrop.of(uri, resultUri)
            .withOptions(options.apply {
                setCompressionFormat(Bitmap.CompressFormat.JPEG)
                setCompressionQuality(100)
            })
            .start(this@ActivityEditDocuments)
    }


    /**
     * The uCrop error message is shown as a toast when the intent carries one. The activity then
     * finishes in every case, including a null intent.
     */
    private fun handleCropError(result: Intent?) {
        val cropError = result?.let { UCrop.getError(it) }
        if (cropError != null) {
            AppUtils.showToast(this, cropError.message)
        }
        finish()

    }


    /**
     * The brush callbacks from FragmentProperties apply directly to photoEditor and relabel the
     * current tool as brush.
     */
    override fun onColorChanged(colorCode: Int) {
        photoEditor!!.brushColor = colorCode
        tvCurrenttool!!.setText(R.string.label_brush)
    }

    override fun onOpacityChanged(opacity: Int) {
        photoEditor!!.setOpacity(opacity)
        tvCurrenttool!!.setText(R.string.label_brush)
    }

    override fun onBrushSizeChanged(brushSize: Int) {
        // The sheet reports an Int, and PhotoEditor takes the brush size as a Float, so 12 becomes
        // 12.0f.
        photoEditor!!.brushSize = brushSize.toFloat()
        tvCurrenttool!!.setText(R.string.label_brush)
    }

    /**
     * The emoji string is added as a new movable view, and the tool label is left unchanged.
     */
    override fun onEmojiClick(emojiUnicode: String) {
        photoEditor!!.addEmoji(emojiUnicode)
    }



    /**
     * onBackPressed shows this when the editor's cache is not empty. Save opens the title sheet,
     * Cancel keeps editing and Discard finishes without saving.
     */
    private fun saveImageDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setMessage(getString(R.string.msg_save_image))
        dialog.setPositiveButton("Save"
        ) { _, _ -> bottomSheetSaveDialog() }
        dialog.setNegativeButton("Cancel"
        ) { dialog, _ -> dialog.dismiss() }

        dialog.setNeutralButton("Discard"
        ) { _, _ -> finish() }

        dialog.create().show()
    }

    override fun onFilterSelected(photoFilter: PhotoFilter) {
        photoEditor!!.setFilterEffect(photoFilter)
    }

    /**
     * Each chosen sticker bitmap becomes a new image view above the source.
     */
    override fun onStickerClick(bitmap: Bitmap) {
        photoEditor!!.addImage(bitmap)
        tvCurrenttool!!.setText(R.string.label_sticker)
    }

    /**
     * Each tool tapped in the grid is mapped to an editor mode or a sheet. Tools not listed fall
     * into the empty else branch and do nothing.
     */
    override fun onToolSelected(eTypeTools: ETypeTools) {
        when (eTypeTools) {
            // Brush mode is switched on before the properties sheet opens. Any exception,
            // including one from a null fragmentProperties, is printed and swallowed, so brush
            // mode can be on without the sheet showing.
            ETypeTools.BRUSH -> try {
                photoEditor!!.setBrushDrawingMode(true)
                tvCurrenttool!!.setText(R.string.label_brush)
                fragmentProperties!!.show(supportFragmentManager, fragmentProperties!!.tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Text is added only after the dialog returns it, styled with the colour chosen there.
            ETypeTools.TEXT -> FragmentTextEdit.show(this).setOnTextEditorListener { inputText, colorCode ->
                val textStyleBuilder = TextStyleBuilder()
                textStyleBuilder.withTextColor(colorCode)
                photoEditor!!.addText(inputText, textStyleBuilder)
                tvCurrenttool!!.setText(R.string.label_text)
            }
            // brushEraser switches the brush so that its strokes erase drawing.
            ETypeTools.ERASER -> {
                photoEditor!!.brushEraser()
                tvCurrenttool!!.setText(R.string.label_eraser_mode)
            }
            ETypeTools.EMOJI -> emojisFragment!!.show(supportFragmentManager, emojisFragment!!.tag)
            ETypeTools.STICKER -> fragmentStickers!!.show(supportFragmentManager, fragmentStickers!!.tag)
            else -> {
            }
        }
    }


    /**
     * Bound changes are animated with a 350 ms ChangeBounds transition on an anticipate-overshoot
     * curve with tension 1.0, and isFilterVisible is cleared first.
     */
    fun hideFilter(){
        isFilterVisible = false
        constraintSet.clone(constraintLayout)
        val changeBounds = ChangeBounds()
        changeBounds.duration = 350
        changeBounds.interpolator = AnticipateOvershootInterpolator(1.0f)
        TransitionManager.beginDelayedTransition(constraintLayout!!, changeBounds)
        constraintSet.applyTo(constraintLayout)
    }
    /**
     * Back leaves filter mode first. Otherwise, when photoEditor.isCacheEmpty is false the save,
     * cancel or discard dialog opens, and when it is true the plain discard confirmation opens.
     */
    override fun onBackPressed() {
        if (isFilterVisible) {
            hideFilter()
            tvCurrenttool!!.setText(R.string.app_name)
        }
        else
        {
            if (!photoEditor!!.isCacheEmpty)
            {
                saveImageDialog()
            }
            else
            {
                alertDialogExit()
            }
        }
    }


    /**
     * OK finishes the activity first and then shows an interstitial. If none is available, it acts
     * on the premium acknowledgement state in the same way as the crop button.
     */
    private fun alertDialogExit()
    {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle("Discard")
        alertDialog.setMessage("Are you sure you want to discard changes?")
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { dialog, which ->
            dialog.dismiss()
            finish()
            if (MyApplication.isInterAvailable(this) == true) {
                ShowInter.showInterstitial(this)
            } else {
                when (MyApplication.hCheckForPremiumAcknowledgement()) {
                    AppState.H_LOCK_APP ->
                    {
                        Timber.d("Lock App")
                    }
                    AppState.H_SHOW_DIALOG ->
                    {
                        Timber.d("Show Dialog")
                        PermissionUtils.hShowPremiumDialog(
                            supportFragmentManager
                        ) {
                            startActivity(
                                Intent(
                                    this,
                                    ActivityProVersion::class.java
                                )
                            )
                        }
                    }
                    else ->
                    {
                        Timber.d("Do NOting")
                    }
                }
            }
        }
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL") { dialog, which -> dialog.dismiss() }
        alertDialog.show()
    }


    /**
     * A DocumentReader folder is created at the external storage root if it is missing. The
     * outcome is only logged, and saveImage writes its file to a separate private directory.
     */
    private fun checkFolder()
    {
        val filePath = Environment.getExternalStorageDirectory().absolutePath+"/DocumentReader/"
        val folder = File(filePath)
        var success = true
        if (!folder.exists()) {
            success = folder.mkdir()
        }
        if (success) {
            Timber.d("Already Created")
        }
    }


    /**
     * The sheet is inflated against the decor view for its layout params but is not attached to
     * it. Once shown, its peek height is set to the content's measured height so the whole sheet
     * is visible. The title field is prefilled from AppUtils.getImageName.
     */
    private fun bottomSheetSaveDialog() {
        val bottomDialog = BottomSheetDialog(this, R.style.DialogStyle)
        val view: View = layoutInflater.inflate(
            R.layout.bottom_sheet_save_doc, window.decorView
                .rootView as ViewGroup, false
        )
        bottomDialog.setContentView(view)
        val mBehavior = BottomSheetBehavior.from(view.parent as View)
        bottomDialog.setOnShowListener {
            mBehavior.peekHeight = view.height
        }
        bottomDialog.show()

        val etImageTitle = bottomDialog.findViewById<TextInputEditText>(R.id.etImageTitle)
        etImageTitle?.setText(AppUtils.getImageName())
        val btnSaveImage = bottomDialog.findViewById<Button>(R.id.btnSaveImage)
        btnSaveImage!!.setOnClickListener {
            val title = etImageTitle!!.text.toString().trim()
            // The title is trimmed first, so a blank or whitespace-only title shows a toast and
            // nothing is saved.
            if (title.isEmpty()) {
                AppUtils.showToast(this,"Enter Image Title")
            } else {
                saveImage(title)
            }

        }
    }

    /**
     * This returns the text after the last slash. With no slash, lastIndexOf gives -1 and the
     * whole string comes back: "/d/a.jpg" gives "a.jpg", and "a.jpg" stays "a.jpg".
     */
    fun getName(path: String): String {
        return path.substring(path.lastIndexOf("/")+1)
    }


    /**
     * Nothing happens unless requestPermission reports write access. The file goes to
     * getDir("DocumentReader"), which the platform places as app_DocumentReader under the app's
     * private data folder.
     */
    private fun saveImage(title: String) {

        if (requestPermission(permission.WRITE_EXTERNAL_STORAGE)) {
            checkFolder()
            showLoading("Saving...")
            // The name comes from the current clock in milliseconds, so a clock reading of 12345
            // gives IMG_12345.jpg.
            val imageName="IMG_"+ currentTimeMillis()+".jpg"
            val cw = ContextWrapper(applicationContext)
            val directory = cw.getDir("DocumentReader", MODE_PRIVATE)
            val path = directory.path + "/" + imageName

            // With clearing enabled, added views are removed from the editor after the save. With
            // transparency enabled, transparent pixels are kept instead of being filled.
            val saveSettings = SaveSettings.Builder()
                    .setClearViewsEnabled(true)
                    .setTransparencyEnabled(true)
                    .build()

            // The permission is checked once more right before saving, and the method returns
            // without saving if it is not granted.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                return
            }
            // Saving is asynchronous, and both callbacks hide the loading indicator shown above.
            photoEditor!!.saveAsFile(path, saveSettings, object : PhotoEditor.OnSaveListener {
                override fun onSuccess(imagePath: String) {
                    hideLoading()

                    val cropEntity = CropEntity()
                    cropEntity.setImagePath(imagePath)
                    cropEntity.setTimeStamp(currentTimeMillis())
                    cropEntity.setTitle(title)
                    // The database insert runs in a coroutine tied to the activity's lifecycle. A
                    // returned value above zero counts as success, zero or below shows the failure
                    // toast, and null does nothing.
                    lifecycleScope.launch{
                        val returnedValue = DbHelper.insertCroppedDocs(cropEntity)

                        if (returnedValue != null) {
                            if (returnedValue > 0) {
                                AppUtils.showToast(this@ActivityEditDocuments,"Image Saved Successfully")
                                try {
                                    // This sets a static flag on ActivityCollections, and any
                                    // exception from doing so is only printed.
                                    ActivityCollections.flag=true
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }

                                // The preview screen receives the saved path under "imagePath" and
                                // the title under "imgname".
                                val intent =
                                    Intent(this@ActivityEditDocuments, ActivityPreviewImage::class.java)
                                intent.putExtra("imagePath", imagePath)
                                intent.putExtra("imgname", title)
                                startActivity(intent)
                                if (MyApplication.isInterAvailable(this@ActivityEditDocuments) == true) {
                                    ShowInter.showInterstitial(this@ActivityEditDocuments)
                                } else {
                                    when (MyApplication.hCheckForPremiumAcknowledgement()) {
                                        AppState.H_LOCK_APP ->
                                        {
                                            Timber.d("Lock App")
                                        }
                                        AppState.H_SHOW_DIALOG ->
                                        {
                                            Timber.d("Show Dialog")
                                            PermissionUtils.hShowPremiumDialog(
                                                supportFragmentManager
                                            ) {
                                                startActivity(
                                                    Intent(
                                                        this@ActivityEditDocuments,
                                                        ActivityProVersion::class.java
                                                    )
                                                )
                                            }
                                        }
                                        else ->
                                        {
                                            Timber.d("Do NOting")
                                        }
                                    }
                                }

                                // The editor closes only after the preview, and any ad or premium
                                // dialog, have been started.
                                finish()
                            } else {
                                AppUtils.showToast(this@ActivityEditDocuments,"Failed to Save Image")
                            }
                        }

                    }


                }

                // A failed save shows a snackbar and leaves the editor open with its edits.
                override fun onFailure(exception: Exception) {
                    hideLoading()
                    showSnackbar("Failed to save Image")
                }
            })
        }
    }

    /**
     * CAMERA_REQUEST and PICK_REQUEST tell the camera and picker results apart in
     * onActivityResult. SAMPLE_CROPPED_IMAGE_NAME names the uCrop output file inside cacheDir.
     */
    companion object {
        private const val TAG = "ActivityEditDocuments"
        private const val CAMERA_REQUEST = 52
        private const val PICK_REQUEST = 53
        private const val SAMPLE_CROPPED_IMAGE_NAME = "CropImage"
    }
}
