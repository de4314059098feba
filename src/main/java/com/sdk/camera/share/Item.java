/*
 * Immutable pair set once in the constructor. ShareDialog shows the name as a row and passes the
 * flag to ShareActivity as the flag extra.
 */
package com.sdk.camera.share;

/**
 * One share target: its name and the flag ShareActivity takes for it.
 */
public class Item {
    private final String name;
    private final String flag;

    public Item(String name, String flag) {
        this.name = name;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }
}
