package com.galdelor.alldocumentreader.docviewer.ui.home.models

/** One tile of home's grid: icon and colour are resource ids; an ad tile shows its label. */
class ModelHomeMenu(val id: String, val title: String, val icon: Int, val color: Int, val isAd: Boolean)
