/*
 * Tests the report export end to end. Each test stores readings, usually subscribes, reaches
 * Reports > Export from the launcher, chooses kinds, range, sort or format, then fires the
 * action-bar export. It then checks what was written to the app's files folder and what the
 * preview screen's email, share and print buttons do. exportScreen, export and chooseDay drive the
 * screens, and file reads back each result.
 */
package com.jallazo.glucose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

public class ExportTest extends AppTest {

    /**
     * Callers mark setup done first, so launch lands on the dashboard. The drawer then opens
     * Reports and its button opens the export screen.
     */
    static Activity exportScreen() {
        Activity dashboard = launch();
        section(dashboard, R.id.nav_reports);
        return tap(dashboard, R.id.reports_export_reports_button);
    }

    /** The export action in the action bar; returns the screen it opens, or null. */
    static Activity export(Activity screen) {
        // Fires the options item the way the action bar does; idle runs posted work so any started
        // screen is recorded.
        shadowOf(screen).clickMenuItem(R.id.action_export_report);
        idle();
        // null when export stays on this screen, as for a refused export or a PDF still being
        // printed.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    static String file(String name) throws IOException {
        // Reads the whole file as UTF-8; a file that was never written throws NoSuchFileException.
        return new String(Files.readAllBytes(new File(context().getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Glucose today and 10 days ago, weight yesterday. The 10-day-old reading lies outside the
     * default seven-day range and shows only in longer ones.
     */
    static void seed() {
        setupDone();
        logGlucose("110", "6.105", daysAgo(0, "08:00:00"));
        logGlucose("95", "5.273", daysAgo(10, "08:00:00"));
        logWeight("70", "154.3", daysAgo(1, "07:30:00"));
    }

    /**
     * Formats like the report does, in local time; Calendar.add moves across month and year ends.
     */
    static String day(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysAgo);
        return new java.text.SimpleDateFormat(Constants.DISPLAY_DATE_FORMAT, java.util.Locale.getDefault()).format(calendar.getTime());
    }

    @Test
    public void exportIsForSubscribersOnly() {
        seed();
        Activity screen = exportScreen();
        screen.findViewById(R.id.glucose_check_holder_view).performClick();
        assertEquals(SubscriptionActivity.class, export(screen).getClass());
        // Without a subscription, export opens SubscriptionActivity and writes no CSV.
        assertFalse(new File(context().getFilesDir(), "report.csv").exists());
    }

    @Test
    public void csvOfTheLastSevenDaysIsPreviewedEmailedAndShared() throws IOException {
        seed();
        subscribe();
        Activity screen = exportScreen();
        screen.findViewById(R.id.glucose_check_holder_view).performClick();
        // Tapping a holder selects that kind of reading.
        screen.findViewById(R.id.weight_check_holder_view).performClick();
        Activity preview = export(screen);

        assertEquals(CSVPreviewActivity.class, preview.getClass());
        // The 10-day-old reading is absent, rows run newest first, times are in 12-hour form, and
        // the time id 2 stored by the log helpers prints as Before Breakfast.
        assertEquals("Date,Time,Type,Time of Day,Data,Notes\n"
                + day(0) + ",08:00 AM,Glucose,Before Breakfast,110 mg/dL,\n"
                + day(1) + ",07:30 AM,Weight,Before Breakfast,70 Kg,\n", file("report.csv"));
        assertTrue(file("htmlPreviewForCSV.html").contains("<td>110 mg/dL</td>"));

        WebView web = preview.findViewById(R.id.statementPreviewWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("htmlPreviewForCSV.html"));
        // The action buttons appear only once the page has finished.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.button_holder).getVisibility());

        preview.findViewById(R.id.email_statement_button).performClick();
        // The email intent is wrapped in a chooser, and EXTRA_INTENT holds the real one.
        Intent email = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Exported Report", email.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri attached = email.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file-provider authority plus the files root turns files/report.csv into this content
        // URI.
        assertEquals("content://com.jallazo.glucose.fileprovider/files/report.csv", attached.toString());

        preview.findViewById(R.id.share_statement_button).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", share.getType());
        // Share attaches the same URI as email.
        assertEquals(attached, share.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.print_statement_button).performClick();
        // Print leaves the preview open.
        assertFalse(preview.isFinishing());
    }

    @Test
    public void longerRangeSortedByKind() throws IOException {
        seed();
        subscribe();
        Activity screen = exportScreen();
        pick(screen, R.id.export_reports_date_range_spinner, 1);
        // Range position 1 reaches the 10-day-old reading; sort position 1 groups rows by kind.
        pick(screen, R.id.export_reports_sort_by_spinner, 1);
        // Weight is selected before glucose, so the row order checked below does not follow the
        // order of taps.
        screen.findViewById(R.id.weight_check_holder_view).performClick();
        screen.findViewById(R.id.glucose_check_holder_view).performClick();
        export(screen);
        String[] lines = file("report.csv").split("\n");
        // Header plus three rows: both glucose readings newest first, then the weight.
        assertEquals(4, lines.length);
        assertTrue(lines[1].contains("110 mg/dL"));
        assertTrue(lines[2].contains("95 mg/dL"));
        assertTrue(lines[3].contains("70 Kg"));
    }

    /** Opens a custom range's picker and chooses the day `days` from today through its calendar. */
    static void chooseDay(Activity screen, int pickerLayoutId, int days) {
        // Taps the field, opens the calendar from its dialog, sets the date, confirms it, then
        // presses OK. A negative days value goes back in time; idle lets the screen apply the
        // choice.
        screen.findViewById(pickerLayoutId).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.datePickerButton).performClick();
        DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        calendar.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        picker.findViewById(R.id.dialogButtonOK).performClick();
        idle();
    }

    @Test
    public void customRangeEndsWithItsLastDay() throws IOException {
        setupDone();
        // These two readings straddle a midnight: 23:59 three days ago and 00:00 two days ago.
        logGlucose("133", "7.389", daysAgo(3, "23:59:00"));
        logGlucose("188", "10.444", daysAgo(2, "00:00:00"));
        subscribe();
        Activity screen = exportScreen();
        screen.findViewById(R.id.glucose_check_holder_view).performClick();
        pick(screen, R.id.export_reports_date_range_spinner, 7);
        // Range position 7 is the custom range; its end is set to three days ago.
        chooseDay(screen, R.id.export_report_to_date_picker_layout, -3);
        export(screen);
        String[] lines = file("report.csv").split("\n");
        // Only the 23:59 row appears: the end day counts up to its last minute, and the next
        // midnight is out.
        assertEquals(2, lines.length);
        assertTrue(lines[1], lines[1].startsWith(day(3) + ",11:59 PM,Glucose,") && lines[1].endsWith(",133 mg/dL,"));
    }

    @Test
    public void noKindOrAReversedCustomRangeIsRefused() {
        seed();
        subscribe();
        Activity screen = exportScreen();
        // With no kind selected, export is refused with an alert and opens nothing.
        assertEquals(null, export(screen));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        screen.findViewById(R.id.glucose_check_holder_view).performClick();
        pick(screen, R.id.export_reports_date_range_spinner, 7);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.export_report_from_date_picker_layout).getVisibility());
        // A start of tomorrow lies after the range's end, so the range is reversed.
        chooseDay(screen, R.id.export_report_from_date_picker_layout, 1);

        // Clears the earlier alert so the check below sees only a new one.
        ShadowAlertDialog.reset();
        assertEquals(null, export(screen));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Neither refusal writes a CSV.
        assertFalse(new File(context().getFilesDir(), "report.csv").exists());
    }

