/*
 * Hilt module that supplies app-wide singletons: the Application cast to MyApplication, a Sorting
 * object, and a DocReaderPrefs built from that same application.
 */
package com.galdelor.alldocumentreader.docviewer.di

import android.content.Context
import com.galdelor.alldocumentreader.docviewer.adutils.MyApplication
import com.galdelor.alldocumentreader.docviewer.apputilities.DocReaderPrefs
import com.galdelor.alldocumentreader.docviewer.ui.main.fragments.repository.Sorting
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun providesApplication(@ApplicationContext app: Context): MyApplication {
        // Throws ClassCastException if the application context is not a MyApplication.
        return app as MyApplication
    }

    @Provides
    @Singleton
    fun provideSortingMethod(): Sorting {
        return Sorting()
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(application: MyApplication) : DocReaderPrefs {
        // Hilt passes in the MyApplication from providesApplication, so both providers share one
        // instance.
        return DocReaderPrefs(application)
    }

}
