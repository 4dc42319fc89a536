/*
 * Plain data holder for one origin entry: a numeric level, a label and the origin text, each read
 * and written through a matching getter and setter.
 */
package com.fenratra.gehobene_sprache.model;

public class Origin {

private int level;
private String label;
private String origin;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }
}