    /** The host's web view gives no print adapter, so this one hands out the test's own. */
    @Implements(WebView.class)
    public static class PrintingWebView extends ShadowWebView {
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
            return new TextAdapter();
        }
    }

    @Test
    @Config(shadows = PrintingWebView.class)
    public void pdfIsPrintedFromTheFilledTemplateAndItsPreviewEmailsSharesAndPrints() throws IOException {
        seed();
        subscribe();
        Activity screen = exportScreen();
        // Format position 1 is PDF, which writes report.html and report.pdf.
        pick(screen, R.id.export_reports_format_spinner, 1);
        screen.findViewById(R.id.glucose_check_holder_view).performClick();
        // PDF export waits for printing, so nothing starts yet.
        assertEquals(null, export(screen));

        String html = file("report.html");
        assertTrue(html.contains("<td>110 mg/dL</td>"));
        // The default range covers six days ago through today, seven days counted inclusively.
        assertTrue(html.contains("Report range: " + day(6) + " - " + day(0)));
        assertFalse(html.contains("<style></style>"));
        // The style is filled in and no row placeholder is left in the template.
        assertFalse(html.contains("ROW_LIST_DATA_VALUE"));
        // The hidden web view is the last child added to the root layout.
        WebView hidden = (WebView) ((LinearLayout) screen.findViewById(R.id.root_linear_layout)).getChildAt(
                ((LinearLayout) screen.findViewById(R.id.root_linear_layout)).getChildCount() - 1);
        assertTrue(shadowOf(hidden).getLastLoadedUrl().endsWith("report.html"));

        // The host never finishes loading a page, so the test tells the export's client it has.
        shadowOf(hidden).getWebViewClient().onPageFinished(hidden, shadowOf(hidden).getLastLoadedUrl());
        // Runs the work posted once printing ends, so the preview's start is recorded.
        idle();
        // The PDF holds exactly what TextAdapter wrote, which shows the page was printed through
        // the web view's adapter.
        assertEquals("%PDF-1.4 report", file("report.pdf"));
        Activity preview = open(shadowOf(screen).getNextStartedActivity());
        assertEquals(PreviewExportedFileActivity.class, preview.getClass());
        WebView web = preview.findViewById(R.id.statementPreviewWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("report.html"));
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        preview.findViewById(R.id.email_statement_button).performClick();
        Intent email = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri attached = email.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.jallazo.glucose.fileprovider/files/report.pdf", attached.toString());
        preview.findViewById(R.id.share_statement_button).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        // Share may or may not be wrapped in a chooser; unwrap it only when it is.
        share = share.hasExtra(Intent.EXTRA_INTENT) ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertEquals("application/pdf", share.getType());
        assertEquals(attached, share.getParcelableExtra(Intent.EXTRA_STREAM));

        preview.findViewById(R.id.print_statement_button).performClick();
        // Print leaves the preview open.
        assertFalse(preview.isFinishing());
    }

    /** Writes a short text as its only page, as a web view's print adapter writes its pages. */
    static class TextAdapter extends PrintDocumentAdapter {
        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                             LayoutResultCallback callback, Bundle extras) {
            // Reports one page at once; onLayoutFinished then has PdfPrint open the file and call
            // onWrite.
            callback.onLayoutFinished(new PrintDocumentInfo.Builder("report.pdf").setPageCount(1).build(), true);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {
            // Writes straight to the descriptor PdfPrint opened on report.pdf.
            try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                out.write("%PDF-1.4 report".getBytes(StandardCharsets.US_ASCII));
            } catch (IOException e) {
                // Returns after reporting the failure so onWriteFinished is not also called.
                callback.onWriteFailed(e.getMessage());
                return;
            }
            // Handing back the requested ranges reports every page written, which lets PdfPrint
            // close the file and call back.
            callback.onWriteFinished(pages);
        }
    }
}
