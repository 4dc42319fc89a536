/*
 * Singleton that starts remote like requests and passes the parsed results to registered
 * listeners. changeLike and fetchLikesTable each launch a new DbRequestTask with this object as
 * its callback. When the task finishes, onChangeLike or onFetchTable parses the raw reply through
 * ResponseParser and calls every listener in the order they were added. The listener list is read
 * only at callback time, so a listener added while a request is running still receives that
 * request's result. The other ResultListener callbacks do nothing here.
 */
package com.fenratra.gehobene_sprache.likes;

import com.fenratra.gehobene_sprache.likes.remote.DbRequestTask;
import com.fenratra.gehobene_sprache.likes.remote.ResponseParser;
import com.fenratra.gehobene_sprache.likes.remote.ResponseResult;
import com.fenratra.gehobene_sprache.likes.remote.ResultListener;
import com.fenratra.gehobene_sprache.model.Word;

import java.util.ArrayList;
import java.util.HashMap;

public class LikeManager implements ResultListener{

    private static LikeManager instance;
    private ArrayList<LikeListener> listeners = new ArrayList<LikeListener>();

    private LikeManager(){

    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static LikeManager getInstance(){
        if(instance == null){
            instance = new LikeManager();
        }
        return instance;
    }

    public void fetchLikesTable(){
        new DbRequestTask(this).execute("db_operation_fetch_table", "likes_table");
    }

    /**
     * A listener that is already registered is not added again, so it is notified at most once per
     * result.
     */
    public void addListener(LikeListener listener){
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public void changeLike(Word word, boolean like){
        String id = String.valueOf(word.getId());
        // The change is sent as a signed step, "1" for a like and "-1" for an unlike. The empty
        // third argument fills the row ID slot, which DbRequestTask then posts as an empty value.
        String likeChange = like ? "1" : "-1";
        String wordstr = word.getWord();
        new DbRequestTask(this).execute(
                "db_operation_change_like", "likes_table", "", id, likeChange, wordstr);
    }

    @Override
    public void onChangeLike(String json_encoded_string) {
        ResponseResult response = ResponseParser.parseLikeChange(json_encoded_string);
        // These defaults reach listeners when the reply fails or carries no entry: an increment of
        // 0 and word ID -1. On success the parser puts at most one entry in the map, so the loop
        // just picks up that single entry.
        int increment = 0;
        int wordID = -1;
        if(response.isSuccess()){
            HashMap<Integer, Word> hmapWord = response.likes;
            for (Integer key : hmapWord.keySet()) {
                wordID = hmapWord.get(key).getId();
                increment = hmapWord.get(key).getLikeCount();
            }

        }
        for(LikeListener l : listeners){
            l.onLikeChanged(response.isSuccess(), increment, wordID, response.message);
        }
    }

    @Override
    public void onInsertRow(String json_encoded_string) {

    }

    @Override
    public void onFetchRow(String json_encoded_string) {

    }

    @Override
    public void onPutRow(String dummy_json_encoded_string) {

    }

    @Override
    public void onUpdateRow(String json_encoded_string) {

    }

    @Override
    public void onFetchTable(String json_encoded_string) {
        ResponseResult response = ResponseParser.parseLikeList(json_encoded_string);
        for(LikeListener l : listeners){
            l.onLikesLoaded(response.isSuccess(), response.likes, response.message);
        }
    }
}
