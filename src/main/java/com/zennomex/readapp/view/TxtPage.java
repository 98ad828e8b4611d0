package com.zennomex.readapp.view;

import java.util.ArrayList;
import java.util.List;

/**
 * One laid-out page of a chapter: its index, its text lines, or an ad page without lines.
 */
public class TxtPage {
    /**
     * The index of the page within its chapter.
     */
    private int position;
    // Empty, not null: PageFactory draws the lines of a blank TxtPage too.
    private List<String> lines = new ArrayList<>();
    /**
     * An ad page has no lines; PageView lays the ad view over it once it is the page at rest.
     */
    private boolean isAd;

    public void setPosition(int position) {
        this.position = position;
    }

    public List<String> getLines() {
        return lines;
    }

    public void setLines(List<String> lines) {
        this.lines = lines;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }
}
