// Stand-in for OkGo's upload Progress (com.lzy.okgo.model): only the fields this app reads.
package com.lzy.okgo.model;

/** Upload progress of one request body: bytes written so far, total, share done, bytes/second. */
public class Progress {
    public long currentSize;
    public long totalSize;
    public float fraction;
    public long speed;
}
