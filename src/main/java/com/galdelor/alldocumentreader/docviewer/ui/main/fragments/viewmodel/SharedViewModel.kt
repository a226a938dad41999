/*
 * Passes a document type and a list position from one screen to any collectors of passingValue
 * through a shared flow with no replay, and saves the same position in DocReaderPrefs.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.modelclass.PassingValues
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SharedViewModel @Inject constructor(
    private val sharedPreference: DocReaderPrefs
) : ViewModel() {

    private  var _passingValue = MutableSharedFlow<PassingValues>()
    var passingValue = _passingValue.asSharedFlow()


    /**
     * The position is saved only after emit returns, which happens once current collectors have
     * it, and a value sent with no collector is lost while the saved position stays.
     */
    fun hSetData(type: String, position: Int) {
        viewModelScope.launch {
            _passingValue.emit(PassingValues(type,position))
            sharedPreference.setPosition( position )
        }

    }


}
