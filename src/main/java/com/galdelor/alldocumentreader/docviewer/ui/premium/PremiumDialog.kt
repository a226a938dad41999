/*
 * Dialog whose confirm button first runs the callback passed to its constructor and then closes
 * itself. Nothing else is wired here, so closing the dialog any other way skips the callback.
 */
package com.galdelor.alldocumentreader.docviewer.ui.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galdelor.alldocumentreader.docviewer.databinding.LayoutPremiumDialogBinding

/** Asks the user to finish an unacknowledged subscription; confirming runs the callback. */
class PremiumDialog(private val hCallback: () -> Unit) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LayoutPremiumDialogBinding.inflate(inflater, container, false)
        binding.hConfirmB.setOnClickListener {
            hCallback()
            dismiss()
        }
        return binding.root
    }
}
