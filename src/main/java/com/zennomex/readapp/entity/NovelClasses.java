package com.zennomex.readapp.entity;

/**
 * One category chip: its name and whether the user chose it.
 */
public class NovelClasses {
    private String name;
    /**
     * BookMineFragment flips this on tap and stores it under the category's preference key.
     */
    private boolean choose;

    public NovelClasses(String name, boolean choose) {
        this.name = name;
        this.choose = choose;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
