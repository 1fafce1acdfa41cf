/*
 * Drives the feedback screen through the app's activity and checks what the TrelloStandIn started
 * before each test receives: a card on the feedback list with a formatted description. It also
 * checks the success, failure and incomplete-form toasts. Each test opens the screen and fills the
 * email, subject and message fields with fill. It then sends by button or keyboard action and
 * waits in awaitLoaderHidden, because the reply arrives asynchronously and is delivered on the
 * main looper. Setup clears the fragment's singleton and points the elchemy.trello.url system
 * property at the TrelloStandIn; teardown stops it and puts the old value back.
 */
package com.ralmedor.elchemy.application.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.ralmedor.elchemy.AppTestSupport;
import com.ralmedor.elchemy.ElchemyActivity;
import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.actionbar.ActionType;
import com.ralmedor.elchemy.alchemy.ingredients.IngredientListFragment;
import com.ralmedor.elchemy.application.trello.ElchemyTrelloUser;
import com.ralmedor.elchemy.datasource.ElchemyBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import trello.standin.TrelloStandIn;

public class FeedbackTest extends AppTestSupport {

	private TrelloStandIn trello;
	/**
	 * Holds the value elchemy.trello.url had before setup, as System.setProperty returns it, so
	 * stopTrello can restore it for later tests.
	 */
	private String url;

	@Before
	public void startTrello() throws Exception {
		// The fragment is kept in a static instance; clearing it stops a screen built under an
		// earlier test's activity from being reused here.
		setStatic(FeedbackFragment.class, "instance", null);
		trello = TrelloStandIn.start(0);
		url = System.setProperty("elchemy.trello.url", trello.url());
		// The first test never types an email, yet its card carries this one, so the form's email
		// field is filled from this preference.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("acra.user.email", "me@example.com").commit();
	}

	@After
	public void stopTrello() {
		trello.stop();
		System.setProperty("elchemy.trello.url", url);
	}

	/** Runs the main looper until the request has ended and the loader is hidden again. */
	static void awaitLoaderHidden(FeedbackFragment feedback) throws InterruptedException {
		// Polls at most 1000 times with a 10 ms sleep, about ten seconds in all, idling the main
		// looper each round so the posted result can hide the loader; the assert after the loop
		// fails if it never does.
		for (int i = 0; i < 1000 && feedback.loadingView.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(10);
			idle();
		}
		assertEquals(View.GONE, feedback.loadingView.getVisibility());
	}

	/**
	 * The email field has no field on the fragment, so it is found by id in the fragment's view;
	 * all three fields are overwritten on each call.
	 */
	private static void fill(FeedbackFragment feedback, String email, String subject, String message) {
		((EditText) feedback.getView().findViewById(R.id.feedback_email)).setText(email);
		feedback.subjectField.setText(subject);
		feedback.messageField.setText(message);
	}

	@Test
	public void longPressFeedbackSendsACardToTheFeedbackList() throws Exception {
		ElchemyActivity main = startMain();
		ExpandableListView list = IngredientListFragment.getInstance().getListView();
		// Long-pressing the first ingredient row opens the menu from which tapMenuItem picks the
		// feedback entry; that entry starts an activity whose intent is captured next.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		String row = ((ElchemyBean) list.getItemAtPosition(0)).getName();
		tapMenuItem(1, 2, 0, 72, 76);
		Intent intent = shadowOf(main).getNextStartedActivity();

		// The captured intent is started as a new ElchemyActivity, which must open on the feedback
		// screen with the long-pressed row's name as subject.
		ElchemyActivity target = start(ElchemyActivity.class, intent);
		FeedbackFragment feedback = FeedbackFragment.getInstance();
		assertEquals(target.getString(R.string.title_feedback), target.getActionBar().getTitle());
		assertEquals(row, feedback.subjectField.getText().toString());
		feedback.messageField.setText("It tastes of ash.");
		feedback.sendButton.performClick();
		// The loader shows at once on click, before any reply; awaitLoaderHidden waits for it to
		// go.
		assertEquals(View.VISIBLE, feedback.loadingView.getVisibility());
		awaitLoaderHidden(feedback);

		List<TrelloStandIn.Card> cards = trello.cards();
		assertEquals(1, cards.size());
		assertEquals(row, cards.get(0).name);
		assertEquals(ElchemyTrelloUser.FEEDBACK_LIST, cards.get(0).idList);
		// The description has bold-marked labels: the sender email taken from the preference, then
		// the typed message.
		assertEquals("**Sender Email: ** \n\nme@example.com\n\n\n**Message: ** \n\nIt tastes of ash.", cards.get(0).desc);
		// A successful send empties subject and message.
		assertEquals("", feedback.subjectField.getText().toString());
		assertEquals("", feedback.messageField.getText().toString());
		assertEquals(target.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void incompleteFormSendsNothingAndTheKeyboardSendActionSends() throws Exception {
		ElchemyActivity main = startMain();
		FeedbackFragment feedback = show(main, ActionType.FEEDBACK_LISTTYPE);
		EditText email = (EditText) feedback.getView().findViewById(R.id.feedback_email);
		// Each row is email, subject, message: no subject, no message, no email, and an email
		// without an at sign must each be refused.
		String[][] incomplete = {
				{"me@example.com", "", "message"},
				{"me@example.com", "subject", ""},
				{"", "subject", "message"},
				{"me.example.com", "subject", "message"}};
		for (String[] form : incomplete) {
			// Reset so the toast checked below comes from this round, not the round before.
			ShadowToast.reset();
			fill(feedback, form[0], form[1], form[2]);
			// The send action on the email field's keyboard triggers the same send as the button.
			email.onEditorAction(EditorInfo.IME_ACTION_SEND);
			idle();
			assertEquals(main.getString(R.string.feedback_incomplete), ShadowToast.getTextOfLatestToast());
			// The loader stays hidden because validation fails before any request starts.
			assertEquals(View.GONE, feedback.loadingView.getVisibility());
		}

		fill(feedback, "me@example.com", "subject", "message");
		email.onEditorAction(EditorInfo.IME_ACTION_SEND);
		awaitLoaderHidden(feedback);
		assertEquals(1, trello.cards().size());
		assertEquals(main.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unreachableTrelloToastsFailureAndKeepsTheForm() throws Exception {
		ElchemyActivity main = startMain();
		FeedbackFragment feedback = show(main, ActionType.FEEDBACK_LISTTYPE);
		// Stopping the TrelloStandIn before sending makes the request fail.
		trello.stop();
		fill(feedback, "me@example.com", "subject", "message");

		feedback.sendButton.performClick();
		assertEquals(View.VISIBLE, feedback.loadingView.getVisibility());
		awaitLoaderHidden(feedback);

		assertEquals(main.getString(R.string.feedback_failure), ShadowToast.getTextOfLatestToast());
		// After a failure the message is kept so it can be sent again.
		assertEquals("message", feedback.messageField.getText().toString());

		// a reply that comes after the phone has turned is still told
		ShadowToast.reset();
		feedback.sendButton.performClick();
		// turn recreates the activity while the second request is still pending.
		turn(main);
		awaitLoaderHidden(feedback);
		assertEquals(main.getString(R.string.feedback_failure), ShadowToast.getTextOfLatestToast());
	}
}
