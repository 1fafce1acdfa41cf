package com.ralmedor.elchemy;

import android.app.Application;

import com.ralmedor.elchemy.application.trello.ElchemyTrelloUser;
import com.ralmedor.elchemy.application.trello.TrelloReportSender;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

/**
 * The app: crash reports are collected by ACRA and sent as cards to the Trello board. ACRA collects
 * the fields TrelloReportSender writes on the card.
 */
@ReportsCrashes(formKey = "", customReportContent = {ReportField.REPORT_ID,
    ReportField.USER_CRASH_DATE, ReportField.ANDROID_VERSION, ReportField.APP_VERSION_CODE,
    ReportField.PHONE_MODEL, ReportField.BRAND, ReportField.DEVICE_ID, ReportField.DISPLAY,
    ReportField.AVAILABLE_MEM_SIZE, ReportField.TOTAL_MEM_SIZE, ReportField.USER_IP,
    ReportField.USER_EMAIL, ReportField.USER_COMMENT, ReportField.STACK_TRACE, ReportField.LOGCAT})
public class ElchemyApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    ACRA.init(this);
    ACRA.getErrorReporter().setReportSender(
        new TrelloReportSender(this, ElchemyTrelloUser.APP_KEY, ElchemyTrelloUser.USER_TOKEN));
  }
}
