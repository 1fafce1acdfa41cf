/*
 * Turns an ACRA crash report into a Trello card on the crash list. send formats chosen report
 * fields as a Markdown description, writes the logcat text to a file in app-private storage, and
 * creates a card with that file attached; LogcatCleanupCallback then deletes the file when the
 * chain ends. If anything in the try block throws, it instead sends a card without attachment and
 * without callback.
 */
package com.ralmedor.elchemy.application.trello;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;

/**
 * TYPE: Sender
 * PACKAGE: com.ralmedor.elchemy.application.trello
 * PROJECT: Elchemy
 */
public class TrelloReportSender implements ReportSender {

    private Context mContext;
    private String mKey;
    private String mToken;

    public TrelloReportSender(Context context, String key, String token) {
        this.mContext = context;
        this.mKey = key;
        this.mToken = token;
    }

    @Override
    public void send(CrashReportData crashReportData) {
        // A new Trello client per report, built from the key and token given to this sender.
        Trello trello = new Trello(this.mKey, this.mToken);

        StringBuilder reportMsg = new StringBuilder();
        // Each field is a bold Markdown heading with its value on the next line; a value ACRA did
        // not collect comes back as null and StringBuilder appends it as the text null.
        reportMsg.append("**Report ID: **\n");
        // Kept in a variable because the card name is also built from it, as "ACRA Report "
        // followed by this id.
        String reportId = crashReportData.getProperty(ReportField.REPORT_ID);
        reportMsg.append(reportId);
        reportMsg.append("\n\n**App Crashed: **\n");
        reportMsg.append(crashReportData.getProperty(ReportField.USER_CRASH_DATE));
        reportMsg.append("\n\n**Android Version: **\n");
        reportMsg.append(crashReportData.getProperty(ReportField.ANDROID_VERSION));
        reportMsg.append("\n\n**App Version: **\n");
        reportMsg.append(crashReportData.getProperty(ReportField.APP_VERSION_CODE));
        reportMsg.append("\n\n**Phone Model: **\n");
        reportMsg.append(crashReportData.getProperty(ReportField.PHONE_MODEL));
        reportMsg.append("\n\n**Brand: **\n");
        reportMsg.append(crashReportData.getProperty(ReportField.BRAND));
        reportMsg.append("\n\n**Unique Device ID: **\n");
        reportMsg.append(crashReportData.getProperty(ReportField.DEVICE_ID));
        reportMsg.append("\n\n**Display: **\n");
        reportMsg.append(crashReportData.getProperty(ReportField.DISPLAY));
        reportMsg.append("\n\n**Memory Available: **\n");
        reportMsg.append(crashReportData.getProperty(ReportField.AVAILABLE_MEM_SIZE));
        // Memory is shown as available then total, for example "1024 / 2048".
        reportMsg.append(" / ");
        reportMsg.append(crashReportData.getProperty(ReportField.TOTAL_MEM_SIZE));
        reportMsg.append("\n\n**User IP: **\n");
        reportMsg.append(crashReportData.getProperty(ReportField.USER_IP));
        reportMsg.append("\n\n**User Email: **\n");
        reportMsg.append(crashReportData.getProperty(ReportField.USER_EMAIL));
        reportMsg.append("\n\n**User Comment: **\n");
        reportMsg.append(crashReportData.getProperty(ReportField.USER_COMMENT));
        reportMsg.append("\n\n**Stack Trace: **\n");
        reportMsg.append(crashReportData.getProperty(ReportField.STACK_TRACE));


        try {
            ContextWrapper cw = new ContextWrapper(this.mContext);
            // getDir gives a directory named CrashLogs that is private to the app.
            File directory = cw.getDir("CrashLogs", Context.MODE_PRIVATE);

            if (!directory.exists()) {
                directory.mkdir();
            }

            // Every report uses the same file name, and the FileWriter below truncates, so each
            // report replaces the previous log text.
            File file = new File(directory, "logcat.txt");

            if (!file.exists()) {
                file.createNewFile();
            }

            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            try {
                // A null LOGCAT value makes write throw, which sends control to the fallback card
                // without attachment.
                writer.write(crashReportData.getProperty(ReportField.LOGCAT));
                writer.flush();
            } finally {
                // Closed in finally so the handle is released even when writing fails; the card
                // request is made only after the file is complete.
                writer.close();
            }

            // The attachment is named Log.Cat and no content type is passed, so Trello.attach
            // falls back to text/plain; the cleanup callback receives both outcomes.
            trello.createCardWithAttachment("ACRA Report " + reportId, reportMsg.toString(), ElchemyTrelloUser.ACRA_LIST, "Log.Cat", file, new LogcatCleanupCallback(this, file));
        } catch (Exception e) {
            Log.d(TrelloReportSender.class.getSimpleName(), "Couldn't manipulate logs.", e);

            // Same name and description but no attachment and no callback, so the result goes
            // unreported and a partly written log file is not deleted here.
            trello.createCard("ACRA Report " + reportId, reportMsg.toString(), ElchemyTrelloUser.ACRA_LIST, null);
        }
    }
}
