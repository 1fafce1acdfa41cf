package com.ralmedor.elchemy.application.trello;

import android.util.Log;

import com.ralmedor.elchemy.application.trello.TrelloBoard.TrelloList.TrelloCard;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A failure here skips the upload entirely; on success it either starts the upload or reports
 * success at once.
 */
class CreateCardCallback implements Callback<TrelloCard> {

    /**
     * Which task does this util belong to?
     */
    final CreateCardTask task;

    CreateCardCallback(CreateCardTask task) {
        this.task = task;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // log error
        Log.e("NC TRELLO", "Failed to write card", retrofitError);

        // send result to callback if it exists
        if (this.task.callback != null) {
            // A null callback is allowed; then the error is only logged.
            this.task.callback.failure(retrofitError);
        }
    }

    @Override
    public void success(TrelloCard trelloCard, Response response) {
        // logging
        Log.d("NC TRELLO", "Wrote card \"" + trelloCard.getId() + " / " + trelloCard.getName() + "\" successfully");

        // check if the attach process option is given
        if (this.task.file != null) {
            // do attach
            this.task.trello.attach(trelloCard.getId(), this.task.attachmentName, this.task.file, this.task.mime, this.task.callback);
        } else if (this.task.callback != null) {
            // directly return result as there is no attachment put in
            this.task.callback.success(trelloCard, response);
        }
    }
}
