/*
 * Key, token and list ids for the app's Trello access: the key and token go into Trello instances,
 * and FEEDBACK_LIST receives cards from FeedbackFragment.
 */
package com.ralmedor.elchemy.application.trello;

/**
 * TYPE: Holder for constants
 * PACKAGE: com.ralmedor.elchemy.application.trello
 * PROJECT: Elchemy
 */
public class ElchemyTrelloUser {

    public static final String APP_KEY = "YOUR_TRELLO_APP_KEY";
    public static final String USER_TOKEN = "YOUR_TRELLO_USER_TOKEN";

    public static final String FEEDBACK_LIST = "YOUR_TRELLO_FEEDBACK_LIST_ID";
    /**
     * List that receives crash report cards from TrelloReportSender.
     */
    public static final String ACRA_LIST = "YOUR_TRELLO_ACRA_LIST_ID";
}
