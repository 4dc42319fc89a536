/*
 * Turns the backend's plain-text replies into ResponseResult objects. splitResponse finds the
 * status marker and keeps the text after it. The two public parsers then split that text on brace
 * characters into fields and build Word entries, using numeric defaults for anything that does not
 * parse. An error status returns at once as an error result carrying the backend's message.
 */
package com.fenratra.gehobene_sprache.likes.remote;

import android.util.Log;
import android.util.Pair;

import com.fenratra.gehobene_sprache.model.Word;

import java.util.HashMap;

public class ResponseParser {

    /**
     * On success the text is read as message, step and word ID separated by "{". For example, the
     * text "ok{1{42" gives message "ok" and a one-entry map with like count 1 and ID 42. Fewer
     * than three fields give an empty map and an empty message. Status 0 returns an empty map with
     * status 0.
     */
    public static ResponseResult parseLikeChange(String response){
        Pair<Integer, String> status_msg = splitResponse(response);
        int status = status_msg.first;
        String msg = status_msg.second;
        HashMap<Integer, Word> likes = new HashMap<Integer, Word>();
        if(status == -1){
            return errorResult(msg);
        }
        if(status == 1){
            String[] word_entries = msg.split("\\{");
            if(word_entries.length > 2){

                Word likeModifierWordEntry = new Word();
                msg = word_entries[0];
                String likeModifier_String = word_entries[1];
                String word_id_String = word_entries[2];
                Log.d("+++++++++","word_id_String:|" + word_id_String + "|");
                int likeModifier = 0;
                int word_id = -1;
                // Both parses share one try block. If the step parses but the ID does not, the
                // step is kept and the ID stays -1. If the step fails, both keep their defaults.
                try{
                    likeModifier = Integer.parseInt(likeModifier_String); // test variables
                    Log.d("+++++++++","Parsing likeModifier: " + Integer.parseInt(likeModifier_String));
                    word_id = Integer.parseInt(word_id_String);
                    Log.d("+++++++++","Parsing word_id_String: " + Integer.parseInt(word_id_String));
                } catch (NumberFormatException e) {
                    // invalid numbers keep their defaults
                }

                likeModifierWordEntry.setId(word_id);
                likeModifierWordEntry.setLikeCount(likeModifier);
                Log.d("+++++++++","likeModifierWordEntry.ID: " + likeModifierWordEntry.getId());
                likes.put(likeModifierWordEntry.getId(), likeModifierWordEntry);

            } else {
                msg = "";
            }
        }
        return new ResponseResult(status, likes, msg);
    }

    /**
     * On success the text is a run of records, each ending in "}", and each record goes through
     * parseWordEntry. Entries are keyed by ID, so for a duplicate ID the last record wins, and
     * every malformed record lands under key -1. That includes text after the final "}", such as
     * the trailing newline readResponse adds. The message is always empty here.
     */
    public static ResponseResult parseLikeList(String response){
        Pair<Integer, String> status_msg = splitResponse(response);
        int status = status_msg.first;
        String msg = status_msg.second;
        HashMap<Integer, Word> likes = new HashMap<Integer, Word>();
        if(status == -1){
            return errorResult(msg);
        }
        if(status == 1){
            String[] word_entries = msg.split("\\}");
            for(int idx = 0; idx < word_entries.length; idx++) {
                Word word_entry = parseWordEntry(word_entries[idx]);
                likes.put(word_entry.getId(), word_entry);
            }
        }
        return new ResponseResult(status, likes, "");
    }

    /**
     * Splits a record on "{" and uses fields 1 to 3 as ID, like count and word; field 0, the text
     * before the first brace, is ignored. For example, "{7{3{Anmut" gives ID 7, count 3 and word
     * "Anmut". Fields past the fourth are dropped. A record with fewer than four fields becomes a
     * bare Word with ID -1.
     */
    private static Word parseWordEntry(String word_entry_String){
        String[] word_entry = word_entry_String.split("\\{");
        if(word_entry.length >= 4) {
            Word wordEntry = new Word();

            int word_id = -1;
            int like_count = 0;
            String word_string = word_entry[3];
            try {
                word_id = Integer.parseInt(word_entry[1]);
            } catch (NumberFormatException e) {
                // invalid ID keeps -1
            }
            try {
                like_count = Integer.parseInt(word_entry[2]);
            } catch (NumberFormatException e) {
                // invalid counter keeps 0
            }

            wordEntry.setId(word_id);
            wordEntry.setLikeCount(like_count);
            wordEntry.setWord(word_string);
            return wordEntry;
        }
        Word wordEntry = new Word();
        wordEntry.setId(-1);
        return wordEntry;
    }

    /**
     * Produces status -1, the given message and an empty map.
     */
    private static ResponseResult errorResult(String message){
        ResponseResult result = new ResponseResult();
        result.setError(message);
        return result;
    }

    // "QEQ" marks an error response (-1), "QSQ" a success response (1), anything else is 0
    private static Pair<Integer, String> splitResponse(String response){
        int state = 0;
        String msg = "";
        // QEQ is checked first, so a reply holding both markers counts as an error. Because split
        // drops trailing empty strings, a reply ending in a marker yields the text before it. A
        // reply that is only "QEQ" yields an empty array, hence the default error text. response
        // must be non-null; DbRequestTask always supplies a non-empty string.
        if(response.contains("QEQ")) {
            String[] resp_splitted = response.split("QEQ");
            if (resp_splitted.length > 0) {
                msg = resp_splitted[resp_splitted.length - 1];
            } else {
                msg = "Default Error Message";
            }
            state = -1;
        }else if(response.contains("QSQ")){
            String[] resp_splitted = response.split("QSQ");
            if (resp_splitted.length > 0) {
                msg = resp_splitted[resp_splitted.length - 1];
            }
            state = 1;
        }

        return new Pair<Integer, String>(state, msg);
    }
}
