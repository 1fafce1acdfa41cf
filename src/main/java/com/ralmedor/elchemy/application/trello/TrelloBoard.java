package com.ralmedor.elchemy.application.trello;

/**
 * A Trello board, its lists and their cards, as the Trello API returns them.
 */
public class TrelloBoard {

    public static class TrelloList {

        public static class TrelloCard {

            /**
             * A card keeps only its id and name, and neither field has a setter here.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
