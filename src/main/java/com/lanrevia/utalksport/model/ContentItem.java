/*
 * Serializable holder for one image-gallery list item, identified by its string id. Equality and
 * hash code use only the id, so two items with the same id count as one in sets and in list
 * lookups.
 */
package com.lanrevia.utalksport.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * 图集列表中的一项（thumb 为缩略图地址）。
 */
public class ContentItem implements Serializable {

    /**
     * Kept fixed so that serialized instances stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String thumb;
    private String inputTime;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** 同一 id 即同一图集。 */
    @Override
    public boolean equals(Object o) {
        // Objects.equals also makes two items whose ids are both null equal.
        return o instanceof ContentItem && Objects.equals(((ContentItem) o).id, id);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, which keeps it consistent with equals.
        return Objects.hashCode(id);
    }
}
