package com.solbelor.ads;

/**
 * A success and failure callback pair; neither method receives a result.
 */
public interface ConfigCallback {

    void onSuccess();

    void onFailure();
}
