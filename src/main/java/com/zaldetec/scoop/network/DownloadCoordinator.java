/*
 * Runs a batch of queued file downloads and reports progress and completion through a jdeferred
 * promise. Callers queue work with the static addDownloadOperation into one list shared by all
 * instances, then call begin. begin sends media images, documents and videos through an OkHttp
 * AsyncTask that can retry, and all other types through a Volley BinaryRequest. Each download ends
 * in downloadFinished, whether or not it succeeded. That method raises the count, sends percent
 * progress, and once every operation has reported, resolves the promise and keeps only unfinished
 * operations queued. A second begin before the first resolves replaces the first run's deferred
 * and count.
 */
package com.zaldetec.scoop.network;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zaldetec.scoop.ScoopApp;
import com.zaldetec.scoop.util.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import timber.log.Timber;

public class DownloadCoordinator {
    /**
     * Static, so operations queued from anywhere are shared by every coordinator; adding and the
     * rebuild at the end of a run lock on this list.
     */
    private static List<DownloadOperation> downloadOperations = new ArrayList<>();
    private Context context;

    /**
     * Each begin creates a new one; it is resolved with the completion count and notified with
     * percent progress.
     */
    private Deferred<Integer, Void, Double> deferred;
    private int downloadCompletionCount;
    /**
     * Starts each run as a copy of the queue and, once the run completes, replaces the queue with
     * the operations still unfinished.
     */
    private List<DownloadOperation> remainingOperations;

    public static void addDownloadOperation(FileStore filestore, FileType type, String url) {
        DownloadOperation op = new DownloadOperation(filestore, type, url);
        synchronized(downloadOperations) {
            downloadOperations.add(op);
        }
    }

    public DownloadCoordinator(Context context) {
        this.context = context;
    }

    private class DownloadLargeFile extends AsyncTask<String, Void, Boolean> {
        /**
         * Attempts 0, 1 and 2 are made; at attempt 3 performRequest returns false.
         */
        private static final int RETRY_LIMIT = 3;
        private static final int BUFFER_SIZE = 8192;
        private DownloadOperation operation;

        public DownloadLargeFile(DownloadOperation operation) {
            this.operation = operation;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Only a complete download marks the operation finished, but downloadFinished runs
            // either way, on the main thread where onPostExecute runs.
            if(result) {
                operation.setFinished();
            }
            downloadFinished();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // params hold the url and then the destination path, in the order begin passes them.
            return performRequest(params[0], params[1], 0);
        }

        protected Boolean performRequest(String url, String destinationFilePath, int attempt) {
            Timber.d("Downloading file start: " + operation.url);
            // A null url or used-up attempts end the download as a failure.
            if(url == null || attempt >= RETRY_LIMIT) {
                return false;
            } else {
                // Reuses the coordinator's OkHttpClient and creates one only if the field is null.
                if(client == null) {
                    client = new OkHttpClient();
                }

                okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                okhttp3.Request request = builder.url(url).get().build();
                Call call = client.newCall(request);
                okhttp3.Response response = null;

                try {
                    response = call.execute();
                    // Only 200 and 201 are read; any other status closes the response and falls
                    // through to another attempt.
                    if(response.code() == 200 || response.code() == 201) {
                        InputStream in = null;
                        OutputStream output = null;

                        try {
                            in = response.body().byteStream();

                            byte[] buffer = new byte[BUFFER_SIZE];
                            long total = 0;
                            // OkHttp reports -1 when the server sends no length; total is then
                            // never equal to it, so such a download counts as failed.
                            long expectedSize = response.body().contentLength();
                            int count = 0;

                            File file = new File(destinationFilePath);
                            output = new FileOutputStream(file);

                            // read returns -1 at the end of the stream; the body is copied in
                            // chunks of up to 8192 bytes.
                            while ((count = in.read(buffer)) > 0) {
                                total += count;
                                output.write(buffer, 0, count);
                            }

                            output.flush();
                            output.close();

                            // With an expected size of 10000, receiving 10000 bytes gives true,
                            // while 9000 gives false with no retry and the partial file is left in
                            // place.
                            return total == expectedSize;

                        } catch(IOException ex) {
                            // An IOException while copying deletes the partial file and ends
                            // without another attempt.
                            File file = new File(destinationFilePath);
                            file.delete();
                            return false;
                        } finally {
                            if(in != null) {
                                in.close();
                            }

                            response.close();
                            if(output != null) {
                                output.close();
                            }
                        }
                    }
                    response.close();
                } catch(SocketException ex) {
                    // Socket errors and other IOExceptions from execute end the download without
                    // retrying; only a status other than 200 or 201 leads to another attempt.
                    return false;
                } catch(SocketTimeoutException ex) {
                    return false;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }

                Timber.d("Downloading file end: " + operation.url);
                // Retries by recursion; a 500 on attempts 0, 1 and 2 makes three requests and then
                // returns false at attempt 3.
                return performRequest(url, destinationFilePath, attempt + 1);
            }
        }
    }

