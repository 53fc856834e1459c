/*
 * Plain mutable holder for a file's path, name, index and label; only path and name have
 * accessors.
 */
package com.nordetor.app.util;

/**
 * 文件信息
 */

public class FileInfo {
    public String path; //路径
    public String name;
    public int index;
    public String label;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
