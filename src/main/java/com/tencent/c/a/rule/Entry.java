/*
 * Mutable holder of a name, int size, path, long time and an enabled flag.
 */
package com.tencent.c.a.rule;

public class Entry {
    private String name;
    private int size;
    private String path;
    private long time;

    /**
     * The false default is always replaced by the constructor's isSelect argument, and only
     * setEnabled changes it later.
     */
    private boolean enabled = false;

    /**
     * Stores every argument as given, with no checks, so a null name or path is kept.
     */
    public Entry(String name, int size, String path, long time,
                 boolean isSelect) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.time = time;
        this.enabled = isSelect;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean select) {
        this.enabled = select;
    }


}
