/*
 * Hosts one of four fragments in a content area, switched by a bottom navigation bar, and colors
 * its theme, toolbar, navigation bar and status bar from a "type" string read from the launching
 * intent. In onCreate the type is read first, a theme is applied before the layout is inflated,
 * then the toolbar, navigation, ads and a shared argument bundle are set up. Selecting the default
 * tab then loads the first fragment, and the colors are applied last. Every fragment gets the same
 * bundle carrying the type, and both Back and the Up arrow finish the activity.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hashim.hadmanager.adsmodule.customadview.HnativeBannerView
import com.galdelor.alldocumentreader.docviewer.R
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.FragmentDocuments
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.FragmentDocumentsFavorite
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.FragmentDocumentsRecent
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.FragmentFolders
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class ActivityDocsMain : Hilt_ActivityDocsMain() {

    /**
     * Lives in the companion, so it is one static field (exposed directly to Java by JvmField)
     * shared across instances and outliving any one activity; this file only ever sets it to true.
     */
    companion object {
        @JvmField
        var isShowAd: Boolean = true
    }

    /**
     * Null when the intent has extras but no "type" key, and "" when it has no extras; either
     * value gets the default theme, the default title and no color changes.
     */
    var type: String? = null
    var sharedPreferences: DocReaderPrefs? = null
    /**
     * One instance is handed to every fragment the listener creates, so all tabs share the same
     * arguments object holding "type".
     */
    var bundle: Bundle? = null
    var toolbar: Toolbar? = null
    var navigation: BottomNavigationView? = null

    /**
     * Up is routed through onBackPressed, which finishes the activity instead of popping
     * fragments.
     */
    override fun onSupportNavigateUp(): Boolean {

        onBackPressed()

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleExtrasFromIntent()
        // setTheme only affects views inflated after it, so it must come before setContentView; it
        // needs type, hence handleExtrasFromIntent runs first.
        updateBackground(type)

        setContentView(R.layout.activity_docs_main)


        // The title depends on type, so this must follow handleExtrasFromIntent.
        initToolbar()


        sharedPreferences = DocReaderPrefs(this@ActivityDocsMain)
        navigation = findViewById(R.id.navigation)

        // The listener is a property initialized at construction, so it is already non-null here.
        navigation?.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
        initAds()


        // The bundle must exist before selectedItemId fires the listener, or the first fragment
        // would get null arguments.
        bundle = Bundle()
        bundle!!.putString("type", type)

        // by default we will select documents fragment over here: selecting the tab loads it (a
        // second, separate load would start two permission requests at once)
        navigation?.selectedItemId = R.id.all_files

        // updateTheme dereferences toolbar and navigation with !!, so it must run after
        // initToolbar and the findViewById above.
        updateTheme(type)


    }

    /**
     * Because the flag is static, resetting it here affects the next instance as well.
     */
    override fun onDestroy() {
        super.onDestroy()

        isShowAd = true
    }

    /**
     * Hands the small native banner container from the layout to the application-level helper,
     * which fills it.
     */
    private fun initAds() {
        //initiate native ads

        val container = findViewById<HnativeBannerView>(R.id.containersmall)
        MyApplication.hShowNativeBanner(container)
    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Up and home display are enabled only if setSupportActionBar produced an action bar.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)

            // Only the listed types change the title; for example "pdf" gives "All PDF Files",
            // while null, "" or any other value keeps the default title.
            if (type != null) {
                when (type) {
                    "all" -> supportActionBar!!.title = "All Files"
                    "doc" -> supportActionBar!!.title = "All Word Files"
                    "pdf" -> supportActionBar!!.title = "All PDF Files"
                    "rar" -> supportActionBar!!.title = "All Rar Files"
                    "txt" -> supportActionBar!!.title = "All Txt Files"
                    "zip" -> supportActionBar!!.title = "All Zip Files"
                    "pptx" -> supportActionBar!!.title = "All PPT Files"
                    "xlsx" -> supportActionBar!!.title = "All Excel Files"
                }
            }
        }
    }

    private fun handleExtrasFromIntent() {
        // getStringExtra returns null when the key is absent, so type may be null even when extras
        // exist.
        type = if (intent.extras != null) {


                intent.getStringExtra("type")


        } else {
            ""
        }
    }

    /**
     * Each selection builds a new fragment instance; returning true marks the item as selected,
     * and an unknown id returns false so the selection is not shown.
     */
    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.home -> {
                    val fragment = FragmentFolders()
                    fragment.arguments = bundle

                    loadFragment(fragment)
                    return@OnNavigationItemSelectedListener true
                }

                R.id.all_files -> {
                    val fragment = FragmentDocuments()
                    fragment.arguments = bundle

                    loadFragment(fragment)
                    return@OnNavigationItemSelectedListener true
                }

                R.id.favorite -> {
                    val fragment = FragmentDocumentsFavorite()
                    fragment.arguments = bundle

                    loadFragment(fragment)
                    return@OnNavigationItemSelectedListener true
                }

                R.id.recent -> {
                    val fragment = FragmentDocumentsRecent()
                    fragment.arguments = bundle

                    loadFragment(fragment)
                    return@OnNavigationItemSelectedListener true
                }
            }
            false
        }

    /**
     * Replaces whatever is in contentLayout and records the change on the back stack; commit
     * schedules the transaction, so it runs later on the main thread rather than immediately.
     */
    private fun loadFragment(fragment: Fragment) {
        //open fragment
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.contentLayout, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    override fun onResume() {
        super.onResume()


    }

    /**
     * Finishes directly, so fragment back-stack entries added by loadFragment are not popped by
     * Back.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Each matched branch returns early so the default below is skipped; "all", null, "" and
     * unknown types fall through to AppTheme, while updateTheme still colors "all" with
     * colorPrimary.
     */
    private fun updateBackground(type: String?) {
        if (type != null) {
            when (type) {
                "doc" -> {
                    setTheme(R.style.AppThemeword)
                    return
                }

                "pdf" -> {
                    setTheme(R.style.AppThemePdf)
                    return
                }

                "rar" -> {
                    setTheme(R.style.AppThemerar)
                    return
                }

                "txt" -> {
                    setTheme(R.style.AppThemetext)
                    return
                }

                "zip" -> {
                    setTheme(R.style.AppThemezip)
                    return
                }

                "pptx" -> {
                    setTheme(R.style.AppThemeppt)
                    return
                }

                "xlsx" -> {
                    setTheme(R.style.AppThemeexcel)
                    return
                }
            }
        }

        //fall back to the default theme
        setTheme(R.style.AppTheme)
    }

    /**
     * Pairs one color for the toolbar and navigation bar with a darker variant for the status bar,
     * for example "zip" uses zipcolor and zipcolordark; null or unknown types leave the layout's
     * own colors untouched.
     */
    fun updateTheme(type: String?) {
        if (type != null) {
            when (type) {
                "all" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    navigation!!.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    // The same window flag is added in every branch before statusBarColor is
                    // assigned.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    // statusBarColor is only drawn when the window has that flag set, which is why
                    // the flag is added first.
                    window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
                }

                "doc" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.wordcolor))
                    navigation!!.setBackgroundColor(ContextCompat.getColor(this, R.color.wordcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.wordcolordark)
                }

                "pdf" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.pdfcolor))
                    navigation!!.setBackgroundColor(ContextCompat.getColor(this, R.color.pdfcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.pdfcolordark)
                }

                "rar" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.rarcolor))
                    navigation!!.setBackgroundColor(ContextCompat.getColor(this, R.color.rarcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.rarcolordark)
                }

                "txt" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.textcolor))
                    navigation!!.setBackgroundColor(ContextCompat.getColor(this, R.color.textcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.textcolordark)
                }

                "zip" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.zipcolor))
                    navigation!!.setBackgroundColor(ContextCompat.getColor(this, R.color.zipcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.zipcolordark)
                }

                "pptx" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.pptcolor))
                    navigation!!.setBackgroundColor(ContextCompat.getColor(this, R.color.pptcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.pptcolordark)
                }

                "xlsx" -> {
                    toolbar!!.setBackgroundColor(ContextCompat.getColor(this, R.color.excelcolor))
                    navigation!!.setBackgroundColor(ContextCompat.getColor(this, R.color.excelcolor))
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = ContextCompat.getColor(this, R.color.excelcolordark)
                }
            }
        }
    }
}
