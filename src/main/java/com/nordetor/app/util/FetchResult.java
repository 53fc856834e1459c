/*
 * Holds one fetch outcome as JSON text, a file path or raw bytes.
 */
package com.nordetor.app.util;

public class FetchResult {
    public String jsonData = "";
    public String filePath = "";
    public byte[] binaryData = null;
}
