/*
 * Builds the 44-byte RIFF/WAVE header that precedes PCM data. Callers fill the numeric fields;
 * toBytes writes each chunk ID as one byte per character and each number in little-endian order:
 * 12 bytes of RIFF header, 24 of format block, 8 of data header. Nothing here derives fields from
 * each other, so the caller keeps them consistent, e.g. 16 kHz mono 16-bit needs byteRate 32000
 * and blockAlign 2.
 */
package com.nordetor.app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * WAV文件头
 */

public class WavHeader {
    // riff header  riff块 字符块的chunkID = riff  数据的总长度减去riff块的长度
    public final char[] riffId = {'R', 'I', 'F', 'F'};
    /**
     * In the WAV format this is the file length minus 8, i.e. 36 + dataSize for this header.
     */
    public int chunkSize;

    // file type header  格式块 chunkID=WAVE
    public char[] waveId = {'W', 'A', 'V', 'E'};

    // format
    public char[] fmtId = {'f', 'm', 't', ' '};//格式块chunkId=fmt
    /**
     * 16 for a PCM format block.
     */
    public int fmtSize;//格式块的总长度
    /**
     * 1 means uncompressed PCM.
     */
    public short audioFormat;//音频的类别
    public short numChannels;//声道数
    public int sampleRate;//所谓的采样率 频率
    public int byteRate;//比特率=采样频率*音频通道数*每次采样的得到的位数/8
    public short blockAlign;//帧的长度 = 音频的通道数*每次采样的得到的位数/8    每次数据的播放得到的长度
    public short bitsPerSample;//采样位数   每次采样得到的数据量长度位 bit

    // data section
    public char[] dataId = {'d', 'a', 't', 'a'};//数据块的块ID为data
    /**
     * Byte count of the PCM samples, e.g. 10 seconds at 32000 bytes per second gives 320000.
     */
    public int dataSize;//数据块的总长度


    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream header = new ByteArrayOutputStream();

        writeChars(header, riffId);
        writeInt(header, chunkSize);
        writeChars(header, waveId);

        writeChars(header, fmtId);
        writeInt(header, fmtSize);
        writeShort(header, audioFormat);
        writeShort(header, numChannels);
        writeInt(header, sampleRate);
        writeInt(header, byteRate);
        writeShort(header, blockAlign);
        writeShort(header, bitsPerSample);

        writeChars(header, dataId);
        writeInt(header, dataSize);

        header.flush();
        byte[] result = header.toByteArray();
        header.close();

        return result;
    }

    /**
     * 写入字符
     */
    public final void writeChars(ByteArrayOutputStream out, char[] value) {
        for (char aValue : value) {
            // write(int) keeps only the low 8 bits, so ASCII characters come out exactly.
            out.write(aValue);
        }
    }

    /**
     * 写入整数
     *
     */
    public final void writeInt(final ByteArrayOutputStream out, final int value) throws IOException {
        byte[] array = new byte[4];
        // little endian   最低的八位放在前面
        array[3] = (byte) (value >> 24);//第4个byte
        // Shifting left then right isolates one byte each; sign extension is cut off by the byte
        // cast. For example, 32000 (0x7D00) is written as 00 7D 00 00.
        array[2] = (byte) ((value << 8) >> 24);//第3个byte
        array[1] = (byte) ((value << 16) >> 24);//第2个byte
        array[0] = (byte) ((value << 24) >> 24);//第1个byte
        out.write(array);
    }

    /**
     * 写入短整数
     *
     */
    public final void writeShort(final ByteArrayOutputStream out, final int value) throws IOException {
        byte[] array = new byte[2];
        // little endian
        array[1] = (byte) ((value << 16) >> 24);
        array[0] = (byte) ((value << 24) >> 24);
        out.write(array);
    }
}
