/*
 * Receives the result of an attachment upload started by AttachmentUploadTask and passes it on to
 * the task's TrelloCallback when one is set. Failures are logged with the error first; with a null
 * callback both outcomes end here.
 */
package com.ralmedor.elchemy.application.trello;

import android.util.Log;

import com.ralmedor.elchemy.application.trello.TrelloBoard.TrelloList.TrelloCard;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AttachmentUploadCallback implements Callback<TrelloCard> {

    final AttachmentUploadTask task;

    AttachmentUploadCallback(AttachmentUploadTask task) {
        this.task = task;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // log failure
        Log.e("NC TRELLO", "Attach " + RetrofitError.class.getSimpleName(), retrofitError);

        // return to callback for error handling if it exists
        if (this.task.callback != null) {
            this.task.callback.failure(retrofitError);
        }
    }

    @Override
    public void success(TrelloCard trelloCard, Response response) {
        // On success the TrelloCard that is forwarded is whatever the upload response was
        // converted to, not the card returned when it was created.
        if (task.callback != null) {
            // forward to callback if it exists
            this.task.callback.success(trelloCard, response);
        }
    }
}
