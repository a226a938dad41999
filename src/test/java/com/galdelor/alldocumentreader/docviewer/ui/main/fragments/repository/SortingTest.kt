/*
 * Checks Sorting's six orders on three entries chosen so that text order and value order disagree.
 * Dates are written as "h:mm a dd MMMM yyyy" strings, and sizes 5, 30 and 700 would sort as "30",
 * "5", "700" if compared as text.
 */
package com.galdelor.alldocumentreader.docviewer.ui.main.fragments.repository

import com.galdelor.alldocumentreader.docviewer.dbutils.entities.DocumentsEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class SortingTest {
    private val sorting = Sorting()

    private fun doc(name: String, date: String, kb: Int) =
        DocumentsEntity().apply { documentName = name; dateCreated = date; sizeInKb = kb }

    /**
     * As text the dates order beta ("10…"), gamma ("11…"), Alpha ("9…"), but as times gamma (28
     * Feb) < beta (1 Mar) < Alpha (2 Mar).
     */
    private val docs = listOf(
        doc("beta.pdf", "10:00 PM 01 March 2024", 30),
        doc("Alpha.pdf", "9:05 AM 02 March 2024", 5),
        doc("gamma.pdf", "11:59 AM 28 February 2024", 700),
    )

    private fun names(list: List<DocumentsEntity>) = list.map { it.documentName }

    @Test
    fun datesCompareAsTimesNotAsText() {
        assertEquals(listOf("gamma.pdf", "beta.pdf", "Alpha.pdf"), names(sorting.sortDateAscending(docs)))
        assertEquals(listOf("Alpha.pdf", "beta.pdf", "gamma.pdf"), names(sorting.sortDateDescending(docs)))
    }

    @Test
    fun namesIgnoreCaseAndSizesCompareAsNumbers() {
        assertEquals(listOf("Alpha.pdf", "beta.pdf", "gamma.pdf"), names(sorting.sortNameAscending(docs)))
        assertEquals(listOf("gamma.pdf", "beta.pdf", "Alpha.pdf"), names(sorting.sortNameDescending(docs)))
        assertEquals(listOf("Alpha.pdf", "beta.pdf", "gamma.pdf"), names(sorting.sortSizeAscending(docs)))
        assertEquals(listOf("gamma.pdf", "beta.pdf", "Alpha.pdf"), names(sorting.sortSizeDescending(docs)))
    }

    @Test
    fun aSortReturnsANewListTheCallerMayClearTheSourceOf() {
        val source = docs.toMutableList()
        // Clearing the source after sorting must leave the sorted result at 3 entries, so the
        // result is not a view over the input.
        val sorted = sorting.sortNameAscending(source)
        source.clear()
        assertEquals(3, sorted.size)
    }

    @Test
    fun anUnreadableDateLeavesThoseEntriesInTheirOrder() {
        val undated = listOf(doc("x.pdf", "yesterday", 1), doc("y.pdf", "not a date", 2))
        // Neither date parses, and the descending sort keeps the input order x, y.
        assertEquals(listOf("x.pdf", "y.pdf"), names(sorting.sortDateDescending(undated)))
    }
}
