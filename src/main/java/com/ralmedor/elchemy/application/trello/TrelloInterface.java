/*
 * Declares the Trello REST calls as a Retrofit interface that the tasks turn into a client with
 * adapter.create. writeCard and uploadAttachment take a Callback, so they run asynchronously, and
 * both pass the key and token as query parameters. The two board queries return arrays directly
 * and so block the calling thread.
 */
package com.ralmedor.elchemy.application.trello;

import com.ralmedor.elchemy.application.trello.TrelloBoard.TrelloList;
import com.ralmedor.elchemy.application.trello.TrelloBoard.TrelloList.TrelloCard;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * TYPE: Interface
 * PACKAGE: com.ralmedor.elchemy.application.trello
 * PROJECT: Elchemy
 */
interface TrelloInterface {

    /**
     * CreateCardTask sends empty strings for due and idCardSource.
     */
    @POST("/cards")
    void writeCard(@Query("key") String key, @Query("token") String token, @Query("name") String name,
                   @Query("desc") String description, @Query("due") String dueDatetime, @Query("idList") String idList, @Query("idCardSource") String idCardSource,
                   Callback<TrelloCard> cb);

    /**
     * The body is multipart with the file in a part called file, while the attachment's display
     * name travels in the query string.
     */
    @Multipart
    @POST("/cards/{card_id}/attachments")
    void uploadAttachment(@Path("card_id") String id, @Query("key") String key, @Query("token") String token, @Query("name") String name,
                          @Part("file") TypedFile file, Callback<TrelloCard> cb);

    /**
     * The fields parameter selects which card fields Trello includes in each returned element.
     */
    @GET("/boards/{board_id}/cards")
    TrelloCard[] getCardsForBoard(@Path("board_id") String boardId, @Query("key") String key, @Query("token") String token,
                                  @Query("fields") String fields);

    @GET("/boards/{board_id}/lists")
    TrelloList[] getListsForBoard(@Path("board_id") String boardId, @Query("key") String key, @Query("token") String token,
                                  @Query("fields") String fields);
}
