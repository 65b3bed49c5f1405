/*
 * Copies an input stream to an output stream in 1 KB chunks, then flushes and closes both.
 */
package com.priveren.sunflower.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamCopier {

    private InputStream in;

    private OutputStream out;

    public StreamCopier(InputStream inputStream, OutputStream outputStream) {
        this.in = inputStream;
        this.out = outputStream;
    }

    public void copy() throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = this.in.read(buffer);
            // The first read of 0 or less ends the copy; after it both streams are closed, so copy
            // works once per instance.
            if (read > 0) {
                this.out.write(buffer, 0, read);
            } else {
                this.out.flush();
                this.out.close();
                this.in.close();
                return;
            }
        }
    }
}