    private OkHttpClient client = new OkHttpClient();

    public Promise<Integer, Void, Double> begin() {
        // Resets the state of the previous run.
        deferred = new DeferredObject<>();
        downloadCompletionCount = 0;
        remainingOperations = new ArrayList<>();
        remainingOperations.addAll(downloadOperations);

        for(DownloadOperation operation : downloadOperations) {
            // The target is the app's external files directory, then the store's subdirectory,
            // then the name the store gives for this type.
            String dirLocation = context.getExternalFilesDir(null) + "/" + operation.filestore.fileStoreDirectory();
            String fileLocation = dirLocation + "/" + operation.filestore.fileNameForType(operation.type);

            // mkdirs creates the store directory along with a .nomedia directory inside it;
            // without that parent the FileOutputStream in either download path could not open the
            // file.
            File file = new File(dirLocation + "/.nomedia");
            file.mkdirs();

            // Media image, document and video types use the OkHttp task; all other types use
            // Volley.
            if(operation.isLargeDownload()) {
                new DownloadLargeFile(operation).execute(operation.url, fileLocation);

            } else {
                BinaryRequest request = new BinaryRequest(com.android.volley.Request.Method.GET, operation.url, fileLocation, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Timber.d("Downloading file end: " + operation.url);
                        operation.setFinished();
                        downloadFinished();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("logcat b request error " + error);
                        // A 404 marks the operation finished, so the missing file is dropped from
                        // the queue instead of being tried again on the next run.
                        if(error != null && error.networkResponse != null) {
                            if(error.networkResponse.statusCode == 404) {
                                operation.setFinished();
                            }
                        }

                        downloadFinished();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams()
                    {
                        return new HashMap<String, String>();
                    }
                };

                // Uses the shared retry policy from Constants.
                request.setRetryPolicy(Constants.retryPolicy);
                Timber.d("Downloading file start: " + operation.url);
                QSingleton.getInstance(ScoopApp.context).addToRequestQueue(request);
            }
        }

        // in case we don't have any downloads to handle
        if(downloadOperations.size() == 0) {
            // Resolves at once with 0; otherwise only downloadFinished resolves the promise.
            deferred.resolve(0);
        }

        return deferred.promise();
    }

    // called once per download, whether it succeeded or failed
    private void downloadFinished() {
        // Both download paths call this on the main thread, through Volley's listeners or
        // onPostExecute.
        downloadCompletionCount++;

        if(deferred.isPending()) {
            // Progress is a percentage of the queue size; the third of four downloads reports
            // 75.0.
            deferred.notify(downloadCompletionCount * 100.0 / downloadOperations.size());
        }

        if(deferred.isPending()) {
            // The size is read on each call, so operations queued during a run raise the count
            // needed to resolve.
            if (downloadCompletionCount >= downloadOperations.size()) {
                deferred.resolve(downloadCompletionCount);

                // now update list of remaining operations
                for(DownloadOperation op : downloadOperations) {
                    // Finished operations leave the remaining list.
                    if(op.finished()) {
                        remainingOperations.remove(op);
                    }
                }

                synchronized (downloadOperations) {
                    // Adds operations queued during the run that are unfinished and not yet
                    // listed, then replaces the queue, so the next begin tries only these again.
                    for(DownloadOperation op : downloadOperations) {
                        if(!op.finished() && !remainingOperations.contains(op)) {
                            remainingOperations.add(op);
                        }
                    }
                    downloadOperations.clear();
                    downloadOperations.addAll(remainingOperations);
                }
            }
        }
    }

    /**
     * One queued download: the store that names and places the file, its type and url, and whether
     * it has finished.
     */
    public static class DownloadOperation {
        private FileStore filestore;
        private FileType type;
        private String url;
        private boolean success = false;

        public DownloadOperation(FileStore filestore, FileType type, String url) {
            this.filestore = filestore;
            this.type = type;
            this.url = url;
        }

        public boolean isLargeDownload() {
            // These three types take the OkHttp path with size checking and retries.
            return type == FileType.MediaImage || type == FileType.MediaDocument || type == FileType.MediaVideo;
        }

        public void setFinished() {
            // Set after a complete download, or after a 404 on the Volley path.
            success = true;
        }

        public boolean finished() {
            return success;
        }
    }
}
