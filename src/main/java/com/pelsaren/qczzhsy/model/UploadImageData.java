/*
 * Holds the single url field that an upload answer returns.
 */
package com.pelsaren.qczzhsy.model;

/**
 * Data of Api/Other/upload: the address of the stored image.
 */
public class UploadImageData {

    private String url;

    public String getUrl() {
        return url;
    }
}
