/*
 * Feeds ResponseParser hand-written server answers and checks the ResponseResult it builds: the
 * success flag, the message and the likes map keyed by word id. parseLikeChange reads the answer
 * to one like change, and parseLikeList reads a whole table of rows. Both choose success or
 * failure from a leading marker, split fields on '{', and fall back to defaults on bad numbers or
 * short input instead of throwing.
 */
package com.fenratra.gehobene_sprache.likes.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    @Test
    public void likeChangeAnswers() {
        // The fields after the marker are the message, the new count 1 and the word id 7; the
        // trailing newline does not break the last number.
        ResponseResult liked = ResponseParser.parseLikeChange("QSQLike gespeichert{1{7{\n");
        assertTrue(liked.isSuccess());
        assertEquals("Like gespeichert", liked.message);
        assertEquals(1, liked.likes.get(7).getLikeCount());

        // Bad numbers keep the defaults: no change, no word.
        ResponseResult bad = ResponseParser.parseLikeChange("QSQok{x{7{");
        assertEquals(0, bad.likes.get(-1).getLikeCount());

        // Too few fields: success without a change.
        ResponseResult shortAnswer = ResponseParser.parseLikeChange("QSQok{1");
        assertTrue(shortAnswer.isSuccess());
        assertTrue(shortAnswer.likes.isEmpty());
        assertEquals("", shortAnswer.message);

        ResponseResult error = ResponseParser.parseLikeChange("QEQUnbekannte Tabelle");
        assertFalse(error.isSuccess());
        assertEquals("Unbekannte Tabelle", error.message);

        // Text with neither marker is a failure with an empty map, such as when no connection
        // could be made.
        ResponseResult neither = ResponseParser.parseLikeChange("no matches or connection");
        assertFalse(neither.isSuccess());
        assertTrue(neither.likes.isEmpty());
    }

    @Test
    public void likeTableAnswers() {
        // Rows are separated by '}' and hold a row id, word id, count and word. Row 1 gives word 7
        // with 3 likes, row 2 word 8 with the bad count x, row 3 the bad id y, and row 4 is short.
        ResponseResult table = ResponseParser.parseLikeList("QSQ1{7{3{Muße}2{8{x{Hader}3{y{4{Eid}4{9\n");
        assertTrue(table.isSuccess());
        assertEquals(3, table.likes.get(7).getLikeCount());
        assertEquals("Muße", table.likes.get(7).getWord());
        // A bad count reads 0; a bad id or a short row becomes the unknown word -1.
        assertEquals(0, table.likes.get(8).getLikeCount());
        // Three keys remain (7, 8 and -1) because rows 3 and 4 both fall back to -1 and share that
        // key.
        assertEquals(3, table.likes.size());
        assertTrue(table.likes.containsKey(-1));

        // On the error marker the rest of the answer becomes the message.
        ResponseResult error = ResponseParser.parseLikeList("QEQDatenbankfehler");
        assertFalse(error.isSuccess());
        assertEquals("Datenbankfehler", error.message);

        ResponseResult neither = ResponseParser.parseLikeList("no matches or connection");
        assertFalse(neither.isSuccess());
        assertTrue(neither.likes.isEmpty());
    }
}
