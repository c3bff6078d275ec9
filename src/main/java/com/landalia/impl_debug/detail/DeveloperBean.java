package com.landalia.impl_debug.detail;

/**
 * One row of the developer page. type picks the row kind: a log or crash file (name, path and
 * size), 2 an environment switch (status), 3 a log setting (its current value).
 */
public class DeveloperBean {
    private final int type;
    private final String name;
    private String path;
    private String size;
    private boolean status;
    private String value;

    public DeveloperBean(int type, String name, String path, String size) {
        this.type = type;
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public DeveloperBean(int type, String name, boolean status) {
        this.type = type;
        this.name = name;
        this.status = status;
    }

    public DeveloperBean(int type, String name, String value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public boolean isStatus() {
        return status;
    }
}
