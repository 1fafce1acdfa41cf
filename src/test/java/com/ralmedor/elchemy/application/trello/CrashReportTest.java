package com.ralmedor.elchemy.application.trello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralmedor.elchemy.AppTestSupport;

import org.acra.ACRA;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import trello.standin.TrelloStandIn;

public class CrashReportTest extends AppTestSupport {

	private TrelloStandIn trello;
	private String url;
	private File log;

	@Before
	public void startTrelloAndAcra() throws Exception {
		trello = TrelloStandIn.start(0);
		// The earlier property value is kept for stopTrello to restore.
		url = System.setProperty("elchemy.trello.url", trello.url());
		// ACRA is started once per process; here it outlives the Application of an earlier test,
		// so it is started again for this test's Application, as the app starts it.
		setStatic(ACRA.class, "mApplication", null);
		// Starts ACRA again the way the application does.
		RuntimeEnvironment.getApplication().onCreate();
		// the log of an earlier report, which the next report overwrites
		log = new File(RuntimeEnvironment.getApplication().getDir("CrashLogs", Context.MODE_PRIVATE), "logcat.txt");
		// Writing creates or truncates the file, so each test starts from the same earlier log.
		FileWriter old = new FileWriter(log);
		old.write("earlier log");
		old.close();
	}

	@After
	public void stopTrello() {
		trello.stop();
		System.setProperty("elchemy.trello.url", url);
	}

	/** Runs the main looper until the sender's cleanup has deleted the log file. */
	private void awaitLogDeleted() throws InterruptedException {
		// Up to 1000 rounds of 10 ms, about 10 s, letting the sender's thread work and running
		// what it posts.
		for (int i = 0; i < 1000 && log.exists(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertFalse(log.exists());
	}

	@Test
	public void aCrashBecomesACardOnTheAcraListWithTheLogAttached() throws Exception {
		// Reports the exception without throwing it, as ACRA does for silent exceptions.
		ACRA.getErrorReporter().handleSilentException(new IllegalStateException("test crash"));
		awaitLogDeleted();

		List<TrelloStandIn.Card> cards = trello.cards();
		assertEquals(1, cards.size());
		TrelloStandIn.Card card = cards.get(0);
		assertEquals(ElchemyTrelloUser.ACRA_LIST, card.idList);
		assertTrue(card.name.startsWith("ACRA Report "));
		// "ACRA Report " is 12 characters, so the rest of the card name is the report ID, which
		// the description opens with.
		assertTrue(card.desc.startsWith("**Report ID: **\n" + card.name.substring(12) + "\n"));
		assertTrue(card.desc.contains("**Stack Trace: **\njava.lang.IllegalStateException: test crash"));
		assertEquals(1, card.attachments.size());
		assertEquals("Log.Cat", card.attachments.get(0).name);
		assertEquals("logcat.txt", card.attachments.get(0).fileName);
		assertEquals("text/plain", card.attachments.get(0).mimeType);
	}

	@Test
	public void theLogIsDeletedWhenTrelloCannotBeReached() throws Exception {
		// With Trello unreachable the send cannot succeed, yet the log must still be deleted.
		trello.stop();
		ACRA.getErrorReporter().handleSilentException(new IllegalStateException("test crash"));
		awaitLogDeleted();
	}
}
