/*
 * Lists the editor tools: brush, text, eraser, filter, emoji and sticker.
 */
package com.galdelor.alldocumentreader.docviewer.editorhelper.tools;

public enum ETypeTools {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER
}
