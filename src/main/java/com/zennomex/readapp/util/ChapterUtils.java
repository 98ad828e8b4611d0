package com.zennomex.readapp.util;

import com.zennomex.readapp.http.entity.Chapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter list of the book being opened, handed from the detail screen to the reader.
 */
public class ChapterUtils {
    /**
     * Static, so only one book's chapters are held. Setting again replaces them.
     */
    private static List<Chapter> sChapterList;

    /**
     * A null list throws, because the copy reads it.
     */
    public static void set(List<Chapter> chapterList) {
        // A copy, so later changes to the caller's list do not reach an open reader.
        sChapterList = new ArrayList<>(chapterList);
    }

    /** Null until set. */
    public static List<Chapter> getChapterList() {
        return sChapterList;
    }
}
