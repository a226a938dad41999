package com.galdelor.alldocumentreader.docviewer.docviewer.system.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The pen-settings colour picker of dialog_pensettings; nothing inflates that dialog. */
class ColorPickerView(context: Context, attrs: AttributeSet?) : View(context, attrs)
