package com.nordetor.app.util;

public class TextPack{
    public String part1;
    public String part2;
    public String part3;
    public String part4;
    public String part5;

    // 默认构造（只传 part1）
    public TextPack(String part1) {
        // Unused parts become "" rather than null, so callers can concatenate them without null
        // checks.
        this(part1, "", "", "", "");
    }

    // 全参构造
    public TextPack(String part1, String part2, String part3, String part4, String part5) {
        this.part1 = part1;
        this.part2 = part2;
        this.part3 = part3;
        this.part4 = part4;
        this.part5 = part5;
    }
}
