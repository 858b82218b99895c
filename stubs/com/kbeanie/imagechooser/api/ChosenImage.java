/* Stand-in for the image chooser library (no registry serves it): picks an image with the system picker and copies it into its folder. */
package com.kbeanie.imagechooser.api;

public class ChosenImage {
    private final String filePathOriginal;

    ChosenImage(String filePathOriginal) {
        this.filePathOriginal = filePathOriginal;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }
}
