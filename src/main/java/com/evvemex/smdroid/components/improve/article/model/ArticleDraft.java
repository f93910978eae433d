/*
 * Plain holder for an article draft: its unique id, title and body as HTML, each read and written
 * through its own getter and setter with no checks.
 */
package com.evvemex.smdroid.components.improve.article.model;

public class ArticleDraft {
    private String uniqueId;
    private String title;
    private String htmlContent;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }
}
