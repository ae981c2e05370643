package com.lanrifen.widget;

/**
 * Type of the value screens hand to their image-uploader factories. It carries nothing.
 */
public class Placeholder {
}
