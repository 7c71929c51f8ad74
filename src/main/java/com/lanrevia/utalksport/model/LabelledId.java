/*
 * Immutable pair of an int id and a label, both fixed by the constructor.
 */
package com.lanrevia.utalksport.model;

/**
 * 分组列表的组：组号（即组的位置）与组名。
 */
public class LabelledId {

    private int id;
    private String label;

    public LabelledId(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
