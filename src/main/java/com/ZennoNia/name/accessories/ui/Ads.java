/*
 * An immutable pair of a name and a URL, set in the constructor and read back through the two
 * getters.
 */
package com.ZennoNia.name.accessories.ui;

/** One app of the more-apps list. */
public class Ads {
    private final String name;
    private final String url;

    public Ads(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
