package com.ixtalor.sdk.core.ex;

/**
 * A failure to open, read or write an SDK database.
 */
public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
