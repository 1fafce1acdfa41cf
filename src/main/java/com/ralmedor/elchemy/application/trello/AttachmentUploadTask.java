/*
 * Uploads one file to an existing Trello card as a multipart request started from an AsyncTask.
 * doInBackground builds a Retrofit client whose base URL comes from the elchemy.trello.url system
 * property when it is set and from the Trello API address otherwise, then posts the file with the
 * owning Trello's key and token. The upload call takes a callback, so the outcome arrives in
 * AttachmentUploadCallback.
 */
package com.ralmedor.elchemy.application.trello;

import android.os.AsyncTask;

import com.ralmedor.elchemy.application.trello.Trello.TrelloCallback;

import java.io.File;

import retrofit.RestAdapter;
import retrofit.mime.TypedFile;

class AttachmentUploadTask extends AsyncTask<Void, Void, Void> {

    final Trello trello;
    final String mimeType;
    final File file;
    final String cardId;
    final String attachmentName;
    final TrelloCallback callback;

    AttachmentUploadTask(Trello trello, String mimeType, File file, String cardId, String attachmentName, TrelloCallback callback) {
        this.trello = trello;
        this.mimeType = mimeType;
        this.file = file;
        this.cardId = cardId;
        this.attachmentName = attachmentName;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // setup rest adapter
        RestAdapter.Builder builder = new RestAdapter.Builder().setServer(System.getProperty("elchemy.trello.url", Trello.TRELLO));
        // Logging is turned off, so the key and token carried in the query string are not written
        // to the log.
        builder.setLogLevel(RestAdapter.LogLevel.NONE);
        RestAdapter adapter = builder.build();
        TrelloInterface rest = adapter.create(TrelloInterface.class);

        // assemble file
        TypedFile tFile = new TypedFile(this.mimeType, this.file);

        // perform upload
        rest.uploadAttachment(this.cardId, this.trello.mKey, this.trello.mToken, this.attachmentName, tFile, new AttachmentUploadCallback(this));

        // Always null; the result is reported only through the callback, never through
        // onPostExecute.
        return null;
    }
}
