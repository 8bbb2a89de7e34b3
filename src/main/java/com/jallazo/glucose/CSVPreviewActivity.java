/*
 * Shows an HTML preview of an exported report from the app's files directory in a WebView and
 * offers email, print and share actions for it. initView loads htmlPreviewForCSV.html by file URL,
 * and the page-finished callback swaps the progress layout for the action buttons. onClick routes
 * each button by view id. Printing hands the WebView's rendered page to the system print manager,
 * while email and share attach report.csv from the same directory as a FileProvider content URI,
 * and each does so only when that file exists.
 */
package com.jallazo.glucose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jallazo.glucose.svgfileproviders.MyCustomFileProvider;

import java.io.File;

public class CSVPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the loaded preview; the print action renders this view's current content, not the CSV
     * file.
     */
    private android.webkit.WebView mWebView;
    private int currentOperation = 0;
    private final int OPERATION_EMAIL = 1;
    private final int OPERATION_PRINT = 2;
    private final int OPERATION_SHARE = 3;
    private final String REPORT_PDF_NAME = "report.pdf";
    private Handler.Callback mCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_exported_file);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.preview_button_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        initView();
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    private void initView(){
        // Zoom controls help with wide report tables, and the white background keeps the page from
        // showing the theme color.
        mWebView = (android.webkit.WebView) findViewById(R.id.statementPreviewWebView);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.setBackgroundColor(Color.WHITE);

        // The existence check only logs the path and size; the page is loaded whether or not the
        // file exists.
        File filesPath = getFilesDir();
        File svgupdatespath = new File(filesPath, "htmlPreviewForCSV.html");
        Log.d(Constants.LOG_TAG, "ST path: "+svgupdatespath.getAbsolutePath());
        boolean blah = svgupdatespath.exists();
        if (blah){
            Log.d(Constants.LOG_TAG, "File Exists: " + svgupdatespath.length());
        }
        else{
            Log.d(Constants.LOG_TAG, "Not File Exists");
        }

        // Needed for the file URL below, since WebView file access is off by default on newer
        // Android versions.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.loadUrl("file:///" + svgupdatespath.getAbsolutePath());
        // Once the page finishes loading, the progress layout is hidden and the email, print and
        // share buttons are shown.
        mWebView.setWebViewClient(new android.webkit.WebViewClient(){
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                shouldHideProgressBar(true);
            }
        });

        Button emailStatementButton = findViewById(R.id.email_statement_button);
        Button printStatementButton = findViewById(R.id.print_statement_button);
        Button shareStatementButton = findViewById(R.id.share_statement_button);

        emailStatementButton.setOnClickListener(this);
        printStatementButton.setOnClickListener(this);
        shareStatementButton.setOnClickListener(this);
    }

    /**
     * Shows either the progress layout or the button row, never both; this file only calls it with
     * true.
     */
    private void shouldHideProgressBar(boolean shouldHide){
        LinearLayout progressBarLayout = findViewById(R.id.statement_progress_bar);
        LinearLayout buttonsLayout = findViewById(R.id.button_holder);
        if (shouldHide){
            progressBarLayout.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.VISIBLE);
        }
        else{
            progressBarLayout.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.GONE);
        }
    }

    private void performOperation(){
    }

    @Override
    public void onClick(View view) {
        int clickedViewID = view.getId();
        if (clickedViewID == R.id.email_statement_button)
        {
            emailStatementOperation();
        }
        else if (clickedViewID == R.id.print_statement_button)
        {
            printStatementOperation();
        }
        else if (clickedViewID == R.id.share_statement_button)
        {
            shareStatementOperation();
        }
    }

    /**
     * The name "Report" labels both the print job and the document adapter; default attributes
     * leave paper size and margins to the system print dialog.
     */
    private void printStatementOperation()
    {
        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);

        String jobName = "Report";

        PrintJob printJob = printManager.print(jobName, mWebView.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder().build());
    }
    /**
     * The stream extra is a FileProvider URI under the CUSTOM_FILE_SHARE_URI authority, so the
     * receiving app gets a content URI it can read. Nothing happens if report.csv is missing.
     */
    private void shareStatementOperation(){
        File filesPath;
        File pdfPath;

        filesPath = this.getFilesDir();
        pdfPath = new File(filesPath, "report.csv");
        if (pdfPath.exists())
        {
            Uri uri = Uri.fromFile(pdfPath);

            Intent imageShareIntent = new Intent();
            imageShareIntent.setAction(Intent.ACTION_SEND);
            imageShareIntent.putExtra(Intent.EXTRA_STREAM, MyCustomFileProvider.getUriForFile(this, Constants.CUSTOM_FILE_SHARE_URI, pdfPath));
            imageShareIntent.setType("text/csv");
            this.startActivity(Intent.createChooser(imageShareIntent, getResources().getText(R.string.share_button_title)));
        }
    }

    /**
     * The recipient list is empty so the user fills it in, and the subject is fixed. The URI is
     * built first but attached and sent only if report.csv exists; otherwise the method just logs.
     */
    private void emailStatementOperation(){
        File filesPath;
        File pdfPath;
        String receiverArray[] = new String[] { };
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, receiverArray);
        i.setType("plain/text");
        i.putExtra(Intent.EXTRA_SUBJECT, "Exported Report");

        filesPath = this.getFilesDir();
        pdfPath = new File(filesPath, "report.csv");
        Uri uri = MyCustomFileProvider.getUriForFile(this,Constants.CUSTOM_FILE_SHARE_URI, pdfPath);
        if (pdfPath.exists())
        {
            Log.d(Constants.LOG_TAG, "PDF Exists, Sending Email");
            i.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(i, "Send mail..."));
        }
        else{
            Log.d(Constants.LOG_TAG, "CSV Not Exists");
        }
    }
}
