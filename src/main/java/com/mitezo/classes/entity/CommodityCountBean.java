/*
 * Serializable value holder for four String fields, sucai, link, video and entity, whose equality,
 * hash and text form are all built from those same four fields.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;
import java.util.Objects;

public class CommodityCountBean implements Serializable {

    private String sucai;
    private String link;
    private String video;
    private String entity;

    public String getSucai() {
        return sucai;
    }

    public void setSucai(String sucai) {
        this.sucai = sucai;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false without reaching the field
        // checks.
        if (!(o instanceof CommodityCountBean)) return false;
        CommodityCountBean that = (CommodityCountBean) o;
        // Objects.equals compares the fields, so any of the four may be null on either
        // object.
        return Objects.equals(getSucai(), that.getSucai())
               && Objects.equals(getLink(), that.getLink())
               && Objects.equals(getVideo(), that.getVideo())
               && Objects.equals(getEntity(), that.getEntity());
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields that equals compares, so equal objects always hash alike;
        // Objects.hash accepts null entries.
        return Objects.hash(getSucai(), getLink(), getVideo(), getEntity());
    }

    @Override
    public String toString() {
        // Concatenation turns a null field into the text null inside the quotes, so a bean with
        // only link set to "5" prints CommodityCountBean{sucai='null', link='5', video='null',
        // entity='null'}.
        return "CommodityCountBean{" +
                "sucai='" + sucai + '\'' +
                ", link='" + link + '\'' +
                ", video='" + video + '\'' +
                ", entity='" + entity + '\'' +
                '}';
    }
}
