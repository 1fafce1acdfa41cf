/*
 * Lets the keyboard send action in the email field submit the form by clicking the fragment's send
 * button, so validation stays in one place.
 */
package com.ralmedor.elchemy.application.feedback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SendOnEnterListener implements TextView.OnEditorActionListener {

    final FeedbackFragment feedback;

    SendOnEnterListener(FeedbackFragment feedback) {
        this.feedback = feedback;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            feedback.sendButton.callOnClick();
            return true;
        }

        // Returning false for any other action leaves it to the field's default handling.
        return false;
    }
}
