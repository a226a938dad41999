package com.galdelor.alldocumentreader.docviewer.ui.webview

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.galdelor.alldocumentreader.docviewer.R

/** The privacy policy, a page shipped in the app's assets. */
class ActivityWeb : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/privacy_policy.html")
    }
}
