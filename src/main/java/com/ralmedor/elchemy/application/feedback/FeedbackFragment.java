/*
 * Collects a subject, message and email address from the user and files them as a card on a Trello
 * list. onViewCreated looks up the form views and wires the send button and the email field's send
 * key to listeners in this package. onResume prefills the email and subject. A send goes through
 * isFormValid and then sendFeedback, which shows the loader and starts an asynchronous card
 * creation; FeedbackTrelloCallback later clears the fields and hides the loader. The view fields
 * are package-private so those listeners and that callback can reach them.
 */
package com.ralmedor.elchemy.application.feedback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.actionbar.ActionCallback;
import com.ralmedor.elchemy.application.ExpandCollapseListener;
import com.ralmedor.elchemy.application.trello.ElchemyTrelloUser;
import com.ralmedor.elchemy.application.trello.Trello;
import com.ralmedor.elchemy.datasource.ElchemyBean;

/**
 * TYPE: View
 * <p/>
 * RESPONSIBILITY: Allows the user to send feedback
 */
public class FeedbackFragment extends Fragment implements ExpandCollapseListener {

    View loadingView;
    EditText subjectField;
    EditText messageField;
    /**
     * SendOnEnterListener performs a click on this button, so the keyboard send action and a tap
     * both pass the same validation.
     */
    View sendButton;
    private EditText emailField;

    /**
     * Each call after the first returns the same fragment, kept in the static instance field.
     */
    public static FeedbackFragment getInstance() {
        if (FeedbackFragment.instance == null) {
            FeedbackFragment.instance = new FeedbackFragment();
        }

        return FeedbackFragment.instance;
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.title_feedback);
    }

    private static FeedbackFragment instance;

    @Override
    public void setFilter(ActionCallback filter) {
    }

    @Override
    public void selectBean(ElchemyBean bean) {
    }

    @Override
    public void expandAll() {
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void collapseAll() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // restore email
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // An empty string is the default, meaning nothing was stored, so a stored address is
        // filled in and otherwise the field is left untouched.
        String email = pref.getString("acra.user.email", "");
        if (email.length() > 0) {
            emailField.setText(email);
        }

        // process extras
        Intent intent = getActivity().getIntent();
        // A subject handed in as an extra on the activity's launch intent is reapplied on every
        // resume, overwriting whatever the user had typed in the subject field.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String subject = extras.getString("com.ralmedor.elchemy.EXTRA_FEEDBACK_SUBJECT");
                if (subject != null) {
                    this.subjectField.setText(subject);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // set header image
        ImageView header = (ImageView) view.findViewById(R.id.list_header_bg);
        header.setImageResource(R.drawable.header_feedback);

        // get loading view
        this.loadingView = view.findViewById(R.id.sender_loader);

        // get email address of user
        this.emailField = (EditText) view.findViewById(R.id.feedback_email);
        // The email field's send action is routed through SendOnEnterListener, so the form can be
        // submitted from the keyboard.
        this.emailField.setOnEditorActionListener(new SendOnEnterListener(this));

        // get subject field
        this.subjectField = (EditText) view.findViewById(R.id.feedback_subject);

        // get feedback field
        this.messageField = (EditText) view.findViewById(R.id.feedback_data);

        // get send button and connect it
        this.sendButton = view.findViewById(R.id.send_btn);
        this.sendButton.setOnClickListener(new SendClickListener(this));
    }

    /**
     * Checks whether a feedback could be send or not.
     */
    final boolean isFormValid() {
        // All three fields must be non-empty and the email must contain an @ anywhere, so "a@"
        // passes and "name.example" fails; no other format check is made.
        return this.subjectField.getText() != null && this.subjectField.getText().length() > 0 &&
                this.messageField.getText() != null && this.messageField.getText().length() > 0 &&
                this.emailField.getText() != null && this.emailField.getText().length() > 0 &&
                this.emailField.getText().toString().contains("@");
    }

    /**
     * Sends a feedback.
     */
    final void sendFeedback() {
        // activate loader
        this.loadingView.setVisibility(View.VISIBLE);

        // create trello requester
        Trello trello = new Trello(ElchemyTrelloUser.APP_KEY, ElchemyTrelloUser.USER_TOKEN);

        // assemble message
        StringBuilder message = new StringBuilder();
        // The card description is Markdown text: a bold sender label, the email, then a bold
        // message label and the message, separated by blank lines.
        message.append("**Sender Email: ** \n\n").append(this.emailField.getText().toString());
        message.append("\n\n\n**Message: ** \n\n");
        // In the call below the subject becomes the card name and the card goes to FEEDBACK_LIST;
        // the call returns at once and the loader stays visible until FeedbackTrelloCallback runs.
        message.append(this.messageField.getText().toString());

        // send feedback ticket to trello
        trello.createCard(this.subjectField.getText().toString(), message.toString(), ElchemyTrelloUser.FEEDBACK_LIST, new FeedbackTrelloCallback(this));
    }
}
