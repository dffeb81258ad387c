package com.obdera.datamanager;

/**
 * Told about the uploads of one record type, registered under that type through
 * DataUploader.registerCallback: onUpload before a queue upload starts, onResponse with the
 * server's answer to each uploaded batch.
 */
public abstract class UploadCallback {

    /** A queue upload of this type starts; msg carries nothing yet. */
    public void onUpload(String msg) {
    }

    /** The server's answer to an uploaded batch of this type. */
    public abstract void onResponse(String msg);
}
