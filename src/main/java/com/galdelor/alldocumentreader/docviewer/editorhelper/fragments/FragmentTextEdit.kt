/*
 * Dialog with a text field and a colour row. show() puts the starting text and colour into the
 * arguments, and onViewCreated reads them back. Each colour tap recolours the field and is
 * remembered, and Done closes the dialog and hands the text and colour to the listener. Callers
 * attach the listener to the fragment that show() returns.
 */
package com.galdelor.alldocumentreader.docviewer.editorhelper.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdelor.alldocumentreader.docviewer.R

/** Asks for a text and its colour; Done hands both to the listener. */
class FragmentTextEdit : DialogFragment() {

    fun interface TextEditor {
        fun onDone(inputText: String, colorCode: Int)
    }

    /**
     * Held only in this field, so a re-created dialog has no listener, and Done then only closes
     * it.
     */
    private var textEditor: TextEditor? = null
    /**
     * The last chosen colour: seeded from the arguments in onViewCreated and changed by the colour
     * row, so Done reports the most recent pick.
     */
    private var colorCode = Color.BLACK

    fun setOnTextEditorListener(textEditor: TextEditor) {
        this.textEditor = textEditor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_text_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val editText = view.findViewById<EditText>(R.id.etAddText)
        colorCode = requireArguments().getInt(EXTRA_COLOR_CODE, Color.BLACK)
        editText.setText(requireArguments().getString(EXTRA_INPUT_TEXT))
        editText.setTextColor(colorCode)
        view.findViewById<RecyclerView>(R.id.rvColors).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = ColorPickerAdapter { color ->
                colorCode = color
                editText.setTextColor(color)
            }
        }
        view.findViewById<View>(R.id.tvDone).setOnClickListener {
            dismiss()
            val text = editText.text.toString()
            // Only a non-empty text reaches the listener; spaces alone still count as text, since
            // isNotEmpty does not trim.
            if (text.isNotEmpty()) textEditor?.onDone(text, colorCode)
        }
    }

    companion object {
        private const val EXTRA_INPUT_TEXT = "extra_input_text"
        private const val EXTRA_COLOR_CODE = "extra_color_code"

        @JvmStatic
        fun show(activity: AppCompatActivity): FragmentTextEdit = show(activity, "", Color.BLACK)

        @JvmStatic
        fun show(activity: AppCompatActivity, inputText: String, colorCode: Int): FragmentTextEdit {
            val fragment = FragmentTextEdit()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_INPUT_TEXT, inputText)
                putInt(EXTRA_COLOR_CODE, colorCode)
            }
            fragment.show(activity.supportFragmentManager, "FragmentTextEdit")
            return fragment
        }
    }
}
