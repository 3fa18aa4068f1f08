/*
 * A Volley request that writes the raw response body to the file at destinationPath instead of
 * returning it. Volley calls parseNetworkResponse off the main thread to do the write.
 * deliverResponse then hands the listener only the fixed text "BinaryRequest success", so a caller
 * learns that the file was written but gets none of its content.
 */
package com.zaldetec.scoop.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BinaryRequest extends Request<String> {
 
    /**
     * Receives only the fixed success text, never the downloaded bytes.
     */
    private final Response.Listener<String> mListener;
 
    private String destinationPath;
 
    public BinaryRequest(String url, String destinationPath, Response.Listener<String> mListener, Response.ErrorListener errorListener) {
        // Defaults the HTTP method to GET.
        this(Method.GET, url, destinationPath, mListener, errorListener);
    }
 
    public BinaryRequest(int method, String url, String destinationPath, Response.Listener<String> mListener,
                            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.destinationPath = destinationPath;
        this.mListener = mListener;
    }
 
    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
 
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
 
        // writes the response body to the destination file
        File file = new File(destinationPath);
        FileOutputStream fileOut = null;
        try {
            // FileOutputStream replaces any existing file at the path. A failure to open or write
            // is turned into a ParseError, which Volley sends to the error listener.
            fileOut = new FileOutputStream(file);
            fileOut.write(response.data);
        } catch (FileNotFoundException exc) {
            // Errors are printed and delivered to the error listener instead of a success.
            System.out.println("logcat BinaryRequest " + exc);
            return Response.error(new ParseError(exc));
        } catch (IOException exc) {
            System.out.println("logcat BinaryRequest " + exc);
            return Response.error(new ParseError(exc));
        } finally {
            try {
                // Closing happens in finally so the stream is released on every path; a failure to
                // close is only printed, and the request still succeeds.
                if(fileOut != null) fileOut.close();
            } catch (IOException exc) {
                System.out.println("logcat BinaryRequest " + exc);
            }
        }
 
        // Cache headers come from the response, so Volley treats caching for this request as it
        // does for others.
        return Response.success("BinaryRequest success",
            HttpHeaderParser.parseCacheHeaders(response));
    }
}
