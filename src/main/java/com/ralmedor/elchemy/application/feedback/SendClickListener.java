/*
 * Handles the send button: a valid form goes to sendFeedback, and otherwise the
 * feedback_incomplete text is shown as a long toast and nothing is sent.
 */
package com.ralmedor.elchemy.application.feedback;

import android.view.View;
import android.widget.Toast;

import com.ralmedor.elchemy.R;

class SendClickListener implements View.OnClickListener {

    final FeedbackFragment feedback;

    SendClickListener(FeedbackFragment feedback) {
        this.feedback = feedback;
    }

    @Override
    public void onClick(View view) {
        if (this.feedback.isFormValid()) {
            this.feedback.sendFeedback();
        } else {
            // The toast uses getActivity(), so the fragment must still be attached when the click
            // arrives.
            Toast.makeText(feedback.getActivity(), R.string.feedback_incomplete, Toast.LENGTH_LONG).show();
        }
    }
}
