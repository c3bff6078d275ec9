/*
 * Runs one upload on its own thread and logs any exception through LogWriter instead of letting
 * the thread fail.
 */
package log;

public final class UploadRunnable implements Runnable {

    public final LogUploader uploader;

    public UploadRunnable(LogUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        try {
            LogUploader.runUpload(this.uploader);
        } catch (Exception e) {
            LogWriter.logException(e);
        }
    }
}
