/*
 * Plain data holder for one film, with private fields and getters but no setters or constructor
 * arguments. Its values can only come from reflective deserialization. Serializable lets a Film,
 * together with its nested Rating and Pic, be put into an Intent or Bundle.
 */
package com.prilania.base.entitys;

import java.io.Serializable;

/**
 * One film of the bundled lists, as Gson reads it from the asset files.
 */
public class Film implements Serializable {

    private String title;
    private String coverUrl;
    private String description;
    private String cardSubtitle;
    private String url;
    /**
     * Nested objects are kept as objects, so a missing rating or pic in the source leaves these
     * fields null.
     */
    private Rating rating;
    private Pic pic;

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getCardSubtitle() {
        return cardSubtitle;
    }

    public String getUrl() {
        return url;
    }

    public Rating getRating() {
        return rating;
    }

    public Pic getPic() {
        return pic;
    }

    /**
     * The score on a 10-point scale.
     */
    public static class Rating implements Serializable {
        /**
         * A boxed Double stays null when the source gives no score. Callers must check it before
         * unboxing to avoid a NullPointerException.
         */
        private Double value;

        public Double getValue() {
            return value;
        }
    }

    public static class Pic implements Serializable {
        private String normal;

        public String getNormal() {
            return normal;
        }
    }
}
