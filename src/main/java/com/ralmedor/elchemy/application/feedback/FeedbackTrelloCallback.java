package com.ralmedor.elchemy.application.feedback;

import android.view.View;
import android.widget.Toast;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.application.trello.Trello.TrelloCallback;
import com.ralmedor.elchemy.application.trello.TrelloBoard.TrelloList.TrelloCard;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Both outcomes hide the loader that sendFeedback showed. The toast is made from the loader's
 * context, as the fragment has no activity once its screen has gone.
 */
class FeedbackTrelloCallback implements TrelloCallback {

    final FeedbackFragment feedback;

    FeedbackTrelloCallback(FeedbackFragment feedback) {
        this.feedback = feedback;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // display error
        Toast.makeText(this.feedback.loadingView.getContext(), R.string.feedback_failure, Toast.LENGTH_LONG).show();

        // deactivate loader
        this.feedback.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void success(TrelloCard trelloCard, Response response) {
        // clear data
        this.feedback.subjectField.setText("");
        // The email field is not cleared, so the next feedback can reuse it.
        this.feedback.messageField.setText("");

        // display success
        Toast.makeText(this.feedback.loadingView.getContext(), R.string.feedback_success, Toast.LENGTH_LONG).show();

        // deactivate loader
        this.feedback.loadingView.setVisibility(View.GONE);
    }
}
