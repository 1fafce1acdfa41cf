/*
 * Creates a card on a Trello list from an AsyncTask, and holds the optional attachment data so
 * that CreateCardCallback can start an upload once the new card's id is known. The Retrofit client
 * is built the same way as for uploads, with the base URL overridable through the
 * elchemy.trello.url system property. Empty strings are sent for the due date and the source card.
 */
package com.ralmedor.elchemy.application.trello;

import android.os.AsyncTask;

import com.ralmedor.elchemy.application.trello.Trello.TrelloCallback;

import java.io.File;

import retrofit.RestAdapter;

class CreateCardTask extends AsyncTask<Void, Void, Void> {

    final Trello trello;
    final String name;
    final String description;
    final String list;
    /**
     * A null file means no attachment, and CreateCardCallback then reports success to callback at
     * once; otherwise the success reaching callback comes from the later upload.
     */
    final File file;
    final String attachmentName;
    final String mime;
    final TrelloCallback callback;

    CreateCardTask(Trello trello, String name, String description, String list, File file, String attachmentName, String mime, TrelloCallback callback) {
        this.trello = trello;
        this.name = name;
        this.description = description;
        this.list = list;
        this.file = file;
        this.attachmentName = attachmentName;
        this.mime = mime;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // build rest adapter
        RestAdapter.Builder builder = new RestAdapter.Builder().setEndpoint(System.getProperty("elchemy.trello.url", Trello.TRELLO));

        // disable logging
        builder.setLogLevel(RestAdapter.LogLevel.NONE);

        // get the rest adapter
        RestAdapter adapter = builder.build();
        TrelloInterface rest = adapter.create(TrelloInterface.class);

        // write card, the callback receives its id
        rest.writeCard(this.trello.mKey, this.trello.mToken, this.name, this.description, "", this.list, "", new CreateCardCallback(this));

        // Always null; the card result reaches CreateCardCallback instead.
        return null;
    }
}
