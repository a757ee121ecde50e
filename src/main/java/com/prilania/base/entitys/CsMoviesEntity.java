/*
 * Serializable holder for one movie record: title, type, score, synopsis, cover image, director,
 * scriptwriter, protagonist, and a list of analysis entries that each carry two text fields. Each
 * field is read and written through plain accessors with no checks, so any field stays null until
 * its setter is called; the nested bean follows the same pattern.
 */
package com.prilania.base.entitys;

import java.io.Serializable;
import java.util.List;

public class CsMoviesEntity  implements Serializable {

    private String cover_img;
    private String director;
    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so changes made by a caller show up in this object.
     */
    private List<MovieAnalysisBean> movieAnalysis;
    private String protagonist;
    /**
     * The score is held as text, so callers must parse it before any numeric comparison or sort.
     */
    private String score;
    private String scriptwriter;
    private String synopsis;
    private String title;
    private String type;

    public String getCover_img() {
        return cover_img;
    }

    public String getDirector() {
        return director;
    }

    public List<MovieAnalysisBean> getMovieAnalysis() {
        return movieAnalysis;
    }

    public String getProtagonist() {
        return protagonist;
    }

    public String getScore() {
        return score;
    }

    public String getScriptwriter() {
        return scriptwriter;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setMovieAnalysis(List<MovieAnalysisBean> movieAnalysis) {
        this.movieAnalysis = movieAnalysis;
    }

    public void setProtagonist(String protagonist) {
        this.protagonist = protagonist;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScriptwriter(String scriptwriter) {
        this.scriptwriter = scriptwriter;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static, so entries can be created without an outer instance; it must stay Serializable
     * because Java serialization of the outer object throws NotSerializableException on any
     * element of the list that is not.
     */
    public static class MovieAnalysisBean implements Serializable {

        private String ct;
        private String type;

        public String getCt() {
            return ct;
        }

        public String getType() {
            return type;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
