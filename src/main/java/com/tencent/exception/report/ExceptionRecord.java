/*
 * Holds one stored error: its database row id, how often it occurred, the last occurrence time,
 * the md5 that identifies it and the report content.
 */
package com.tencent.exception.report;

/**
 * 错误记录。包含错误备份的相关信息
 *
 */
public class ExceptionRecord {
    /**
     * Stays -1 until the record is matched to, or loaded from, a database row.
     */
    private long id = -1;
    /**
     * Starts at 1 so a newly saved error counts as one occurrence.
     */
    private int times = 1;
    private long time = 0;
    private String md5 = "";
    private String content = "";


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(content);
        sb.append(",").append(md5).append(",").append(times);
        return sb.toString();

    }

}
