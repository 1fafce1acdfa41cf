package com.ralmedor.elchemy.application.trello;

import com.ralmedor.elchemy.application.trello.TrelloBoard.TrelloList.TrelloCard;

import java.io.File;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * TYPE: Controller
 * PACKAGE: com.ralmedor.elchemy.application.trello
 * PROJECT: Elchemy
 */
public class Trello {

    String mKey;

    String mToken;

    static final String TRELLO = "https://api.trello.com/1";

    public Trello(String key, String token) {
        this.mKey = key;
        this.mToken = token;
    }

    /**
     * Shortcut for creating a new card.
     */
    public void createCard(String name, String description, String toWhichList, TrelloCallback callback) {
        // The card is created without an attachment, so no upload step follows.
        this.createCardWithAttachment(name, description, toWhichList, null, null, null, callback);
    }

    /**
     * Shortcut for creating a new card with attachment.
     */
    public void createCardWithAttachment(String name, String description, String toWhichList, File attachment, TrelloCallback callback) {
        // Passing null for the name and the content type lets attach fall back to its defaults.
        this.createCardWithAttachment(name, description, toWhichList, null, attachment, null, callback);
    }

    /**
     * Shortcut for creating a new card with attachment.
     */
    public void createCardWithAttachment(String name, String description, String toWhichList, String attachmentDescription, File attachment, TrelloCallback callback) {
        this.createCardWithAttachment(name, description, toWhichList, attachmentDescription, attachment, null, callback);
    }

    /**
     * Creates a new card and attaches a file.
     */
    public void createCardWithAttachment(String name, String description, String toWhichList, String attachmentDescription, File attachment, String attachmentContentType, TrelloCallback callback) {
        // The request runs on an AsyncTask; the attachment description becomes the attachment name
        // of the task.
        new CreateCardTask(this, name, description, toWhichList, attachment, attachmentDescription, attachmentContentType, callback).execute();
    }

    private void attach(String toWhichCard, File attachment, TrelloCallback callback) {
        this.attach(toWhichCard, null, attachment, null, callback);
    }

    private void attach(String toWhichCard, String attachmentName, File attachment, TrelloCallback callback) {
        this.attach(toWhichCard, attachmentName, attachment, null, callback);
    }

    /**
     * Attaches the given file to the defined card. A custom name and content type can be given
     * optionally.
     *
     * @param toWhichCard        Specifies the id of the card which should receive the attachment.
     * @param attachmentName     A custom name for the attachment. If this is omitted, the file name in brackets is applied.
     * @param attachment         Specifies the file which should be attached.
     * @param attachmentMIMEType Custom content type. If this is omitted, a basic text format is used.
     * @param callback           Specifies a callback for success / failure.
     */
    final void attach(String toWhichCard, String attachmentName, File attachment, String attachmentMIMEType, TrelloCallback callback) {
        // With no content type given, the upload is sent as plain text.
        if (attachmentMIMEType == null) {
            attachmentMIMEType = "text/plain";
        }

        if (attachmentName == null) {
            // A file named "logcat.txt" gives the default attachment name "[ logcat.txt ]".
            attachmentName = "[ " + attachment.getName() + " ]";
        }

        // A second background task is started for the upload, once the card already exists.
        new AttachmentUploadTask(this, attachmentMIMEType, attachment, toWhichCard, attachmentName, callback).execute();
    }

    /**
     * Receives the result of a card creation or an attachment upload.
     */
    public interface TrelloCallback {

        public void failure(RetrofitError retrofitError);

        public void success(TrelloCard trelloCard, Response response);
    }
}
