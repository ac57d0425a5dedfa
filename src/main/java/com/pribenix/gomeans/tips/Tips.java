package com.pribenix.gomeans.tips;

/**
 * One entry of a tips screen. author stays null for every type but quotes.
 */
public class Tips {
    int id;
    String content;
    String author;

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
