/*
 * Groups a JSON payload string with four file-related strings in one public, mutable holder; both
 * constructors store their arguments as given.
 */
package com.nordetor.app.util;

public class TextPack{
    public String jsonData;
    public String fileFieldName;
    public String fileName;
    public String fileText;
    public String filePath;

    // 默认构造（只传 jsonData）
    public TextPack(String jsonData) {
        // Fills the four file fields with empty strings, so this path never leaves them null.
        this(jsonData, "", "", "", "");
    }

    // 全参构造
    public TextPack(String jsonData, String fileFieldName, String fileName, String fileText, String filePath) {
        this.jsonData = jsonData;
        this.fileFieldName = fileFieldName;
        this.fileName = fileName;
        this.fileText = fileText;
        this.filePath = filePath;
    }
}
