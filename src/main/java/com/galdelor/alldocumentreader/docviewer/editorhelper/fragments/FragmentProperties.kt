/*
 * Bottom sheet whose colour row and two seek bars report each change straight to one listener; no
 * value is kept here. The listener must be set through setPropertiesChangeListener, and until then
 * every change is dropped by the null-safe calls. Opacity and size share one seek-bar callback and
 * are told apart by view id.
 */
package com.galdelor.alldocumentreader.docviewer.editorhelper.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The brush sheet: colour, opacity and size. */
class FragmentProperties : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {

    interface Properties {
        fun onColorChanged(colorCode: Int)
        fun onOpacityChanged(opacity: Int)
        fun onBrushSizeChanged(brushSize: Int)
    }

    /**
     * Held only in this field, not in the arguments, so a fragment the system re-creates has no
     * listener until one is set again.
     */
    private var properties: Properties? = null

    fun setPropertiesChangeListener(properties: Properties) {
        this.properties = properties
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_properties, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.rvColors).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = ColorPickerAdapter { color -> properties?.onColorChanged(color) }
        }
        view.findViewById<SeekBar>(R.id.sbOpacity).setOnSeekBarChangeListener(this)
        view.findViewById<SeekBar>(R.id.sbSize).setOnSeekBarChangeListener(this)
    }

    /**
     * Fires on every progress step, including steps set by code, because fromUser is not checked;
     * progress is passed on raw, in whatever range the layout gives each bar.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.id) {
            R.id.sbOpacity -> properties?.onOpacityChanged(progress)
            R.id.sbSize -> properties?.onBrushSizeChanged(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
