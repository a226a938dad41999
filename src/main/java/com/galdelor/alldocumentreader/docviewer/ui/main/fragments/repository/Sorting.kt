/*
 * Reorders a list of document entities by creation date, name or size, each in both directions,
 * through sortedWith comparators. Names are compared lower-cased in the device locale, sizes by
 * the numeric sizeInKb, and dates by parsing the dateCreated text back into a Date.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments.repository

import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The list orders of the sort menus. Each returns a new list, as callers clear the source before
 * adding the result back. The sort is stable: entries that compare equal (or whose date does not
 * parse) keep their order.
 */
class Sorting {

    fun sortDateAscending(list: List<DocumentsEntity>): MutableList<DocumentsEntity> =
        list.sortedWith { s1, s2 -> compareDates(s1, s2) }.toMutableList()

    fun sortDateDescending(list: List<DocumentsEntity>): MutableList<DocumentsEntity> =
        list.sortedWith { s1, s2 -> compareDates(s2, s1) }.toMutableList()

    fun sortNameAscending(list: List<DocumentsEntity>): MutableList<DocumentsEntity> =
        list.sortedWith { s1, s2 -> lowerName(s1).compareTo(lowerName(s2)) }.toMutableList()

    fun sortNameDescending(list: List<DocumentsEntity>): MutableList<DocumentsEntity> =
        list.sortedWith { s1, s2 -> lowerName(s2).compareTo(lowerName(s1)) }.toMutableList()

    fun sortSizeAscending(list: List<DocumentsEntity>): MutableList<DocumentsEntity> =
        list.sortedWith { s1, s2 -> s1.sizeInKb.compareTo(s2.sizeInKb) }.toMutableList()

    fun sortSizeDescending(list: List<DocumentsEntity>): MutableList<DocumentsEntity> =
        list.sortedWith { s1, s2 -> s2.sizeInKb.compareTo(s1.sizeInKb) }.toMutableList()

    /**
     * A null documentName sorts as the empty string, so such entries come first when ascending and
     * last when descending.
     */
    private fun lowerName(entity: DocumentsEntity) =
        (entity.documentName ?: "").lowercase(Locale.getDefault())

    /** dateCreated as the writers format it: "h:mm a dd MMMM yyyy" in UTC. */
    private fun parseDate(value: String?): Date? {
        if (value == null) return null
        // A new formatter is made on every call, since SimpleDateFormat is not thread-safe. Month
        // and AM/PM words follow the device locale, so text written under a locale with other
        // month names will not parse and compares as equal.
        val format = SimpleDateFormat("h:mm a dd MMMM yyyy", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            format.parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    private fun compareDates(s1: DocumentsEntity, s2: DocumentsEntity): Int {
        // sortDateDescending passes the entities swapped to reverse the order; a null from either
        // side ends the comparison at 0.
        val d1 = parseDate(s1.dateCreated) ?: return 0
        val d2 = parseDate(s2.dateCreated) ?: return 0
        return d1.compareTo(d2)
    }
}
