/*
 * Streams a file as an OkHttp request body and reports upload progress to a listener on the main
 * thread. writeTo reads the file in 2048-byte chunks, adds each chunk to a running byte count,
 * posts a ProgressUpdater with that count to the main looper, then writes the chunk to the sink.
 * ProgressUpdater turns the count into a whole percentage of the file length. Checked exceptions
 * from reading or writing are rethrown unchecked through sneakyThrow.
 */
package app.upload;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;

/**
 *
 * Request body that streams a file and reports the upload progress
 * to a listener on the main thread.
 *
 */
public class ProgressRequestBody extends RequestBody {

    private File file;
    private ProgressListener listener;
    private  String contentType;

    public ProgressRequestBody(final File file, String contentType,  final ProgressListener listener) {
        this.contentType = contentType;
        this.file = file;
        this.listener = listener;
    }

    // media type: the given type with any subtype
    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType+"/*");
    }

    // content length
    @Override
    public long contentLength() {
        return file.length();
    }

    // writes the file to the sink
    @Override
    public void writeTo(BufferedSink sink) {

        long fileLength = file.length();
        byte[] buffer = new byte[2048];
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                long uploaded  = 0;

                try {
                    int read;
                    // The handler is bound to the main looper, so the listener runs there whatever
                    // thread calls writeTo.
                    Handler handler = new Handler(Looper.getMainLooper());
                    while ((read = in.read(buffer)) != -1) {

                        // Progress is posted before the chunk reaches the sink; an empty file
                        // posts nothing, since the first read returns -1.
                        uploaded += read;
                        // update progress on UI thread
                        handler.post(
                                new ProgressUpdater(uploaded, fileLength));

                        sink.write(buffer, 0, read);
                    }
                }
                finally {
                    in.close();
                }
            } catch (Exception e) {
                throw sneakyThrow(e);
            }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface ProgressListener {
        public void onProgress(int percentage);
    }

    private class ProgressUpdater implements Runnable {
        private long bytesWritten ;
        private long totalBytes;

        public ProgressUpdater(long bytesWritten, long totalBytes) {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
        }

        @Override
        public void run() {
            // Multiplying before dividing keeps whole-percent precision: 1024 of 4096 bytes gives
            // 102400/4096 = 25.
            listener.onProgress((int) (100*bytesWritten/totalBytes));
        }
    }
}
