package com.calvetec.applocker.model;

/** One option tile of the older home screen: its title and drawable resource. */
public class HomeOptions {
    private final String title;
    private final int image;

    public HomeOptions(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
