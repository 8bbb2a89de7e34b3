/*
 * Displays the HTML report saved as report.html in the app's internal files directory inside a
 * WebView, and lets the user print, email or share it. Once the page finishes loading, the
 * progress bar is hidden and the button row is shown. Printing renders the loaded page through the
 * WebView's own print adapter. Email and share attach report.pdf from the same directory through
 * MyCustomFileProvider when that file exists.
 */
package com.jallazo.glucose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jallazo.glucose.common.CommonLib;
import com.jallazo.glucose.svgfileproviders.MyCustomFileProvider;

import java.io.File;

public class PreviewExportedFileActivity extends AppCompatActivity implements View.OnClickListener {

    private WebView mWebView;
    private int currentOperation = 0;
    private final int OPERATION_EMAIL = 1;
    private final int OPERATION_PRINT = 2;
    private final int OPERATION_SHARE = 3;
    private Handler.Callback mCallback;
    /**
     * Set to true whenever mCallback handles a message; nothing in this class clears it.
     */
    boolean pdfGeneratedOnce = false;
    private final String REPORT_PDF_NAME = "report.pdf";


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

    private void initView() {
        mWebView = findViewById(R.id.statementPreviewWebView);
        mWebView.setInitialScale(CommonLib.getScale(this));
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.setBackgroundColor(Color.WHITE);

        File dir = getFilesDir();
        File f = new File(dir, "report.html");
        Log.d(Constants.LOG_TAG, "ST path: " + f.getAbsolutePath());
        // The existence check only logs; the page is loaded whether or not the file is there.
        if (f.exists()) {
            Log.d(Constants.LOG_TAG, "File Exists: " + f.length());
        } else {
            Log.d(Constants.LOG_TAG, "Not File Exists");
        }

        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.loadUrl("file:///" + f.getAbsolutePath());

        // Loading is asynchronous, so a client attached right after loadUrl still receives
        // onPageFinished, which swaps the progress bar for the buttons.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                shouldHideProgressBar(true);
            }
        });

        // Runs when a PDF-generated message reaches a Handler that uses this callback: it restores
        // the buttons, sets the flag and then calls performOperation.
        mCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Log.d(Constants.LOG_TAG, "PDF Generated");
                shouldHideProgressBar(true);
                pdfGeneratedOnce = true;
                performOperation();
                return false;
            }
        };

        Button mEmailButton = findViewById(R.id.email_statement_button);
        Button mPrintButton = findViewById(R.id.print_statement_button);
        Button mShareButton = findViewById(R.id.share_statement_button);

        mEmailButton.setOnClickListener(this);
        mPrintButton.setOnClickListener(this);
        mShareButton.setOnClickListener(this);
    }


    private void performOperation(){
    }

    /**
     * Keeps the progress bar and the button row mutually exclusive: true hides the bar and shows
     * the buttons, and false does the reverse.
     */
    private void shouldHideProgressBar(boolean hide) {
        LinearLayout mProgressBar = findViewById(R.id.statement_progress_bar);
        LinearLayout buttonHolder = findViewById(R.id.button_holder);
        if (hide) {
            mProgressBar.setVisibility(View.GONE);
            buttonHolder.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            buttonHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.email_statement_button) {
            emailStatementOperation();
        } else if (id == R.id.print_statement_button) {
            printStatementOperation();
        } else if (id == R.id.share_statement_button) {
            shareStatementOperation();
        }
    }

    /**
     * Prints whatever page the WebView currently holds. "Report" names both the document and the
     * job, and the empty attribute builder leaves the settings to the system print dialog.
     */
    private void printStatementOperation() {
        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);

        // Get a print adapter instance
        PrintDocumentAdapter printAdapter = mWebView.createPrintDocumentAdapter("Report");

        // Create a print job with name and adapter instance
        PrintJob printJob = printManager.print(
                "Report",
                printAdapter,
                new PrintAttributes.Builder().build()
        );
    }

    private void shareStatementOperation() {
        File dir = getFilesDir();
        File file = new File(dir, REPORT_PDF_NAME);

        // Nothing happens when report.pdf is absent, so the share sheet opens only after a PDF has
        // been written to internal storage.
        if(file.exists()) {
            Uri u1 = Uri.fromFile(file);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Other apps cannot read a raw path inside getFilesDir(), so the stream is a content
            // URI under the com.jallazo.glucose.fileprovider authority.
            sendIntent.putExtra(Intent.EXTRA_STREAM, MyCustomFileProvider.getUriForFile(this, "com.jallazo.glucose.fileprovider", file));
            sendIntent.setType("application/pdf");
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_button_title)));
        }
    }

    private void emailStatementOperation() {
        File dir = getFilesDir();
        File file = new File(dir, REPORT_PDF_NAME);

        Uri uri;
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An empty recipient array leaves the To field for the user to fill in.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {});
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Exported Report");

        // The URI is built before the existence check. It is attached and the chooser opened only
        // when report.pdf exists; otherwise the method just logs.
        uri = MyCustomFileProvider.getUriForFile(this, "com.jallazo.glucose.fileprovider", file);

        if(file.exists()) {
            Log.d(Constants.LOG_TAG, "PDF Exists, Sending Email");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } else {
            Log.d(Constants.LOG_TAG, "PDF Not Exists");
        }
    }
}
