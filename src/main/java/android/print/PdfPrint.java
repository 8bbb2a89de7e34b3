package android.print;

import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Saves what a PrintDocumentAdapter prints as a PDF file, without the system print dialog, then
 * calls back. It lives in android.print because the result callbacks' constructors are hidden
 * outside this package.
 */
public class PdfPrint {

    private static final String TAG = "PdfPrint";

    private final PrintAttributes printAttributes;
    private final Handler.Callback callback;

    public PdfPrint(PrintAttributes printAttributes, Handler.Callback callback) {
        this.printAttributes = printAttributes;
        this.callback = callback;
    }

    /**
     * Lays the adapter out with the attributes, writes all its pages to dir/fileName, and calls
     * the callback once the file is complete. A failure is logged and the callback is not called.
     */
    public void print(final PrintDocumentAdapter printAdapter, final File dir, final String fileName) {
        printAdapter.onLayout(null, printAttributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor output;
                try {
                    dir.mkdirs();
                    output = ParcelFileDescriptor.open(new File(dir, fileName),
                            ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (IOException e) {
                    Log.e(TAG, "Cannot open " + fileName, e);
                    return;
                }
                printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            Log.e(TAG, "Cannot close " + fileName, e);
                            return;
                        }
                        printAdapter.onFinish();
                        callback.handleMessage(Message.obtain());
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        Log.e(TAG, "Write failed: " + error);
                    }
                });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                Log.e(TAG, "Layout failed: " + error);
            }
        }, null);
    }
}
