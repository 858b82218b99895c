/* Stand-in for the image chooser library (no registry serves it): picks an image with the system picker and copies it into its folder. */
package com.kbeanie.imagechooser.api;

public interface ImageChooserListener {
    void onImageChosen(ChosenImage image);

    void onError(String reason);

    void onImagesChosen(ChosenImages images);
}
