/*
 * Checks DbController against the Robolectric application's database. Book rows stay one per book
 * id through repeated inserts, chapter and whole-row updates, removal from the shelf and delete.
 * Search history stays one entry per name until it is cleared.
 */
package com.zennomex.readapp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennomex.readapp.db.bean.BookShelf;
import com.zennomex.readapp.db.bean.History;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbControllerTest {

    /**
     * A new controller on the Robolectric application context for each call; both calls in a test
     * reach the same tables.
     */
    private DbController db() {
        return new DbController(RuntimeEnvironment.getApplication());
    }

    @Test
    public void shelfKeepsOneRowPerBookThroughItsLife() {
        DbController db = db();
        // read first (as ChapterActivity saves it), then added from the detail page
        db.insertOrRepalce(new BookShelf(null, "7", "山海", "青木", "", 0, "第一章", 0, 0, false, true));
        db.insertOrRepalce(new BookShelf(null, "7", "山海", "青木", "", 0, "第一章", 0, 0, true, true));
        List<BookShelf> shelf = db.searchByAdd(true);
        assertEquals(1, shelf.size());
        assertEquals(1, db.searAll().size());

        // The id is passed as the int 7 and still matches the row stored under the string "7".
        db.update(7, "第三章", 4, 2);
        BookShelf read = db.searchById("7");
        assertEquals("第三章", read.getChapterName());
        assertEquals(4, read.getCurPage());
        assertEquals(2, read.getCurChapterPos());

        // the book passed is written over its row
        db.update(new BookShelf(null, "7", "山海经", "青木", "", 2, "第三章", 4, 0, true, true));
        assertEquals("山海经", db.searchById("7").getBookName());
        assertEquals(1, db.searAll().size());

        // Taking the book off the shelf keeps its row: searchByAdd(true) is empty but
        // searchByReader(true) still finds one book.
        db.updateShelfStatus(7, false);
        assertTrue(db.searchByAdd(true).isEmpty());
        assertEquals(1, db.searchByReader(true).size());

        db.delete("7");
        assertTrue(db.searAll().isEmpty());
        // a book no longer there deletes nothing
        db.delete("7");
    }

    @Test
    public void searchHistoryKeptOncePerNameAndCleared() {
        DbController db = db();
        // Names 山海, 星河, 山海 go in; the repeat leaves two entries, with 星河 first.
        for (String name : new String[]{"山海", "星河", "山海"}) {
            History history = new History();
            history.setBookId("1");
            history.setName(name);
            db.insert(history);
        }
        List<History> all = db.searAllHistory();
        assertEquals(2, all.size());
        assertEquals("星河", all.get(0).getName());

        db.deleteAllHistory();
        assertFalse(db.searAllHistory().iterator().hasNext());
    }
}
