/*
 * Mutable holder for a parsed backend reply: a status of -1 for error, 1 for success or 0 when no
 * marker was found, plus the liked-words map and a message.
 */
package com.fenratra.gehobene_sprache.likes.remote;

import com.fenratra.gehobene_sprache.model.Word;

import java.util.HashMap;

public class ResponseResult {
    public ResponseResult(){

    }
    public ResponseResult(int status, HashMap<Integer, Word> likes, String message){
        this.status = status;
        this.likes = likes;
        this.message = message;
    }
    public int status = 0;
    public HashMap<Integer, Word> likes = new HashMap<>();
    public String message = "";

    public void setError(String message){
        this.message = message;
        status = -1;
    }

    public boolean isSuccess(){
        return status == 1;
    }
}
