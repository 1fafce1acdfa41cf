/*
 * Deletes the temporary logcat file when a crash report's card-and-attachment chain ends, so the
 * file is removed after both a failed and a successful send.
 */
package com.ralmedor.elchemy.application.trello;

import com.ralmedor.elchemy.application.trello.Trello.TrelloCallback;
import com.ralmedor.elchemy.application.trello.TrelloBoard.TrelloList.TrelloCard;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;

class LogcatCleanupCallback implements TrelloCallback {

    final TrelloReportSender sender;
    final File logcat;

    LogcatCleanupCallback(TrelloReportSender sender, File logcat) {
        this.sender = sender;
        this.logcat = logcat;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // A failure either in creating the card or in the upload arrives here, and the result of
        // delete is ignored, so an undeleted file is simply overwritten by the next report.
        this.logcat.delete();
    }

    @Override
    public void success(TrelloCard trelloCard, Response response) {
        this.logcat.delete();
    }
}
