/* Stand-in for the image chooser library (no registry serves it): picks an image with the system picker and copies it into its folder. */
package com.kbeanie.imagechooser.api;

/** Several images picked at once; the stand-in picks one at a time, so none is ever made. */
public class ChosenImages {
}
